/*
 * Builds the two navigation actions that leave the multipicture swipe screen. Each action carries
 * only an action id and no arguments. The private constructor leaves the companion functions as
 * the only way in.
 */
package com.valradex.mobile.MultiPicture

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valradex.mobile.R

class MultiPictureSwipeFragmentDirections private constructor() {
    companion object {

        fun MultiPictureSwipeFragmentToCamerasPositioningFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.MultiPictureSwipeFragment_to_CamerasPositioningFragment)

        fun MultiPictureSwipeFragmentToCamerasFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.MultiPictureSwipeFragment_to_CamerasFragment)
    }
}
