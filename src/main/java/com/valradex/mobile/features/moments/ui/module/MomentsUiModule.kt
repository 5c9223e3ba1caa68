/*
 * Hilt module in the singleton component that binds the MomentsBlockViewProvider interface to
 * MomentsBlockViewProviderImpl, so anything injecting the interface gets that implementation.
 */
package com.valradex.mobile.features.moments.ui.module

import com.valradex.mobile.features.moments.domain.ui.MomentsBlockViewProvider
import com.valradex.mobile.features.moments.ui.panel.view.MomentsBlockViewProviderImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MomentsUiModule {

    /**
     * Returns the injected implementation unchanged, so Hilt must be able to build
     * MomentsBlockViewProviderImpl itself.
     */
    @Provides
    internal fun provideMomentsBlockViewProvider(
        momentsBlockViewProvider: MomentsBlockViewProviderImpl
    ): MomentsBlockViewProvider = momentsBlockViewProvider
}
