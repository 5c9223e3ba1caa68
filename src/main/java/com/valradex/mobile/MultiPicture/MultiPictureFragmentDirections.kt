/*
 * Builds the argument-free navigation actions that lead from the multipicture screen to channel
 * selection and to camera positioning.
 */
package com.valradex.mobile.MultiPicture

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valradex.mobile.R

/**
 * The private constructor leaves only the companion factories usable.
 */
class MultiPictureFragmentDirections private constructor() {
  companion object {
    fun MultiPictureFragmentToSelectingChannelsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.MultiPictureFragment_to_SelectingChannelsFragment)

    fun MultiPictureFragmentToCamerasPositioningFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.MultiPictureFragment_to_CamerasPositioningFragment)
  }
}
