/*
 * Hilt module in the singleton component that binds the preview repository factory and manager
 * interfaces to their Impl classes, which Hilt builds through their own injectable constructors.
 */
package com.valradex.mobile.preview.module

import com.valradex.mobile.preview.PreviewManagerImpl
import com.valradex.mobile.preview.PreviewRepositoryFactoryImpl
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.preview.domain.PreviewsRepositoryFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PreviewModule {

    /**
     * No scope annotation here, so each injection gets whatever instance the Impl's own scope
     * yields.
     */
    @Provides
    fun providePreviewRepositoryFactory(
        previewRepositoryFactoryImpl: PreviewRepositoryFactoryImpl
    ): PreviewsRepositoryFactory = previewRepositoryFactoryImpl

    @Provides
    fun providePreviewManager(
        previewManagerImpl: PreviewManagerImpl
    ): PreviewManager = previewManagerImpl
}
