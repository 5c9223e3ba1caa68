package com.valradex.mobile

/**
 * Extends INetworkStateListener, so every implementer must also handle onReconnected.
 */
interface IMainServerConfigChangedEventListener : INetworkStateListener {
    /**
     * @param [showSuccessMessage] показывать ли сообщение об успешном обновлении конфигурации
     */
    fun onServerConfigUpdated(showSuccessMessage: Boolean)
    fun onSessionAborted()
}
