/*
 * Passes the archive panel's shared button clicks to the fullscreen fragment, acting only while
 * the fragment reports itself visible.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.Archive.ArchiveFragmentsPanel

class CameraSharedButtonsListener(
    private val fragment: FullscreenFragment
) : ArchiveFragmentsPanel.SharedButtonsClickListener {

    override fun onExitArchiveRequested() {
        // A click that arrives while the fragment is not visible is dropped, not queued.
        if (fragment.isFragmentVisible)
            fragment.viewModel.switchRealtimeArchive()
    }

    override fun onMakeScreenshotRequested() {
        if (fragment.isFragmentVisible)
            fragment.makeScreenshot()
    }

    override fun onToggleFloatingButtonsRequested() {
        if (fragment.isFragmentVisible)
            // If layoutStateManager is null, the safe call skips the toggle.
            fragment.layoutStateManager?.toggleFloatingButtons()
    }
}
