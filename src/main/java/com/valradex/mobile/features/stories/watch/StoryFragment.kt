/*
 * Shows one story page: onViewCreated reads a pager index from the arguments, looks up that story
 * in the repository, fills in the image and texts, then sets up the bottom button for each story
 * subtype. The vote buttons report an analytics event, disable both buttons and store a per-story
 * reviewed flag. setVoteVisibility reads that flag and hides both buttons, and runs at view
 * creation, resume and pause. onResume also adds the story's unique id to the dialog's session
 * collection and reports a view event.
 */
package com.valradex.mobile.features.stories.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.features.stories.R
import com.valradex.mobile.features.stories.databinding.StoryFragmentBinding
import com.valradex.mobile.features.stories.domain.Story
import com.valradex.mobile.features.stories.domain.StoryBlockRepository
import com.valradex.mobile.features.stories.domain.isStoryReviewedPrefName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
internal class StoryFragment : Hilt_StoryFragment() {
    private var _binding: StoryFragmentBinding? = null
    /**
     * Throws unless called between onCreateView and the destruction of the view.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only inside onViewCreated when arguments exist, yet onResume, onPause and every
     * click handler read it, so the arguments must carry INDEX before the view is created.
     */
    private lateinit var currentStory: Story

    /**
     * Set by the pages adapter. It is not set on a restored page, where the parent fragment is used.
     */
    private lateinit var listener: StoriesNavigationListener

    @Inject
    lateinit var storyBlockRepository: StoryBlockRepository

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setVoteVisibility()
        // Runs on every resume, so the same id is added again each time the page comes back.
        StoriesBlocksDialogFragment.sessionStoriesUniqueIds.add(currentStory.uniqueId)
        googleAnalyticsReporter.reportEvent(
            "story_view",
            mapOf("story_name" to currentStory.metricName)
        )
    }

    override fun onPause() {
        super.onPause()
        // Checking again on pause hides the buttons once a vote made on this page has stored the
        // flag.
        setVoteVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { it ->
            val index: Int = it.getInt(INDEX)

            // getInt gives 0 when INDEX is missing, and the index must lie inside the repository's
            // stories list or the lookup throws.
            currentStory = storyBlockRepository.stories[index]
            binding.image.setImageResource(currentStory.imageResId)
            binding.text.text = localizationService.getLocalizedString(currentStory.textStrId)
            binding.header.text = localizationService.getLocalizedString(currentStory.headerStrId)

            // When titleStrId or noteStrId is null, that view keeps the visibility set in the
            // layout.
            currentStory.titleStrId?.let { titleStrId ->
                binding.title.visibility = View.VISIBLE
                binding.title.text = localizationService.getLocalizedString(titleStrId)
            }

            currentStory.noteStrId?.let { noteStrId ->
                binding.note.visibility = View.VISIBLE
                binding.note.text = localizationService.getLocalizedString(noteStrId)
            }

            initForStoryType()
        }

        // Hides the votes of an already reviewed story before the click listeners are attached.
        setVoteVisibility()

        binding.voteUp.setOnClickListener {
            googleAnalyticsReporter.reportEvent(
                "story_like",
                mapOf("story_name" to currentStory.metricName)
            )

            // Both buttons are disabled, so each page allows only one vote until the view is
            // recreated.
            disableLikeDislike()

            binding.voteUp.setImageResource(R.drawable.icon_vote_up_filled)

            binding.animVoteUp.visibility = View.VISIBLE

            // The coroutine runs in the fragment's lifecycle scope and hides the animation after
            // 1500 ms.
            lifecycleScope.launch {
                delay(1500L)
                binding.animVoteUp.visibility = View.GONE
            }
            // Once saved, the next setVoteVisibility call, on pause or on a recreated page, hides
            // both vote buttons.
            sharedPrefRepository.saveValue(currentStory.isStoryReviewedPrefName, true)
        }

        binding.voteDown.setOnClickListener {
            googleAnalyticsReporter.reportEvent(
                "story_dislike",
                mapOf("story_name" to currentStory.metricName)
            )

            binding.voteDown.setImageResource(R.drawable.icon_vote_down_filled)

            disableLikeDislike()

            // This flag is not tied to a story, and any dislike on any story sets it.
            sharedPrefRepository.saveValue("pref_was_dislike_happened", true)
            sharedPrefRepository.saveValue(currentStory.isStoryReviewedPrefName, true)
        }
    }

    fun setListener(listener: StoriesNavigationListener) {
        this.listener = listener
    }

    private fun initForStoryType() {
        // currentStory is a mutable property, so the when does not smart-cast it, and each branch
        // casts it explicitly.
        when (currentStory) {
            is Story.AdditionalInfoStory -> {
                binding.buttonBottom.visibility = View.GONE
                binding.subtext.visibility = View.VISIBLE
                binding.subtext.text = localizationService.getLocalizedString(
                    (currentStory as Story.AdditionalInfoStory).subTextResId
                )
            }

            is Story.NavigationStory -> {
                val story = (currentStory as Story.NavigationStory)

                // Only visibility depends on isNavigationEnabled, and the text and click listener
                // are set in either case.
                binding.buttonBottom.visibility = if (story.isNavigationEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.subtext.visibility = View.GONE
                binding.buttonBottom.text = localizationService.getLocalizedString(story.buttonStrId)
                // On a click, the adapter-given listener is closed if it was set, otherwise the
                // parent fragment if it implements the interface. If neither is available the
                // close is skipped, but navigate still runs.
                binding.buttonBottom.setOnClickListener {
                    googleAnalyticsReporter.reportEvent(
                        "story_go_to",
                        mapOf("destination" to story.destinationMetricName)
                    )
                    (if (::listener.isInitialized) listener else parentFragment as? StoriesNavigationListener)?.temporallyClose()
                    story.navigate.invoke()
                }
            }

            is Story.NormalStory -> {
                binding.buttonBottom.visibility = View.GONE
                binding.subtext.visibility = View.GONE
            }

            is Story.ActionStory -> {
                val story = (currentStory as Story.ActionStory)

                binding.buttonBottom.visibility = View.VISIBLE
                // isClickEnabled is evaluated once, when the view is built, so a later change does
                // not update the button.
                binding.buttonBottom.isEnabled = story.isClickEnabled.invoke()
                binding.subtext.visibility = View.GONE
                binding.buttonBottom.text = localizationService.getLocalizedString(story.buttonStrId)
                binding.buttonBottom.setOnClickListener {
                    story.onClick()
                    // A toast appears only when the story has an onClickStrId, and it shows after
                    // onClick has run.
                    story.onClickStrId?.let { onClickStrId ->
                        Toast.makeText(
                            requireContext(),
                            localizationService.getLocalizedString(onClickStrId),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    private fun setVoteVisibility() {
        // A story with no stored flag counts as not reviewed.
        val isStoryReviewed = sharedPrefRepository.getValue(currentStory.isStoryReviewedPrefName, false)
        if (isStoryReviewed) {
            binding.voteUp.visibility = View.GONE
            binding.voteDown.visibility = View.GONE
        }
    }

    private fun disableLikeDislike() {
        binding.voteUp.isEnabled = false
        binding.voteDown.isEnabled = false
    }

    companion object {
        /**
         * Bundle key for the pager position that the pages adapter writes.
         */
        const val INDEX = "INDEX"
    }
}
