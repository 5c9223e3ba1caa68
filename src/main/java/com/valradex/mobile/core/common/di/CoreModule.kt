/*
 * Wires core services into the Hilt singleton component: a rebranding object feeds the
 * shared-preferences repository, and that repository in turn feeds localization, HTTP client
 * building and review-state tracking. None of the provider methods carries a scope annotation, so
 * Hilt calls them again for every injection and each consumer gets a new instance.
 */
package com.valradex.mobile.core.common.di

import android.content.Context
import com.valradex.mobile.core.common.network.HttpClientBuilder
import com.valradex.mobile.core.common.rebranding.EocortexRebranding
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.AppReviewStateManager
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.SharedPrefRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CoreModule {
    /**
     * The repository needs an IRebranding, so each call here also triggers provideRebranding and
     * builds its own rebranding instance.
     */
    @Provides
    fun provideSharedPrefRepository(
        @ApplicationContext context: Context,
        rebranding: IRebranding,
    ): SharedPrefRepository {
        return SharedPrefRepository(context, rebranding)
    }

    @Provides
    fun provideLocalizationService(
        @ApplicationContext context: Context,
        sharedPrefRepository: SharedPrefRepository,
        rebranding: IRebranding
    ): LocalizationService {
        return LocalizationService(context, sharedPrefRepository, rebranding)
    }

    @Provides
    fun provideHttpClientBuilder(
        sharedPrefRepository: SharedPrefRepository
    ): HttpClientBuilder {
        return HttpClientBuilder(sharedPrefRepository)
    }

    /**
     * Every IRebranding request is answered with a fresh instance of the single concrete
     * implementation bound here.
     */
    @Provides
    fun provideRebranding(): IRebranding {
        return EocortexRebranding()
    }

    @Provides
    fun provideAppReviewStateManager(sharedPrefRepository: SharedPrefRepository): AppReviewStateManager {
        return AppReviewStateManager(sharedPrefRepository)
    }
}
