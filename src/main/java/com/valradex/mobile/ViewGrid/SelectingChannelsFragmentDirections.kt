/*
 * Holds the navigation action from channel selection to camera positioning, exposed only through
 * the companion.
 */
package com.valradex.mobile.ViewGrid

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valradex.mobile.R

class SelectingChannelsFragmentDirections private constructor() {
  companion object {
    fun SelectingChannelsFragmentToCamerasPositioningFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.SelectingChannelsFragment_to_CamerasPositioningFragment)
  }
}
