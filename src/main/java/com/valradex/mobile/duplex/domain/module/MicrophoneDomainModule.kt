/*
 * Binds MicrophoneHandlerImpl as the MicrophoneHandler for Hilt in the singleton component.
 */
package com.valradex.mobile.duplex.domain.module

import com.valradex.mobile.duplex.domain.MicrophoneHandler
import com.valradex.mobile.duplex.domain.MicrophoneHandlerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MicrophoneDomainModule {

    /**
     * Neither this method nor MicrophoneHandlerImpl is scoped, so each injection gets a new
     * handler with its own recording state; start and stop must reach the same instance.
     */
    @Provides
    fun provideMicrophoneHandler(microphoneHandler: MicrophoneHandlerImpl): MicrophoneHandler = microphoneHandler
}
