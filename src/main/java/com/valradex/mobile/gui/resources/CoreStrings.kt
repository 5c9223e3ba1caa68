/*
 * Gives the GUI layer Kotlin names for string and plurals resource IDs that are declared in the
 * core common module's R class, so screens can reference text without importing that R class.
 * Every property is an Int ID copied from R.string or R.plurals, not text. The text is resolved
 * only when a caller passes the ID to an Android resource lookup, so it follows the locale and
 * configuration in effect at that moment. Property names do not always match the resource keys
 * they point to. The right-hand side is what decides which text appears.
 */
package com.valradex.mobile.gui.resources

import com.valradex.mobile.core.common.R

/**
 * Kotlin creates the single instance on first access, and every property is assigned once at that
 * point. Because these are plain vals of resource IDs, reading them does no I/O and never fails
 * for a missing translation; those problems only surface when the ID is resolved.
 */
object CoreStrings {
    /**
     * The grouping comments below are only labels. Each property is independent, and none reads
     * another.
     */
    val cancel = R.string.cancel
    val cameras = R.string.cameras_tab
    val folders = R.string.folders
    val viewGrids = R.string.views_tab
    val stringCannotBeEmptyWarning = R.string.string_empty_warning
    val empty = R.string.empty
    val mainTab = R.string.main_tab
    /**
     * Points at the okey key, not ok. Renaming the Kotlin property leaves the resource untouched,
     * and renaming the resource key requires changing only this right-hand side.
     */
    val ok = R.string.okey
    val confirm = R.string.confirm
    val info = R.string.info
    val understood = R.string.understood
    val remove = R.string.remove

    val changeSettings = R.string.change_settings

    val selected = R.string.selected
    val selectedCameras = R.string.selected_cameras
    val deleteAll = R.string.delete_all
    val selectCameras = R.string.choose_cameras
    val selectViewGrids = R.string.choose_view_grids
    val thanksForFeedback = R.string.thanks_for_feedback
    val editViewGridsOrder = R.string.edit_items_order
    val addedToMain = R.string.added_to_main
    val removedFromMain = R.string.removed_from_main
    /**
     * The Female variants sit next to addedToMain and removedFromMain as separate IDs. Nothing in
     * this object links a variant to a kind of item, so the caller chooses which of the pair to
     * show.
     */
    val addedToMainFemale = R.string.added_to_main_female
    val removedFromMainFemale = R.string.removed_from_main_female

    val view = R.string.view
    val camera = R.string.camera

    val camerasCount = R.string.cameras_count
    val noConnection = R.string.no_connection
    val incorrectEmail = R.string.incorrect_email
    val ptzConnectionError = R.string.ptz_connection_error
    val goUp = R.string.go_up
    val toFolder = R.string.to_folder
    val momentsStreamError = R.string.moments_stream_error
    val momentsStreamUnsupported = R.string.moments_stream_unsupported
    val fullscreenStreamError = R.string.fullscreen_stream_error
    val fullscreenStreamUnsupported = R.string.fullscreen_stream_unsupported
    val exitAppWarning = R.string.exit_app_warning
    val settings = R.string.settings
    /**
     * The first plurals IDs. They must be resolved with a quantity-aware call such as
     * Resources.getQuantityString(id, count), which picks the form from the locale's plural rules.
     * In English, count 1 selects the "one" form and count 5 the "other" form.
     */
    val daysPlural = R.plurals.days
    val hoursPlural = R.plurals.hours

    // Create item
    val create = R.string.create
    val newViewGrid = R.string.new_viewgrid
    val newFolder = R.string.new_folder
    val createViewGridDialogTitle = R.string.create_viewgrid_dialog_title
    val createFolderDialogTitle = R.string.create_folder_dialog_title

    // Edit item
    val edit = R.string.edit
    val rename = R.string.rename
    val move = R.string.move
    val createCopy = R.string.create_a_copy
    val confirmRenameViewGrid = R.string.confirm_rename_view_grid
    val confirmRenameFolder = R.string.confirm_rename_folder
    val confirmRemoveViewGrid = R.string.confirm_remove_viewGrid
    val confirmRemoveFolder = R.string.confirm_remove_folder
    val confirmMoveViewGrid = R.string.confirm_move_view_grid
    val confirmMoveFolder = R.string.confirm_move_folder
    val confirmMoveItems = R.string.confirm_move_items
    val confirmCopyViewGrid = R.string.confirm_copy_view_grid
    val confirmCopyFolder = R.string.confirm_copy_folder
    val chooseFolder = R.string.choose_folder
    val copyPostfix =
        R.string.copy_postfix // Постфикс, который добавляется к ViewGrid при их копировании
    val stringWarning = R.string.string_warning

