/*
 * Binds the migration domain interfaces to their implementations in the singleton Hilt component.
 * Each provider returns the injected implementation unchanged, so the instance's lifetime comes
 * from the implementation's own scope. LegacyViewGridsRepositoryImpl is @Singleton, so every
 * request for LegacyViewGridsRepository gets the same instance.
 */
package com.valradex.mobile.migration.data.module

import com.valradex.mobile.migration.data.MigrationManagerImpl
import com.valradex.mobile.migration.data.MigrationRepositoryImpl
import com.valradex.mobile.migration.data.legacy.LegacyViewGridsRepositoryImpl
import com.valradex.mobile.migration.domain.MigrationManager
import com.valradex.mobile.migration.domain.MigrationRepository
import com.valradex.mobile.migration.domain.legacy.LegacyViewGridsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal class MigrationModule {

    @Provides
    fun provideMigrationManager(migrationManager: MigrationManagerImpl): MigrationManager {
        return migrationManager
    }

    @Provides
    fun provideMigrationRepository(migrationRepository: MigrationRepositoryImpl): MigrationRepository {
        return migrationRepository
    }

    @Provides
    fun provideLegacyViewGridsRepository(
        legacyViewGridsRepositoryImpl: LegacyViewGridsRepositoryImpl,
    ): LegacyViewGridsRepository {
        return legacyViewGridsRepositoryImpl
    }
}
