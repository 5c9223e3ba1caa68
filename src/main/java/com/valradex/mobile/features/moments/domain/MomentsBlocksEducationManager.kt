/*
 * Checks and records whether a given education prompt may still be shown.
 */
package com.valradex.mobile.features.moments.domain

interface MomentsBlocksEducationManager {
    suspend fun canShowEducation(type: MomentsEducation): Boolean
    suspend fun saveEducationWasShown(type: MomentsEducation)
}
