/*
 * Binds the events feature's domain interfaces to their implementations in the Hilt singleton
 * component, mostly by handing back the injected implementation as is. EventsLoader is built here
 * around the bound EventsProvider, and EventsPanelStateManager comes from the factory keyed by the
 * active server's id. The nested interface holds the sole abstract @Binds binding.
 */
package com.valradex.mobile.features.events.data.module

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.events.data.services.EventsLoaderImpl
import com.valradex.mobile.features.events.data.services.EventsPanelEducationManagerImpl
import com.valradex.mobile.features.events.data.services.EventsPanelStateManagerFactoryImpl
import com.valradex.mobile.features.events.data.services.EventsPreviewInfoLoaderImplFactory
import com.valradex.mobile.features.events.data.services.EventsProviderImpl
import com.valradex.mobile.features.events.data.storage.EventsPanelFiltersRepositoryFactoryImpl
import com.valradex.mobile.features.events.data.storage.EventsPreferencesRepositoryImpl
import com.valradex.mobile.features.events.domain.EventsLoader
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory
import com.valradex.mobile.features.events.domain.EventsPanelStateManager
import com.valradex.mobile.features.events.domain.EventsPanelStateManagerFactory
import com.valradex.mobile.features.events.domain.EventsPreferencesRepository
import com.valradex.mobile.features.events.domain.EventsPreviewInfoLoaderFactory
import com.valradex.mobile.features.events.domain.EventsProvider

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The includes list makes the nested BindsModule part of this module, so its abstract binding is
 * installed together with the concrete provides methods below.
 */
@Module(includes = [EventsModule.BindsModule::class])
@InstallIn(SingletonComponent::class)
class EventsModule {

    @Provides
    fun provideEventsProvider(
        eventsProvider: EventsProviderImpl
    ): EventsProvider = eventsProvider

    /**
     * This method has no scope annotation, so each injection of EventsLoader constructs a new
     * EventsLoaderImpl wrapping the bound EventsProvider, which here is EventsProviderImpl.
     */
    @Provides
    fun provideEventsLoader(
        eventsProvider: EventsProvider
    ): EventsLoader = EventsLoaderImpl(eventsProvider)

    @Provides
    fun provideEventsPreferencesRepository(
        eventsPreferencesRepository: EventsPreferencesRepositoryImpl
    ): EventsPreferencesRepository = eventsPreferencesRepository

    @Provides
    fun provideEventsPanelStateManagerFactory(
        eventsPanelStateManagerFactory:
            EventsPanelStateManagerFactoryImpl
    ): EventsPanelStateManagerFactory = eventsPanelStateManagerFactory

    /**
     * The active server is read when this binding is resolved, so each injected manager stays
     * keyed to the server that was active at that moment.
     */
    @Provides
    fun provideEventsPanelStateManager(
        eventsPanelStateManagerFactory: EventsPanelStateManagerFactoryImpl,
        serverManager: ServerManager
    ): EventsPanelStateManager {
        val activeServer: Server? = serverManager.activeServer()
        // With no active server the id falls back to an empty string, which is passed to the
        // factory unchanged.
        val activeServerId: String = activeServer?.uniqueId ?: ""

        return eventsPanelStateManagerFactory.get(activeServerId)
    }

    @Provides
    fun provideEventsPanelFiltersRepositoryFactory(
        eventsPanelFiltersRepositoryFactory: EventsPanelFiltersRepositoryFactoryImpl
    ): EventsPanelFiltersRepositoryFactory = eventsPanelFiltersRepositoryFactory

    @Provides
    fun provideEventsPanelEducationManager(
        eventsPanelEducationManagerImpl: EventsPanelEducationManagerImpl
    ): EventsPanelEducationManager = eventsPanelEducationManagerImpl

    @Module
    @InstallIn(SingletonComponent::class)
    interface BindsModule {
        @Binds
        fun bindEventsPreviewInfoLoaderFactory(
            impl: EventsPreviewInfoLoaderImplFactory
        ): EventsPreviewInfoLoaderFactory
    }
}
