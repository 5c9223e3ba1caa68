/*
 * Holds named string constants whose values are lowercase, underscore-separated identifiers, each
 * starting with the area it belongs to, such as servers, views, cameras, account, moments,
 * mainpage, fullscreen, settings, export, push or event_log. The object has no state, methods or
 * initialization logic, so no call order matters and callers only read the constants. Each entry
 * is a const val, so its string is copied into every class that uses it when that class is
 * compiled, and a changed value reaches a caller only after that caller is rebuilt. Only the
 * strings leave this object: renaming a constant changes nothing outside the source, while editing
 * a value changes the identifier itself.
 */
package com.valradex.mobile.core.common.metrics

/**
 * Reading a const val member does not create or touch the object instance, because the compiler
 * inlines the literal at each use site. The constants can therefore also be used in annotations
 * and as when branch labels. Keep every value distinct, since anything that receives only the
 * string cannot tell apart two constants that hold the same text.
 */
object AnalyticsEvents {

    //Servers screen
    const val SHOW_SERVERS = "servers_open"
    /**
     * Values in this section start with servers_ or server_, and the prefix is the only grouping
     * the string carries. The section comment and the constant names do not appear in the values.
     */
    const val CONNECT_SAFETY_TYPE = "servers_connect_safety"
    const val TRANSFER_DATA = "servers_transfer_data"
    const val TRANSFER_DATA_CANCELED = "servers_transfer_data_cancel"
    const val CONNECT_USER_TYPE = "servers_connect_by_user"
    const val CONNECT_BY_PROTOCOL = "servers_connect_by_protocol"
    const val CONNECT_USE_AUTOCONNECT = "servers_use_autoconnect"
    const val SERVERS_OPEN_EDITOR = "servers_open_editor"
    const val SERVERS_OPEN_QR_READER = "servers_open_qr_reader"
    const val SERVERS_SUCCESS_SCAN_QR_CAMERA = "servers_success_scan_qr_camera"
    const val SERVERS_START_SCAN_QR_FILES = "servers_start_scan_qr_files"
    const val SERVERS_SUCCESS_SCAN_QR_FILES = "servers_success_scan_qr_files"
    const val SERVERS_FAIL_READ_QR = "servers_fail_read_qr"
    const val SERVERS_SUCCESS_READ_QR = "servers_success_read_qr"
    const val SERVERS_OPEN_APP_FROM_QR = "servers_open_app_from_qr"
    const val SERVERS_AUTO_CONNECT = "servers_auto_connect"
    /**
     * Anything that matches this event by its text has to use the value servers_ws_mbytes_per_min,
     * whatever the constant is called.
     */
    const val MBYTES_PER_SECONDS = "servers_ws_mbytes_per_min"
    const val SERVER_CONNECT_ERROR = "server_connect_error"
    const val SERVER_CONNECT_DEMO = "server_connect_demo"
    const val SERVER_VERSION = "server_version"
    const val SERVER_CREATED = "server_created"
    const val SERVER_EDITED = "server_edited"
    /**
     * This constant is listed with the server constants, but its value starts with views_, so text
     * matching on the prefix groups it with the views events.
     */
    const val VIEW_EDITOR_CANCEL_NAME_INPUT = "views_cancel_name_input"

    /**
     * The blank line is layout only. The value still uses the servers_ prefix like the entries
     * above.
     */
    const val SERVER_REMOVED = "servers_remove_server"

    /**
     * The settings_ prefix is shared with the USER_* constants further down, which also hold
     * settings_ strings. A new settings value has to differ from all of them, not just from the
     * ones in this block.
     */
    const val SETTINGS_EXPORT_LOGS = "settings_export_logs"
    const val SETTINGS_DISCONNECT_SERVER = "settings_disconnect_server"
    const val SETTINGS_OPEN_SOCIAL = "settings_open_social"
    const val SETTINGS_INFO_SCREEN_OPEN = "settings_info_screen_open"
    const val SETTINGS_INFO_OPEN_USER_AGREEMENT = "settings_info_open_user_agreement"
    const val SETTINGS_INFO_OPEN_PRIVACY = "settings_info_open_privacy"
    const val SETTINGS_QR_ACTION = "settings_qr_action"
    const val SETTINGS_QR_GENERATE = "settings_qr_generate"

