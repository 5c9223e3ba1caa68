/*
 * Holds fixed value strings grouped by name prefix, plus three functions that turn a count into a
 * bucket label so that a raw number is reported as a coarse range. Each function checks its when
 * branches from top to bottom and returns the first label whose range holds the count. Any count
 * outside the listed ranges, including a negative one, falls to the else branch. Several strings
 * repeat across groups, so a string alone does not show which constant produced it.
 */
package com.valradex.mobile.core.common.metrics

object AnalyticsValues {

    /**
     * This screen and feature group keeps one naming exception: VIEWGRID_TREE_PT1 and
     * VIEWGRID_TREE_PT2 hold "view_tree_pt1" and "view_tree_pt2", so a search for "viewgrid_tree"
     * finds neither.
     */
    const val MAINPAGE = "mainpage"
    const val FULLSCREEN_FAST_PLAY = "fullscreen_fast_play"
    const val FULLSCREEN_PTZ = "fullscreen_ptz"
    const val FULLSCREEN_SOUND_SCENARIO = "fullscreen_sound_scenario"
    const val FULLSCREEN_ZOOM = "fullscreen_zoom"
    const val EVENTS_ARCHIVE = "events_archive"
    const val EVENTS_LOG = "events_log"
    const val MOMENTS_GENERAL = "moments_general"
    const val MOMENTS_SETTINGS = "moments_settings"
    const val DUPLEX_AUDIO = "duplex_audio"
    const val NOTIFICATIONS = "notifications"
    const val VIEWGRIDS = "viewgrids"
    const val ARCHIVE_CALENDAR = "archive_calendar"
    const val MOMENTS_ARCHIVE = "moments_archive"
    const val STORIES_EXPORT = "stories_export"
    const val SYSTEM_HEALTH_PT1A = "system_health_pt1a"
    const val SYSTEM_HEALTH_PT1B = "system_health_pt1b"
    const val SYSTEM_HEALTH_PT2 = "system_health_pt2"
    const val VIEWGRID_TREE_PT1 = "view_tree_pt1"
    const val VIEWGRID_TREE_PT2 = "view_tree_pt2"
    const val ADAPTIVE_VG = "adaptive_vg"
    const val WATERMARK = "watermark"

    /**
     * TYPE_NORMAL shares "normal" with STATE_NORMAL, and TYPE_ARCHIVE shares "archive" with
     * DISPLAY_ARCHIVE. TYPE_VIEWGRIDS equals VIEWGRIDS above.
     */
    const val TYPE_NORMAL = "normal"
    const val TYPE_CAMERAS = "cameras"
    const val TYPE_REPORT = "report"
    const val TYPE_SERVER_ONLY = "server_only"
    const val TYPE_CAMERA = "camera"
    const val TYPE_LIST = "list"
    const val TYPE_TILE = "tile"
    const val TYPE_MC = "mc"
    const val TYPE_AD = "ad"
    const val TYPE_APP = "app"
    const val TYPE_USER = "user"
    const val TYPE_ALL = "all"
    const val TYPE_FOLDER = "folder"
    const val TYPE_VIEWGRID = "viewgrid"
    const val TYPE_VIEWGRIDS = "viewgrids"
    const val TYPE_SERVER = "server"
    const val TYPE_ARCHIVE = "archive"
    const val TYPE_REALTIME = "realtime"
    const val TYPE_SECURE = "secure"
    const val TYPE_SUGGESTION = "suggestion"
    const val TYPE_CANCEL = "cancel"
    const val TYPE_FEATURES = "features"
    const val TYPE_SYSTEM_HEALTH = "system_health"

    const val QR_CODE = "qr_code"
    const val PASSCODE = "passcode"

    const val SOURCE_SERVERS = "servers"
    const val SOURCE_MOMENTS = "moments"
    const val SOURCE_EVENTS = "events"
    const val SOURCE_QR = "qr"
    const val SOURCE_MANUAL = "manual"
    const val SOURCE_HINT = "hint"
    const val SOURCE_MENU = "menu"
    const val SOURCE_FULLSCREEN = "fullscreen"
    const val SOURCE_LONG_TAP = "long_tap"
    const val SOURCE_MAIN_PAGE = "main_page"
    const val SOURCE_START = "start"
    const val SOURCE_SETTINGS = "settings"
    const val SOURCE_TAP = "tap"
    const val SOURCE_MORE = "more"
    const val SOURCE_SECTION_INFO = "section_info"
    const val SOURCE_SECTION_PROBLEMS = "section_problems"

    /**
     * These strings are the same as SOURCE_FULLSCREEN and SOURCE_MOMENTS.
     */
    const val VIDEO_SCREEN_FULLSCREEN = "fullscreen"
    const val VIDEO_SCREEN_MOMENTS = "moments"

