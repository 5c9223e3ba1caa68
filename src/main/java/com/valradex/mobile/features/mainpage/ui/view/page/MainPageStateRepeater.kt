/*
 * Collects the state flow into a new MainPageStateEmitter whenever owner reaches state, and
 * cancels that collection when owner drops below it.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<MainPageState>.repeatMainPageState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: MainPageFragment
) {
    // This call suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        collect(MainPageStateEmitter(fragment))
    }
}
