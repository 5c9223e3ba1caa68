package com.valradex.mobile.cameras.ui

sealed class CamerasViewModelState {

    data object Loading : CamerasViewModelState()

    data object Viewing : CamerasViewModelState()

    /**
     * previousState may be any state, including another Updating, so these wrappers can nest.
     */
    data class Updating(val previousState: CamerasViewModelState) : CamerasViewModelState()

    data class Selecting(
        val selectedCameraIds: Set<String>,
        val isSelectedItemsButtonEnabled: Boolean,
        val selectedItemsButtonText: String,
        val hasNextStep: Boolean,
    ) : CamerasViewModelState()

}
