/*
 * Binds the cameras domain interfaces to their data-layer implementations for Hilt. Each provider
 * receives the implementation as an injected parameter and returns it typed as the interface, so
 * consumers depend only on the domain types.
 */
package com.valradex.mobile.cameras.data.module

import com.valradex.mobile.cameras.data.CamerasPreferencesRepositoryImpl
import com.valradex.mobile.cameras.data.CamerasRepositoryFactoryImpl
import com.valradex.mobile.cameras.data.CamerasTreeFetcherImpl
import com.valradex.mobile.cameras.data.CamerasTreeManagerImpl
import com.valradex.mobile.cameras.domain.CamerasPreferencesRepository
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.models.Camera

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so these bindings are visible application-wide. The providers
 * carry no scope annotation, so whether an instance is shared depends on how each implementation
 * type is bound.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class CamerasModule {

    @Provides
    fun provideCamerasRepositoryFactory(
        camerasRepositoryFactory: CamerasRepositoryFactoryImpl
    ): CamerasRepositoryFactory = camerasRepositoryFactory

    /**
     * Dagger keys this binding on CamerasTreeManager<Camera> exactly, so an injection site that
     * asks for any other type argument is not resolved by this provider.
     */
    @Provides
    fun provideCamerasManager(
        camerasManager: CamerasTreeManagerImpl
    ): CamerasTreeManager<Camera> = camerasManager

    @Provides
    fun provideCamerasTreeFetcher(
        camerasTreeFetcher: CamerasTreeFetcherImpl
    ): CamerasTreeFetcher = camerasTreeFetcher

    @Provides
    fun provideCamerasPreferencesRepository(
        camerasPreferencesRepository: CamerasPreferencesRepositoryImpl
    ): CamerasPreferencesRepository = camerasPreferencesRepository

}
