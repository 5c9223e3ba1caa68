/*
 * Records that the clicked education hint was shown, then clears the education state.
 */
package com.valradex.mobile.viewgrids.ui

internal suspend fun ViewGridsViewModel.educationClickAction(educationType: ViewGridsViewModel.EducationType) {
    when (educationType) {
        ViewGridsViewModel.EducationType.LongTap -> {
            viewGridsPreferencesRepository.updateWasLongTapEducationShown(true)
        }

        ViewGridsViewModel.EducationType.DragAndDrop -> {
            viewGridsPreferencesRepository.updateWasDragAndDropEducationShown(true)
        }
    }

    // This runs only after the preference update returns.
    _flowEducationState.value = null
}
