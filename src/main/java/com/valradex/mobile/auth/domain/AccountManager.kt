/*
 * Declares the contract for reading the stored user account and changing it: saving credentials
 * and profile, clearing it with or without server data, and switching offline mode.
 */
package com.valradex.mobile.auth.domain

interface AccountManager {

    //region получение значений аккаунта

    fun isUserAccountActive(): Boolean
    val login: String
    val name: String
    val phone: String
    val password: String
    val isOfflineMode: Boolean
    val adsValue: Boolean

    //endregion

    //region сохранение значений аккаунта

    fun saveAccount(
        email: String,
        password: String,
        name: String,
        phone: String,
        ads: Boolean
    )

    fun clearAccount()
    fun clearAccountAndDeleteServers()
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun disableOfflineModeAndDeleteServersIfNeed(email: String)

    fun enableOfflineMode()

    fun notifyNewChangedDetected()

    //endregion

}
