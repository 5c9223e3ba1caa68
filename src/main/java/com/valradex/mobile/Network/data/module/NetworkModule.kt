/*
 * Binds each network domain interface to its data-layer implementation for Hilt, so injecting
 * ServerRequester, ExternalRequester, WebSocketManager or OneFrameLoader yields the matching Impl
 * class. The providers carry no scope, so whether one instance is shared depends on how each Impl
 * is itself bound.
 */
package com.valradex.mobile.network.data.module

import com.valradex.mobile.network.data.ExternalRequesterImpl
import com.valradex.mobile.network.data.OneFrameLoaderImpl
import com.valradex.mobile.network.data.ServerRequesterImpl
import com.valradex.mobile.network.data.WebSocketManagerImpl
import com.valradex.mobile.network.domain.ExternalRequester
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.WebSocketManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * Hilt supplies the Impl argument, so ServerRequesterImpl must itself be injectable.
     */
    @Provides
    fun provideServerRequester(
        serverRequester: ServerRequesterImpl
    ): ServerRequester = serverRequester

    @Provides
    fun provideExternalRequester(
        externalRequester: ExternalRequesterImpl
    ): ExternalRequester = externalRequester

    @Provides
    fun provideWebSocketManager(
        webSocketManager: WebSocketManagerImpl
    ): WebSocketManager = webSocketManager

    @Provides
    fun provideOneFrameLoader(
        oneFrameLoaderImpl: OneFrameLoaderImpl,
    ): OneFrameLoader = oneFrameLoaderImpl

}
