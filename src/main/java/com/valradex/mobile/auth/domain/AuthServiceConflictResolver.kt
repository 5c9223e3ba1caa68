/*
 * Takes user data and credentials to resolve service data; two hooks report how the conflict was
 * resolved.
 */
package com.valradex.mobile.auth.domain

import com.valradex.mobile.auth.domain.model.UserDataDto

interface AuthServiceConflictResolver {
    suspend fun resolveServiceData(userDataDto: UserDataDto, login: String, password: String)
    fun onConflictResolvedToAccount()
    suspend fun onConflictResolvedByUser()
}
