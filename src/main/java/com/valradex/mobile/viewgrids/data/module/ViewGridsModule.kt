/*
 * Binds each view-grid domain interface to its implementation in the app-wide Hilt component.
 * Every provider only hands back the instance Hilt injected, so Hilt builds each implementation
 * through its own constructor, and that implementation's own scope annotation decides whether the
 * instance is reused.
 */
package com.valradex.mobile.viewgrids.data.module

import com.valradex.mobile.viewgrids.data.ViewGridsPreferencesRepositoryImpl
import com.valradex.mobile.viewgrids.data.ViewGridsProviderImpl
import com.valradex.mobile.viewgrids.data.ViewGridsRepositoryFactoryImpl
import com.valradex.mobile.viewgrids.data.ViewGridsTreeManagerImpl
import com.valradex.mobile.viewgrids.data.storage.ViewGridsTreeFetcherImpl
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsProvider
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ViewGridsModule {

    @Provides
    fun provideViewGridsProvider(viewGridsProvider: ViewGridsProviderImpl): ViewGridsProvider {
        return viewGridsProvider
    }

    @Provides
    fun provideViewGridsManager(viewGridsManager: ViewGridsTreeManagerImpl): ViewGridsTreeManager {
        return viewGridsManager
    }

    @Provides
    fun provideViewGridsTreeFetcher(viewGridsTreeFetcher: ViewGridsTreeFetcherImpl): ViewGridsTreeFetcher {
        return viewGridsTreeFetcher
    }

    @Provides
    fun provideViewGridsRepositoryFactory(viewGridsRepositoryFactory: ViewGridsRepositoryFactoryImpl): ViewGridsRepositoryFactory {
        return viewGridsRepositoryFactory
    }

    @Provides
    fun provideViewGridsPreferencesRepository(viewGridsPreferencesRepository: ViewGridsPreferencesRepositoryImpl): ViewGridsPreferencesRepository {
        return viewGridsPreferencesRepository
    }
}
