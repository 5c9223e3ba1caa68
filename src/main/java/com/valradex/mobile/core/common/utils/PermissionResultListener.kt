package com.valradex.mobile.core.common.utils

/**Получение результат запроса разрешения - предоставлено или отменено**/
interface PermissionResultListener {

    /**Запрос разрешения отменен пользователем*/
    suspend fun onPermissionDenied()

    /**Разрешение выдано*/
    suspend fun onPermissionGranted()
}
