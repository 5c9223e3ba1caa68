/*
 * Names the connection errors a server can report and converts them both ways.
 * parseFromServerMessage turns raw server text into a constant by case-insensitive substring
 * matching in a fixed priority. toLocalizedMessage maps each constant to a string resource for
 * display.
 */
package com.valradex.mobile.Servers

import android.content.Context

import com.valradex.mobile.core.common.R

enum class ServerError {
    Unknown,
    AccessDenied,
    MobileDevicesAreNotAllowed,
    NoRightsToConnect,
    AuthFailed,
    SessionLimitReached,
    UserBlocked,
    ConnectionsLimitReached,
    ExportingArchiveWithWatermark;

    companion object {

        /**
         * These texts are matched as lowercase substrings anywhere in a server message, so
         * surrounding text or different casing still matches.
         */
        private const val SERVER_MESSAGE_ACCESS_DENIED = "Access denied"
        private const val SERVER_MESSAGE_AD_AUTH_FAILED = "Ad auth failed"
        private const val SERVER_MESSAGE_INCORRECT_AUTH = "Incorrect login and/or password"
        private const val SERVER_MESSAGE_SESSION_LIMIT_REACHED = "The limit of simultaneous connections"
        private const val SERVER_MESSAGE_CONNECTIONS_LIMIT_REACHED = "Limit reached"
        private const val SERVER_MESSAGE_USER_BLOCKED = "User blocked"
        private const val SERVER_MESSAGE_EXPORTING_ARCHIVE_WITH_WATERMARK = "Exporting an archive with a watermark is unsupported."


        /**
         * Declared inside the companion, so callers need it in scope, for example by importing it
         * from ServerError.Companion. The when is exhaustive, so a new constant will not compile
         * until it is mapped here.
         */
        fun ServerError.toLocalizedMessage(context: Context): String {
            return when (this) {
                ServerError.Unknown -> context.getString(R.string.server_connection_error)
                ServerError.AccessDenied -> context.getString(R.string.access_denied)
                ServerError.MobileDevicesAreNotAllowed -> context.getString(R.string.mobile_devices_are_not_allowed)
                ServerError.AuthFailed -> context.getString(R.string.auth_error)
                ServerError.SessionLimitReached -> context.getString(R.string.session_limit_reached)
                ServerError.UserBlocked -> context.getString(R.string.user_blocked)
                ServerError.ConnectionsLimitReached -> context.getString(R.string.connections_limit_reached)
                ServerError.ExportingArchiveWithWatermark -> context.getString(R.string.exporting_archive_with_watermark)
                ServerError.NoRightsToConnect -> context.getString(R.string.no_rights_to_connect)
            }
        }
        /**
         * The first matching branch wins, so "Access denied: limit reached" yields AccessDenied.
         * An empty or unrecognized message yields Unknown.
         */
        fun parseFromServerMessage(errorMessage: String): ServerError {
            // Kotlin's lowercase() is locale-invariant, so matching does not change with the
            // device language.
            val lowerCaseErrorMessage = errorMessage.lowercase()
            return when {
                lowerCaseErrorMessage.contains(SERVER_MESSAGE_ACCESS_DENIED.lowercase()) -> ServerError.AccessDenied
                lowerCaseErrorMessage.contains(SERVER_MESSAGE_AD_AUTH_FAILED.lowercase())
                    || lowerCaseErrorMessage.contains(SERVER_MESSAGE_INCORRECT_AUTH.lowercase()) -> ServerError.AuthFailed
                lowerCaseErrorMessage.contains(SERVER_MESSAGE_SESSION_LIMIT_REACHED.lowercase()) -> ServerError.SessionLimitReached
                lowerCaseErrorMessage.contains(SERVER_MESSAGE_CONNECTIONS_LIMIT_REACHED.lowercase()) -> ServerError.ConnectionsLimitReached
                lowerCaseErrorMessage.contains(SERVER_MESSAGE_USER_BLOCKED.lowercase()) -> ServerError.UserBlocked
                lowerCaseErrorMessage.contains(SERVER_MESSAGE_EXPORTING_ARCHIVE_WITH_WATERMARK.lowercase()) -> ServerError.ExportingArchiveWithWatermark
                else -> ServerError.Unknown
            }
        }
    }
}
