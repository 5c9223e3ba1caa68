/*
 * Every state the login view model publishes, from idle and loading through success, error and a
 * conflict awaiting the user.
 */
package com.valradex.mobile.Auth.ViewModel

import com.valradex.mobile.core.common.utils.Language

sealed class AccountState {
    data object Loading : AccountState()
    data object Unknown : AccountState()

    data class LoginLoaded(
        val login: String,
        val password: String
    ) : AccountState()

    data class LoginSuccess(val newServersData: Boolean) : AccountState()

    data class SettingsApplied(val newLanguage: Language) : AccountState()

    /**
     * HTTP status of a failed authorize reply, or -1 when the request threw.
     */
    data class Error(val code: Int) : AccountState()

    data object AccountDataConflict : AccountState()
}
