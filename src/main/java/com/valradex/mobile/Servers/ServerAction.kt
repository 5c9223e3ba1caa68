/*
 * Three actions on a server: remove, edit, toggle auto-connection.
 */
package com.valradex.mobile.Servers

enum class ServerAction {
    Remove,
    Edit,
    ChangeAutoConnectionState
}
