/*
 * Defines the four tabs with integer codes. Companion extension functions resolve each tab's
 * label, its icon and a newly created fragment for it. Callers need those companion extensions
 * imported to use them.
 */
package com.valradex.mobile

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.valradex.mobile.Settings.SettingsFragment
import com.valradex.mobile.cameras.ui.CamerasFragment
import com.valradex.mobile.features.mainpage.ui.view.page.MainPageFragment
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.viewgrids.ui.ViewGridsFragment

enum class TabbedFragmentType(val value: Int) {
  Main(0),
  Cameras(1),
  ViewGirds(2),
  Menu(3);

  companion object {
    /**
     * Throws NoSuchElementException for any code outside 0–3.
     */
    fun fromInt(value: Int) = entries.first { it.value == value }


    fun TabbedFragmentType.toLocalizedName(context: Context): String {
      val id: Int = when (this) {
        Main -> CoreStrings.mainTab
        Cameras -> CoreStrings.cameras
        ViewGirds -> CoreStrings.viewGrids
        // The Menu label comes from the core common module's resources rather than CoreStrings.
        Menu -> com.valradex.mobile.core.common.R.string.menu
      }
      return context.getString(id)
    }
    fun TabbedFragmentType.toIcon(context: Context): Drawable {
      val id: Int = when (this) {
        Main -> CoreIcons.home
        Cameras -> CoreIcons.camera
        ViewGirds -> CoreIcons.viewGrid
        Menu -> R.drawable.icon_list
      }
      // getDrawable can return null, and the !! turns that into a NullPointerException.
      return AppCompatResources.getDrawable(context, id)!!
    }


    /**
     * Each call creates a new fragment instance; nothing is cached here.
     */
    fun TabbedFragmentType.toFragment(): Fragment {
      return when (this) {
        Main -> MainPageFragment()
        Cameras -> CamerasFragment()
        ViewGirds -> ViewGridsFragment()
        Menu -> SettingsFragment()
      }
    }
  }
}