    /**
     * The story values all begin with story_. The three feedback-dialog entries also share the
     * story_ prefix and differ only in their open, send or cancel word.
     */
    const val STORY_VIEW = "story_view"
    const val STORY_OPEN_BLOCK = "story_open_block"
    const val STORY_LIKE = "story_like"
    const val STORY_DISLIKE = "story_dislike"
    const val STORY_OPEN_FEEDBACK_DIALOG = "story_open_feedback_dialog"
    const val STORY_SEND_FEEDBACK_DIALOG = "story_send_feedback_dialog"
    const val STORY_CANCEL_FEEDBACK_DIALOG = "story_cancel_feedback_dialog"
    const val STORY_GO_TO = "story_go_to"
    const val STORY_COUNT_PER_SESSION = "story_count_per_session"

    /**
     * The values of this constant and the next differ only by the _folder suffix. A prefix match
     * on views_create_new therefore matches both views_create_new and views_create_new_folder.
     */
    const val VIEWS_ADD_NEW_VIEW = "views_create_new"
    const val VIEWS_ADD_NEW_FOLDER = "views_create_new_folder"
    const val VIEWS_SELECT_ALL = "views_select_all"
    const val VIEWS_MOVE_TO_FOLDER = "views_move_to_folder"
    const val VIEWS_SWAP = "views_swap"
    const val VIEWS_UNSELECT_ALL = "views_unselect_all"
    /**
     * The line break is formatting only. The value is the single literal views_open_tab.
     */
    const val VIEWS_GO_TO_TAB =
        "views_open_tab"
    const val VIEWS_REMOVE_FROM_DIALOG = "views_remove_view_from_dialog"
    const val VIEWS_OPEN_CHANGING_MODE = "views_open_change_mode"
    const val VIEWS_SHOW_SELECTED_DIALOG = "views_open_selected_dialog"
    const val VIEWS_OPEN_MULTIPICTURE = "views_show_view"
    const val VIEWS_NAVIGATE = "views_navigate"
    /**
     * These five values share views_menu_ and end in move_view, open_editor, rename_view,
     * copy_view and remove_view. A prefix match on views_menu_ selects exactly this block among
     * the views constants.
     */
    const val VIEWS_MOVE = "views_menu_move_view"
    const val VIEWS_EDIT = "views_menu_open_editor"
    const val VIEWS_RENAME = "views_menu_rename_view"
    const val VIEWS_COPY = "views_menu_copy_view"
    const val VIEWS_DELETE = "views_menu_remove_view"
    const val VIEWS_SEARCH = "views_search"
    const val VIEWS_SEARCH_CHOOSE_FOLDER = "views_search_select_folder"
    const val VIEWS_SEARCH_CHOOSE_VIEWGRID = "views_search_select_viewgrid"
    const val VIEWS_CHANGE_TREEVIEW_MODE = "views_change_type"
    const val VIEWS_CHANGE_FAVORITE = "views_change_favorite_state"
    /**
     * The next three values start with view_editor_, singular. A prefix match on views_ does not
     * include them, though the constants sit in the views section.
     */
    const val VIEW_EDITOR_CANCEL = "view_editor_exit"
    const val VIEW_EDITOR_CHOOSE_COLUMNS_COUNT = "view_editor_save_columns_count"
    const val VIEW_EDITOR_SWAP_CAMERA = "view_editor_swap_cells"

    /**
     * The cameras values begin with cameras_. Several of them mirror a views entry with the same
     * suffix, for example cameras_search_select_folder and views_search_select_folder, so only the
     * prefix separates them.
     */
    const val CAMERAS_OPEN_TAB =
        "cameras_open_tab"
    const val CAMERAS_NAVIGATE = "cameras_navigate"
    const val CAMERAS_CHANGE_TREEVIEW_MODE = "cameras_change_type"
    const val CAMERAS_CHANGE_FAVORITE = "cameras_change_favorite_state"
    const val CAMERAS_SEARCH = "cameras_search"
    const val CAMERAS_SEARCH_CHOOSE_FOLDER = "cameras_search_select_folder"
    const val CAMERAS_SEARCH_CHOOSE_CAMERA = "cameras_search_select_camera"
    const val CAMERAS_OPEN_CAMERA_FULLSCREEN = "cameras_open_fullscreen"
    const val CAMERAS_SHOW_SELECTED_DIALOG = "cameras_open_selected_dialog"
    const val CAMERAS_REMOVE_FROM_DIALOG = "cameras_remove_camera_from_dialog"

