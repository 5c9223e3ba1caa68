/*
 * Callbacks for moving on, applying a UserDataDto's settings, or user-driven resolution.
 */
package com.valradex.mobile.Auth

interface IAuthServiceConflictResolverCallback {
    fun successNavigateNext(newServersData: Boolean)

    fun saveAndApplySettings(userDataDto: UserDataDto)

    fun resolveConflictByUser()
}