    const val TAB_CAMERAS = "tab_cameras"
    const val TAB_EVENTS = "tab_events"
    const val TAB_SERVERS = "tab_servers"

    const val CODEC_H264 = "h264"
    const val CODEC_HEVC = "hevc"

    const val STORE_PLAY_MARKET = "play_market"
    const val STORE_APP_GALLERY = "app_gallery"
    const val STORE_RU_STORE = "ru_store"

    const val DIRECTION_PLUS = "plus"
    const val DIRECTION_MINUS = "minus"
    const val DIRECTION_FORWARD = "forward"
    const val DIRECTION_BACKWARD = "backward"

    /**
     * There are only three fixed labels and no function here that maps a zoom factor to one, so
     * the caller must choose the label.
     */
    const val ZOOM_LEVEL_MIN = "1x"
    const val ZOOM_LEVEL_MIDDLE = "5x"
    const val ZOOM_LEVEL_MAX = "10x"

    const val EVENT_TYPE_ANALYTICS = "analytics"
    const val EVENT_TYPE_CAMERA_ANALYTICS = "cameraanalytics"
    const val EVENT_TYPE_GUARD = "guard"
    const val EVENT_TYPE_OTHERS = "others"
    const val EVENT_TYPE_UNKNOWN = "unknown"

    /**
     * STATE_CLOSED has the same string as ACTION_CLOSED, and STATE_EXPANDED the same as
     * EXPAND_STATE_EXPANDED.
     */
    const val STATE_CLOSED = "closed"
    const val STATE_EXPANDED = "expanded"
    const val STATE_NORMAL = "normal"

    const val DISPLAY_ARCHIVE = "archive"
    const val DISPLAY_REALTIME = "realtime"
    const val DISPLAY_ALWAYS = "always"

    const val ORIENTATION_LANDSCAPE = "landscape"
    const val ORIENTATION_PORTRAIT = "portrait"

    const val METHOD_SWIPE = "swipe"
    const val METHOD_BUTTON = "button"

    /**
     * These labels are the results of getElementsRange. RANGE_100_PLUS also serves
     * getNotificationsRange.
     */
    const val RANGE_0 = "0"
    const val RANGE_1 = "1"
    const val RANGE_2_5 = "2_5"
    const val RANGE_6_10 = "6_10"
    const val RANGE_11_50 = "11_50"
    const val RANGE_51_100 = "51_100"
    const val RANGE_100_PLUS = "100+"

    /**
     * These labels are the results of getNotificationsRange. RANGE_0_10 also opens getCommonRange.
     */
    const val RANGE_0_10 = "0_10"
    const val RANGE_10_50 = "10_50"
    const val RANGE_50_100 = "50_100"

    /**
     * These labels are the results of getCommonRange. Buckets are 10 wide up to 100 and 100 wide
     * from 101 to 1000.
     */
    const val RANGE_11_20 = "11_20"
    const val RANGE_21_30 = "21_30"
    const val RANGE_31_40 = "31_40"
    const val RANGE_41_50 = "41_50"
    const val RANGE_51_60 = "51_60"
    const val RANGE_61_70 = "61_70"
    const val RANGE_71_80 = "71_80"
    const val RANGE_81_90 = "81_90"
    const val RANGE_91_100 = "91_100"
    const val RANGE_101_200 = "101_200"
    const val RANGE_201_300 = "201_300"
    const val RANGE_301_400 = "301_400"
    const val RANGE_401_500 = "401_500"
    const val RANGE_501_600 = "501_600"
    const val RANGE_601_700 = "601_700"
    const val RANGE_701_800 = "701_800"
    const val RANGE_801_900 = "801_900"
    const val RANGE_901_1000 = "901_1000"
    const val RANGE_1001_PLUS = "1001+"

    const val PLATFORM_VK = "vk"
    const val PLATFORM_TELEGRAM = "telegram"
    const val PLATFORM_YOUTUBE = "youtube"
    const val PLATFORM_RUTUBE = "rutube"
    const val PLATFORM_FACEBOOK = "facebook"
    const val PLATFORM_SITE = "site"

