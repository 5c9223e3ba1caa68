/*
 * Camera states: ok, waiting, per-stream and sound errors, and unknown.
 */
package com.valradex.mobile.health.domain.enums

enum class CameraStatus {
    Ok,
    Wait,
    ErrorMain,
    ErrorAlt,
    ErrorSound,
    ErrorSecondAlt,
    ErrorThirdAlt,
    Unknown,
}
