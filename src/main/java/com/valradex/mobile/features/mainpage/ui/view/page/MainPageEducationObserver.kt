/*
 * Shows or hides the main page's education hints by collecting education types from a flow on the
 * fragment, and only while the lifecycle owner is in at least the given state.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Отображение обучающих подсказок главного экрана.
 */
internal suspend fun MainPageFragment.observeEducation(
    lifecycleOwner: LifecycleOwner,
    minActiveLifecycleState: Lifecycle.State,
    flow: Flow<MainPageEducationType>
) {
    // repeatOnLifecycle suspends until the owner is destroyed. It cancels collection when the
    // state drops below the minimum and starts it again on return.
    lifecycleOwner.repeatOnLifecycle(minActiveLifecycleState) {
        flow.collect { mainPageEducationType ->
            when (mainPageEducationType) {
                MainPageEducationType.SystemHealth -> showSystemHealthEducation(mainPageEducationType)
                MainPageEducationType.LongTap -> showLongTapEducation()
                MainPageEducationType.DragAndDrop -> showDragAndDropEducation()
                // None is the only case that removes hints; each other type shows its own hint.
                MainPageEducationType.None -> hideInteractiveEducations()
            }
        }
    }
}
