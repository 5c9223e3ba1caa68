/*
 * A Hilt module in the singleton component that binds MultiPreviewDrawer to
 * MultiPreviewDrawerImpl, which Hilt constructs.
 */
package com.valradex.mobile.preview.ui.module

import com.valradex.mobile.preview.domain.MultiPreviewDrawer
import com.valradex.mobile.preview.ui.MultiPreviewDrawerImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PreviewUiModule {
    /**
     * This method has no scope annotation, so any reuse of the instance depends on how
     * MultiPreviewDrawerImpl itself is scoped.
     */
    @Provides
    fun provideMultiPreviewDrawer(
        multiPreviewDrawerImpl: MultiPreviewDrawerImpl,
    ): MultiPreviewDrawer = multiPreviewDrawerImpl
}
