/*
 * Builds and holds the ordered list of education stories shown as one story block, and records in
 * shared preferences whether the block has been viewed. The cache is filled once, at construction.
 * It starts with three current stories, led by a system health story whose kind depends on whether
 * a monitoring session exists, followed by the older stories not yet marked viewed. A coroutine on
 * the IO dispatcher collects the monitoring session flow and, on each emission, swaps only the
 * system health entry, so readers of stories see the newest variant without the rest being
 * rebuilt. Per-story viewed flags are read only in initCache, which runs only from init, so a
 * story marked viewed later still appears until a new instance is created.
 */
package com.valradex.mobile.features.stories.domain

import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.PasscodeMaster
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.stories.R as StoriesR
import com.valradex.mobile.features.stories.domain.Story.ActionStory
import com.valradex.mobile.features.stories.domain.Story.AdditionalInfoStory
import com.valradex.mobile.features.stories.domain.Story.NavigationStory
import com.valradex.mobile.features.stories.domain.Story.NormalStory
import com.valradex.mobile.health.domain.MonitoringSessionManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Prefix of the block-level viewed flag key, which isStoryBlockViewedPrefName joins to uniqueId.
 */
private const val keyStoryBlockViewed = "pref_key_story_block_viewed"
/**
 * These two ids are the only way invalidateSystemHealthStory finds the system health slot, so each
 * variant must keep its own id and no other story may reuse either one.
 */
private const val systemHealthActionStoryId = "15398382-f5ed-4c65-b50b-86dc59ec17e2"
private const val systemHealthNormalStoryId = "3ea5b80f-a1cf-4d8d-a94e-8bc8ba073f70"

/**
 * A single instance means the cache and the monitoring collector exist only once.
 */
