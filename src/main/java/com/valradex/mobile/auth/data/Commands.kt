/*
 * String command names for authorization, code generation, user creation, user data, password,
 * account removal and auth-data requests.
 */
package com.valradex.mobile.auth.data

object Commands {

    const val COMMAND_AUTHORIZE = "authorize"

    const val COMMAND_GENERATE_CODE = "generatecode"

    const val COMMAND_CREATE_USER = "createuser"

    const val COMMAND_SEND_USER_INFO = "userdata"

    const val COMMAND_UPDATE_PASSWORD = "updatepassword"

    const val COMMAND_REMOVE_ACCOUNT = "remove"

    const val COMMAND_UPDATE_AUTH_DATA = "updateauthdata"
}
