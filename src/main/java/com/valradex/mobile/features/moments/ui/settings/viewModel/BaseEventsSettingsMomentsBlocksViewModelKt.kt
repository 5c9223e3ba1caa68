/*
 * Holds a package-level constant for the moments settings view models.
 */
@file:JvmName("BaseEventsSettingsMomentsBlocksViewModelKt")

package com.valradex.mobile.features.moments.ui.settings.viewModel

const val ITEMS_COUNT_IF_STATE_IS_LOADING = -1
