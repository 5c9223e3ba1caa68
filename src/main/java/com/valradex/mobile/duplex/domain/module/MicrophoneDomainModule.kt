package com.valradex.mobile.duplex.domain.module

import com.valradex.mobile.duplex.domain.MicrophoneHandler
import com.valradex.mobile.duplex.domain.MicrophoneHandlerImpl
import dagger.Module
import dagger.Provides

/**
 * Exposes MicrophoneHandlerImpl as MicrophoneHandler so consumers depend only on the interface.
 */
@Module
class MicrophoneDomainModule {

    @Provides
    fun provideMicrophoneHandler(microphoneHandler: MicrophoneHandlerImpl): MicrophoneHandler = microphoneHandler
}
