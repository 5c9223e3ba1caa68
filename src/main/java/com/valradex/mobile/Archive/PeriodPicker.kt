/*
 * Extends the date-time dialog to edit the start and the end of a period with the same wheels. A
 * switcher wheel chooses which end is edited. Switching loads that end into the shared
 * currentDateTime, repositions the wheels and animates the two labels. Each later successful wheel
 * change is stored into that end and its label. When the period is limited, each such change
 * checks that the span is above zero and at most maxPeriodSeconds, and disables Apply otherwise;
 * Apply reports both ends through onPeriodSelected.
 */
package com.valradex.mobile.Archive

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.valradex.mobile.R
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.gui.orientation.OrientationManager
import com.valradex.mobile.gui.resources.CoreColors
import com.shawnlin.numberpicker.NumberPicker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Milliseconds for the label and wheel animations.
 */
private const val animationDuration = 150L
/**
 * Replaces the base cap of 310 dp; at density 2.0 this is 700 px.
 */
private const val maxHeightDp = 350
/**
 * Upper limit for a limited period: a span of 300 s passes and 301 s does not.
 */
private const val maxPeriodSeconds = 300

/**
 * startDateTime goes to the base as its selected time, so currentDateTime first holds the start,
 * matching indicatorType Start.
 */
class PeriodPicker @AssistedInject constructor(
    @Assisted private val guiContext: Context,
    @Assisted("maxDateTime") maxDateTime: LocalDateTime,
    @Assisted("startDateTime") startDateTime: LocalDateTime,
    @Assisted("endDateTime") endDateTime: LocalDateTime,
    @Assisted private val isPeriodLimited: Boolean,
    logger: Logger,
    rebranding: IRebranding,
    private val localizationService: LocalizationService,
    orientationManager: OrientationManager
) : DateTimePicker(
    guiContext,
    maxDateTime,
    startDateTime,
    logger,
    rebranding,
    localizationService,
    orientationManager
) {
    /**
     * Which end the wheels edit; kept in step with the switcher wheel by onIndicatorTypeChanged.
     */
    private var indicatorType: IndicatorType = IndicatorType.Start
    /**
     * Only the end selected by indicatorType is changed by onValueChanged.
     */
    private var startDateTime: LocalDateTime = startDateTime
    private var endDateTime: LocalDateTime = endDateTime
    private var onPeriodSelected: ((LocalDateTime, LocalDateTime) -> Unit)? = null

    // Raw Y coordinate where dragging of the period switcher started.
    private var startY = 0f

    /**
     * Runs after the base init, so the views, the behavior and the wheels already exist.
     */
    init {
        with(context) {
            // set dialog max height
            behavior.maxHeight = (maxHeightDp * resources.displayMetrics.density).toInt()

            // resize dateTime indicator to hold start and end texts
            with(dateTimeIndicator) {
                val lp = layoutParams
                // The indicator height is set to 100 dp in pixels so that both the start and end
                // texts fit.
                lp.height = (100f * resources.displayMetrics.density).toInt()
                initPeriodSelector()
                periodSwitcher.visibility = View.VISIBLE
                layoutParams = lp
            }

            // The listener returns false, so the switcher still handles the gesture itself.
            periodSwitcher.setOnTouchListener { _, e -> onPeriodSwitcherTouch(e) }
        }
    }

    fun setOnPeriodSelected(onPeriodSelected: ((LocalDateTime, LocalDateTime) -> Unit)?) {
        this.onPeriodSelected = onPeriodSelected
    }

    fun getOnPeriodSelected(): ((LocalDateTime, LocalDateTime) -> Unit)? {
        return onPeriodSelected
    }

    /**
     * Replaces the base handling. setTime's result goes to the selected end and to
     * currentDateTime, that end's label is refreshed, and then the span is checked in whole
     * seconds. A throw or a null result reverts the wheel and skips both the label and the check.
     */
    override fun onValueChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int,
        timeSelector: IPartialTimeSelector
    ) {
        try {
            val formatter = DateTimeFormatter.ofPattern(
                fullDateTimeFormat, localizationService.currentLocale
            )

            when (indicatorType) {
                IndicatorType.Start -> with(startDateTime) {
                    startDateTime = timeSelector.setTime(newVal)!!
                    currentDateTime = startDateTime

                    startText.text = localizationService.getLocalizedString(R.string.start) + ": " + formatter.format(startDateTime)
                }

                IndicatorType.End -> with(endDateTime) {
                    endDateTime = timeSelector.setTime(newVal)!!
                    currentDateTime = endDateTime

                    endText.text = localizationService.getLocalizedString(R.string.end) + ": " + formatter.format(endDateTime)
                }
            }

            // Seconds of end minus start, which is negative when the end precedes the start.
            validatePeriod(Duration.between(startDateTime, endDateTime).seconds)
        } catch (ex: java.lang.Exception) {
            picker.value = oldVal
            logger.logError(ex, "4d4e36f6-bfe2-4313-9591-d7676c7aa270", "fail set new number picker value")
        }
    }

    /**
     * Base apply() calls this after its own dismiss() and afterwards still passes currentDateTime
     * to onDateTimeSelected, so both callbacks run if both are set.
     */
    override fun onApply() {
        dismiss()
        onPeriodSelected?.invoke(startDateTime, endDateTime)
    }

    /**
     * Drag feedback only: a 90 px move shifts both texts by 3 px, and release or cancel animates
     * them back to 0.
     */
    private fun onPeriodSwitcherTouch(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> startY = motionEvent.rawY
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                with(startText) {
                    animate()
                        .setDuration(animationDuration)
                        .translationY(0F)
                        .start()
                }

                with(endText) {
                    animate()
                        .setDuration(animationDuration)
                        .translationY(0F)
                        .start()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                var movingValue = (motionEvent.rawY - startY)
                startText.translationY = movingValue / 30
                endText.translationY = movingValue / 30
            }

        }
        return false
    }

    /**
     * Called from init: shows the end text, labels both texts with the full pattern, and sets the
     * switcher to Start.
     */
    private fun initPeriodSelector() {
        with(endText) {
            visibility = View.VISIBLE
        }

        val formatter = DateTimeFormatter.ofPattern(
            fullDateTimeFormat, localizationService.currentLocale
        )

        startText.text = localizationService.getLocalizedString(R.string.start) + ": " + startDateTime.format(formatter)
        endText.text = localizationService.getLocalizedString(R.string.end) + ": " + endDateTime.format(formatter)

        with(periodSwitcher) {
            minValue = IndicatorType.Start.value
            maxValue = IndicatorType.End.value
            value = IndicatorType.Start.value

            setOnValueChangedListener { picker, oldVal, newVal ->
                onIndicatorTypeChanged(
                    picker,
                    oldVal,
                    newVal
                )
            }
        }
    }

    /**
     * Switching loads the stored end into currentDateTime so the base listeners work on it. It
     * moves the switcher's vertical bias to 0.2 for Start or 1.0 for End, highlights that end's
     * text and fades the other to 85% scale and half alpha. setValues then moves the wheels, and
     * reassigning layoutParams applies the new bias; on any exception the switcher returns to
     * oldVal.
     */
    private fun onIndicatorTypeChanged(
        picker: NumberPicker,
        oldVal: Int,
        newVal: Int
    ) {
        try {
            with(periodSwitcher.layoutParams as ConstraintLayout.LayoutParams) {
                if (newVal == IndicatorType.Start.value) {
                    currentDateTime = startDateTime
                    indicatorType = IndicatorType.Start

                    verticalBias = 0.2f
                    with(startText) {
                        animate()
                            .setDuration(animationDuration)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .alpha(1.0f)
                            .start()
                    }

                    with(endText) {
                        animate()
                            .setDuration(animationDuration)
                            .scaleX(0.85f)
                            .scaleY(0.85f)
                            .alpha(0.5f)
                            .start()
                    }
                } else if (newVal == IndicatorType.End.value) {
                    currentDateTime = endDateTime
                    indicatorType = IndicatorType.End

                    verticalBias = 1.0f

                    with(endText) {
                        animate()
                            .setDuration(animationDuration)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .alpha(1.0f)
                            .start()
                    }

                    with(startText) {
                        animate()
                            .setDuration(animationDuration)
                            .scaleX(0.85f)
                            .scaleY(0.85f)
                            .alpha(0.5f)
                            .start()
                    }
                }

                setValues()
                periodSwitcher.layoutParams = this
            }
        } catch (ex: java.lang.Exception) {
            picker.value = oldVal
            logger.logError(ex, "f145c520-c955-4a70-a9b9-c5736dd3d9cf", "fail switch period indicator")
        }
    }

    /**
     * Each wheel's value is set to the index of the matching currentDateTime part among its
     * labels, and indexOf gives -1 when the part is absent. AM/PM follows hour < 12, and the
     * wheels fade in downward for Start and upward for End.
     */
    private fun setValues() {
        val locale = localizationService.currentLocale

        daySelector.value = findSelectedDayIndex()

        with(hourSelector) {
            value = displayedValues.indexOf(
                currentDateTime.format(
                    DateTimeFormatter.ofPattern(hoursFormat, locale)
                )
            )
        }

        with(minuteSelector) {
            value = displayedValues.indexOf(
                currentDateTime.format(
                    DateTimeFormatter.ofPattern(minutesFormat, locale)
                )
            )
        }

        with(secondsSelector) {
            value = displayedValues.indexOf(
                currentDateTime.format(
                    DateTimeFormatter.ofPattern(secondsFormat, locale)
                )
            )
        }

        amPmSelector.value = if (currentDateTime.hour < 12) AmPmType.Am.value else AmPmType.Pm.value

        val animation = when (indicatorType) {
            IndicatorType.Start -> Techniques.FadeInDown
            IndicatorType.End -> Techniques.FadeInUp
        }

        YoYo.with(animation).duration(animationDuration).playOn(daySelector)
        YoYo.with(animation).duration(animationDuration).playOn(hourSelector)
        YoYo.with(animation).duration(animationDuration).playOn(minuteSelector)
        YoYo.with(animation).duration(animationDuration).playOn(secondsSelector)
        YoYo.with(animation).duration(animationDuration).playOn(amPmSelector)
    }

    /**
     * Does nothing unless isPeriodLimited. A 360 s span shows wrong_period and a span of 0 or less
     * shows wrong_period_null, both disabling Apply, while 1 to 300 s hides the message and
     * enables it. setBackgroundColor replaces the base ripple background with a plain color.
     */
    private fun validatePeriod(selectedPeriodSeconds: Long) {
        if (!isPeriodLimited) {
            return
        }

        val isBig: Boolean = selectedPeriodSeconds > maxPeriodSeconds
        val isZero: Boolean = selectedPeriodSeconds <= 0

        if (isBig || isZero) {
            with(wrongPeriodText) {
                visibility = View.VISIBLE
            }

            with(apply) {
                isEnabled = false
                setBackgroundColor(this@PeriodPicker.context.getColor(CoreColors.materialButtonCancelColor))
                setTextColor(this@PeriodPicker.context.getColorStateList(CoreColors.darkGray))
            }

            if (isBig) {
                wrongPeriodText.text = localizationService.getLocalizedString(R.string.wrong_period)
            } else {
                wrongPeriodText.text = localizationService.getLocalizedString(R.string.wrong_period_null)
            }
        } else {
            with(wrongPeriodText) {
                visibility = View.GONE
            }

            with(apply) {
                isEnabled = true
                setBackgroundColor(this@PeriodPicker.context.getColor(CoreColors.materialButtonCustom))
                setTextColor(this@PeriodPicker.context.getColorStateList(CoreColors.white))
            }
        }
    }

    /**
     * Values match the switcher's range: 0 for Start and 1 for End.
     */
    private enum class IndicatorType(val value: Int) {
        Start(0),
        End(1)
    }
}
