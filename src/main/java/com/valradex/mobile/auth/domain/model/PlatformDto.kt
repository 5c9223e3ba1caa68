/*
 * Enumerates client platforms, with Unknown as the first constant at ordinal zero.
 */
package com.valradex.mobile.auth.domain.model

enum class PlatformDto {
    Unknown,
    Android,
    iOS
}
