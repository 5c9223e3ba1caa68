/*
 * Receives what a resolver reports: moving on to the next screen, handing the conflict to the
 * user, or saving and applying settings.
 */
package com.valradex.mobile.auth.domain

import com.valradex.mobile.auth.domain.model.UserDataDto

interface IAuthServiceConflictResolverCallback {
    fun successNavigateNext(newServersData: Boolean)
    fun resolveConflictByUser()
    fun saveAndApplySettings(userDataDto: UserDataDto)
}
