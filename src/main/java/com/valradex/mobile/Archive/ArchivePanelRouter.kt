/*
 * Receiver of two archive events: parameters changed and new time selected.
 */
package com.valradex.mobile.Archive

interface ArchivePanelRouter {

    fun notifyArchiveParamsChanged()

    fun notifyNewArchiveTimeSelected()
}
