/*
 * Dagger generates this factory, so each caller supplies only the callback when creating a
 * resolver.
 */
package com.valradex.mobile.Auth

import dagger.assisted.AssistedFactory

@AssistedFactory
interface AuthServiceConflictResolverFactory {
    fun create(callback: IAuthServiceConflictResolverCallback): AuthServiceConflictResolver
}
