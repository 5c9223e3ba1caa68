/*
 * The three possible states of a permission check.
 */
package com.valradex.mobile.Fullscreen

enum class PermissionResult {
    Granted,
    NeedRequest,
    Denied
}
