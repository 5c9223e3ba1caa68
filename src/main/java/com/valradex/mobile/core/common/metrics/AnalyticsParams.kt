/*
 * Holds string constants in a single object, and each string is its constant's name in lower case
 * (SCREEN_NAME is "screen_name"), so a key can be searched by either spelling. Being const val,
 * each value is inlined into callers at compile time, so a changed string reaches other modules
 * only after they are recompiled.
 */
package com.valradex.mobile.core.common.metrics

object AnalyticsParams {

    const val MBYTES = "mbytes"

    const val PLATFORM = "platform"

    const val SCREEN_NAME = "screen_name"

    const val STREAM_TYPE = "stream_type"

    const val VIDEO_SCREEN = "video_screen"

    const val SOURCE = "source"

    const val TYPE = "type"

    /**
     * The strings that go with this key are the EXPAND_STATE_ group in AnalyticsValues, while
     * STATE pairs with the STATE_ group there; both groups include "expanded".
     */
    const val EXPAND_STATE = "expand_state"

    const val ORIENTATION = "orientation"

    const val FPS = "fps"

    const val FORMAT = "format"

    const val COUNT = "count"

    const val LANGUAGE = "language"

    const val RANGE = "range"

    const val METHOD = "method"

    const val DISPLAY_MODE = "display_mode"

    const val STATE = "state"

    const val ENABLED = "enabled"

    const val SELECT_RESULT = "select_result"

    const val SPEED = "speed"

    const val DIRECTION = "direction"

    const val THEME = "theme"

    const val ZOOM_LEVEL = "zoom_level"

    const val ACTION = "action"

    const val STORE = "store"

    const val ERROR_TYPE = "error_type"

    /**
     * This is a separate key from EVENT_TYPE below, and the two must not be mixed up.
     */
    const val EVENT_TYPE_ID = "event_type_id"

    const val HOURS = "hours"

    const val PROTOCOL = "protocol"

    const val DESTINATION = "destination"

    const val CODEC = "codec"

    const val SERVER_VERSION = "server_version"

    const val DURATION_SEC = "duration_sec"

    const val FILTER_NAME = "filter_name"

    const val STORY_NAME = "story_name"

    const val EVENT_TYPE = "event_type"

    const val STEP = "step"
}
