/*
 * Maps each AuthError to the string resource shown in the error panel. The when has a branch for
 * each listed error.
 */
package com.valradex.mobile.auth.ui

import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.core.common.R

fun AuthError.toStringRes() = when (this) {
    AuthError.AuthorizeError -> R.string.wrong_account_pass
    AuthError.PasscodeError -> R.string.time_code_expired
    AuthError.UnknownError -> R.string.unknown_error_happend
    AuthError.UserExistError -> R.string.send_code_error_user_exist
    AuthError.UserNotExistError -> R.string.user_doesnt_exist
}
