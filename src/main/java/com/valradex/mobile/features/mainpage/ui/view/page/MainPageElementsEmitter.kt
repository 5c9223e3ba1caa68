/*
 * Each emitted list cancels the fragment's pending elementsJob and launches a new one in the
 * fragment's lifecycleScope that gives the adapter only the MainPageElement items.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.features.mainpage.domain.MainPageElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MainPageElementsEmitter(private val fragment: MainPageFragment) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Drop the previous update before starting one for the new list
        val job = fragment.elementsJob
        if (job != null) {
            job.cancel()
        }
        // The job is stored back on the fragment so the next emission can cancel it. If a newer
        // list arrives before this job runs, the older list never reaches the adapter.
        fragment.elementsJob = fragment.lifecycleScope.launch {
            // filterIsInstance drops nulls and other types, so [e1, null, "x"] gives [e1]. Nothing
            // happens while adapter is null.
            fragment.adapter?.setElements(value.filterIsInstance<MainPageElement>())
        }
    }
}
