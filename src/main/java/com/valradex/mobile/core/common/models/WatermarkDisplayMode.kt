/*
 * Three watermark display modes, each with a modeName matching its constant name.
 */
package com.valradex.mobile.core.common.models

enum class WatermarkDisplayMode(val modeName: String) {
    Always("Always"),
    Realtime("Realtime"),
    Archive("Archive")
}
