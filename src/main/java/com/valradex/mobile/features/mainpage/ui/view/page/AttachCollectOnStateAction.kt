/*
 * Collects a main page state flow into a new MainPageStateEmitter for the fragment, but only while
 * the owner's lifecycle is at least the given state.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class AttachCollectOnStateAction(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainPageState>,
    private val fragment: MainPageFragment
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled when the lifecycle drops
     * below the state and restarts with a fresh emitter when it reaches it again.
     */
    suspend operator fun invoke() =
        owner.repeatOnLifecycle(
            state
        ) {
            flow.collect(
                MainPageStateEmitter(fragment)
            )
        }
}
