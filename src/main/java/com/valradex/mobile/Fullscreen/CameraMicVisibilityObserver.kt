/*
 * Collects the fragment view model's tap-hidden microphone flow into a collector bound to one
 * camera and its item binding.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.databinding.FullscreenItemLayoutBinding

internal class CameraMicVisibilityObserver(
    private val fragment: FullscreenFragment,
    private val binding: FullscreenItemLayoutBinding,
    private val camera: Camera,
) {
    suspend fun observe() {
        // The call suspends until the flow completes or the calling coroutine is cancelled.
        fragment.viewModel.isMicHiddenByTap().collect(
            CameraMicVisibilityCollector(
                binding = binding,
                fragment = fragment,
                camera = camera,
            )
        )
    }
}
