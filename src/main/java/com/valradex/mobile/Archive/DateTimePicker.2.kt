/*
 * Shows a bottom-sheet dialog whose wheels pick a day, hour, minute, second and, in 12-hour mode,
 * AM or PM, with the day range ending at a maximum date-time. The init block inflates a layout
 * chosen by orientation and binds the wheels through initSelectors. It also styles the Cancel and
 * Apply buttons and expands the sheet without dimming. Each wheel listener rewrites the shared
 * currentDateTime and narrows the ranges of the smaller wheels, then hands off to the overridable
 * onValueChanged. Apply dismisses the dialog, runs the onApply hook and passes currentDateTime to
 * onDateTimeSelected.
 */
package com.valradex.mobile.Archive

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valradex.mobile.R
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.gui.orientation.OrientationManager
import com.valradex.mobile.gui.resources.CoreColors
import com.shawnlin.numberpicker.NumberPicker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Pattern for the day-wheel labels and for findSelectedDayIndex; both must use the same pattern
 * and locale, or indexOf finds nothing.
 */
const val daysFormat = "EEE, dd MMM"
/**
 * Chosen through fullDateTimeFormat by the 24-hour setting; the AM/PM variant uses hh together
 * with the a marker.
 */
const val fullDateTimeFormat24 = "EEE, dd MMM yyyy, HH:mm:ss"
const val fullDateTimeFormatAmPm = "EEE, dd MMM yyyy, hh:mm:ss a"
/**
 * Hour-label patterns; hoursFormat picks one, and setValues matches labels against it.
 */
const val hoursFormat24 = "HH"
const val hoursFormatAmPm = "hh"
/**
 * Multiplied by display density for behavior.maxHeight, so at density 2.0 the sheet is capped at
 * 620 px. It is file-private, so PeriodPicker's own maxHeightDp does not clash with it.
 */
private const val maxHeightDp = 310
const val minutesFormat = "mm"
const val secondsFormat = "ss"

/**
 * Open so that a subclass can take over onValueChanged and onApply; the assisted arguments come
 * from DateTimePickerFactory, the rest from Dagger.
 */