    // Edit items
    val changeElements = R.string.change_elements
    val changingElementsMode = R.string.changing_elements_mode
    /**
     * objectsCount is a plain string ID, while objects further down is a plurals ID. The two are
     * resolved with different calls and are not interchangeable.
     */
    val objectsCount = R.string.objects_count
    val selectAll = R.string.select_all_items
    val unselectAll = R.string.unselect_all_items

    // Tabs
    val allCameras = R.string.all_cameras
    val allViewGrids = R.string.all_view_grids
    val userViewGrids = R.string.user_view_grids
    val serverViewGrids = R.string.server_view_grids
    val viewGridsSearchHint = R.string.view_grids_search_hint
    val camerasSearchHint = R.string.cameras_search_hint
    val searchResult = R.string.search_result
    val search = R.string.search
    /**
     * Maps to close_hint, so the property name and the resource key differ here.
     */
    val closeSearch = R.string.close_hint

    val confirmViewGridsTreeEditing = R.string.confirm_editing_view_grid_tree
    val cancelViewGridsTreeEditing = R.string.cancel_editing_view_grid_tree

    val emptyFolder = R.string.empty_folder

    val longTapEducation = R.string.long_tap_education
    val dragAndDropEducation = R.string.drag_and_drop_education

    val creatingView = R.string.creating_view
    val editingView = R.string.editing_view

    val movingItem = R.string.moving_item
    val movingItems = R.string.moving_items

    val addingCameraToHomePage = R.string.adding_camera_to_home_page
    val addingViewToHomePage = R.string.adding_view_to_home_page

    val moving = R.string.moving

    /**
     * Declared as plurals, so like daysPlural and hoursPlural it needs a count when resolved.
     */
    val objects = R.plurals.objects

    // Debug
    val pushNotificationUrl = R.string.push_notification_url
    val feedbackServiceUrl = R.string.feedback_service_url
    val authServiceUrl = R.string.auth_service_url
    val displayingFps = R.string.displaying_fps
    val deepLogging = R.string.deep_logging
    val restartApplication = R.string.restart_application
    val debugPanel = R.string.debug_panel
    val save = R.string.save
    val resetAll = R.string.reset_all
    val throwException = R.string.throw_exception

    // Export
    val date = R.string.date
    val time = R.string.time
    val duration = R.string.duration
    val apply = R.string.apply
    val hourShort = R.string.hour_short
    val minuteShort = R.string.minute_short
    val secondShort = R.string.second_short
    val amCapital = R.string.am_capital
    val pmCapital = R.string.pm_capital

    // Duplex
    val micOn = R.string.duplex_mic_on
    val micVisibleOn = R.string.duplex_mic_visible_on
    val micVisibleOff = R.string.duplex_mic_visible_off
    val duplexPermissionMessage = R.string.duplex_permission_message
    val duplexPermissionDialog = R.string.duplex_permission_dialog
    /**
     * A separate ID from duplexPermissionDialog. Which of the two dialogs is shown is decided by
     * the caller, not here.
     */
    val duplexPermissionDialogWithBluetooth = R.string.duplex_permission_dialog_with_bluetooth

    // About
    val information = R.string.about
    val version = R.string.version
    val privacyPolicy = R.string.privacy_policy
    val userAgreement = R.string.user_agreement
    val website = R.string.website

    // Migration
    val migrationLoadingIndicatorHeader = R.string.migration_loading_header

    /**
     * The property name repeats the resource key in camel case. Keeping the two aligned makes each
     * ID easy to find from either side.
     */
    val featuresEventsEventLogIsNotAvailableDueToServerVersion =
        R.string.features_events_event_log_is_not_available_due_to_server_version
    val featuresEventsNewEvents = R.string.features_events_new_events
    val featuresEventsUpdateLog = R.string.features_events_update_log
    val featuresEventsYes = R.string.features_events_yes
    val featuresEventsNo = R.string.features_events_no

    val cameraAnalyticsType = R.string.camera_analytics_type

    val settingsHintStep2Header = R.string.settings_hint_step_2_header
    val settingsHintStep2Text = R.string.settings_hint_step_2_text

