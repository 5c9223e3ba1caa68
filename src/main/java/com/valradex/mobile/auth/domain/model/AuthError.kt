/*
 * Enumerates authentication failures, each paired with an HTTP status code; UnknownError uses -1.
 */
package com.valradex.mobile.auth.domain.model

enum class AuthError(val code: Int) {
    UserExistError(409),
    UserNotExistError(404),
    PasscodeError(402),
    AuthorizeError(401),
    UnknownError(-1)
}
