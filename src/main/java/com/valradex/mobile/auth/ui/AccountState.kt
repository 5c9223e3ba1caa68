/*
 * Closed set of account UI states: objects for cases without data, and data classes carrying an
 * error, login and password, a server-data flag or a chosen language; sealing lets `when`
 * expressions cover every case.
 */
package com.valradex.mobile.auth.ui

import com.valradex.mobile.auth.domain.model.AuthError
import com.valradex.mobile.core.common.utils.Language

sealed class AccountState {
    data object Unknown: AccountState()
    data object Loading: AccountState()
    data class Error(val error: AuthError): AccountState()
    data class LoginSuccess(val newServersData: Boolean): AccountState()
    data class LoginLoaded(
        val login: String,
        val password: String
    ): AccountState()
    data class SettingsApplied(val newLanguage: Language): AccountState()
    data object AccountDataConflict: AccountState()
    data object PassWasChangedError: AccountState()
    data object LoginOfflineMode: AccountState()
}