    /**
     * Every SERVICE_* constant in this block holds an account_ value, so the Kotlin name and the
     * string start differently.
     */
    const val SERVICE_OPENING = "account_open"
    const val SERVICE_LOGIN_OPENING = "account_go_to_login"
    const val SERVICE_AUTO_LOGIN = "account_auto_login_started"
    const val SERVICE_SKIP = "account_skip"
    const val SERVICE_WHY = "account_why_register"
    const val SERVICE_WHY_ADS = "account_why_ads_and_analytics"
    const val SERVICE_MARKETING = "account_change_ads"
    const val SERVICE_INFO = "account_go_to_account_info"
    const val SERVICE_CHANGE_NAME_PHONE = "account_change_name_or_phone"
    const val SERVICE_CHANGE_PASSWORD = "account_start_change_password"
    const val SERVICE_START_REMOVE_ACC = "account_start_account_removing"
    const val SERVICE_EXIT_ACC = "account_exit"
    const val SERVICE_REGISTER = "account_go_to_register_page"
    const val SERVICE_SUCCESS_REGISTER = "account_success_register"
    const val SERVICE_SUCCESS_LOGIN = "account_success_login"
    const val SERVICE_RESTORE_PASSWORD = "account_password_success_restored"
    const val SERVICE_SUCCESS_CHANGE_PASSWORD = "account_password_success_changed"
    const val SERVICE_RESEND_CODE = "account_repeat_send_code"
    const val SERVICE_CANCEL_LOGIN = "account_cancel_login"
    const val SERVICE_OFFLINE_MODE_STARTED = "account_offline_mode_started"
    const val SERVICE_OFFLINE_MODE_CONTINUED = "account_offline_mode_continued"
    const val SERVICE_OFFLINE_MODE_EXIT = "account_offline_mode_exit"
    const val SERVICE_FORGET_PASSWORD = "account_go_to_password_restoring"
    /**
     * In this pair, SERVICE_TRANSFER_TO_DEVICE holds account_transfer_from_account and
     * SERVICE_TRANSFER_TO_ACCOUNT holds account_transfer_from_device. Exchanging the two values
     * would exchange which event each constant produces.
     */
    const val SERVICE_TRANSFER_TO_DEVICE = "account_transfer_from_account"
    const val SERVICE_TRANSFER_TO_ACCOUNT = "account_transfer_from_device"
    const val SERVICE_ACCOUNT_REMOVED = "account_account_removed"

    /**
     * The multipicture values begin with multipicture_. The menu actions among them add menu_, as
     * in multipicture_menu_editor and multipicture_menu_adapt_view.
     */
    const val MULTIPICTURE_OPEN = "multipicture_open"
    const val MULTIPICTURE_WATCH = "multipicture_watch"
    const val MULTIPICTURE_OPEN_EDITOR = "multipicture_menu_editor"
    const val MULTIPICTURE_TOGGLE_ADAPTIVE_MODE =
        "multipicture_menu_adapt_view"
    const val MULTIPICTURE_OPEN_POSITIONING = "multipicture_menu_cameras_positioning"
    const val MULTIPICTURE_CHANGE_COLUMNS_COUNT = "multipicture_change_columns"
    const val MULTIPICTURE_OPEN_FULLSCREEN = "multipicture_open_fullscreen"
    const val MULTIPICTURE_SWIPE = "multipicture_swipe_next"

