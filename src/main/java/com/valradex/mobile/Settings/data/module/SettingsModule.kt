/*
 * Tells Hilt how to supply SettingsRepository: one SettingsRepositoryImpl, built with the
 * application context, is created and shared across the app.
 */
package com.valradex.mobile.settings.data.module

import android.content.Context
import com.valradex.mobile.settings.data.SettingsRepositoryImpl
import com.valradex.mobile.settings.domain.SettingsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SettingsModule {
    /**
     * Singleton scope in SingletonComponent gives every injection point the same instance.
     */
    @Provides
    @Singleton
    fun provideSettingsRepository(@ApplicationContext context: Context): SettingsRepository {
        return SettingsRepositoryImpl(context)
    }
}
