/*
 * Builds a new overlay controller on each call, passing it the caller's coroutine scope. Every
 * controller made by this factory shares the same injected settings repository, server manager and
 * text builder.
 */
package com.valradex.mobile.watermark.ui

import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.watermark.domain.WatermarkOverlayController
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class WatermarkOverlayControllerFactoryImpl @Inject constructor(
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
    private val serverManager: ServerManager,
    private val watermarkTextBuilder: WatermarkTextBuilder,
) : WatermarkOverlayControllerFactory {
    override fun create(coroutineScope: CoroutineScope): WatermarkOverlayController = WatermarkOverlayControllerImpl(
        watermarkSettingsRepository,
        serverManager,
        watermarkTextBuilder,
        coroutineScope,
    )
}