    /**
     * The moments section is the longest block here. All of its values begin with moments_,
     * including the counts and the availability entries that wrap onto a second line.
     */
    const val MOMENTS_OPEN_FROM_MAIN_PAGE = "moments_open_from_main_page"
    const val MOMENTS_NO_FRAMES = "moments_no_frames"
    const val MOMENTS_NO_CONNECTION = "moments_no_connection"
    const val MOMENTS_ADD_CAMERAS = "moments_add_cameras"
    const val MOMENTS_SELECT_STREAM = "moments_select_stream"
    const val MOMENTS_SELECT_BASE_TYPE = "moments_select_base_type"
    const val MOMENTS_SELECT_EVENT = "moments_select_event"
    const val MOMENTS_INTERVAL = "moments_interval"
    const val MOMENTS_USE_ONLY_ALARM = "moments_use_only_alarm"
    const val MOMENTS_RETURN_TO_EVENTS = "moments_return_to_events"
    const val MOMENTS_RETURN_TO_CAMERAS = "moments_return_to_cameras"
    const val MOMENTS_CHANGE_BLOCK_NAME = "moments_change_block_name"
    const val MOMENTS_CHANGE_BLOCK_ICON = "moments_change_block_icon"
    const val MOMENTS_SOUND_ACTIVE = "moments_sound_active"
    const val MOMENTS_REMOVE = "moments_remove"
    const val MOMENTS_SWAP_BLOCKS = "moments_swap_blocks"
    const val MOMENTS_OPEN_STREAM_SELECTOR = "moments_open_stream_selector"
    const val MOMENTS_ADD = "moments_add"
    /**
     * These two values end in user_unavailable and server_unavailable, the same endings as the
     * event log pair at the bottom. Only the moments_ or event_log_ prefix tells them apart.
     */
    const val MOMENTS_USER_UNAVAILABLE =
        "moments_user_unavailable"
    const val MOMENTS_SERVER_UNAVAILABLE =
        "moments_server_unavailable"
    const val MOMENTS_EDIT = "moments_edit"
    const val MOMENTS_EVENTS_COUNT =
        "moments_events_count"
    const val MOMENTS_FINAL_MOMENTS_COUNT =
        "moments_final_moments_count"
    const val MOMENTS_EMPTY = "moments_empty"
    /**
     * This value and the next differ only by the empty_ segment: moments_empty_go_to_settings
     * versus moments_go_to_settings.
     */
    const val MOMENTS_EMPTY_GO_TO_SETTINGS = "moments_empty_go_to_settings"
    const val MOMENTS_GO_TO_SETTINGS = "moments_go_to_settings"
    const val MOMENTS_GO_TO_ARCHIVE = "moments_go_to_archive"
    const val MOMENTS_EXPORT = "moments_export"
    const val MOMENTS_REFRESH = "moments_refresh"
    const val MOMENTS_EXIT_EDITOR_STEP = "moments_exit_editor_step"
    const val MOMENTS_TAP = "moments_tap"
    const val MOMENTS_SHOW_ON_MAIN_PAGE =
        "moments_show_on_main_page"


    //MainPage
    const val MAIN_PAGE_SCROLL_BY_TAB = "mainpage_scroll_by_tab"
    /**
     * The main page values mostly begin with mainpage_, written as one word, and the wrapped
     * declarations in this block are formatting only.
     */
    const val MAIN_PAGE_START_ADDING_VIEWGRIDS = "mainpage_open_views_adding"
    const val MAIN_PAGE_START_ADDING_CAMERAS = "mainpage_open_cameras_adding"
    const val MAIN_PAGE_CANCEL_ADDING_VIEWGRIDS =
        "mainpage_cancel_views_adding"
    const val MAIN_PAGE_CANCEL_ADDING_CAMERAS =
        "mainpage_cancel_cameras_adding"
    const val MAIN_PAGE_ADD_CAMERAS =
        "mainpage_done_cameras_adding"
    const val MAIN_PAGE_ADDING_VIEWGRIDS =
        "mainpage_done_views_adding"
    const val MAIN_PAGE_OPEN_CAMERA = "mainpage_open_camera"
    const val MAIN_PAGE_OPEN_VIEWGRID = "mainpage_open_view"
    const val MAIN_PAGE_OPEN_EDITOR = "mainpage_open_editor"
    const val MAIN_PAGE_ADD_BUTTON_PRESS =
        "mainpage_add_button_press"
    const val MAIN_PAGE_REMOVE_WIDGET = "mainpage_remove_widget"
    const val MAIN_PAGE_REMOVE_ELEMENT = "mainpage_remove_element"
    /**
     * This value and MAIN_PAGE_WIDGET_EXPAND_STATE start with main_page_ rather than mainpage_. A
     * prefix match on mainpage_ misses these two while catching every other entry in the section.
     */
    const val MAIN_PAGE_SWAP_WIDGETS = "main_page_swap_widgets"
    const val MAIN_PAGE_SWAP_ELEMENT = "mainpage_swap_element"
    const val MAIN_PAGE_GO_WIDGET_EDIT_ORDER = "mainpage_go_widget_edit_order"
    const val MAIN_PAGE_OK_BUTTON_PRESS =
        "mainpage_ok_button_press"
    const val MAIN_PAGE_OPEN_TAB = "mainpage_open_tab"
    const val MAIN_PAGE_WIDGET_EXPAND_STATE = "main_page_widget_expand_state"
    const val MAIN_PAGE_GO_TO_PUSH_NOTIFICATIONS_LOG =
        "mainpage_go_to_push_log"


