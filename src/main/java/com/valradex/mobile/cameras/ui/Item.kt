/*
 * Holds a camera entry of CameraTreeItem, adding its Camera and a favorite flag.
 */
package com.valradex.mobile.cameras.ui

import androidx.compose.ui.state.ToggleableState
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.gui.compose.trees.TreeCamera

/**
 * The previewState stays null when the caller passes none.
 */
data class Item(
    override val id: String,
    override val name: String,
    override val isEnabled: Boolean,
    override val selectedState: ToggleableState?,
    val camera: Camera,
    val isFavorite: Boolean,
    val previewState: TreeCamera.PreviewState? = null
) : CameraTreeItem
