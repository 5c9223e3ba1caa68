/*
 * Enum of two user types, each carrying a wire string, chosen from a stored server's Active
 * Directory flag.
 */
package com.valradex.mobile.NetworkDto

import com.valradex.mobile.Storage.Server

enum class UserType(val value: String) {
    Internal("internal"),
    ActiveDirectory("activeDirectory");

    companion object
    {
        // Any server whose flag is false maps to Internal.
        fun fromServer(server: Server) : UserType =
            if (server.isActiveDirectory) ActiveDirectory else
                Internal
    }
}
