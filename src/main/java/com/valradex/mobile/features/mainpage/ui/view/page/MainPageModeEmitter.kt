/*
 * Ignores the emitted mode's value and only calls the fragment's onModeChanged, once per emission.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import kotlinx.coroutines.flow.FlowCollector

class MainPageModeEmitter(private val fragment: MainPageFragment) : FlowCollector<MainPageMode> {
    override suspend fun emit(value: MainPageMode) {
        fragment.onModeChanged()
    }
}
