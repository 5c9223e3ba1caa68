/*
 * An EventsPanelMode variant holding ArchiveParams; params is a var, so it can be swapped without
 * creating a new Archive.
 */
package com.valradex.mobile.features.events.ui

data class Archive(
    var params: ArchiveParams
) : EventsPanelMode()
