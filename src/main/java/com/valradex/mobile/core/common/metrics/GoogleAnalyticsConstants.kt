package com.valradex.mobile.core.common.metrics

/**
 * Here we have events which will send to GA.
 * Event constants start from top of file,
 * allowed 40 chars in event name and parameter name
 * allowed param value 100 chars
 */
class GoogleAnalyticsConstants {
    /**
     * Every value is a const val, so Kotlin copies the string into each place that uses it.
     * Changing a value renames the event, and events already sent keep the old name. A name ending
     * in "_" takes a parameter suffix, as the "(param: ...)" notes show, and the suffix counts
     * toward the 40-character limit.
     */
    companion object {

        /**
         * A bare name with no section prefix, like SERVERS and MORE. Unlike the names that take a
         * parameter suffix, it has no trailing underscore.
         */
        const val START = "start"

        // Open Account fragment from somewhere (param: from)
        const val SERVICE_OPENING = "account_open_from_"
        // Go to login
        const val SERVICE_LOGIN_OPENING = "account_go_to_login"
        // Go to register
        const val SERVICE_REGISTER = "account_go_to_register_page"
        // Success login
        const val SERVICE_SUCCESS_LOGIN = "account_success_login"
        // Success register
        const val SERVICE_SUCCESS_REGISTER = "account_success_register"
        // A successful password change on the account support site
        const val SERVICE_SUCCESS_CHANGE_PASSWORD = "account_password_success_changed"
        // Successful password restore on the account support site
        const val SERVICE_RESTORE_PASSWORD = "account_password_success_restored"
        // Opening *Forgot password* page
        const val SERVICE_FORGET_PASSWORD = "account_go_to_password_restoring"
        // Automatic login started
        const val SERVICE_AUTO_LOGIN = "account_auto_login_started"
        // Deleting an account
        const val SERVICE_START_REMOVE_ACC = "account_start_account_removing"
        // The completion of the account removal operation
        const val SERVICE_ACCOUNT_REMOVED = "account_account_removed"
        // Nav to a page with account information (params: settings, servers, first_dialog)
        const val SERVICE_INFO = "account_go_to_account_info_from_"
        // Name or phone change
        const val SERVICE_CHANGE_NAME_PHONE = "account_change_name_or_phone"
        // The beginning of changing the password from the account
        const val SERVICE_CHANGE_PASSWORD = "account_start_change_password"
        // Transfer local cameras to account
        const val SERVICE_TRANSFER_TO_ACCOUNT = "account_transfer_from_device"
        // Transfer cameras from the account to the device
        const val SERVICE_TRANSFER_TO_DEVICE = "account_transfer_from_account"
        // Click on the info icon next to the *Registration* button
        const val SERVICE_WHY = "account_why_register"
        // User checked the Service Information ads checkbox
        const val SERVICE_MARKETING = "account_change_ads_"
        // Exit the account
        const val SERVICE_EXIT_ACC = "account_exit"
        // Code request
        const val SERVICE_RESEND_CODE = "account_repeat_send_code"
        // Skip the login
        const val SERVICE_SKIP = "account_skip"
        // Cancel the login
        const val SERVICE_CANCEL_LOGIN = "account_cancel_login"
        // Click on the info icon next to the *Do not share my data for analytics or ads*
        const val SERVICE_WHY_ADS = "account_why_ads_and_analytics"
        // Starting offline mode
        const val SERVICE_OFFLINE_MODE_STARTED = "account_offline_mode_started"
        // Exiting offline mode
        const val SERVICE_OFFLINE_MODE_EXIT = "account_offline_mode_exit_from_"
        // Continue in offline mode (params: main_page, first_servers_editor)
        const val SERVICE_OFFLINE_MODE_CONTINUED = "account_offline_mode_continued_from_"

        // Open servers fragment
        const val SERVERS = "servers"
        // Open Servers fragment (param: from)
        const val SHOW_SERVERS = "servers_open_count_"
        // Set or edit server (params: new, old)
        const val SERVER_CREATED = "server_created"
        /**
         * The value starts with "server_", as SERVER_CREATED does. SERVER_REMOVED below starts
         * with "servers_", so a prefix filter for server events must match both forms.
         */
        const val SERVER_EDITED = "server_edited"
        /**
         * The prefix here is "servers_", not the "server_" of the two lines above.
         */
        const val SERVER_REMOVED = "servers_remove_server"
        // Create or edit server from QR code
        const val SERVER_EDITED_FROM_QR = "server_edited_from_qr"
        // Open Manual Server Editor
        const val SERVERS_OPEN_EDITOR = "servers_open_editor"
        // Success read QR code
        const val SERVERS_SUCCESS_READ_QR = "servers_success_read_qr"
        // Successful recognition of a QR code from a camera
        const val SERVERS_SUCCESS_SCAN_QR_CAMERA = "servers_success_scan_qr_camera"
        // Starting QR Code Recognition on a Device File
        const val SERVERS_START_SCAN_QR_FILES = "servers_start_scan_qr_files"
        // Successful QR code recognition on a device file
        const val SERVERS_SUCCESS_SCAN_QR_FILES = "servers_success_scan_qr_files"
        // Open QR reader
        const val SERVERS_OPEN_QR_READER = "servers_open_qr_reader"
        // Failed to read QR code
        const val SERVERS_FAIL_READ_QR = "servers_fail_read_qr"
        // App opening via QR code
        const val SERVERS_OPEN_APP_FROM_QR = "servers_open_app_from_qr"
        // Start data transfer from local to cloud
        const val TRANSFER_DATA = "servers_transfer_data"
        // Data transfer from local to cloud cancelled
        const val TRANSFER_DATA_CANCELED = "servers_transfer_data_cancel"
        // Server connection error
        const val SERVER_CONNECT_ERROR = "server_connect_error_"
        // Connection to Demo
        const val SERVER_CONNECT_DEMO = "server_connect_demo"
        // Server version
        const val SERVER_VERSION = "server_version_"
        // Starting autoconnection (params: offline, online)
        const val SERVERS_AUTO_CONNECT = "servers_auto_connect_"
        // Number of servers of a certain type
        const val CONNECT_SAFETY_TYPE = "servers_connect_by_"
        // Auth type (guest, user)
        const val CONNECT_USER_TYPE = "servers_connect_by_user_"
        // Protocol (http, ws)
        const val CONNECT_HTTP_WS = "servers_connect_by_protocol_"
        // Use of automatic connection
        const val CONNECT_USE_AUTOCONNECT = "servers_use_autoconnect"
        // MBytes received over ws
        const val MBYTES_PER_SECONDS = "servers_ws_mbytes_per_min_"

        // After opening *Settings*, opens one of the tabs
        // (video, security, push, app)
        const val SETTINGS_OPEN = "settings_open_"
        /**
         * Opens the push settings tab; the two events below record per-server changes made there.
         */
        const val USER_OPEN_PUSH_SETTINGS = "settings_push_open"
        // Disable push notifications for specific server
        const val USER_DISABLE_PUSH_FOR_SERVER = "settings_push_disable_for_server"
        /**
         * The counterpart of USER_DISABLE_PUSH_FOR_SERVER. The two have fixed names, so the on/off
         * direction lives in the event name and not in a suffix.
         */
        const val USER_ENABLE_PUSH_FOR_SERVER = "settings_push_enable_for_server"
        /**
         * A fixed name with no suffix, so it does not record which server was disconnected.
         */
        const val SETTINGS_DISCONNECT_SERVER = "settings_disconnect_server"
        /**
         * The two SETTINGS_INFO_OPEN_* events below record which document was opened from this
         * screen.
         */
        const val SETTINGS_INFO_SCREEN_OPEN = "settings_info_screen_open"
        // Open the Information dialog about an incoming stream from a camera
        const val USER_VIDEO_INFO = "settings_video_stream_info_"
        /**
         * This event and SETTINGS_QR_GENERATE_ONLY_SERVER are the two content choices for the
         * generated QR code. Each choice has its own event name.
         */
        const val SETTINGS_QR_GENERATE_WITH_ALL = "settings_qr_generate_with_all"
        /**
         * The counterpart of SETTINGS_QR_GENERATE_WITH_ALL.
         */
        const val SETTINGS_QR_GENERATE_ONLY_SERVER = "settings_qr_generate_only_server"
        /**
         * SETTINGS_QR_SHARE and SETTINGS_QR_SAVE are separate outcomes for a generated QR code.
         */
        const val SETTINGS_QR_SHARE = "settings_qr_share"
        /**
         * The counterpart of SETTINGS_QR_SHARE.
         */
        const val SETTINGS_QR_SAVE = "settings_qr_save"
        /**
         * The value starts with "settings_" even though the constant name starts with USER_.
         */
        const val USER_OPEN_SERVER_INFO = "settings_show_server_info"
        /**
         * 26 characters, well within the 40-character limit.
         */
        const val SETTINGS_INFO_OPEN_PRIVACY = "settings_info_open_privacy"
        /**
         * "settings_info_open_user_agreement" is 33 characters.
         */
        const val SETTINGS_INFO_OPEN_USER_AGREEMENT = "settings_info_open_user_agreement"
        /**
         * A fixed name with no suffix.
         */
        const val SETTINGS_EXPORT_LOGS = "settings_export_logs"
        /**
         * Listed among the settings events, but the value starts with "fullscreen_". It is grouped
         * with the fullscreen events wherever names are grouped by prefix.
         */
        const val USER_RUN_USER_SCENARIO = "fullscreen_run_user_scenario"

        // Open the security view of the settings
        const val USER_OPEN_SECURITY_SETTINGS = "settings_security_open_bio_enabled_"
        // Cancel the operation of setting the passcode (setting passcode is a multi-step procedure)
        const val USER_CANCEL_SET_PASSCODE_SHOW_DIALOG = "settings_security_cancel_dialog"
        // Disable Passcode
        const val USER_DISABLE_PASSCODE = "settings_security_disable_pin_code"
        // Go to change passcode view
        const val USER_CHANGE_PASSCODE = "settings_security_change_pin_code"
        // Go to pass code input view (when set passcode)
        const val USER_SET_PASSCODE = "settings_security_set_pin_code"
        // Start setting the passcode
        const val USER_START_SET_PASSCODE = "settings_security_start_set_pin_code"
        // Enable fingerprint or face identification
        const val USER_ACTIVATE_FACE_TOUCH = "settings_security_enable_touch_face"
        // Disable fingerprint / face recognition
        const val USER_DISABLE_FACE_TOUCH = "settings_security_disable_touch_face"

        // Open *settings* from the servers screen
        const val USER_OPEN_SETTINGS_FROM_SERVERS = "settings_open_from_servers"
        // Open *settings* from the *more* tab
        const val USER_OPEN_SETTINGS_FROM_MAIN_TAB = "settings_open_from_more"
        // Open app settings screen
        const val USER_OPEN_APPLICATION_SETTINGS = "settings_app_settings_open"
        // Video settings open
        const val USER_OPEN_VIDEO_SETTINGS = "settings_video_settings_open"
        // Opening the *Feedback* screen
        const val USER_OPEN_FEEDBACK = "settings_feedback_open"
        // Opening a suggestion
        const val USER_SUGGESTION_OPEN = "settings_feedback_go_to_offer"
        // Sending a suggestion (success)
        const val USER_SUGGESTION_SEND = "settings_feedback_offer_sended"
        // Opening a report
        const val USER_REPORT_OPEN = "settings_feedback_go_to_report"
        // Sending a report (success)
        const val USER_REPORT_SEND = "settings_feedback_report_sended"
        // Sending a review (success)
        const val USER_SEND_RATE_APP = "settings_feedback_rate_sended"
        // Discarding the review (cancel)
        const val USER_DISCARD_RATE_APP = "settings_feedback_deny_rate_app"
        // Display of the assessment dialog
        const val USER_SHOW_RATE_APP = "settings_feedback_rate_shown"
        // Prohibited analytics
        const val USER_DENIED_METRICA = "settings_feedback_analytics_deny"
        /**
         * A bare section name with no trailing underscore, like SERVERS.
         */
        const val MORE = "more"
        // OK button pressed on the dialog proposing to rate the app in the market
        const val MAINPAGE_OK_BUTTON_PRESS = "mainpage_ok_button_press"
        // ADD button pressed on the dialog proposing to rate the app in the market
        const val MAINPAGE_ADD_BUTTON_PRESS = "mainpage_add_button_press"
        // Rating the application in the market failed
        const val USER_FAILED_RATE_APP_IN_MARKET = "_failed_rate_app"
        // Dialog with evaluation of the application appeared
        const val USER_RATE_APP_IN_MARKET_DIALOG_APPEARED = "_rate_dialog_appeared"
        // Denied the offer to rate the application
        const val USER_DISCARD_RATE_APP_IN_MARKET = "_deny_rate_app"
        // Send a rating in the market click OK
        const val USER_SEND_RATE_APP_IN_MARKET = "_rate_sended"


        // Open the multipicture window (param: cameras count)
        const val MULTI_PICTURE_OPEN = "multipicture_open_cameras_count_"
        // Opening a multi-image window in landscape mode
        const val MULTI_PICTURE_OPEN_LANDSCAPE = "multipicture_landscape_watch"
        // Opening a Multi-Image Window in Vertical Orientation
        const val MULTI_PICTURE_OPEN_VERTICAL = "multipicture_portrait_watch"
        // Multiwindow swipe
        const val MULTI_PICTURE_SWIPE = "multipicture_swipe_next"
        // View Editor Opening (Context Menu)
        const val MULTI_OPEN_EDITOR_CM = "multipicture_dots_editor"
        // Open cameras panel for positioning (context menu)
        const val MULTI_OPEN_POSITIONING_CM = "multipicture_dots_cameras_positioning"
        // Changing the number of columns in multipicture
        const val MULTI_PICTURE_CHANGE_COLUMNS_COUNT = "multipicture_change_columns_"
        // FullScreen Opening
        const val MULTI_PICTURE_FULL_SCREEN_OPEN = "multipicture_open_fullscreen"
        // Vertical video cell adjustment
        const val MULTI_ADAPTING_VERTICAL_VIDEO = "multipicture_dots_adapt_view_"


        // Start receiving video for realtime
        const val FULLSCREEN_START_VIDEO_RECEIVING = "fullscreen_realtime_start_"
        // Turn on / off the sound while viewing realtime.
        // If true switch to on, otherwise, off
        const val FULLSCREEN_VIDEO_RECEIVING_SOUND_IS_ACTIVE = "fullscreen_realtime_sound_active_"
        /**
         * The two realtime sound events are separate names: "..._sound_active_" and
         * "..._sound_switch_". This one is 33 characters, which leaves 7 for its suffix under the
         * 40-character limit.
         */
        const val FULLSCREEN_VIDEO_RECEIVING_SOUND_SWITCH = "fullscreen_realtime_sound_switch_"
        // Transition from realtime to archive
        const val FULLSCREEN_USER_OPENED_ARCHIVE = "fullscreen_go_to_archive"
        // Transition from archive to realtime
        const val FULLSCREEN_USER_OPENED_REALTIME = "fullscreen_go_to_realtime"
        // Made a screenshot
        const val USER_MADE_SCREENSHOT = "fullscreen_save_screenshot"
        // With autorotation on, the VE user can watch in fullscreen in landscape mode
        const val FULLSCREEN_USER_USED_LANDSCAPE_ORIENTATION = "fullscreen_watch_landscape"
        // With autorotation off, the VE user can watch in fullscreen in portrait mode
        const val FULLSCREEN_USER_USED_PORTRAIT_ORIENTATION = "fullscreen_watch_portrait"
        // Closing ВЕ by swipe
        const val FULLSCREEN_CLOSING_BY_SWIPE = "fullscreen_close_by_swipe"
        // Shut down ВЕ with button
        const val FULLSCREEN_CLOSING_BY_BUTTON = "fullscreen_close_by_cross"
        // We use H.264 codec to play back a stream containing B-frames
        // (the stream is played back by the software decoder)
        const val FULLSCREEN_B_FRAMES_H264 = "fullscreen_use_h264_b_frames"
        /**
         * The realtime counterpart of ARCHIVE_USER_CHOOSE_QUALITY
         * ("fullscreen_archive_switch_stream").
         */
        const val FULLSCREEN_USER_CHOOSE_QUALITY = "fullscreen_realtime_switch_stream"
        /**
         * Takes a suffix. FULLSCREEN_TOGGLE_PTZ_MODE ("fullscreen_ptz_active_") is a different
         * name, so the two are counted apart.
         */
        const val FULLSCREEN_PTZ_MODE_ENABLED = "fullscreen_ptz_enabled_"
        // Kind of zoom used (point to zoom or area zoom)
        const val FULLSCREEN_PTZ_USE_POINT_TO_ZOOM = "fullscreen_ptz_use_point_to_zoom"
        /**
         * The counterpart of FULLSCREEN_PTZ_USE_POINT_TO_ZOOM. Each zoom kind has its own fixed
         * name.
         */
        const val FULLSCREEN_PTZ_USE_AREA_ZOOM = "fullscreen_ptz_use_area_zoom"
        // We use HEVC codec to play back a stream containing B-frames
        // (stream is played back by software decoder)
        const val FULLSCREEN_B_FRAMES_HEVC = "fullscreen_use_hevc_b_frames"
        /**
         * The PTZ button events below are fixed names, except the two focus events, which take a
         * suffix.
         */
        const val FULLSCREEN_PTZ_PRESS_AUTOFOCUS = "fullscreen_ptz_press_autofocus"
        /**
         * A fixed name with no suffix.
         */
        const val FULLSCREEN_PTZ_PRESS_HOME = "fullscreen_ptz_press_home"
        /**
         * FULLSCREEN_PTZ_OPEN_PRESETS and FULLSCREEN_PTZ_SELECT_PRESET are separate events, so
         * opening the list is counted apart from choosing a preset.
         */
        const val FULLSCREEN_PTZ_OPEN_PRESETS = "fullscreen_ptz_open_presets"
        /**
         * A fixed name. The chosen preset is not part of the name.
         */
        const val FULLSCREEN_PTZ_SELECT_PRESET = "fullscreen_ptz_select_preset"
        /**
         * A press and a hold of focus use different stems. Both take a suffix.
         */
        const val FULLSCREEN_PTZ_PRESS_FOCUS = "fullscreen_ptz_press_focus_"
        /**
         * "fullscreen_ptz_hold_focus_" is 26 characters, which leaves 14 for its suffix.
         */
        const val FULLSCREEN_PTZ_HOLD_FOCUS = "fullscreen_ptz_hold_focus_"
        /**
         * A fixed name with no suffix. The double-tap zoom below is a separate event with a
         * true/false suffix.
         */
        const val FULLSCREEN_START_SCALE = "fullscreen_start_scale"
        // Double tap zoom (zoom from 1 to 2) (true (zoomed) or false (closed))
        const val FULLSCREEN_DOUBLE_TAP_ZOOM_TO = "fullscreen_double_tap_zoom_to_"
        // To reset zoom, the user rotates. (User zooms out of the image to 1x and rotates with their fingers)
        const val FULLSCREEN_ROTATE_WITH_ZOOM = "fullscreen_rotate_with_zoom"
        /**
         * The slider and the joystick each have their own PTZ movement event.
         */
        const val FULLSCREEN_PTZ_MOVE_SLIDER = "fullscreen_ptz_move_slider"
        /**
         * The counterpart of FULLSCREEN_PTZ_MOVE_SLIDER.
         */
        const val FULLSCREEN_PTZ_MOVE_JOYSTICK = "fullscreen_ptz_move_joystick"
        /**
         * "fullscreen_realtime_open_stream_selector" is exactly 40 characters, the full limit. Any
         * longer value would pass the limit, and no suffix can be added.
         */
        const val FULLSCREEN_OPENING_STREAM_SELECTOR = "fullscreen_realtime_open_stream_selector"
        // The user has opened the stream selector in the archive.
        const val ARCHIVE_OPENING_STREAM_SELECTOR = "fullscreen_archive_open_stream_selector"
        // Decoder failure.
        const val FULLSCREEN_DECODER_FAIL = "fullscreen_decoder_fail"
        // User closed VE after decoder crash
        const val FULLSCREEN_DECODER_FAIL_CLOSE = "fullscreen_decoder_fail_close"
        // User closed ВE after unsupported_stream error
        const val FULLSCREEN_UNSUPPORTED_STREAM_CLOSE = "fullscreen_unsupported_stream_close"
        /**
         * Paired with FULLSCREEN_UNSUPPORTED_STREAM_CLOSE above. MOMENTS_UNSUPPORTED_STREAM and
         * MOMENTS_UNSUPPORTED_STREAM_CLOSE follow the same pattern.
         */
        const val FULLSCREEN_UNSUPPORTED_STREAM = "fullscreen_unsupported_stream"
        // True - PTZ mode turned on, false - turned off
        const val FULLSCREEN_TOGGLE_PTZ_MODE = "fullscreen_ptz_active_"
        // True turned on positioning mode, false turned off positioning mode
        const val FULLSCREEN_TOGGLE_PTZ_POSITIONING_MODE = "fullscreen_ptz_positioning_active_"
        // True - user show ui, false - user hide ui
        const val FULLSCREEN_SWITCH_UI_VISIBILITY = "fullscreen_ui_is_visible_"


        /**
         * The archive counterpart of FULLSCREEN_START_VIDEO_RECEIVING
         * ("fullscreen_realtime_start_"). At 25 characters, it leaves 15 for its suffix.
         */
        const val ARCHIVE_START_VIDEO_RECEIVING = "fullscreen_archive_start_"
        // Archive fast-forward speed change
        const val ARCHIVE_SCROLL_FAST_FORWARD = "fullscreen_archive_fast_scroll_forward"
        // Retrieving the archive with the following speed selected
        const val ARCHIVE_USER_CHOOSE_ARCHIVE_SPEED = "fullscreen_archive_speed_"
        // Archive fast backward speed change
        const val ARCHIVE_SCROLL_FAST_BACKWARD = "fullscreen_archive_fast_scroll_backward"
        // Switch to archived playback pause
        const val ARCHIVE_USER_PAUSED = "fullscreen_archive_pause"
        // User played forward
        const val ARCHIVE_USER_PLAY_FORWARD = "fullscreen_archive_play"
        // User played backward
        const val ARCHIVE_USER_PLAY_BACKWARD = "fullscreen_archive_play_back"
        // Quality selection in the archive
        const val ARCHIVE_USER_CHOOSE_QUALITY = "fullscreen_archive_switch_stream"
        /**
         * "fullscreen_archive_datetime_selected" is 36 characters, a fixed name with no suffix.
         */
        const val ARCHIVE_USER_CHOOSE_DATE_TIME = "fullscreen_archive_datetime_selected"
        // The following interval was selected
        const val ARCHIVE_USER_CHOOSE_INTERVAL = "fullscreen_archive_interval_"
        /**
         * "btns" keeps this value at 39 characters, one under the 40-character limit.
         */
        const val ARCHIVE_TOGGLE_FLOATING_BUTTONS = "fullscreen_archive_toggle_floating_btns"
        // Double-clicked on archive timeline
        const val ARCHIVE_TIMELINE_DOUBLE_TAP_BY_USER = "fullscreen_archive_timeline_double_tap"
        /**
         * The counterpart of ARCHIVE_TIMELINE_DOUBLE_TAP_BY_USER. At 38 characters it is close to
         * the limit.
         */
        const val ARCHIVE_TIMELINE_SINGLE_TAP_BY_USER = "fullscreen_archive_timeline_single_tap"
        // User scaled archive timeline (smaller or larger)
        const val ARCHIVE_TIMELINE_SCALED_BY_USER = "fullscreen_archive_timeline_scale_"
        // User sound state (true - on, false - off)
        const val ARCHIVE_VIDEO_RECEIVING_SOUND_IS_ACTIVE = "fullscreen_archive_sound_active_"
        /**
         * The archive counterpart of FULLSCREEN_VIDEO_RECEIVING_SOUND_SWITCH. At 32 characters, it
         * leaves 8 for its suffix.
         */
        const val ARCHIVE_VIDEO_RECEIVING_SOUND_SWITCH = "fullscreen_archive_sound_switch_"




        // Closed the event log with the button
        const val EVENT_LOG_CLOSED = "event_log_closed_"
        // Open the event log via the button
        const val EVENT_LOG_EXPANDED = "event_log_expanded"
        // In the event log, refresh by dragging down
        const val EVENT_LOG_REFRESH = "event_log_refresh"
        // Going to an archive from an event log (... From the realtime mode)
        const val EVENT_LOG_OPEN_ARCHIVE = "event_log_open_archive"
        // Switch event log modes (normal, calendar) (Param true = normal, and false = calendar)
        const val EVENT_LOG_NORMAL = "event_log_normal_"
        // New mode (params: normal, calendar)
        const val EVENT_LOG_MODE = "event_log_mode_"
        // Use calendar to find the closest event (true - find event, false - nothing was found )
        const val EVENT_LOG_FIND_NEAREST_EVENT = "event_log_nearest_event"
        // The User Enabled Event Filters (Param True Enabled First, False Disabled First)
        const val EVENT_LOG_IS_ENABLED = "event_log_is_enabled"
        // The User Disabled Event Filters (Param True Enabled First, False Disabled First)
        const val EVENT_LOG_IS_DISABLED = "event_log_is_disabled"
        // Start event log export
        const val EVENT_LOG_START_EXPORT = "event_log_export"
        // Scroll up the event log
        const val EVENT_LOG_SCROLL_UP = "event_log_scroll_up"
        /**
         * EVENT_LOG_USER_UNAVAILABLE and EVENT_LOG_SERVER_UNAVAILABLE are both fixed names. The
         * moments counterparts differ: MOMENTS_SERVER_UNAVAILABLE takes a suffix, and
         * MOMENTS_USER_UNAVAILABLE does not.
         */
        const val EVENT_LOG_USER_UNAVAILABLE = "event_log_user_unavailable"
        /**
         * A fixed name, unlike MOMENTS_SERVER_UNAVAILABLE ("moments_server_unavailable_").
         */
        const val EVENT_LOG_SERVER_UNAVAILABLE = "event_log_server_unavailable"
        // Click on event to get event info dialog
        const val EVENT_LOG_SHOW_EVENT_INFO = "event_log_show_info"
        // Show new events in the event log
        const val EVENT_LOG_SHOW_NEW_EVENTS = "event_log_show_new_events"
        /**
         * Takes a suffix for the selected filter. "event_log_filter_" is 17 characters, which
         * leaves 23.
         */
        const val EVENT_LOG_SELECT_FILTER = "event_log_filter_"


        // Export preparing time in seconds
        const val EXPORT_PREPARING = "export_prepare_sec_"
        // The export was started with the provided settings. This means that the user,
        // all data and preparation procedures have passed.
        const val EXPORT_START = "export_start"
        // Start of export with minutes
        const val EXPORT_START_MIN = "export_start_min_"
        // Select an export interval in the calendar
        const val EXPORT_SELECT_FROM_CALENDAR = "export_select_from_calendar"
        // If the user presses cancellation
        const val EXPORT_CANCEL = "export_cancel"
        // Restart export
        const val EXPORT_RESTART = "export_restart"
        // Receiving a memory deficit error
        const val EXPORT_OUT_OF_MEMORY = "export_out_of_memory"
        // Lack of space on the device for export.
        const val EXPORT_NOT_ENOUGH_DISK_SPACE = "export_not_enough_disk_space"
        // Export window opened
        const val EXPORT_OPENING = "export_open"


        // Open a tab in the elements list
        const val CAMERAS_OPEN_TAB = "cameras_open_tab"
        // Go to the parent folder
        const val CAMERAS_TREEVIEW_GO_UP = "cameras_go_up"
        // Going to the underlying folder
        const val CAMERAS_TREEVIEW_GO_TO_FOLDER = "cameras_go_to_folder"
        // Go to root
        const val CAMERAS_TREEVIEW_GO_HOME = "cameras_go_home"
        // Open Camera Fullscreen View
        const val CAMERAS_OPEN_CAMERA_FULLSCREEN = "cameras_open_fullscreen"
        // Select folder from views search
        const val VIEWS_SEARCH_CHOOSE_FOLDER = "views_search_select_folder"
        // Select camera / folder from search
        const val CAMERAS_SEARCH_CHOOSE_CAMERA = "cameras_search_select_camera"
        /**
         * The folder counterpart of CAMERAS_SEARCH_CHOOSE_CAMERA.
         */
        const val CAMERAS_SEARCH_CHOOSE_FOLDER = "cameras_search_select_folder"
        // Open the camera / folder search window  (param: where)
        const val CAMERAS_OPEN_SEARCH = "cameras_start_search"
        // Remove all cameras that match the search term  (param: where)
        const val CAMERAS_REMOVE_ALL_IN_SEARCH = "cameras_remove_all_in_search"
        // Open the selected cameras dialog
        const val SELECTED_CAMERAS_SHOW_DIALOG = "cameras_open_selected_dialog"
        // From the context menu dialog select Delete
        const val SELECTED_CAMERAS_REMOVE_CAMERA = "cameras_remove_camera_from_dialog"
        // Change tree view mode, true selected list view mode,
        // false - selected categories view mode
        const val CAMERAS_CHANGE_TREEVIEW_MODE = "cameras_change_type_"
        // Closing the element search window  (params: where)
        const val CAMERAS_CLOSE_SEARCH = "cameras_close_search"
        // Attaching to favorites from the context menu (N number of cameras,
        // the True parameter attached, false detached)
        const val CAMERAS_CHANGE_FAVORITE = "cameras_change_favorite_state"

        // #views last $ - means count of selected views
        // Add a view using the dots
        const val VIEWS_ADD_NEW_VIEW_GIRD = "views_create_new"
        // Adding a folder using the dots
        const val VIEWS_ADD_NEW_FOLDER = "views_create_new_folder"
        // Enter the parent folder
        const val VIEWS_TREEVIEW_GO_UP = "views_go_up"
        // Go to nested directory
        const val VIEWS_TREEVIEW_GO_TO_FOLDER = "views_go_to_folder"
        // Go to root
        const val VIEWS_TREEVIEW_GO_HOME = "views_go_home"
        // Cancel folder name input
        const val VIEWS_CANCEL_FOLDER_NAME_INPUT = "views_cancel_folder_name_input"
        // Attached to favorites (params: now favorite or not favorite)
        const val VIEWS_CHANGE_FAVORITE = "views_change_favorite_state"
        // Tab opening (Cameras, Views, ...)
        // test param = views or any other string
        const val VIEWS_GO_TO_TAB = "views_open_tab"
        // Selecting all
        const val VIEWS_SELECT_ALL = "views_select_all"
        // Unselecting all
        const val VIEWS_UNSELECT_ALL = "views_unselect_all"
        // Exchange cards
        const val VIEWS_SWAP = "views_swar"
        // Find an element (view / folder) in the search
        const val VIEWS_SEARCH_CHOOSE_VIEWGRID = "views_search_select_viewgrid_"
        // Using the context menu from *Move*
        const val VIEWS_MOVE = "views_dots_move_view"
        // Context item *Rename*
        const val VIEWS_RENAME = "views_dots_rename_view"
        // Context menu *Delete*
        const val VIEWS_DELETE = "views_dots_remove_view"
        // Show a view
        const val VIEWS_OPEN_MULTIPICTURE = "views_show_view_"
        // Search view and folder open
        const val VIEWS_OPEN_SEARCH = "views_start_search"
        // Switching search modes
        const val VIEWS_OPEN_CHANGING_MODE = "views_open_change_mode_"
        // Moving elements to another folder
        const val VIEWS_MOVE_TO_FOLDER = "views_move_to_folder"
        // Deleting view/ folder from context menu dialog
        const val SELECTED_VIEWS_REMOVE_VIEWS = "views_remove_view_from_dialog"
        // The appearance of a dialog window with a context menu item
        const val SELECTED_VIEWS_SHOW_DIALOG = "views_open_selected_dialog"
        // Open the editor using the dots
        const val VIEWS_EDIT = "views_dots_open_editor"
        // Copying a view using the dots
        const val VIEWS_COPY = "views_dots_copy_view"
        // Delete all search results
        const val VIEWS_REMOVE_ALL_IN_SEARCH = "views_remove_all_in_search"
        // Search tree view mode, true - list mode, false - category mode
        const val VIEWS_CHANGE_TREEVIEW_MODE = "views_change_type_"
        /**
         * Closes the search that VIEWS_OPEN_SEARCH opens. It mirrors CAMERAS_CLOSE_SEARCH for
         * cameras.
         */
        const val VIEWS_CLOSE_SEARCH = "views_close_search"


        // Open from the context menu of the item - Edit, we cancel entering the name of the view
        const val VIEWGRID_EDITOR_CANCEL_NAME_INPUT = "view_editor_cancel_name_input"
        // When exiting the editor, the dialogue box is closed (param: save)
        const val VIEWGRID_EDITOR_CANCEL = "view_editor_exit"
        // Swap cards
        const val VIEWGRID_EDITOR_SWAP_CAMERA = "view_editor_swap_cells"
        // When saving, select the number of columns on the screen (columns - number of columns)
        const val VIEWGRID_EDITOR_CHOOSE_COLUMNS_COUNT = "view_editor_save_columns_count_"

        // Open a tab in *more*
        const val MENU_OPEN_TAB = "more_open_tab"
        // Application language
        const val USER_LANGUAGE = "settings_app_language_"
        // Application theme
        const val USER_THEME = "settings_app_theme_"
        // Whether switching from archive to live or vice versa - keep the archive or live time
        const val USER_USE_DEVICE_TIME = "settings_app_use_device_time_"
        // Does the user use timestamps when exporting archive fragments?
        const val USER_EXPORT_TIMESTAMPS = "settings_app_export_use_timestamp_"
        // Use only http (true - only, false - otherwise)
        const val USER_USE_HTTP = "settings_app_use_only_http_"
        // User play video from cache
        const val USER_CACHING = "settings_app_use_cache_"
        // Fullscreen and multipicture fps
        const val USER_FULL_SCREEN_FPS = "settings_video_fullscreen_fps_"
        /**
         * "multip" shortens the value to 26 characters, which leaves 14 for the fps suffix.
         * USER_FULL_SCREEN_FPS is the fullscreen counterpart.
         */
        const val USER_MULTI_PICTURE_FPS = "settings_video_multip_fps_"
        // Adaptation of vertical videos
        const val USER_ADAPTING_VERTICAL_VIDEO = "settings_video_adapt_view_"

        // Stories event
        // View story
        const val STORY_VIEW = "story_view_"
        // Number of stories per session
        const val STORIES_COUNT_PER_SESSION = "story_count_per_session_"
        // User press like button. Each story has *like* and *dislike* button in its end.
        // test parameters  - true or false
        const val STORY_LIKE = "story_like_"
        // User press dislike button.
        const val STORY_DISLIKE = "story_dislike_"
        // User opened a page within the app from the story
        const val STORY_GO_TO_PASSCODE = "story_go_to_passcode"
        // User open feedback dialog to leave a question about the story to the developer.
        // This point does not mean that the user has entered the text and sent it.
        const val STORY_OPEN_FEEDBACK_DIALOG = "story_open_feedback_dialog"
        // User pressed the Send button in Feedback dialogue
        const val STORY_SEND_FEEDBACK_DIALOG = "story_send_feedback_dialog"
        // User continued to watch history after entering the text.
        const val STORY_CANCEL_FEEDBACK_DIALOG = "story_cancel_feedback_dialog"
        // User open story by tapping on the story icon
        const val STORY_OPEN_BLOCK = "story_open_block"


        /**
         * This value and MAIN_PAGE_SWAP_WIDGETS start with "main_page_". The rest of the
         * MAIN_PAGE_ values start with "mainpage_", so a prefix filter must cover both spellings.
         */
        const val MAIN_PAGE_CHANGE_WIDGET_EXPAND_STATE = "main_page_widget_expand_state_"
        /**
         * Uses the "main_page_" prefix, like the line above.
         */
        const val MAIN_PAGE_SWAP_WIDGETS = "main_page_swap_widgets"
        /**
         * "mainpage_remove_widget_" takes a suffix. MAIN_PAGE_REMOVE_ELEMENT below is a fixed
         * name.
         */
        const val MAIN_PAGE_REMOVE_WIDGET = "mainpage_remove_widget_"
        /**
         * A fixed name. Widget swaps are MAIN_PAGE_SWAP_WIDGETS.
         */
        const val MAIN_PAGE_SWAP_ELEMENT = "mainpage_swap_element"
        /**
         * A fixed name with no suffix.
         */
        const val MAIN_PAGE_REMOVE_ELEMENT = "mainpage_remove_element"
        /**
         * The camera and view openings from the main page are separate fixed names.
         */
        const val MAIN_PAGE_OPEN_CAMERA = "mainpage_open_camera"
        /**
         * The value says "view" while the constant says VIEWGRID.
         */
        const val MAIN_PAGE_OPEN_VIEWGRID = "mainpage_open_view"
        /**
         * The same stem as MAIN_PAGE_OPEN_TAB below, but without the trailing underscore. The two
         * names differ only by that underscore and any suffix.
         */
        const val MAIN_PAGE_SCROLL_BY_TAB = "mainpage_open_tab_elements"
        /**
         * Takes a suffix after "mainpage_open_tab_elements_", which is 27 characters and leaves
         * 13.
         */
        const val MAIN_PAGE_OPEN_TAB = "mainpage_open_tab_elements_"
        /**
         * The editor can be opened by dots, by hint or by long tap, and each way has its own
         * event.
         */
        const val MAIN_PAGE_OPEN_EDITOR_BY_DOTS = "mainpage_open_editor_by_dots"
        /**
         * The hint route into the editor, beside the dots route above and the long-tap route
         * below.
         */
        const val MAIN_PAGE_OPEN_EDITOR_BY_HINT = "mainpage_open_editor_by_hint"
        // event when user made long tap on widget to open editor
        const val MAIN_PAGE_OPEN_EDITOR_BY_LONGTAP = "mainpage_open_editor_by_longtap"
        // event when user made long tap on widget to open swapping
        const val MAIN_PAGE_GO_WIDGET_EDIT_ORDER = "mainpage_go_widget_edit_order"
        // when user start add cameras to *favorite* collection
        const val MAIN_PAGE_START_ADDING_CAMERAS = "mainpage_open_cameras_adding"
        // when user close adding cameras window with adding cameras to *favorite* collection
        const val MAIN_PAGE_ADD_CAMERAS = "mainpage_done_cameras_adding_"
        /**
         * The cancel outcome is a fixed name. The done outcome (MAIN_PAGE_ADD_CAMERAS) takes a
         * suffix.
         */
        const val MAIN_PAGE_CANCEL_ADDING_CAMERAS = "mainpage_cancel_cameras_adding"
        // when user start add views to *favorite* collection
        const val MAIN_PAGE_START_ADDING_VIEWGRIDS = "mainpage_open_views_adding"
        // when user close adding views window with adding views to *favorite* collection
        const val MAIN_PAGE_ADDING_VIEWGRIDS = "mainpage_done_views_adding_"
        // when user close adding views window without adding views to *favorite* collection
        const val MAIN_PAGE_CANCEL_ADDING_VIEWGRIDS = "mainpage_cancel_views_adding"
        /**
         * Takes a suffix. At 24 characters, it leaves 16.
         */
        const val MAIN_PAGE_GO_TO_PUSH_NOTIFICATIONS_LOG = "mainpage_go_to_push_log_"

        // Moments event
        const val MOMENTS_EVENTS_COUNT = "moments_events_count_"
        /**
         * The moments events below mix fixed names and names ending in "_". Only the "_" ones take
         * a suffix.
         */
        const val MOMENTS_ADD_CAMERAS = "moments_add_cameras_"
        /**
         * Takes a suffix after "moments_show_on_main_page_", which is 26 characters and leaves 14.
         */
        const val MOMENTS_SHOW_ON_MAIN_PAGE = "moments_show_on_main_page_"
        /**
         * A fixed name. MOMENTS_ADD_FROM_MAIN_PAGE is a separate event.
         */
        const val MOMENTS_OPEN_FROM_MAIN_PAGE = "moments_open_from_main_page"
        /**
         * Editing is recorded by route: long tap here, settings on the next line.
         */
        const val MOMENTS_EDIT_FROM_LONG_TAP = "moments_edit_from_long_tap"
        /**
         * The settings route for editing moments.
         */
        const val MOMENTS_EDIT_FROM_SETTINGS = "moments_edit_from_settings"
        /**
         * Removal is also recorded by route, settings or long tap, each with its own name.
         */
        const val MOMENTS_REMOVE_FROM_SETTINGS = "moments_remove_from_settings"
        /**
         * The long-tap route for removing moments.
         */
        const val MOMENTS_REMOVE_FROM_LONG_TAP = "moments_remove_from_long_tap"
        /**
         * Adding moments is recorded from settings or from the main page.
         */
        const val MOMENTS_ADD_FROM_SETTINGS = "moments_add_from_settings"
        /**
         * The main page route for adding moments.
         */
        const val MOMENTS_ADD_FROM_MAIN_PAGE = "moments_add_from_main_page"
        /**
         * The dots route to moments settings. The long-tap route is on the next line.
         */
        const val MOMENTS_GO_TO_SETTINGS_FROM_DOTS = "moments_go_to_settings_from_dots"
        /**
         * "moments_go_to_settings_from_long_tap" is 36 characters.
         */
        const val MOMENTS_GO_TO_SETTINGS_FROM_LONG_TAP = "moments_go_to_settings_from_long_tap"
        /**
         * A fixed name with no suffix.
         */
        const val MOMENTS_SWAP_BLOCKS = "moments_swap_blocks"
        /**
         * The moments events for returning to cameras and to events are separate fixed names.
         */
        const val MOMENTS_RETURN_TO_CAMERAS = "moments_return_to_cameras"
        /**
         * The counterpart of MOMENTS_RETURN_TO_CAMERAS.
         */
        const val MOMENTS_RETURN_TO_EVENTS = "moments_return_to_events"
        /**
         * A fixed name. The selected event is recorded by MOMENTS_SELECT_EVENT.
         */
        const val MOMENTS_GO_TO_ARCHIVE = "moments_go_to_archive"
        /**
         * A fixed name with no suffix.
         */
        const val MOMENTS_EXPORT = "moments_export"
        /**
         * Takes a suffix, like ARCHIVE_USER_CHOOSE_INTERVAL.
         */
        const val MOMENTS_INTERVAL = "moments_interval_"
        /**
         * Takes a suffix after "moments_tap_".
         */
        const val MOMENTS_TAP = "moments_tap_"
        /**
         * A fixed name. MOMENTS_EMPTY_GO_TO_SETTINGS records the next step from the empty state.
         */
        const val MOMENTS_EMPTY = "moments_empty"
        /**
         * Takes a suffix, such as a true/false flag, in the style of the other "_" names.
         */
        const val MOMENTS_USE_ONLY_ALARM = "moments_use_only_alarm_"
        /**
         * Takes a suffix after "moments_select_event_".
         */
        const val MOMENTS_SELECT_EVENT = "moments_select_event_"
        /**
         * A different event from MOMENTS_EDIT_FROM_SETTINGS and MOMENTS_ADD_FROM_SETTINGS.
         */
        const val MOMENTS_SETTINGS_FROM_SETTINGS = "moments_settings_from_settings"
        /**
         * The block name and the block icon are changed through separate events.
         */
        const val MOMENTS_CHANGE_BLOCK_NAME = "moments_change_block_name"
        /**
         * The icon counterpart of MOMENTS_CHANGE_BLOCK_NAME.
         */
        const val MOMENTS_CHANGE_BLOCK_ICON = "moments_change_block_icon"
        /**
         * Follows MOMENTS_EMPTY.
         */
        const val MOMENTS_EMPTY_GO_TO_SETTINGS = "moments_empty_go_to_settings"
        /**
         * The value matches the constant name character for character.
         */
        const val MOMENTS_REFRESH = "MOMENTS_REFRESH"
        /**
         * Takes a suffix after "moments_exit_editor_step_", which is 25 characters and leaves 15.
         */
        const val MOMENTS_EXIT_EDITOR_STEP = "moments_exit_editor_step_"
        /**
         * Takes a suffix after "moments_final_moments_count_", which is 28 characters and leaves
         * 12.
         */
        const val MOMENTS_FINAL_MOMENTS_COUNT = "moments_final_moments_count_"
        /**
         * Takes a suffix. MOMENTS_SELECT_STREAM below is a fixed name.
         */
        const val MOMENTS_SELECT_BASE_TYPE = "moments_select_base_type_"
        /**
         * A fixed name. MOMENTS_OPEN_STREAM_SELECTOR records opening the selector.
         */
        const val MOMENTS_SELECT_STREAM = "moments_select_stream"
        /**
         * This event and MOMENTS_NO_FRAMES are separate fixed names.
         */
        const val MOMENTS_NO_CONNECTION = "moments_no_connection"
        /**
         * A fixed name with no suffix.
         */
        const val MOMENTS_NO_FRAMES = "moments_no_frames"
        /**
         * Takes a suffix, unlike EVENT_LOG_SERVER_UNAVAILABLE.
         */
        const val MOMENTS_SERVER_UNAVAILABLE = "moments_server_unavailable_"
        /**
         * A fixed name, like EVENT_LOG_USER_UNAVAILABLE.
         */
        const val MOMENTS_USER_UNAVAILABLE = "moments_user_unavailable"
        /**
         * The moments counterpart of FULLSCREEN_DECODER_FAIL.
         */
        const val MOMENTS_DECODER_FAIL = "moments_decoder_fail"
        /**
         * The moments counterpart of FULLSCREEN_DECODER_FAIL_CLOSE.
         */
        const val MOMENTS_DECODER_FAIL_CLOSE = "moments_decoder_fail_close"
        /**
         * The moments counterpart of FULLSCREEN_UNSUPPORTED_STREAM.
         */
        const val MOMENTS_UNSUPPORTED_STREAM = "moments_unsupported_stream"
        /**
         * The moments counterpart of FULLSCREEN_UNSUPPORTED_STREAM_CLOSE.
         */
        const val MOMENTS_UNSUPPORTED_STREAM_CLOSE = "moments_unsupported_stream_close"
        /**
         * The moments counterpart of FULLSCREEN_OPENING_STREAM_SELECTOR.
         */
        const val MOMENTS_OPEN_STREAM_SELECTOR = "moments_open_stream_selector"
        /**
         * Takes a suffix after "moments_sound_".
         */
        const val MOMENTS_SOUND = "moments_sound_"


        /**
         * A fixed name. PUSH_LOG_ADDITIONAL_INFO on the next line takes a suffix.
         */
        const val PUSH_LOG_OPEN_ADDITIONAL_INFO = "push_log_open_additional_info"
        /**
         * Takes a suffix after "push_log_additional_info_", which is 25 characters and leaves 15.
         */
        const val PUSH_LOG_ADDITIONAL_INFO = "push_log_additional_info_"
        /**
         * The value is "push_clear_all" without "log", even though the constant says PUSH_LOG.
         */
        const val PUSH_CLEAR_PUSH_LOG = "push_clear_all"
        /**
         * Opening from the notification bar and opening from the push log are separate fixed
         * names.
         */
        const val PUSH_OPEN_ARCHIVE_FROM_NOTIFICATION_BAR = "push_open_fullscreen_from_bar"
        /**
         * The push log counterpart of PUSH_OPEN_ARCHIVE_FROM_NOTIFICATION_BAR.
         */
        const val PUSH_OPEN_ARCHIVE_FROM_PUSH_LOG = "push_open_fullscreen_from_log"
        /**
         * Takes a suffix. At 32 characters, it leaves 8.
         */
        const val PUSH_FULLSCREEN_ADDITIONAL_INFO = "push_fullscreen_additional_info_"
        /**
         * "push_fullscreen_hide_additional_info" is 36 characters.
         */
        const val PUSH_FULLSCREEN_HIDE_ADDITIONAL_INFO = "push_fullscreen_hide_additional_info"
    }
}
