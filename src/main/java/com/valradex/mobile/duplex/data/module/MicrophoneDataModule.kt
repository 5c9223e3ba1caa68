/*
 * Binds the duplex data implementations to their domain interfaces for Hilt in the singleton
 * component, so injecting SoundSender or DuplexPreferencesRepository yields the injected
 * implementation instance.
 */
package com.valradex.mobile.duplex.data.module

import com.valradex.mobile.duplex.data.DuplexPreferencesRepositoryImpl
import com.valradex.mobile.duplex.data.SoundSenderImpl
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository
import com.valradex.mobile.duplex.domain.SoundSender
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal class MicrophoneDataModule {

    /**
     * The method adds no scope, so whether senders are shared depends on how SoundSenderImpl
     * itself is bound.
     */
    @Provides
    fun provideSoundSender(soundSender: SoundSenderImpl): SoundSender = soundSender

    @Provides
    fun provideDuplexPreferencesRepository(duplexPreferencesRepository: DuplexPreferencesRepositoryImpl): DuplexPreferencesRepository = duplexPreferencesRepository
}
