/*
 * Dagger assisted factory for FullscreenMediator. Callers supply the six screen-specific
 * arguments: context, camera, controller, view model, events panel and lifecycle owner. Dagger
 * injects the export manager, localization service and logger.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.valradex.mobile.Fullscreen.ViewModel.FullscreenViewModel
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.features.events.ui.EventsPanel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FullscreenMediatorFactory {
    fun create(
        @Assisted guiContext: Context,
        @Assisted camera: Camera,
        @Assisted fullScreenController: FullScreenController,
        @Assisted fullscreenViewModel: FullscreenViewModel,
        @Assisted eventsPanel: EventsPanel,
        @Assisted lifecycleOwner: LifecycleOwner
    ): FullscreenMediator
}