    const val ACTION_OPEN = "open"
    const val ACTION_CLOSE = "close"
    const val ACTION_SEND = "send"
    const val ACTION_ADDED = "added"
    /**
     * ACTION_SET holds the same "set" as SELECT_RESULT_SET, and ACTION_CLOSED the same "closed" as
     * STATE_CLOSED.
     */
    const val ACTION_SET = "set"
    const val ACTION_UP = "up"
    const val ACTION_HOLD = "hold"
    const val ACTION_PRESS = "press"
    const val ACTION_HOME = "home"
    const val ACTION_REMOVED = "removed"
    const val ACTION_FOLDER = "folder"
    const val ACTION_MOVE = "move"
    const val ACTION_DIALOG_APPEARED = "dialog_appeared"
    const val ACTION_CLEAR = "clear"
    const val ACTION_APPLIED = "applied"
    const val ACTION_SAVE = "save"
    const val ACTION_CHANGE = "change"
    const val ACTION_CANCELED = "canceled"
    const val ACTION_SHARE = "share"
    const val ACTION_SHOWN = "shown"
    const val ACTION_PLAY_BACK = "play_back"
    const val ACTION_PLAY = "play"
    const val ACTION_PAUSE = "pause"
    const val ACTION_CLOSED = "closed"
    const val ACTION_DISABLE = "disable"
    const val ACTION_SELECT = "select"
    const val ACTION_SENT = "sent"
    const val ACTION_FAILED = "failed"
    const val ACTION_DENY = "deny"

    const val PROTOCOL_HTTP = "http"
    const val PROTOCOL_WS = "ws"

    const val DESTINATION_PASSCODE = "passcode"

    const val FILTER_NAME_SERVERS = "servers"
    const val FILTER_NAME_CAMERAS = "cameras"
    const val FILTER_NAME_EVENT_TYPE = "event_type"
    const val FILTER_NAME_PROBLEM_SERVERS = "problem_servers"
    const val FILTER_NAME_PROBLEM_CAMERAS = "problem_cameras"
    const val FILTER_NAME_PERIOD = "period"

    const val STEP_BASETYPE = "basetype"
    const val STEP_SUBEVENTS = "subevents"
    const val STEP_EVENTTYPES = "eventtypes"
    const val STEP_FINAL = "final"

    const val EXPAND_STATE_EXPANDED = "expanded"
    const val EXPAND_STATE_COLLAPSED = "collapsed"

    /**
     * SELECT_RESULT_UNKNOWN shares "unknown" with EVENT_TYPE_UNKNOWN.
     */
    const val SELECT_RESULT_SET = "set"
    const val SELECT_RESULT_CHANGED = "changed"
    const val SELECT_RESULT_UNSET = "unset"
    const val SELECT_RESULT_UNKNOWN = "unknown"

    /**
     * Gives 0 and 1 their own labels and groups larger counts, for example 3 to "2_5", 7 to
     * "6_10", 100 to "51_100" and 101 to "100+". Because every range is closed and checked in
     * order, a negative count such as -1 fails all branches and also returns "100+".
     */
    fun getElementsRange(count: Int): String = when {
        count == 0 -> RANGE_0
        count == 1 -> RANGE_1
        count in 2..5 -> RANGE_2_5
        count in 6..10 -> RANGE_6_10
        count in 11..50 -> RANGE_11_50
        count in 51..100 -> RANGE_51_100
        else -> RANGE_100_PLUS
    }

    /**
     * The second label's text begins at 10, but its branch matches from 11: a count of 10 gives
     * "0_10" and 11 gives "10_50". Likewise 51 gives "50_100", and 101 or any negative count gives
     * "100+".
     */
    fun getNotificationsRange(count: Int): String = when {
        count in 0..10 -> RANGE_0_10
        count in 11..50 -> RANGE_10_50
        count in 51..100 -> RANGE_50_100
        else -> RANGE_100_PLUS
    }

    /**
     * Worked cases: 0 gives "0_10", 15 gives "11_20", 250 gives "201_300", 1000 gives "901_1000"
     * and 1001 gives "1001+". A negative count matches no range and also returns "1001+", which is
     * the same label as the largest counts.
     */
    fun getCommonRange(count: Int): String = when {
        count in 0..10 -> RANGE_0_10
        count in 11..20 -> RANGE_11_20
        count in 21..30 -> RANGE_21_30
        count in 31..40 -> RANGE_31_40
        count in 41..50 -> RANGE_41_50
        count in 51..60 -> RANGE_51_60
        count in 61..70 -> RANGE_61_70
        count in 71..80 -> RANGE_71_80
        count in 81..90 -> RANGE_81_90
        count in 91..100 -> RANGE_91_100
        count in 101..200 -> RANGE_101_200
        count in 201..300 -> RANGE_201_300
        count in 301..400 -> RANGE_301_400
        count in 401..500 -> RANGE_401_500
        count in 501..600 -> RANGE_501_600
        count in 601..700 -> RANGE_601_700
        count in 701..800 -> RANGE_701_800
        count in 801..900 -> RANGE_801_900
        count in 901..1000 -> RANGE_901_1000
        else -> RANGE_1001_PLUS
    }
}
