/*
 * Sets up the tab host: a ViewPager2 whose pages come from TabbedActivityFragmentAdapter, linked
 * to a TabLayout by TabLayoutMediator. Each position maps to a TabbedFragmentType for the tab's
 * title and icon. Tab selection, unselection and reselection are forwarded to the page fragment at
 * that position when it implements TabVisibilityAware. In onCreate, the feedback service either
 * offers a crash report or asks for a rating.
 */
package com.valradex.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valradex.mobile.Feedback.FeedbackServiceImpl
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.TabbedFragmentType.Companion.toLocalizedName
import com.valradex.mobile.TabbedFragmentType.Companion.toIcon
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.TabbedFragmentBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.fragment.TabVisibilityAware
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Start destination of tabbed_nav_graph: the Main, Cameras, View grids and Menu tabs in a
 * ViewPager2, one page per TabbedFragmentType entry.
 */
@AndroidEntryPoint(Fragment::class)
class TabbedFragment : Hilt_TabbedFragment() {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var feedbackService: FeedbackServiceImpl

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window.
     */
    private var _binding: TabbedFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Counted once per opening of the tabs, not on recreation; the state manager decides
        // whether the rate dialog shows. After a crash the crash report is offered instead.
        if (savedInstanceState == null && !feedbackService.reportAboutCrashIfNeed(requireActivity())) {
            feedbackService.suggestRateApp(requireActivity())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TabbedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built on this fragment, so the pages are child fragments, which is why
        // findTab searches childFragmentManager.
        binding.viewpager.adapter = TabbedActivityFragmentAdapter(this)

        // The same position-to-type mapping is used for the titles, the icons and the log line
        // below.
        TabLayoutMediator(binding.slidingTabs, binding.viewpager) { tab, position ->
            val type = TabbedFragmentType.fromInt(position)
            tab.text = type.toLocalizedName(requireContext())
            tab.icon = type.toIcon(requireContext())
        }.attach()

        // This listener belongs to the current view's tab layout, so findTab runs only while the
        // binding exists.
        binding.slidingTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                logger.logInfo("tab selected: ${TabbedFragmentType.fromInt(tab.position)}")
                // A page that is not created yet, or that does not implement TabVisibilityAware,
                // gets no callback.
                findTab(tab.position)?.onTabSelected()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                findTab(tab.position)?.onTabUnselected()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                findTab(tab.position)?.onTabReselected()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * FragmentStateAdapter adds each page under the tag "f" + its item id; a page not created yet
     * gives null.
     */
    private fun findTab(position: Int): TabVisibilityAware? {
        // Null when no adapter is set, and then no page is looked up.
        val itemId = binding.viewpager.adapter?.getItemId(position) ?: return null
        return childFragmentManager.findFragmentByTag("f$itemId") as? TabVisibilityAware
    }
}