    //MoreScreen
    const val MENU_OPEN_TAB = "more_open_tab"


    //Screen states
    const val SCREEN_OPEN = "screen_open"

    //FullscreenArchive
    const val ARCHIVE_USER_CHOOSE_DATE_TIME = "fullscreen_archive_datetime_selected"
    /**
     * The fullscreen_archive_ values also begin with fullscreen_. A match on fullscreen_ alone
     * therefore takes in these archive entries as well as the main fullscreen ones below.
     */
    const val ARCHIVE_USER_CHOOSE_ARCHIVE_SPEED = "fullscreen_archive_speed"
    const val ARCHIVE_USER_CHOOSE_INTERVAL = "fullscreen_archive_interval"
    const val ARCHIVE_USER_PLAYBACK = "fullscreen_archive_playback"
    const val ARCHIVE_TIMELINE_SINGLE_TAP_BY_USER = "fullscreen_archive_timeline_single_tap"
    const val ARCHIVE_TIMELINE_DOUBLE_TAP_BY_USER = "fullscreen_archive_timeline_double_tap"
    const val ARCHIVE_TIMELINE_SCALED_BY_USER = "fullscreen_archive_timeline_scale"
    const val ARCHIVE_TOGGLE_FLOATING_BUTTONS = "fullscreen_archive_toggle_floating_btns"
    const val ARCHIVE_SCROLL_FAST = "fullscreen_archive_fast_scroll"

    //FullscreenMain
    const val FULLSCREEN_TOGGLE_PTZ_POSITIONING_MODE = "fullscreen_ptz_positioning_active"
    /**
     * The three PTZ mode values use fullscreen_ptz_ like the button, preset, joystick, slider,
     * focus and zoom entries that follow. The blank lines between those entries are layout only.
     */
    const val FULLSCREEN_TOGGLE_PTZ_MODE = "fullscreen_ptz_active"
    const val FULLSCREEN_PTZ_MODE_ENABLED = "fullscreen_ptz_enabled"

    const val FULLSCREEN_CLOSING = "fullscreen_close"
    const val FULLSCREEN_WATCH =
        "fullscreen_watch"
    const val FULLSCREEN_OPENING_STREAM_SELECTOR = "fullscreen_open_stream_selector"
    const val FULLSCREEN_SWITCH_UI_VISIBILITY = "fullscreen_ui_is_visible"

    const val FULLSCREEN_PTZ_PRESS_AUTOFOCUS = "fullscreen_ptz_press_autofocus"

    const val FULLSCREEN_PTZ_PRESS_HOME = "fullscreen_ptz_press_home"

    const val FULLSCREEN_PTZ_OPEN_PRESETS = "fullscreen_ptz_open_presets"

    const val FULLSCREEN_PTZ_SELECT_PRESET = "fullscreen_ptz_select_preset"

    const val FULLSCREEN_PTZ_MOVE_JOYSTICK = "fullscreen_ptz_move_joystick"

    const val FULLSCREEN_PTZ_MOVE_SLIDER = "fullscreen_ptz_move_slider"

    const val FULLSCREEN_PTZ_FOCUS = "fullscreen_ptz_focus"

    const val FULLSCREEN_PTZ_USE_POINT_TO_ZOOM = "fullscreen_ptz_use_point_to_zoom"

    const val FULLSCREEN_PTZ_USE_AREA_ZOOM = "fullscreen_ptz_use_area_zoom"

