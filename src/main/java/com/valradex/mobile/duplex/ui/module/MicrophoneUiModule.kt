package com.valradex.mobile.duplex.ui.module

import com.valradex.mobile.duplex.domain.MicrophoneButtonProvider
import com.valradex.mobile.duplex.ui.MicrophoneButtonProviderImpl

import dagger.Module
import dagger.Provides

@Module
class MicrophoneUiModule {

    /**
     * Exposes the injected implementation under the domain interface; the instance is whatever
     * Dagger builds for MicrophoneButtonProviderImpl.
     */
    @Provides
    fun provideMicrophoneButtonProvider(
        microphoneButtonProvider: MicrophoneButtonProviderImpl,
    ): MicrophoneButtonProvider = microphoneButtonProvider
}
