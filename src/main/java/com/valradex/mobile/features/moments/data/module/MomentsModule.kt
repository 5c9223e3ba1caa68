/*
 * Hilt bindings, installed in the singleton component, that expose the moments implementation
 * classes under their domain interfaces. The repository factory and blocks manager are returned as
 * they are, with MomentsBlocksManagerImpl serving both MomentsBlocksManager and
 * MomentsBlocksEducationManager. The watch, edit and update managers are fetched from the factory
 * using the unique id of the server that ServerManager reports as active at injection time. No
 * provider has a scope annotation, so Hilt calls each one again for every injection.
 */
package com.valradex.mobile.features.moments.data.module

import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.moments.data.MomentsBlocksManagerImpl
import com.valradex.mobile.features.moments.data.MomentsRepositoryFactoryImpl
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksEducationManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksUpdateManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MomentsModule {

    @Provides
    fun provideMomentsRepositoryFactory(
        momentsRepositoryFactoryImpl: MomentsRepositoryFactoryImpl
    ): MomentsRepositoryFactory {
        return momentsRepositoryFactoryImpl
    }


    @Provides
    fun provideMomentsBlocksWatchManager(
        momentsRepositoryFactoryImpl: MomentsRepositoryFactoryImpl,
        serverManager: ServerManager
    ): MomentsBlocksWatchManager {

        // With no active server, the id falls back to an empty string instead of null. The id is
        // read only once, here, so switching the active server later does not change the id this
        // manager was requested with.
        val activeServerUniqueId = serverManager.activeServer()?.uniqueId ?: ""
        return momentsRepositoryFactoryImpl.getMomentsBlocksWatchManager(activeServerUniqueId)
    }


    @Provides
    fun provideMomentsBlocksEditManager(
        momentsRepositoryFactoryImpl: MomentsRepositoryFactoryImpl,
        serverManager: ServerManager
    ): MomentsBlocksEditManager {
        // Uses the same active-server lookup and fallback as the watch manager provider.
        val activeServerUniqueId = serverManager.activeServer()?.uniqueId ?: ""
        return momentsRepositoryFactoryImpl.getMomentsBlocksEditManager(activeServerUniqueId)
    }


    @Provides
    fun provideMomentsBlocksUpdateManager(
        momentsRepositoryFactoryImpl: MomentsRepositoryFactoryImpl,
        serverManager: ServerManager
    ): MomentsBlocksUpdateManager {
        // Uses the same active-server lookup and fallback as the watch manager provider.
        val activeServerUniqueId = serverManager.activeServer()?.uniqueId ?: ""
        return momentsRepositoryFactoryImpl.getMomentsBlocksUpdateManager(activeServerUniqueId)
    }


    @Provides
    internal fun provideMomentsBlocksManager(
        momentsBlocksManagerImpl: MomentsBlocksManagerImpl
    ): MomentsBlocksManager {
        return momentsBlocksManagerImpl
    }


    /**
     * Binds the same implementation type as provideMomentsBlocksManager.
     */
    @Provides
    internal fun provideMomentsBlocksEducationManager(
        momentsBlocksManagerImpl: MomentsBlocksManagerImpl
    ): MomentsBlocksEducationManager {
        return momentsBlocksManagerImpl
    }
}
