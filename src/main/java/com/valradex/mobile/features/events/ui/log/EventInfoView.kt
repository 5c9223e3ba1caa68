/*
 * Shows the details of one event log entry inside a ConstraintLayout. It picks one of three
 * layouts by the runtime type of eventInfo.specialEvent: face detection, plate detection, or a
 * generic layout. setEventInfo removes all children and inflates a fresh binding on every call, so
 * no visibility or icon state from an earlier event carries over. Every path fills the server,
 * camera, type, initiator and description rows through setTextOrHide. The two detection paths also
 * show a localized yes/no identified flag and, only when identified, the detection-specific rows
 * formatted by the percentage and list helpers.
 */
package com.valradex.mobile.features.events.ui.log

import android.content.Context
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.TypedValueCompat

import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.setString
import com.valradex.mobile.features.events.domain.AutoPlateDetectedEvent
import com.valradex.mobile.features.events.domain.Extensions.fullName
import com.valradex.mobile.features.events.domain.FaceDetectedEvent
import com.valradex.mobile.features.events.domain.FaceEmotion
import com.valradex.mobile.features.events.domain.FaceGender
import com.valradex.mobile.features.events.ui.R
import com.valradex.mobile.features.events.ui.databinding.AutoPlateDetectedEventInfoViewBinding
import com.valradex.mobile.features.events.ui.databinding.EventInfoViewBinding
import com.valradex.mobile.features.events.ui.databinding.FaceDetectedEventInfoViewBinding
import com.valradex.mobile.features.events.ui.log.Extensions.setTextOrHide
import com.valradex.mobile.gui.resources.CoreStrings

import dagger.hilt.android.AndroidEntryPoint

import java.math.RoundingMode
import java.text.DecimalFormat

import javax.inject.Inject

/**
 * Hilt generates the Hilt_EventInfoView base, which extends ConstraintLayout and performs the
 * field injection for this view.
 */
@AndroidEntryPoint(ConstraintLayout::class)
public class EventInfoView : Hilt_EventInfoView {

    /**
     * Used only by the face and plate layouts to localize the identified flag, so it must be
     * injected before setEventInfo runs.
     */
    @Inject
    public lateinit var localizationService: LocalizationService

    /**
     * Built once in initConstructor and reused as the layout params of this view and of every root
     * inflated by the show methods.
     */
    private lateinit var lp: LayoutParams

