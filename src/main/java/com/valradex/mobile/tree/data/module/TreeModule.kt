/*
 * Hilt binding that serves TreesRepositoryFactory as TreesRepositoryFactoryImpl; since the
 * implementation is @Singleton, every injection gets the same factory.
 */
package com.valradex.mobile.tree.data.module

import com.valradex.mobile.tree.data.TreesRepositoryFactoryImpl
import com.valradex.mobile.tree.domain.TreesRepositoryFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class TreeModule {

    @Provides
    fun provideTreesRepositoryFactory(
        treesRepositoryFactory: TreesRepositoryFactoryImpl,
    ): TreesRepositoryFactory {
        return treesRepositoryFactory
    }
}
