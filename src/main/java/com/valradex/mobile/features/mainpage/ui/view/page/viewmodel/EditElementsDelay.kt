/*
 * Suspends the caller for half a second without blocking its thread.
 */
package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import kotlinx.coroutines.delay

internal suspend fun editElementsDelay() {
    delay(500L)
}