    /**
     * All three constructors call initConstructor, so the params exist whether the view is created
     * from code or from XML.
     */
    public constructor(context: Context) : super(context) {
        initConstructor()
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initConstructor()
    }

    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    ) {
        initConstructor()
    }

    private fun initConstructor() {
        lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams = lp
    }

    /**
     * Clears the previous content and inflates exactly one new child per call. Any specialEvent
     * that is neither subtype, including null, falls through to the default layout.
     */
    public fun setEventInfo(eventInfo: EventInfo) {
        removeAllViews()
        when (val specialEvent = eventInfo.specialEvent) {
            is FaceDetectedEvent -> showFaceDetectedEventInfo(eventInfo, specialEvent)
            is AutoPlateDetectedEvent -> showAutoPlateDetectedEventInfo(
                eventInfo,
                specialEvent,
            )
            else -> showDefaultEventInfo(eventInfo)
        }
    }

    private fun showFaceDetectedEventInfo(eventInfo: EventInfo, eventData: FaceDetectedEvent) {
        // Inflating without a parent leaves the root without layout params, so lp is assigned
        // before addView.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = FaceDetectedEventInfoViewBinding.inflate(inflater)
        binding.root.layoutParams = lp
        addView(binding.root)

        binding.identifiedText.setString(
            localizationService.getLocalizedString(
                if (eventData.isIdentified) CoreStrings.featuresEventsYes
                else CoreStrings.featuresEventsNo,
            ),
        )
        binding.videoSystemText.setTextOrHide(binding.videoSystemHeader, eventInfo.server)
        binding.cameraText.setTextOrHide(binding.cameraHeader, eventInfo.camera)
        binding.typeText.setTextOrHide(binding.typeHeader, eventInfo.type)
        binding.initiatorText.setTextOrHide(binding.initiatorHeader, eventInfo.initiator)
        binding.descriptionText.setTextOrHide(binding.descriptionHeader, eventInfo.description)

        // For an unidentified face, every face-specific row gets null, and both icons go through
        // their Unknown branch, which removes them.
        if (!eventData.isIdentified) {
            binding.additionalInfoText.setTextOrHide(binding.additionalInfoHeader, null)
            binding.similarityText.setTextOrHide(binding.similarityHeader, null)
            binding.groupsText.setTextOrHide(binding.groupsHeader, null)
            // The age row has no header view to pair with its text.
            binding.ageText.setTextOrHide(null, null)
            setGenderIcon(binding.genderIcon, FaceGender.Unknown)
            setEmotionIcon(binding.emotionIcon, FaceEmotion.Unknown)
        } else {
            binding.additionalInfoText.setTextOrHide(
                binding.additionalInfoHeader,
                eventData.additionalInfo,
            )
            binding.similarityText.setTextOrHide(
                binding.similarityHeader,
                buildPercentageString(eventData.similarity),
            )
            // An age of 0 counts as absent, so "0" is never shown.
            binding.ageText.setTextOrHide(
                null,
                if (eventData.age != 0) eventData.age.toString() else null,
            )
            // gender and emotion are indexes into the enum entries in declaration order. A value
            // outside that range throws IndexOutOfBoundsException.
            setGenderIcon(binding.genderIcon, FaceGender.entries[eventData.gender])
            setEmotionIcon(binding.emotionIcon, FaceEmotion.entries[eventData.emotion])
            // The colour strip is updated only when groupColors is non-null, and the colours
            // follow the map's value iteration order.
            eventData.groupColors?.let { colors ->
                binding.groupsColors.setColors(colors.values.toList())
            }
            // For example, groups ["A", "B"] become "A, B". An empty list gives "", which makes
            // setGroupColors hide both group views.
            val groups = buildListString(eventData.groups)
            setGroupColors(groups, binding.groupsText, binding.groupsHeader)
        }
    }

    private fun showAutoPlateDetectedEventInfo(
        eventInfo: EventInfo,
        eventData: AutoPlateDetectedEvent,
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = AutoPlateDetectedEventInfoViewBinding.inflate(inflater)
        binding.root.layoutParams = lp
        addView(binding.root)

        binding.identifiedText.setString(
            localizationService.getLocalizedString(
                if (eventData.isIdentified) CoreStrings.featuresEventsYes
                else CoreStrings.featuresEventsNo,
            ),
        )
        binding.videoSystemText.setTextOrHide(binding.videoSystemHeader, eventInfo.server)
        binding.cameraText.setTextOrHide(binding.cameraHeader, eventInfo.camera)
        binding.typeText.setTextOrHide(binding.typeHeader, eventInfo.type)
        binding.initiatorText.setTextOrHide(binding.initiatorHeader, eventInfo.initiator)
        binding.descriptionText.setTextOrHide(binding.descriptionHeader, eventInfo.description)

        // Same split as the face path: an unidentified plate gets null for every plate-specific
        // row.
        if (!eventData.isIdentified) {
            binding.reliabilityText.setTextOrHide(binding.reliabilityHeader, null)
            binding.speedText.setTextOrHide(binding.speedHeader, null)
            binding.brandText.setTextOrHide(binding.brandHeader, null)
            binding.colorText.setTextOrHide(binding.colorHeader, null)
            binding.fullNameText.setTextOrHide(binding.fullNameHeader, null)
            binding.groupsText.setTextOrHide(binding.groupsHeader, null)
            binding.additionalInfoText.setTextOrHide(binding.additionalInfoHeader, null)
        } else {
            binding.reliabilityText.setTextOrHide(
                binding.reliabilityHeader,
                buildPercentageString(eventData.reliability),
            )
            // Only a positive speed is shown, via Double.toString, for example 42.5 -> "42.5". A
            // speed of 0.0 or below counts as absent.
            binding.speedText.setTextOrHide(
                binding.speedHeader,
                if (eventData.speed > 0.0) eventData.speed.toString() else null,
            )
            binding.brandText.setTextOrHide(binding.brandHeader, eventData.carBrand)
            binding.colorText.setTextOrHide(binding.colorHeader, eventData.carColor)
            binding.fullNameText.setTextOrHide(binding.fullNameHeader, eventData.fullName)
            binding.additionalInfoText.setTextOrHide(
                binding.additionalInfoHeader,
                eventData.additionalInfo,
            )
            eventData.groupColors?.let { colors ->
                binding.groupsColors.setColors(colors.values.toList())
            }
            val groups = buildListString(eventData.groups)
            setGroupColors(groups, binding.groupsText, binding.groupsHeader)
        }
    }

    /**
     * Generic layout for events without a recognised special payload: only the five shared rows,
     * with no identified flag and no localization lookup.
     */
    private fun showDefaultEventInfo(eventInfo: EventInfo) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = EventInfoViewBinding.inflate(inflater)
        binding.root.layoutParams = lp
        addView(binding.root)

        binding.videoSystemText.setTextOrHide(binding.videoSystemHeader, eventInfo.server)
        binding.cameraText.setTextOrHide(binding.cameraHeader, eventInfo.camera)
        binding.typeText.setTextOrHide(binding.typeHeader, eventInfo.type)
        binding.initiatorText.setTextOrHide(binding.initiatorHeader, eventInfo.initiator)
        binding.descriptionText.setTextOrHide(binding.descriptionHeader, eventInfo.description)
    }

    // Percents are given in range [0, 1]
    private fun buildPercentageString(percent: Double): String {
        // Example: 0.123456 -> 12.3456 -> rounded half up to at most three decimals -> "12.346%".
        // Trailing fraction zeros are dropped, so 0.5 gives "50%".
        val df =
            DecimalFormat("#.###").apply {
                roundingMode = RoundingMode.HALF_UP
            }
        return df.format(percent * 100) + "%"
    }

    private fun buildListString(list: List<String>): String {
        var result = ""
        for (item in list) {
            result += "$item, "
        }
        // Strips the trailing ", " left by the loop. It also removes spaces or commas at the outer
        // ends of the first and last items.
        result = result.trim(' ', ',')
        return result
    }

    private fun setGroupColors(
        colorsText: String,
        colorsTextView: TextView,
        colorsHeaderView: TextView,
    ) {
        // An empty string hides both the text and its header and leaves the text unchanged.
        if (colorsText.isEmpty()) {
            colorsTextView.visibility = View.GONE
            colorsHeaderView.visibility = View.GONE
            return
        }

        val styledText = SpannableString(colorsText)
        // The indent is the groups-colors dimension plus 6dp, both in pixels, then truncated to
        // Int for the span.
        val width =
            resources.getDimension(R.dimen.features_events_groups_colors_width_dp) +
                TypedValueCompat.dpToPx(6f, resources.displayMetrics)
        // LeadingMarginSpan.Standard(width, 0) indents only the first line by width, and wrapped
        // lines start at the left edge. The span covers the whole text.
        styledText.setSpan(
            LeadingMarginSpan.Standard(width.toInt(), 0),
            0,
            styledText.length,
            0,
        )
        colorsTextView.text = styledText
    }

    /**
     * Any gender other than Male or Female removes the icon. Nothing here makes it visible again,
     * which works because each setEventInfo call inflates a new binding.
     */
    private fun setGenderIcon(genderIcon: ImageView, gender: FaceGender) {
        when (gender) {
            FaceGender.Male -> genderIcon.setImageResource(R.drawable.icon_male)
            FaceGender.Female -> genderIcon.setImageResource(R.drawable.icon_female)
            else -> genderIcon.visibility = View.GONE
        }
    }

    /**
     * Neutral, Happiness and Sadness map to the three emotion drawables, and every other value
     * removes the icon.
     */
    private fun setEmotionIcon(emotionIcon: ImageView, emotion: FaceEmotion) {
        when (emotion) {
            FaceEmotion.Neutral -> emotionIcon.setImageResource(R.drawable.icon_emotion_neutral)
            FaceEmotion.Happiness -> emotionIcon.setImageResource(R.drawable.icon_emotion_positive)
            FaceEmotion.Sadness -> emotionIcon.setImageResource(R.drawable.icon_emotion_negative)
            else -> emotionIcon.visibility = View.GONE
        }
    }
}
