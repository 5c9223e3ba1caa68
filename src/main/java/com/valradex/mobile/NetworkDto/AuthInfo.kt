/*
 * Serializable record of user name, password and user type, nested as credentials elsewhere.
 */
package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

@Serializable
data class AuthInfo (
    val UserName: String,
    val Password: String,
    val UserType: String
)
