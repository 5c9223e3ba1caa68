/*
 * Declares what the moments screen's host supplies: a FragmentManager, nullable anchor views for
 * hints, refresh start and end callbacks, and permission to show hints.
 */
package com.valradex.mobile.features.moments.domain

import android.view.View

import androidx.fragment.app.FragmentManager

interface MomentsBlocksRouter {
    fun getFragmentManager(): FragmentManager

    fun getTopViewForInteractiveHint(): View?
    fun getBottomViewForInteractiveHint(): View?

    fun onRefreshStarted()
    fun onRefreshEnded(isRefreshEnabled: Boolean)

    fun canShowInteractiveHint(): Boolean
}
