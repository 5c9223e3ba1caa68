/*
 * Navigation callback that also takes touch events and returns a Boolean result.
 */
package com.valradex.mobile.momentsblocks

import android.view.MotionEvent

interface MomentsNavigationListener {

    fun navigate(event: MotionEvent, isForward: Boolean): Boolean

    fun navigateNext()

}