    /**
     * The sound switch and sound state values differ only in their last word,
     * fullscreen_sound_switch and fullscreen_sound_active.
     */
    const val FULLSCREEN_VIDEO_RECEIVING_SOUND_SWITCH = "fullscreen_sound_switch"
    const val FULLSCREEN_VIDEO_RECEIVING_SOUND_IS_ACTIVE = "fullscreen_sound_active"
    const val FULLSCREEN_START_VIDEO_RECEIVING = "fullscreen_start"
    const val FULLSCREEN_DOUBLE_TAP_ZOOM_TO = "fullscreen_double_tap_zoom_to"
    const val FULLSCREEN_ROTATE_WITH_ZOOM = "fullscreen_rotate_with_zoom"
    const val FULLSCREEN_B_FRAMES = "fullscreen_use_b_frames"
    const val FULLSCREEN_START_SCALE = "fullscreen_start_scale"
    /**
     * From here the USER_ names no longer match the prefixes. These first two entries keep
     * fullscreen_ values and FULLSCREEN_SEND_SOUND_TO_CAMERA sits between them and the settings
     * entries.
     */
    const val USER_MADE_SCREENSHOT = "fullscreen_save_screenshot"
    const val USER_RUN_USER_SCENARIO = "fullscreen_run_user_scenario"
    const val FULLSCREEN_SEND_SOUND_TO_CAMERA = "fullscreen_send_sound_to_camera"
    /**
     * The values from here on start with settings_ and then a subarea: push_, app_, feedback_,
     * video_ or security_. Plain entries such as settings_open and settings_feedback also exist,
     * so they stand alongside the longer ones that extend them.
     */
    const val USER_TOGGLE_PUSH_FOR_SERVER = "settings_push_for_server"
    const val USER_USE_HTTP = "settings_app_use_only_http"
    const val USER_CACHING = "settings_app_use_cache"
    const val USER_DENIED_METRICA = "settings_feedback_analytics_deny"
    const val USER_LANGUAGE = "settings_app_language"
    const val USER_THEME = "settings_app_theme"
    const val USER_USE_DEVICE_TIME = "settings_app_use_device_time"
    const val USER_OPEN_PUSH_SETTINGS = "settings_push_open"
    const val USER_OPEN_SERVER_INFO = "settings_show_server_info"
    const val USER_OPEN_SETTINGS = "settings_open"
    const val USER_OPEN_VIDEO_SETTINGS = "settings_video_settings_open"
    const val USER_VIDEO_INFO = "settings_video_stream_info"
    const val USER_MULTI_PICTURE_FPS = "settings_video_multip_fps"
    const val USER_FULL_SCREEN_FPS = "settings_video_fullscreen_fps"
    const val USER_ADAPTING_VERTICAL_VIDEO = "settings_video_adapt_view"
    const val USER_EXPORT_TIMESTAMPS = "settings_app_export_use_timestamp"
    const val USER_PASSCODE_DIALOG = "settings_passcode_dialog"
    const val USER_PASSCODE = "settings_security_pin_code"
    const val USER_TOGGLE_FACE_TOUCH = "settings_security_toggle_touch_face"
    const val USER_OPEN_SECURITY_SETTINGS = "settings_security_open_bio"
    const val USER_OPEN_APPLICATION_SETTINGS = "settings_app_settings_open"
    const val USER_OPEN_FEEDBACK = "settings_feedback_open"
    const val USER_FEEDBACK_ACTION = "settings_feedback"
    const val USER_SHOW_RATE = "settings_feedback_rate_shown"
    /**
     * This value has no settings_ prefix, so a match on settings_ leaves it out even though the
     * neighbouring rating entries are included.
     */
    const val USER_RATE_APP_ACTION = "rate_app_action"
    const val USER_SEND_RATE_APP = "settings_feedback_rate_sended"
    const val USER_DISCARD_RATE_APP = "settings_feedback_deny_rate_app"

    //Archive
    const val EXPORT_RESTART = "export_restart"
    /**
     * The export values begin with export_. This one is export_prepare, with export_restart just
     * above it under the Archive section comment.
     */
    const val EXPORT_PREPARING = "export_prepare"
    const val EXPORT_START = "export_start"
    const val EXPORT_OPENING = "export_open"
    const val EXPORT_CANCEL = "export_cancel"
    const val EXPORT_START_MIN = "export_start_min"
    const val EXPORT_UNAVAILABLE_DUE_WATERMARK = "export_unavailable_due_watermark"
    const val EXPORT_OUT_OF_MEMORY = "export_out_of_memory"
    const val EXPORT_SELECT_FROM_CALENDAR =
        "export_select_from_calendar"
    /**
     * The next three constants sit under the Archive section but hold fullscreen_ values:
     * fullscreen_switch_stream, fullscreen_go_to_realtime and fullscreen_go_to_archive.
     */
    const val FULLSCREEN_USER_CHOOSE_QUALITY = "fullscreen_switch_stream"
    const val FULLSCREEN_USER_OPENED_REALTIME =
        "fullscreen_go_to_realtime"
    const val FULLSCREEN_USER_OPENED_ARCHIVE =
        "fullscreen_go_to_archive"

