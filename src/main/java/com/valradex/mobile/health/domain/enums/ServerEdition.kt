/*
 * Server editions by platform, each with an NVR variant, plus Undefined.
 */
package com.valradex.mobile.health.domain.enums

enum class ServerEdition {
    Windows,
    WindowsNvr,
    Linux,
    LinuxNvr,
    Undefined
}
