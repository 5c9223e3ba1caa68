/*
 * Positioning options derived from two capability flags: both flags give Both, one flag gives
 * PointToZoom or AreaZoom, and neither gives Nothing.
 */
package com.valradex.mobile.Ptz

enum class PtzPositioningMode {
    Nothing,
    PointToZoom,
    AreaZoom,
    Both;

    companion object {
        fun fromPtzCapabilities(capabilities: PtzCapabilities): PtzPositioningMode {
            return when {
                capabilities.moveToSupports && capabilities.areaZoomSupports -> Both
                capabilities.moveToSupports -> PointToZoom
                capabilities.areaZoomSupports -> AreaZoom
                else -> Nothing
            }
        }
    }
}
