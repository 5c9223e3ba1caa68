/*
 * Picks one of two user types for a server, each carrying a string value.
 */
package com.valradex.mobile.core.common.network.dto

import com.valradex.mobile.core.common.models.Server

enum class UserType(val value: String) {
    Internal("internal"),
    ActiveDirectory("activeDirectory"),
    ;

    companion object {
        /**
         * Only the isActiveDirectory flag is read, and any server without it maps to Internal.
         */
        fun fromServer(server: Server) = if (server.isActiveDirectory) ActiveDirectory else Internal
    }
}
