/*
 * Builds the navigation action from this screen to channel selection. The private constructor
 * means callers reach it only through the companion.
 */
package com.valradex.mobile.ViewGrid

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valradex.mobile.R

class ViewGridsFragmentDirections private constructor() {
    companion object {
        fun ViewGridsFragmentToSelectingChannelsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.ViewGridsFragment_to_SelectingChannelsFragment)
    }
}
