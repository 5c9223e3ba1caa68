/*
 * Binds MultipictureMediator to MultipictureMediatorImpl in the application-wide Hilt component.
 */
package com.valradex.mobile.multipicture.data.module

import com.valradex.mobile.multipicture.data.MultipictureMediatorImpl
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MultipictureModule {

    @Provides
    fun provideMultipictureMediatorService(
        multipictureMediatorService: MultipictureMediatorImpl
    ): MultipictureMediator = multipictureMediatorService
}
