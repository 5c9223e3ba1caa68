/*
 * Holds suspending helpers for the fragment. One sends the show-on-main-page toggle to analytics
 * and then saves it through the blocks manager. The other collects block lists only while the
 * owner is at least in the given state. For each list it rebuilds the adapter, then hides the
 * loader no sooner than 200 ms after initialTime.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valradex.mobile.features.moments.domain.MomentsBlock

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal suspend fun SettingsMomentsBlocksFragment.saveMomentsVisibility(isChecked: Boolean) {
    googleAnalyticsReporter.reportEvent(
        "moments_show_on_main_page",
        mapOf("enabled" to isChecked)
    )

    momentsBlocksManager.saveMomentsAreEnabledByUserValue(isChecked)
}

internal suspend fun SettingsMomentsBlocksFragment.collectOnStateAction(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<MomentsBlock>>,
    initialTime: LocalDateTime
) {
    // Suspends until the owner is destroyed, restarting collection on each entry into the state.
    owner.repeatOnLifecycle(state) {
        flow.collect { list ->
            blocks = list.toMutableList()

            // Each emitted list gets a fresh adapter instead of an update to the old one.
            binding.recyclerView.adapter =
                SettingsMomentsBlocksAdapter(
                    list,
                    localizationService,
                    SettingsMomentsBlocksItemListener(this@collectOnStateAction),
                )

            // Launched separately so the wait does not hold up the next emission.
            lifecycleScope.launch {
                // Waits only the rest of 200 ms: after 50 ms it waits 150, and past 200 the delay
                // is negative and returns at once.
                delay(
                    200L - (ChronoUnit.MILLIS.between(
                        initialTime,
                        LocalDateTime.now()
                    ))
                )
                setLoaderVisibility(false, true)
            }
        }
    }
}
