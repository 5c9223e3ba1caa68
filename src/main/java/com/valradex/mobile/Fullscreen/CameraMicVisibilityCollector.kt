/*
 * Shows or hides one camera's microphone button, with animation, each time the tap-hidden flag
 * flow emits. The emitted value is the tap flag, and the settings flag is looked up for this
 * camera's id at the same moment.
 */
package com.valradex.mobile.Fullscreen

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.databinding.FullscreenItemLayoutBinding
import com.valradex.mobile.gui.ext.setVisibilityWithAnimation

import kotlinx.coroutines.flow.FlowCollector

internal class CameraMicVisibilityCollector(
    private val binding: FullscreenItemLayoutBinding,
    private val fragment: FullscreenFragment,
    private val camera: Camera,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val microphoneButton = binding.microphoneButton
        // The settings flag is read again on every emission, so a change in settings shows on the
        // button only after the next tap flag emission.
        val isSettingsHidden = fragment.viewModel.isMicHiddenBySettings(camera.id)
        // The microphone button is shown only if hidden neither by settings nor by tap
        microphoneButton.setVisibilityWithAnimation(!isSettingsHidden && !value)
    }
}
