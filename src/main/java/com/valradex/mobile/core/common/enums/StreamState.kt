/*
 * Marks a stream as normal, failed or unsupported.
 */
package com.valradex.mobile.core.common.enums

enum class StreamState {
    Normal,
    Failed,
    Unsupported
}
