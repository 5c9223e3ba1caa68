/*
 * Supplies the navigation action from the system health screen to the filters screen as
 * argument-free NavDirections.
 */
package com.valradex.mobile.health.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valradex.mobile.R

class SystemHealthFragmentDirections private constructor() {
  companion object {
    public fun SystemHealthFragmentToFiltersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.SystemHealthFragment_to_FiltersFragment)
  }
}
