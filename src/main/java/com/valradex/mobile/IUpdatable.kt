package com.valradex.mobile

/**
 * navigateBackIfCan defaults to false, so implementers that don't override it never report a back
 * navigation.
 */
interface IUpdatable {
    /**
     * Вызывается когда необходимо обновить всю информацию на фрагменте после "коннекта" к серверу
     */
    fun onReconnected()

    /**
     * Вызывается при обновлении конфигурации сервера
     */
    fun onServerConfigUpdated()

    /**
     * Возвращает true, если удалось выполнить навигацию назад
     */
    fun navigateBackIfCan(): Boolean = false
}
