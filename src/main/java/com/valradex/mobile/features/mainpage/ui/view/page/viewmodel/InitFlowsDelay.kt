package com.valradex.mobile.features.mainpage.ui.view.page.viewmodel

import kotlinx.coroutines.delay

internal suspend fun initFlowsDelay() {
    // Fixed 500 ms wait that ends early if the caller is cancelled.
    delay(500)
}
