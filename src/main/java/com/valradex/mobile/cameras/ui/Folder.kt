/*
 * Holds a folder entry of CameraTreeItem, with a nullable ToggleableState selection and no camera.
 */
package com.valradex.mobile.cameras.ui

import androidx.compose.ui.state.ToggleableState

data class Folder(
    override val id: String,
    override val name: String,
    override val isEnabled: Boolean,
    override val selectedState: ToggleableState?
) : CameraTreeItem
