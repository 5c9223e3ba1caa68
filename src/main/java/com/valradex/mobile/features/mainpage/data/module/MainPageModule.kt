/*
 * Binds the main-page domain interfaces to their implementations in Hilt's singleton component.
 * Three providers hand back the injected implementation as its interface. The repository provider
 * builds a MainPageRepository through the factory, keyed by the active server's unique id. None of
 * the providers is scoped, so Hilt calls them on every injection request.
 */
package com.valradex.mobile.features.mainpage.data.module

import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.features.mainpage.data.FavoritesProviderImpl
import com.valradex.mobile.features.mainpage.data.MainPageManagerImpl
import com.valradex.mobile.features.mainpage.data.MainPageRepositoryFactoryImpl
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.features.mainpage.domain.MainPageManager
import com.valradex.mobile.features.mainpage.domain.MainPageRepository
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MainPageModule {

    @Provides
    fun provideMainPageRepositoryFactory(
        mainPageRepositoryFactory: MainPageRepositoryFactoryImpl
    ): MainPageRepositoryFactory {
        return mainPageRepositoryFactory
    }

    @Provides
    fun provideFavoritesProvider(
        providerImpl: FavoritesProviderImpl
    ): FavoritesProvider {
        return providerImpl
    }

    @Provides
    fun provideMainPageRepository(
        mainPageRepositoryFactory: MainPageRepositoryFactoryImpl,
        serverManager: ServerManager
    ): MainPageRepository {
        // The id is read once per injection, and an empty string stands in when no server is
        // active, so the repository stays bound to that id.
        val currentServerIdForStorage = serverManager.activeServer()?.uniqueId ?: ""
        return mainPageRepositoryFactory.get(currentServerIdForStorage)
    }

    @Provides
    fun provideMomentsBlocksUpdateManager(
        mainPageManagerImpl: MainPageManagerImpl
    ): MainPageManager {
        return mainPageManagerImpl
    }
}
