/*
 * Kinds of archive failures, including a bad drive SMART status.
 */
package com.valradex.mobile.health.domain.enums

enum class ArchiveError {
    ErrorDb,
    ErrorFrameSaving,
    ErrorAllDrives,
    ErrorFramesShrinked,
    BadSmartStatus
}
