/*
 * Listener receiving progress as an amount so far out of a total.
 */
package com.valradex.mobile.Archive

interface ProgressCallback {
    fun onProgress(progress: Long, total: Long)
}
