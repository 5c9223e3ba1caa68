/*
 * Turns the story block repository's current state into one StoriesInfo for the moments panel, or
 * null when it holds no stories.
 */
package com.valradex.mobile.features.moments.ui.panel.viewmodel

import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.features.moments.ui.R
import com.valradex.mobile.features.moments.ui.panel.dto.StoriesInfo
import com.valradex.mobile.features.stories.domain.StoryBlockRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoriesToMomentsBlockPanelAdapterInfoConverter @Inject constructor(
    private val storyBlockRepository: StoryBlockRepository,
    private val localizationService: LocalizationService
) {

    /**
     * Reads the repository afresh on each call; nothing is cached here.
     */
    fun getStoriesInfo(): StoriesInfo? {
        val stories = storyBlockRepository.stories
        if (stories.isEmpty()) return null

        // Positional arguments: localized block name, viewed flag, unique block id, sparkle icon,
        // and null for the last field.
        return StoriesInfo(
            localizationService.getLocalizedString(storyBlockRepository.nameResId),
            storyBlockRepository.isViewed(),
            storyBlockRepository.uniqueId,
            R.drawable.icon_sparkle,
            null
        )
    }
}
