/*
 * Lists the three storage states a ServerModel can carry.
 */
package com.valradex.mobile.Servers

enum class ServerStorageState {
    Correct,
    PasswordRequested,
    ConfigRequested
}