@Singleton
class StoryBlockRepository @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository,
    private val passcodeMaster: PasscodeMaster,
    private val navigation: NavigationApi<StoriesDirections>,
    private val mainPageRepositoryFactory: MainPageRepositoryFactory,
    private val serverManager: ServerManager,
    private val monitoringSessionManager: MonitoringSessionManager,
) {
    val nameResId = R.string.stories_education
    /**
     * Also part of the block's preference key, so changing it makes isViewed fall back to false
     * for every user.
     */
    val uniqueId = "1476e8c4-38f7-4055-9a56-ee8dfc0acb21"

    /**
     * Returns whatever list cache holds right now. Updates assign a new list instead of mutating
     * the old one, so a list a caller already holds does not change under it.
     */
    val stories : List<Story>
        get() = cache

    /**
     * Returns false when no value has been saved yet.
     */
    fun isViewed(): Boolean {
        return sharedPrefRepository.getValue(isStoryBlockViewedPrefName, false)
    }

    /**
     * Writes only the block flag; the per-story keys from isStoryViewedPrefName are not touched
     * here.
     */
    fun saveAsViewed() {
        sharedPrefRepository.saveValue(isStoryBlockViewedPrefName, true)
    }


    /**
     * Runs the monitoring collector and the widget work from the action story's click away from
     * the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Volatile so a list assigned on an IO thread by the collector is seen by threads reading
     * stories. Replacing the whole list keeps each read consistent.
     */
    @Volatile
    private var cache = listOf<Story>()
    /**
     * scope and cache are declared above this block, so they are initialised before it runs.
     * initCache runs before the collector starts, so the first emission finds a system health
     * entry to replace.
     */
    init {
        initCache()

        // Rebuild the system health story whenever the monitoring session changes
        scope.launch {
            // The emitted value is ignored; the rebuild reads monitoringSessionManager.session
            // when it runs.
            monitoringSessionManager.flow.collect {
                invalidateSystemHealthStory()
            }
        }
    }

    /**
     * Current stories always come first. For example, if 5 of the 20 older stories are marked
     * viewed, the cache holds 3 + 15 = 18 stories.
     */
    private fun initCache() {
        val allStories = getAllOldStories()
        val notViewedStories = allStories.filter {
            // The flag key is built from uniqueId, so two stories with the same id would share one
            // flag.
            val isViewed = sharedPrefRepository.getValue(it.isStoryViewedPrefName, false)
            !isViewed
        }
        cache = getActualStories() + notViewedStories
    }

    private val isStoryBlockViewedPrefName
        get() = keyStoryBlockViewed + "_" + uniqueId

    /**
     * Builds new story objects on every call. The first entry reflects the monitoring session at
     * the moment of the call.
     */
    private fun getActualStories(): List<Story> {
        val list = mutableListOf<Story>()

        list.add(createDynamicSystemHealthStory())
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_health_2,
            textStrId = R.string.system_health_text_2,
            uniqueId = "be2890c9-3e70-4471-8b33-164371f7cf5f",
            headerStrId = R.string.system_health_header,
            metricName = "system_health_pt2",
            titleStrId = R.string.system_health_title_2,
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_watermark,
            textStrId = R.string.watermark_text,
            uniqueId = "4a6d78db-dbdf-4d7e-a7d8-9080a909776c",
            headerStrId = R.string.watermark_header,
            metricName = "watermark",
            titleStrId = R.string.watermark_title,
        ))
        return list
    }

    /**
     * With a session, returns an ActionStory whose button adds a system health widget. Without
     * one, returns a NormalStory with a different image, metric name and id, but the same title,
     * text and note.
     */
    private fun createDynamicSystemHealthStory(): Story {
        return if (monitoringSessionManager.session != null) {
            ActionStory(
                imageResId = StoriesR.drawable.story_health_1a,
                textStrId = R.string.system_health_text_1,
                uniqueId = systemHealthActionStoryId,
                headerStrId = R.string.system_health_header,
                metricName = "system_health_pt1a",
                buttonStrId = R.string.system_health_button,
                isClickEnabled = {
                    true
                },
                onClick = {
                    scope.launch {
                        // Gets the main page repository for the active server's uniqueId.
                        val repository = mainPageRepositoryFactory.get(serverManager.activeServer()?.uniqueId ?: "")
                        // The widget is added first and the change is emitted afterwards, so main
                        // page observers receive the list that already includes the widget.
                        repository.addSystemHealthWidget()
                        repository.emitNewElementsChanges()
                    }
                },
                titleStrId = R.string.system_health_title_1,
                noteStrId = R.string.system_health_text_1_bottom,
                onClickStrId = R.string.system_health_toast
            )
        } else {
            NormalStory(
                imageResId = StoriesR.drawable.story_health_1b,
                textStrId = R.string.system_health_text_1,
                uniqueId = systemHealthNormalStoryId,
                headerStrId = R.string.system_health_header,
                metricName = "system_health_pt1b",
                titleStrId = R.string.system_health_title_1,
                noteStrId = R.string.system_health_text_1_bottom,
            )
        }

    }

    /**
     * Works on a copy and publishes it with a single assignment, so readers never see a
     * half-edited list. Only the first entry with either system health id is replaced. If neither
     * id is present, the cache is left as it is.
     */
    private fun invalidateSystemHealthStory() {
        val stories = cache.toMutableList()
        val index = stories.indexOfFirst { it.uniqueId == systemHealthActionStoryId || it.uniqueId == systemHealthNormalStoryId }
        if (index == -1) return
        stories[index] = createDynamicSystemHealthStory()
        cache = stories
    }

    /**
     * Stories are added in display order. initCache then drops those already marked viewed, so
     * uniqueIds must stay distinct and stable to keep each story's flag.
     */
    private fun getAllOldStories(): List<Story> {
        val list = mutableListOf<Story>()

        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_6_view_tree_1,
            textStrId = R.string.view_tree_text_1,
            uniqueId = "ffffef4b-c6a6-45a3-9a19-e1e1371f48b8",
            headerStrId = R.string.view_tree_header_1,
            metricName = "view_tree_pt1",
            titleStrId = R.string.view_tree_title_1,
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_6_view_tree_2,
            textStrId = R.string.view_tree_text_2,
            uniqueId = "e602eae7-dc74-409c-a715-7337fb349ab7",
            headerStrId = R.string.view_tree_header_2,
            metricName = "view_tree_pt2",
            titleStrId = R.string.view_tree_title_2,
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_6_calendar,
            textStrId = R.string.archive_calendar_text,
            uniqueId = "6e8d93a2-1429-43bc-ba36-d12c75cf8601",
            headerStrId = R.string.archive_calendar_header,
            metricName = "archive_calendar",
            titleStrId = R.string.archive_calendar_title,
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_6_duplex,
            textStrId = R.string.duplex_audio_text,
            uniqueId = "b3081490-41b6-4ba8-9400-9b8a7a5bb33a",
            headerStrId = R.string.duplex_audio_header,
            metricName = "duplex_audio",
            titleStrId = R.string.duplex_audio_title,
        ))
        // These ids differ only in their last digit, and that digit does not follow the order of
        // the list, so check for clashes before adding another id in this series.
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_moments_1,
            textStrId = R.string.moments_story_text_1,
            uniqueId = "f9908c0d-324c-4295-afae-ab71a25382b1",
            headerStrId = R.string.moments_story_header,
            metricName = "moments_general",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_moments_2,
            textStrId = R.string.moments_story_text_2,
            uniqueId = "f9908c0d-324c-4295-afae-ab71a25382b2",
            headerStrId = R.string.moments_story_header,
            metricName = "moments_settings",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_moments_3,
            textStrId = R.string.moments_story_text_4,
            uniqueId = "f9908c0d-324c-4295-afae-ab71a25382b4",
            headerStrId = R.string.moments_story_header,
            metricName = "moments_archive",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_events_1,
            textStrId = R.string.events_story_text_1,
            uniqueId = "f9908c0d-324c-4295-afae-ab71a25382b5",
            headerStrId = R.string.events_story_header,
            metricName = "events_log",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_events_2,
            textStrId = R.string.events_story_text_2,
            uniqueId = "f9908c0d-324c-4295-afae-ab71a25382b6",
            headerStrId = R.string.events_story_header,
            metricName = "events_archive",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_export_video,
            textStrId = R.string.moments_story_text_3,
            uniqueId = "f9908c0d-324c-4295-afae-ab71a25382b3",
            headerStrId = R.string.export_header,
            metricName = "stories_export",
        ))

        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_fullscreen_1,
            textStrId = R.string.full_screen_story_text_1,
            uniqueId = "c24a383e-224f-4b70-8228-18d08245bf1e",
            headerStrId = R.string.full_screen_story_header_1,
            metricName = "fullscreen_zoom",
        ))
        // Unlike NormalStory, AdditionalInfoStory also carries a subtext resource.
        list.add(AdditionalInfoStory(
            imageResId = StoriesR.drawable.story_fullscreen_2,
            textStrId = R.string.full_screen_story_text_2,
            uniqueId = "323b32ee-9fab-43ed-a3b1-fff8b2f0a388",
            headerStrId = R.string.full_screen_story_header_2,
            metricName = "fullscreen_ptz",
            subTextResId = R.string.full_screen_subtext_ptz,
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_fullscreen_3,
            textStrId = R.string.full_screen_story_text_3,
            uniqueId = "2fa17923-6940-4d29-9788-a034834e3dc2",
            headerStrId = R.string.full_screen_story_header_3,
            metricName = "fullscreen_fast_play",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_fullscreen_4,
            textStrId = R.string.full_screen_story_text_4,
            uniqueId = "c41d8aa9-6d5f-42a7-8188-46e5dcde5f7b",
            headerStrId = R.string.full_screen_story_header_4,
            metricName = "fullscreen_sound_scenario",
        ))

        list.add(AdditionalInfoStory(
            imageResId = StoriesR.drawable.story_mainpage_1,
            textStrId = R.string.main_page_story_text_1,
            uniqueId = "4bd9c7bc-8567-4b2e-816b-4813f2812fe0",
            headerStrId = R.string.main_page_story_header_1,
            metricName = "mainpage",
            subTextResId = R.string.main_page_story_subtext_1
        ))
        list.add(AdditionalInfoStory(
            imageResId = StoriesR.drawable.story_viewgrids_1,
            textStrId = R.string.viewgrids_story_text_1,
            uniqueId = "f736bb17-7412-4bf7-a4d9-b11e074e3b3e",
            headerStrId = R.string.viewgrids_story_header_1,
            metricName = "viewgrids",
            subTextResId = R.string.viewgrids_story_subtext
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_viewgrids_2,
            textStrId = R.string.viewgrids_story_text_2,
            uniqueId = "c2a919fd-aee2-4b19-b612-b9821c38521b",
            headerStrId = R.string.viewgrids_story_header_2,
            metricName = "adaptive_vg",
        ))
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_notifications_1,
            textStrId = R.string.notifications_story_text_1,
            uniqueId = "00bbaa0d-fe48-4c0e-81d3-3b8d1a077074",
            headerStrId = R.string.notifications_story_header_1,
            metricName = "notifications",
        ))



        // Безопасность
        list.add(NavigationStory(
            imageResId = StoriesR.drawable.story_security_1,
            textStrId = R.string.security_story_text_1,
            uniqueId = "02d7403f-0f3f-4563-89e1-938a08828a16",
            headerStrId = R.string.security_story_header_1,
            metricName = "passcode",
            destinationMetricName = "passcode",
            buttonStrId = R.string.go_to_security,
            isNavigationEnabled = {
                !passcodeMaster.usePasscode
            },
            navigate = {
                navigation.navigate(StoriesDirections.ToSecurity)
            }
        ))



        // QR
        list.add(NormalStory(
            imageResId = StoriesR.drawable.story_qr_1,
            textStrId = R.string.qr_story_text_1,
            uniqueId = "327c6323-25a1-4081-a0a9-0dbbcb89ffe6",
            headerStrId = R.string.qr_story_header_1,
            metricName = "qr_code",
        ))




        // The list has 20 older stories, in the order they appear in the block.
        return list
    }
}
