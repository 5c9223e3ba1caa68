/*
 * User actions sent through LoginViewModel's userIntent channel and handled one at a time, in
 * arrival order.
 */
package com.valradex.mobile.Auth.ViewModel

sealed class AccountUserIntent {
    data class Enter(val login: String, val password: String) : AccountUserIntent()
    data object FetchUser : AccountUserIntent()
    data object SaveDataToAccount : AccountUserIntent()
    data object SaveDataFromAccount : AccountUserIntent()
}
