/*
 * Exposes MicrophoneButtonProviderImpl in the Hilt singleton component as the binding for
 * MicrophoneButtonProvider, returning the injected implementation unchanged whenever the interface
 * is requested.
 */
package com.valradex.mobile.duplex.ui.module

import com.valradex.mobile.duplex.domain.MicrophoneButtonProvider
import com.valradex.mobile.duplex.ui.MicrophoneButtonProviderImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MicrophoneUiModule {

    @Provides
    fun provideMicrophoneButtonProvider(
        microphoneButtonProvider: MicrophoneButtonProviderImpl,
    ): MicrophoneButtonProvider = microphoneButtonProvider
}
