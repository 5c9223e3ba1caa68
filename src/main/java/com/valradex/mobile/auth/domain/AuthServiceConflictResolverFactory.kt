/*
 * Builds an AuthServiceConflictResolver for each given callback object.
 */
package com.valradex.mobile.auth.domain

interface AuthServiceConflictResolverFactory {
    fun create(callback: IAuthServiceConflictResolverCallback): AuthServiceConflictResolver
}
