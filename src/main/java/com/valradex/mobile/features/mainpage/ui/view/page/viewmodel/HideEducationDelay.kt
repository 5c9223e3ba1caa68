package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import kotlinx.coroutines.delay

internal suspend fun hideEducationDelay() {
    // Fixed 500 ms pause that ends early with cancellation.
    delay(500)
}
