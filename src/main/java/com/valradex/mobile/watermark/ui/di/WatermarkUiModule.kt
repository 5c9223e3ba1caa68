/*
 * Hilt module installed in the singleton component. It binds the watermark controller factory and
 * drawer interfaces to their UI implementations, so each is created once and shared by every
 * injection point.
 */
package com.valradex.mobile.watermark.ui.di

import com.valradex.mobile.watermark.domain.WatermarkDrawer
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory
import com.valradex.mobile.watermark.ui.WatermarkDrawerImpl
import com.valradex.mobile.watermark.ui.WatermarkOverlayControllerFactoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface WatermarkUiModule {

    @Binds
    @Singleton
    fun bindWatermarkOverlayControllerFactory(
        impl: WatermarkOverlayControllerFactoryImpl
    ): WatermarkOverlayControllerFactory

    @Binds
    @Singleton
    fun bindWatermarkDrawer(
        impl: WatermarkDrawerImpl
    ): WatermarkDrawer
}
