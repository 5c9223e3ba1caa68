package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList

internal fun <T> replaceAll(list: SnapshotStateList<T>, newContent: List<T>): Boolean {
    // Modify the list inside its own mutable snapshot and apply the changes at once.
    val fixSnapshot = Snapshot.takeMutableSnapshot()

    val result: Boolean
    try {
        val previous = fixSnapshot.makeCurrent()
        // The result is whatever addAll returns.
        result = try {
            list.clear()
            list.addAll(newContent)
        } finally {
            fixSnapshot.restoreCurrent(previous)
        }
        // Observers see the clear and the add as one change; check() throws if applying fails.
        fixSnapshot.apply().check()
    } finally {
        // Always disposed, even when applying throws.
        fixSnapshot.dispose()
    }
    return result
}
