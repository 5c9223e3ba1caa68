/*
 * Maps numeric biometric availability codes to named states and looks them up by code.
 */
package com.valradex.mobile.Settings

enum class AuthBiometric(val value: Int) {
    Enabled(0),
    NoHardware(12),
    Unavailable(1),
    NoEnrolled(11);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
