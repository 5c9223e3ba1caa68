/*
 * Intents a user can send from the account screen: sign in with credentials, save account data in
 * either direction, enter offline mode, cancel connecting, or fetch the user.
 */
package com.valradex.mobile.auth.ui

sealed class AccountUserIntent {
    data class Enter(
        val login: String,
        val password: String
    ) : AccountUserIntent()

    data object SaveDataToAccount : AccountUserIntent()
    data object SaveDataFromAccount : AccountUserIntent()
    data object EnterWithOfflineMode : AccountUserIntent()
    data object CancelConnect : AccountUserIntent()
    data class FetchUser(
        val shouldAutoLogin: Boolean
    ) : AccountUserIntent()
}