@SuppressLint("SetTextI18n")
open class DateTimePicker @AssistedInject constructor(
    @Assisted private val guiContext: Context,
    @Assisted("maxDateTime") private val maxDateTime: LocalDateTime,
    @Assisted("selectedDateTime") private var startDateTime: LocalDateTime,
    protected val logger: Logger,
    private val rebranding: IRebranding,
    private val localizationService: LocalizationService,
    private val orientationManager: OrientationManager
) : BottomSheetDialog(guiContext) {
    /**
     * Context carrying the rebranding theme; the layout inflated through it and the init block's
     * color lookups resolve against that theme.
     */
    protected val themedContext = ContextThemeWrapper(context, rebranding.theme)
    /**
     * The wheels and texts down to wrongPeriodText are assigned in initializeSelectors; reading
     * one before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var daySelector: NumberPicker
    protected lateinit var hourSelector: NumberPicker
    protected lateinit var minuteSelector: NumberPicker
    protected lateinit var secondsSelector: NumberPicker
    protected lateinit var amPmSelector: NumberPicker
    protected lateinit var startText: TextView
    protected lateinit var endText: TextView
    protected lateinit var periodSwitcher: NumberPicker
    protected lateinit var wrongPeriodText: TextView
    protected lateinit var apply: Button
    private lateinit var cancel: Button

    /**
     * Looked up again on each read from the window's decor view. The non-null cast throws if the
     * window is absent or the id is not found, so this is only usable after setContentView.
     */
    protected val dateTimeIndicator
        get() = window?.decorView?.findViewById(R.id.cl_datetimepicker_main) as ConstraintLayout

    /**
     * Resolved afresh on each read from the indicator's parent; BottomSheetBehavior.from throws if
     * that parent's layout params carry no BottomSheetBehavior.
     */
    protected val behavior get() = BottomSheetBehavior.from(dateTimeIndicator.parent as View)

    /**
     * Re-evaluated on each access, so later formatting follows the current 24-hour setting.
     */
    protected val fullDateTimeFormat
        get() = if (orientationManager.use24HoursFormat) fullDateTimeFormat24 else fullDateTimeFormatAmPm

    protected val hoursFormat
        get() = if (orientationManager.use24HoursFormat) hoursFormat24 else hoursFormatAmPm

    /**
     * Called by apply() with currentDateTime after the dialog is dismissed; if left null, nothing
     * is reported.
     */
    var onDateTimeSelected: ((LocalDateTime) -> Unit)? = null

    /**
     * Set once in init to the landscape or portrait layout; orientation is read only at
     * construction.
     */
    lateinit var currentLayout : View

    /**
     * Single date-time shared by every wheel listener; it starts at the assisted selected time and
     * is what apply() reports.
     */
    protected var currentDateTime = startDateTime

    init {
        with(themedContext) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) currentLayout = LayoutInflater.from(this).inflate(R.layout.date_time_picker_horizontal, null)
                                        else currentLayout = LayoutInflater.from(this).inflate(R.layout.date_time_picker, null)

            // The content must be set before initSelectors, because its findViewById calls search
            // this content view.
            setContentView(currentLayout)

            initSelectors()

            // This findViewById is the dialog's, since Context has no such method.
            cancel = findViewById(R.id.bt_cancel)
            with(cancel) {
                val ripple = RippleDrawable(
                    ColorStateList.valueOf(getColor(CoreColors.ripple)),
                    GradientDrawable().apply {
                        // Corner radius in pixels is 12 dp times density, for example 36 px at
                        // density 3.0.
                        cornerRadius = 12 * resources.displayMetrics.density
                        setColor(getColor(CoreColors.materialButtonCancelColor))
                    }, null
                )

                background = ripple
                setTextColor(getColorStateList(CoreColors.darkGray))
                text = localizationService.getLocalizedString(R.string.cancel)
                // Cancel only dismisses; currentDateTime is not reported.
                setOnClickListener { dismiss() }
            }

            apply = findViewById(R.id.bt_apply)
            with(apply) {
                text = localizationService.getLocalizedString(R.string.apply)
                val ripple = RippleDrawable(
                    ColorStateList.valueOf(getColor(CoreColors.ripple)),
                    GradientDrawable().apply {
                        cornerRadius = 12 * resources.displayMetrics.density
                        setColor(getColor(CoreColors.materialButton))
                    }, null
                )

                background = ripple
                setTextColor(getColorStateList(CoreColors.backgroundColor))
                // Qualified so that it calls this class's private apply() rather than the
                // standard-library apply scope function.
                this.setOnClickListener { this@DateTimePicker.apply() }
            }

            // Expand dialog and disable collapse on scroll
            behavior.maxHeight = (maxHeightDp * this@DateTimePicker.context.resources.displayMetrics.density).toInt()
            // Hideable must be true for the STATE_HIDDEN assignment below to take effect.
            // skipCollapsed makes a downward drag hide the sheet instead of stopping at the
            // collapsed height.
            behavior.isHideable = true
            behavior.skipCollapsed = true
            // The sheet is put into the hidden state first and moved to STATE_EXPANDED inside the
            // window block further down.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN

            // Show the sheet expanded without dimming the background
            val elevation = this@DateTimePicker.context.resources.getDimensionPixelSize(R.dimen.datechooser_elevation)

            with(window!!) {
                setDimAmount(0f)
                setLayout(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
                // Elevation in pixels from a dimension resource, applied to the decor view.
                decorView.elevation = elevation.toFloat()
                setLayout(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
                setLayout(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any arrival at STATE_HIDDEN, such as a swipe down, ends the dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
                }
            })

            (dateTimeIndicator.parent as CoordinatorLayout).setOnTouchListener { _, _ -> true }
        }
    }

    /**
     * If setTime throws or gives null, this assignment is skipped and the wheel is moved back to
     * oldVal. Changes the listener made before this call remain.
     */
    protected open fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int, timeSelector: IPartialTimeSelector) {
        try {
            currentDateTime = timeSelector.setTime(newVal)!!
        } catch (ex: java.lang.Exception) {
            picker.value = oldVal
            logger.logError(ex, "73b12d09-97f6-4214-9713-fbdc6d0dd5d8", "fail set new number picker value")
        }
    }

    // Index of the current date among the day selector's displayed values
    protected fun findSelectedDayIndex(): Int =
        daySelector.displayedValues.indexOf(
            currentDateTime.format(DateTimeFormatter.ofPattern(daysFormat, localizationService.currentLocale))
        )

    /**
     * Must run after setContentView: it binds the views first, then gives each wheel its range,
     * labels and listener. Every listener writes currentDateTime before calling onValueChanged
     * with the PartialTimeSelector for its wheel.
     */
    private fun initSelectors() {
        initializeSelectors()

        with(daySelector) {
            minValue = 0
            // The upper bound is whatever daysBetween returns for currentDateTime and maxDateTime;
            // if that is 2, the wheel has values 0 to 2.
            maxValue = currentDateTime.daysBetween(maxDateTime).toInt()

            val current = currentDateTime
            // One label per value: label i formats current.addDays(i) with daysFormat, so a 0..2
            // range gives three labels. current is a snapshot taken before any listener runs.
            displayedValues = arrayOfNulls<String?>(this@with.maxValue + 1).mapIndexed { i, _ ->
                current.addDays(i)
                    .format(DateTimeFormatter.ofPattern(daysFormat, localizationService.currentLocale))
            }.toTypedArray()

            // The wheel stops at the last day instead of wrapping to the first.
            wrapSelectorWheel = false
            setOnValueChangedListener { picker, oldVal, newVal ->
                with(picker) {
                    this.value = newVal

                    // Chain: apply the day offset, then set the hour bound for that day in the
                    // active format, then apply the hour wheel's present value again.
                    currentDateTime = currentDateTime.addDays(newVal)
                    this@DateTimePicker.hourSelector.maxValue =
                        if (orientationManager.use24HoursFormat) currentDateTime.getMaxHours() else currentDateTime.getMaxTwelveHours()
                    currentDateTime = currentDateTime.addHours(hourSelector.value)
                }

                // Runs after the chain above; in the base class a non-null setTime result then
                // replaces currentDateTime.
                onValueChanged(picker, oldVal, newVal, PartialTimeSelector.DateSelector)
            }
        }

        with(hourSelector) {
            // Two-digit number text, so 7 becomes 07.
            setFormatter { String.format("%02d", it) }

            // In 12-hour mode the wheel starts at CUSTOM_24_TO_12_HOUR instead of 0.
            minValue = if (orientationManager.use24HoursFormat) 0 else CUSTOM_24_TO_12_HOUR
            maxValue =
                if (orientationManager.use24HoursFormat) currentDateTime.getMaxHours() else currentDateTime.getMaxTwelveHours()

            // The array size is maxValue - minValue + 1, for example 24 labels for a 0..23 range.
            // Inside the lambda, minValue is the hour wheel's own; in 12-hour mode it shifts each
            // label through addOrMinusTwelveHours before formatting with hh.
            displayedValues = arrayOfNulls<String?>(this@with.maxValue - this@with.minValue + 1).mapIndexed { i, _ ->
                currentDateTime.addHours(i).let { if (!orientationManager.use24HoursFormat) it.addOrMinusTwelveHours(minValue) else it }.format(
                    DateTimeFormatter.ofPattern(
                        if (orientationManager.use24HoursFormat) hoursFormat24 else hoursFormatAmPm, localizationService.currentLocale)
                )
            }.toTypedArray()

            setOnValueChangedListener { picker, oldVal, newVal ->
                with(picker) {
                    this.value = newVal

                    // 24-hour mode applies the chosen value. 12-hour mode passes the wheel's
                    // minValue, not newVal, to addOrMinusTwelveHours, and then moves the AM/PM
                    // wheel to match the result.
                    if (orientationManager.use24HoursFormat) {
                        currentDateTime = currentDateTime.addHours(newVal)
                    } else {
                        currentDateTime = currentDateTime.addOrMinusTwelveHours(minValue)
                        this@DateTimePicker.amPmSelector.value = currentDateTime.getAmPmValueOfTwelveFormat().value
                    }

                    // The minute range is reset for the chosen hour, picker.value, before the
                    // minute wheel's present value is applied again.
                    this@DateTimePicker.minuteSelector.minValue = 0
                    this@DateTimePicker.minuteSelector.maxValue = currentDateTime.getMaxMinutes(picker.value)
                    currentDateTime = currentDateTime.addMinutes(minuteSelector.value)
                }

                onValueChanged(picker, oldVal, newVal, PartialTimeSelector.HoursSelector)
            }
        }

        with(minuteSelector) {
            // From minute 0, as the hour listener sets it; the wheel's own default is 1.
            minValue = 0
            // The initial bound uses getMaxMinutes() with no hour; the hour listener passes one.
            maxValue = currentDateTime.getMaxMinutes()
            displayedValues =
                arrayOfNulls<String?>(this@with.maxValue + 1).mapIndexed { i, _ ->
                    currentDateTime.addMinutes(i).format(
                        DateTimeFormatter.ofPattern(minutesFormat, localizationService.currentLocale)
                    )
                }.toTypedArray()

            setOnValueChangedListener { picker, oldVal, newVal ->
                with(picker) {
                    this.value = newVal

                    // Applies the minute, then resets the seconds range and applies the seconds
                    // wheel's present value again.
                    currentDateTime = currentDateTime.addMinutes(newVal)

                    this@DateTimePicker.secondsSelector.minValue = 0
                    this@DateTimePicker.secondsSelector.maxValue = currentDateTime.getMaxSeconds()
                    currentDateTime = currentDateTime.addSeconds(secondsSelector.value)
                }

                onValueChanged(picker, oldVal, newVal, PartialTimeSelector.MinutesSelector)
            }
        }

        with(secondsSelector) {
            // From second 0, as the minute listener sets it.
            minValue = 0
            // The minute listener recomputes this bound after each minute change.
            maxValue = currentDateTime.getMaxSeconds()
            displayedValues =
                arrayOfNulls<String?>(this@with.maxValue + 1).mapIndexed { i, _ ->
                    currentDateTime.addSeconds(i).format(
                        DateTimeFormatter.ofPattern(secondsFormat, localizationService.currentLocale)
                    )
                }.toTypedArray()

            setOnValueChangedListener { picker, oldVal, newVal ->
                with(picker) {
                    this.value = newVal
                    // Seconds are the smallest unit, so no other wheel is adjusted.
                    currentDateTime = currentDateTime.addSeconds(newVal)
                }

                onValueChanged(picker, oldVal, newVal, PartialTimeSelector.SecondsSelector)
            }
        }

        with(amPmSelector) {
            // Two values, AM and PM, labelled with localized strings; configured in both modes
            // although shown only in 12-hour mode.
            minValue = AmPmType.Am.value
            maxValue = AmPmType.Pm.value
            displayedValues = arrayOf(
                localizationService.getLocalizedString(R.string.am),
                localizationService.getLocalizedString(R.string.pm)
            )
            // Starts at the half of the day that holds the initial time.
            value = currentDateTime.getAmPmValue().value

            wrapSelectorWheel = false
            setOnValueChangedListener { picker, oldVal, newVal ->
                with(picker) {
                    this.value = newVal
                    // Acts only when the half of the day really changed.
                    if (this.value != oldVal) {
                        val hour = currentDateTime.hour
                        // The shift given to addOrMinusTwelveHours is HOUR_IN_DAY minus the hour
                        // when PM is chosen, and the hour itself when AM is chosen. At hour 9,
                        // choosing PM passes HOUR_IN_DAY - 9.
                        currentDateTime = currentDateTime.addOrMinusTwelveHours(if (this.value == AmPmType.Pm.value) HOUR_IN_DAY - hour else hour)
                        this@DateTimePicker.hourSelector.maxValue =
                            if (orientationManager.use24HoursFormat) currentDateTime.getMaxHours() else currentDateTime.getMaxTwelveHours()
                        // In 12-hour mode the hour wheel moves to getTwelveHoursValue() of the
                        // shifted time, and that value is then applied through addHours.
                        hourSelector.value = if (orientationManager.use24HoursFormat) hourSelector.value else currentDateTime.getTwelveHoursValue()
                        currentDateTime = currentDateTime.addHours(hourSelector.value)
                    }
                }

                onValueChanged(picker, oldVal, newVal, PartialTimeSelector.AmPmSelector)
            }
        }
    }

    /**
     * Binds views by id from the content set in init. The AM/PM wheel is made visible only in
     * 12-hour mode; otherwise it keeps the layout's visibility.
     */
    private fun initializeSelectors() {
        daySelector = findViewById(R.id.dp_day)
        hourSelector = findViewById(R.id.dp_hour)
        minuteSelector = findViewById(R.id.dp_minute)
        secondsSelector = findViewById(R.id.dp_seconds)
        amPmSelector = findViewById(R.id.dp_am_pm)
        startText = findViewById(R.id.tv_start)
        endText = findViewById(R.id.tv_end)
        periodSwitcher = findViewById(R.id.dp_period_switcher)
        wrongPeriodText = findViewById(R.id.tv_wrong_period)

        if (!orientationManager.use24HoursFormat) {
            amPmSelector.visibility = View.VISIBLE
        }
    }

    /**
     * Hook for subclasses, empty here; apply() calls it after dismiss() and before
     * onDateTimeSelected.
     */
    protected open fun onApply() {}

    /**
     * Wired to the Apply button. currentDateTime is read after onApply, so whatever a subclass
     * leaves there is what gets reported.
     */
    private fun apply() {
        dismiss()
        onApply()
        onDateTimeSelected?.invoke(currentDateTime)
    }
}
