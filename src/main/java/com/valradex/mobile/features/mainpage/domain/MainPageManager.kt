/*
 * Per onboarding hint, one suspend call checks whether the hint may show and another records that
 * it was shown.
 */
package com.valradex.mobile.features.mainpage.domain

interface MainPageManager {

    suspend fun canShowLongTapEducation(): Boolean

    suspend fun saveLongTapEducationWasShown()

    suspend fun canShowDragAndDropEducation(): Boolean

    suspend fun saveDragAndDropEducationWasShown()

    suspend fun canShowSystemHealthEducation(): Boolean

    suspend fun saveSystemHealthEducationWasShown()
}
