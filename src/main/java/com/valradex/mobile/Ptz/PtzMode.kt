/*
 * Distinguishes a normal PTZ mode from a positioning mode.
 */
package com.valradex.mobile.Ptz

enum class PtzMode {
    Normal,
    Positioning,
}
