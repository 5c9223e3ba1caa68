/*
 * Constants for MemoryTracker: the bytes-per-megabyte divisor and the 5000 ms logging interval.
 */
package com.valradex.mobile.core.common.services

internal const val bytesInMegabyte: Long = 1024L * 1024
internal const val intervalMs: Long = 5000L
