/*
 * Holds an identifier with a start and end time, all mutable.
 */
package com.valradex.mobile.Archive

import java.time.LocalDateTime

data class ArchiveFragment(var id : String, var fromTime : LocalDateTime, var toTime : LocalDateTime) {
}
