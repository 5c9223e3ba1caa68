/*
 * Translates an optional HTTP status into an AuthError; null or unlisted codes, such as 500,
 * become UnknownError.
 */
package com.valradex.mobile.auth.domain.model

object ErrorMapper {
    fun fromHttp(code: Int?): AuthError = when (code) {
        409 -> AuthError.UserExistError
        404 -> AuthError.UserNotExistError
        402 -> AuthError.PasscodeError
        401 -> AuthError.AuthorizeError
        else -> AuthError.UnknownError
    }
}
