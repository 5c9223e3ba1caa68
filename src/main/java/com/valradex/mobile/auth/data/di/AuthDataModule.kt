/*
 * Wires the auth data layer into Hilt's application-wide component by binding each domain
 * interface to its data implementation, so injecting AccountManager, AuthService or the conflict
 * resolver factory yields these classes.
 */
package com.valradex.mobile.auth.data.di

import com.valradex.mobile.auth.data.AccountManagerImpl
import com.valradex.mobile.auth.data.AuthServiceConflictResolverImpl
import com.valradex.mobile.auth.data.AuthServiceImpl
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.auth.domain.AuthService
import com.valradex.mobile.auth.domain.AuthServiceConflictResolverFactory
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AuthDataModule {

    @Binds
    @Singleton
    fun bindAccountManager(impl: AccountManagerImpl): AccountManager

    @Binds
    @Singleton
    fun bindAuthService(impl: AuthServiceImpl): AuthService

    /**
     * Left unscoped, unlike the two bindings above, so each injection point gets a fresh factory
     * instance.
     */
    @Binds
    fun bindConflictFactory(impl: AuthServiceConflictResolverImpl.Factory): AuthServiceConflictResolverFactory

}
