/*
 * Enumerates authentication flows, each carrying a fixed integer code.
 */
package com.valradex.mobile.Auth

/**
 * Each code equals its entry's declaration position, 0 through 4.
 */
enum class AuthMode(val value: Int) {
    CreateUser(0),
    RestorePassword(1),
    ChangePassword(2),
    RemoveAccount(3),
    Other(4)
}
