/*
 * Wraps an authentication outcome as either possibly-null success data or an AuthError.
 */
package com.valradex.mobile.auth.domain.model

sealed class AuthResult<out T> {
    data class Success<T>(val data: T?) : AuthResult<T>()
    data class Error(val error: AuthError) : AuthResult<Nothing>()
}
