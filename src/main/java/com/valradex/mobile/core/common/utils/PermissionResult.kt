package com.valradex.mobile.core.common.utils

/**Результат проверки разрешения - запрошено ранее, запрашивается сейчас или было отменено**/
enum class PermissionResult {
    Granted,
    NeedRequest,
    Denied
}
