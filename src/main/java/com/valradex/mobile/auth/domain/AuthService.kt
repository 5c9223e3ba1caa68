/*
 * Declares the account operations as suspending calls that return an AuthResult wrapper rather
 * than throwing or returning raw values. Only login yields data, a UserDataDto; every other
 * suspending call returns AuthResult<Unit>.
 */
package com.valradex.mobile.auth.domain

import com.valradex.mobile.auth.domain.model.AuthMode
import com.valradex.mobile.auth.domain.model.AuthResult
import com.valradex.mobile.auth.domain.model.UserDataDto

interface AuthService {
    /**
     * The only member that is not suspending, so it can be called outside a coroutine.
     */
    fun cancelConnect()
    suspend fun createUser(email: String, password: String, isAdsEnabled: Boolean, passcode: String): AuthResult<Unit>
    suspend fun login(email: String, password: String): AuthResult<UserDataDto>
    suspend fun updateAuthData(email: String, password: String, name: String, phone: String, isAdsActive: Boolean): AuthResult<Unit>
    suspend fun updatePassword(email: String, password: String, passcode: String, mode: AuthMode): AuthResult<Unit>
    suspend fun resendCode(email: String, mode: AuthMode, brand: String, requestAnswer: Boolean): AuthResult<Unit>
    suspend fun sendUserInfo(email: String, dto: UserDataDto): AuthResult<Unit>
    suspend fun removeAccount(email: String, passcode: String): AuthResult<Unit>
}
