/*
 * Tells Hilt which implementation to inject for each of the three watermark domain interfaces, and
 * scopes each one as a singleton in the application component.
 */
package com.valradex.mobile.watermark.data.di

import com.valradex.mobile.watermark.data.WatermarkSettingsProviderImpl
import com.valradex.mobile.watermark.data.WatermarkSettingsRepositoryImpl
import com.valradex.mobile.watermark.data.WatermarkSettingsSyncManagerImpl
import com.valradex.mobile.watermark.domain.WatermarkSettingsProvider
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import com.valradex.mobile.watermark.domain.WatermarkSettingsSyncManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface WatermarkDataModule {

    @Binds
    @Singleton
    fun bindWatermarkSettingsProvider(
        impl: WatermarkSettingsProviderImpl
    ): WatermarkSettingsProvider

    @Binds
    @Singleton
    fun bindWatermarkSettingsRepository(
        impl: WatermarkSettingsRepositoryImpl
    ): WatermarkSettingsRepository

    /**
     * The singleton scope matters here because every construction of the sync manager starts its
     * own collector in init, so a second instance would handle every server config update twice.
     */
    @Binds
    @Singleton
    fun bindWatermarkSettingsSyncManager(
        impl: WatermarkSettingsSyncManagerImpl
    ): WatermarkSettingsSyncManager
}