    //System alarms
    const val WATERMARKS_LOAD_EVENT =
        "watermarks_load_event"
    /**
     * This value and watermarks_load_event share no prefix with each other or with the other
     * sections, so each can only be matched by its full text.
     */
    const val DECODER_FAIL = "decoder_fail"

    //System health
    const val SYSTEM_HEALTH_OPEN_REPORT = "system_health_open_report"
    /**
     * The system health values begin with system_health_, and several are wrapped onto a second
     * line for layout only. The unsupported_stream entry at the end of this section has no such
     * prefix.
     */
    const val SYSTEM_HEALTH_OPEN_SERVER_SECTION =
        "system_health_open_server_section"
    const val SYSTEM_HEALTH_WIDGET_ADDED = "system_health_widget_added"
    const val SYSTEM_HEALTH_WIDGET_ERROR =
        "system_health_widget_error"
    const val SYSTEM_HEALTH_USE_SEARCH = "system_health_use_search"

    const val SYSTEM_HEALTH_USE_FILTER =
        "system_health_use_filter"
    const val SYSTEM_HEALTH_TAB =
        "system_health_tab"
    const val SYSTEM_HEALTH_WIDGET_ON_MAIN =
        "system_health_widget_on_main"
    const val UNSUPPORTED_STREAM =
        "unsupported_stream"


    //NOTIFICATIONS
    const val PUSH_LOG_ADDITIONAL_INFO =
        "push_log_additional_info"
    /**
     * The push values begin with push_. Log entries use push_log_, fullscreen entries use
     * push_fullscreen_, and clearing the log is the single value push_clear_all.
     */
    const val PUSH_LOG_OPEN_ADDITIONAL_INFO =
        "push_log_open_additional_info"
    const val PUSH_FULLSCREEN_ADDITIONAL_INFO =
        "push_fullscreen_additional_info"
    const val PUSH_FULLSCREEN_HIDE_ADDITIONAL_INFO =
        "push_fullscreen_hide_additional_info"
    /**
     * These two constants have ARCHIVE in their names, but their values end in
     * open_fullscreen_from_bar and open_fullscreen_from_log. Only the bar or log ending separates
     * them.
     */
    const val PUSH_OPEN_ARCHIVE_FROM_NOTIFICATION_BAR =
        "push_open_fullscreen_from_bar"
    const val PUSH_OPEN_ARCHIVE_FROM_PUSH_LOG =
        "push_open_fullscreen_from_log"
    const val PUSH_CLEAR_PUSH_LOG =
        "push_clear_all"


    //Event Log
    const val EVENT_LOG_MODE = "event_log_mode"
    /**
     * The event log values begin with event_log_. Several are shorter than their constants, for
     * example EVENT_LOG_SELECT_FILTER holds event_log_filter.
     */
    const val EVENT_LOG_TOGGLE = "event_log_toggle"
    const val EVENT_LOG_STATE = "event_log_state"
    const val EVENT_LOG_SELECT_FILTER = "event_log_filter"
    const val EVENT_LOG_SHOW_EVENT_INFO =
        "event_log_show_info"
    const val EVENT_LOG_FIND_NEAREST_EVENT = "event_log_nearest_event"
    const val EVENT_LOG_START_EXPORT = "event_log_export"
    const val EVENT_LOG_OPEN_ARCHIVE = "event_log_open_archive"
    const val EVENT_LOG_SHOW_NEW_EVENTS = "event_log_show_new_events"
    const val EVENT_LOG_SCROLL_UP = "event_log_scroll_up"
    const val EVENT_LOG_REFRESH = "event_log_refresh"
    /**
     * These last two values are wrapped for layout. They mirror the moments availability pair
     * through the shared user_unavailable and server_unavailable endings.
     */
    const val EVENT_LOG_USER_UNAVAILABLE =
        "event_log_user_unavailable"
    const val EVENT_LOG_SERVER_UNAVAILABLE =
        "event_log_server_unavailable"
}