    val momentSettingsMenu = R.string.moment_settings_menu
    val deleteBlockConfirmation = R.string.delete_block_confirmation
    val momentsEducationShortEducation = R.string.moments_education_short_education
    val savingBlock = R.string.saving_block
    val cancelEditingBlockConfirmation = R.string.cancel_editing_block_confirmation
    val loadingEventsCount = R.string.loading_events_count
    val zeroEvents = R.string.zero_events
    val recommendEditSettings = R.string.recommend_edit_settings
    val expectingEventsCount = R.string.expecting_events_count
    val intervalPicker = R.string.interval_picker
    val settingsStep2 = R.string.settings_step_2
    val settingsStep1 = R.string.settings_step_1
    val settingsHintStep1Header = R.string.settings_hint_step_1_header
    val settingsHintStep1Text = R.string.settings_hint_step_1_text
    val newBlockName = R.string.new_block_name
    val events = R.string.events
    /**
     * hours here is a string ID, and hoursPlural above is a plurals ID. Passing this one to a
     * quantity lookup, or the plurals one to a plain string lookup, mixes resource types.
     */
    val hours = R.string.hours

    val alarmOn = R.string.alarm_on
    val alarmOff = R.string.alarm_off

    val momentsCount = R.string.moments_count

    val momentsEventsSubHeader = R.string.moments_events_sub_header
    val momentsEventsHeaderAnalytic = R.string.moments_events_header_analytic
    val momentsEventsSubHeaderAnalytic = R.string.moments_events_sub_header_analytic

    val noFramesForMoment = R.string.no_frames_for_moment

    // SystemHealth

    val whyText = R.string.why_text

    val systemHealth = R.string.system_health
    val workingStatus = R.string.working_status
    val workingWithErrorsStatus = R.string.working_with_errors_status
    val notWorking_Status = R.string.not_working_status
    val gb = R.string.gb
    val cpuLoad = R.string.cpu_load
    val memory = R.string.memory
    val workingCameras = R.string.working_cameras
    val serverErrors = R.string.server_errors
    val additional = R.string.additional
    val clientsCount = R.string.clients_count
    val archiveWriteSpeed = R.string.archive_write_speed
    val archiveSize = R.string.archive_size
    val archiveDepth = R.string.archive_depth
    val serverVersion = R.string.server_version
    val uptimeHours = R.string.uptime_hours
    val noErrorsFound = R.string.no_problems
    val mbitsPerSec = R.string.mbits_per_sec
    val mbytesPerSec = R.string.mbytes_per_sec

    /**
     * errorTryAgain, reload and the noServers, noCameras and noEvents entries use short property
     * names. The keys they map to all start with health_widget or health.
     */
    val errorTryAgain = R.string.health_widget_error
    val reload = R.string.health_widget_reload
    val noServers = R.string.health_no_servers
    val noCameras = R.string.health_no_cameras
    val noEvents = R.string.health_no_events
    val healthWidgetWork = R.string.health_widget_work
    val healthWidgetNotWork = R.string.health_widget_not_work
    val healthWidgetHasProblems = R.string.health_widget_has_problems
    val healthWidgetServersCount = R.string.health_widget_servers_count
    /**
     * These plurals IDs each need the count of cameras or servers as the quantity argument. For
     * example, 1 and 3 may resolve to different forms in the same language.
     */
    val camerasWorkingNormalPlural = R.plurals.cameras_working_normal
    val camerasWithProblemsPlural = R.plurals.cameras_with_problems
    val serversWorkingNormalPlural = R.plurals.servers_working_normal
    val serversWithErrorsPlural = R.plurals.servers_with_errors
    val serversNotWorkingPlural = R.plurals.servers_not_working
    /**
     * WithNumber and WithoutNumber are two distinct plurals IDs. Both still require a quantity
     * when resolved, even the variant whose name says it has no number.
     */
    val waitingInfoFromServersWithNumberPlural = R.plurals.waiting_info_from_servers_with_number
    val waitingInfoFromServersWithoutNumberPlural =
        R.plurals.waiting_info_from_servers_without_number

    /**
     * Points at main_page_title1, with a numeric suffix that the property name leaves out.
     * mainPageTitleWithSystemHealth below is a separate key.
     */
    val mainPageTitle = R.string.main_page_title1
    val mainPageTitleWithSystemHealth = R.string.main_page_title_with_system_health

    /**
     * Uses a health_widget key although the property is named for the main page.
     */
    val mainPageDeleteSystemHealth = R.string.health_widget_delete

    /**
     * Appended after the system-health group. New entries can go anywhere in the object, because
     * no code here depends on their order.
     */
    val exportingArchiveWithWatermark = R.string.exporting_archive_with_watermark
}
