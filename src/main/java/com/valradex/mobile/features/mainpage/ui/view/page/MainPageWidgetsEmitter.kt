/*
 * Each emitted list cancels the fragment's pending widgetsJob and launches a new one in the
 * fragment's lifecycleScope that gives the adapter only the MainPageWidget items.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.features.mainpage.domain.MainPageWidget
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MainPageWidgetsEmitter(private val fragment: MainPageFragment) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Drop the previous update before starting one for the new list
        val job = fragment.widgetsJob
        if (job != null) {
            job.cancel()
        }
        // The job is stored back on the fragment so the next emission can cancel it. If a newer
        // list arrives before this job runs, the older list never reaches the adapter.
        fragment.widgetsJob = fragment.lifecycleScope.launch {
            // filterIsInstance drops nulls and other types, so [w1, null, 3] gives [w1]. Nothing
            // happens while adapter is null.
            fragment.adapter?.setWidgets(value.filterIsInstance<MainPageWidget>())
        }
    }
}
