/*
 * Failure kinds that choose the text and actions of the failure notification.
 */
package com.valradex.mobile.Archive

enum class ArchiveExportError {
    Common,
    Watermark,
    OutOfMemory
}
