/*
 * Chooses the camera preview composable for a nullable preview state, run inside an
 * AnimatedContentScope. Failure shows a failure placeholder, and both loading and null show the
 * loading placeholder.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTreeCameraKt {
    internal val `lambda_1`: @Composable AnimatedContentScope.(TreeCamera.PreviewState?) -> Unit =
        {
            when (it) {
                TreeCamera.PreviewState.Failed -> TreeCamera.CameraPreviewFailedPlaceholder()
                is TreeCamera.PreviewState.Loaded -> {
                    // A loaded state supplies both the local image path and the transformation
                    // applied to it.
                    TreeCamera.CameraPreview(`it`.localPath, `it`.imageTransformation)
                }
    
                // a missing state is shown as loading
                TreeCamera.PreviewState.Loading, null -> TreeCamera.CameraPreviewLoadingPlaceholder()
            }
        }
}
