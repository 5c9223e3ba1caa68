package com.valradex.mobile.multipicture.data.module

import com.valradex.mobile.multipicture.data.MultipictureMediatorImpl
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import dagger.Module
import dagger.Provides

@Module
class MultipictureModule {

    @Provides
    fun provideMultipictureMediatorService(
        multipictureMediatorService: MultipictureMediatorImpl
    ): MultipictureMediator = multipictureMediatorService
}
