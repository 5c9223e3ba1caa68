/*
 * Hosts the pan-tilt-zoom control strip that sits over a fullscreen camera view. It inflates the
 * buttons, joystick and zoom slider, starts them all hidden, and turns each user gesture into a
 * call on a shared PtzViewModel. After construction, init must run. It stores the fragment and
 * callbacks, subscribes to the view model's capabilities, presets, mode and status, and only then
 * passes the server and camera to the view model. Capabilities decide which controls show and what
 * they do, mode changes switch the fullscreen fragment in and out of positioning, and status
 * changes are passed on to the caller's listener.
 */
package com.valradex.mobile.Ptz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.valradex.mobile.Fullscreen.FullscreenFragment
import com.valradex.mobile.Ptz.ViewModel.PtzViewModel
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DialogItem
import com.valradex.mobile.databinding.PtzPanelBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class PtzPanel: Hilt_PtzPanel {

    /**
     * Resolved on first use from the nearest ViewModelStoreOwner in the view tree, so the panel
     * shares the instance held by that owner. Reading it before the view has such an owner throws,
     * because of the non-null assertion.
     */
    internal val viewModel: PtzViewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!).get(PtzViewModel::class.java)
    }

    @Inject lateinit var dialogHelper: DialogHelper
    @Inject lateinit var localizationService: LocalizationService
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Assigned in initConstructor, which every constructor calls, so it is set before any other
     * member can run.
     */
    private lateinit var binding: PtzPanelBinding
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Assigned only in init. setMode reads it, which works because the observers that call setMode
     * are registered after this assignment.
     */
    private lateinit var parentFragment: FullscreenFragment
    private var onClosedAction: (() -> Unit)? = null
    private var onOpenMoveToMode: (() -> Unit)? = null
    private var onStatusChangedListener: OnStatusChangedListener? = null

    constructor(context: Context) : super(context) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initConstructor()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initConstructor()
    }

    /**
     * True while the joystick or zoom slider is being dragged, and also for the whole time
     * positioning mode is on, even with no finger down.
     */
    fun isUserInteracting() = binding.joystick.isDragStarted || binding.slider.isDragStarted || (viewModel.mode.value == PtzMode.Positioning)

    fun init(parentFragment: FullscreenFragment,
             server: Server,
             camera: Camera,
             onClosedAction: () -> Unit,
             onOpenMoveToMode: () -> Unit,
             onStatusChangedListener: OnStatusChangedListener)
    {
        // If no ancestor view provides a LifecycleOwner, init returns at once: nothing is stored,
        // observed or initialised, and the panel stays with all controls hidden.
        lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        this.parentFragment = parentFragment
        this.onClosedAction = onClosedAction
        this.onOpenMoveToMode = onOpenMoveToMode
        this.onStatusChangedListener = onStatusChangedListener

        // Capabilities is observed first because setMode returns early until a capabilities value
        // exists. All observers are attached before viewModel.init, so values it publishes reach
        // the panel.
        viewModel.capabilities.observe(lifecycleOwner) { setCapabilities(it) }
        viewModel.presets.observe(lifecycleOwner) { setPresets(it) }
        viewModel.mode.observe(lifecycleOwner) { setMode(it) }
        viewModel.status.observe(lifecycleOwner) { setStatus(it) }

        viewModel.init(server, camera)
    }

    fun activate() {
        viewModel.activate()
    }

    /**
     * Acts only when positioning mode is on: it drops back to Normal and returns true. In any
     * other mode nothing changes and false is returned.
     */
    fun deactivateIfCan(): Boolean {
        if (viewModel.mode.value == PtzMode.Positioning) {
            viewModel.setPtzMode(PtzMode.Normal)

            return true
        }

        return false
    }

    private fun initConstructor() {
        // The panel asks to be full width and only as tall as its content.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is inflated without a parent, so the root gets explicit layout params before
        // it is added to this view.
        binding = PtzPanelBinding.inflate(inflater)
        binding.apply {
            root.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            addView(root)

            // Pin the inflated panel to the bottom of the parent
            root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

            // Every control starts hidden, with no-op or disabled handlers, until setCapabilities
            // and setPresets replace them.
            setClickableButton(goHome, false)
            setClickableButton(autoFocus, false)
            setClickableButton(positioning, false)
            setFocusButton(focusPlus, false)
            setFocusButton(focusMinus, false)
            setClickableButton(presets, false)
            setJoystick(false)
            setZoomSlider(false)

            // Closing resets the mode before notifying the owner, so the mode observer leaves
            // positioning first.
            closePtz.setOnClickListener {
                viewModel.setPtzMode(PtzMode.Normal)
                onClosedAction?.invoke()
            }
        }
    }

    /**
     * Each call builds fresh click and drag listeners, which replace those from earlier calls.
     */
    internal fun setCapabilities(value: PtzCapabilities) = with(binding) {
        setClickableButton(goHome, value.homePositionSupports) {
            googleAnalyticsReporter.reportEvent("fullscreen_ptz_press_home")
            viewModel.goHome()
        }
        setClickableButton(autoFocus, value.autoFocusSupports) {
            googleAnalyticsReporter.reportEvent("fullscreen_ptz_press_autofocus")
            viewModel.setAutoFocus()
        }
        // Positioning is offered when the camera supports either point moves or area zoom.
        setClickableButton(positioning, value.moveToSupports || value.areaZoomSupports) {
            // Toggles the mode: from Normal or null it goes to Positioning, and from Positioning
            // back to Normal. The analytics flag reports the new state.
            val mode = if (viewModel.mode.value != PtzMode.Positioning) PtzMode.Positioning else PtzMode.Normal
            googleAnalyticsReporter.reportEvent("fullscreen_ptz_positioning_active", mapOf("enabled" to (mode == PtzMode.Positioning)))
            // Invoked on every toggle, whether positioning is being turned on or off.
            onOpenMoveToMode?.invoke()
            viewModel.setPtzMode(mode)
        }
        // Both focus buttons share one support check and differ only in direction; minus is the
        // reversed one.
        setFocusButton(focusPlus, value.continiousFocusSupports || value.manualFocusSupports, false)
        setFocusButton(focusMinus, value.continiousFocusSupports || value.manualFocusSupports, true)
        setJoystick(isJoystickEnabled(value))
        setZoomSlider(value.continiousZoomSupports || value.zoomSupports)
    }

    /**
     * The presets button is shown only for a non-empty list. The dialog items are built from the
     * list captured at this call.
     */
    internal fun setPresets(value: List<String>) = with(binding) {
        setClickableButton(presets, value.isNotEmpty()) {
            googleAnalyticsReporter.reportEvent("fullscreen_ptz_open_presets")
            val dialogItems = value.map { DialogItem(text = it) }
            dialogHelper.showItemListDialog(context, localizationService.getLocalizedString(R.string.ptz_presets), dialogItems) {
                googleAnalyticsReporter.reportEvent("fullscreen_ptz_select_preset")
                // The preset is identified by its position in the list, recovered with indexOf on
                // the chosen item.
                viewModel.goToPreset(dialogItems.indexOf(it))
            }
        }
    }

    internal fun setMode(value: PtzMode): Unit = with(binding) {
        // Before any capabilities arrive, mode changes are ignored.
        val capabilities = viewModel.capabilities.value ?: return

        when (value) {
            PtzMode.Normal -> {
                // Leaving positioning shows the joystick again only if the capabilities allow
                // movement.
                joystick.visibility = if (isJoystickEnabled(capabilities)) VISIBLE else GONE
                // In Normal mode the tint depends on orientation: the icon colour in portrait and
                // white in landscape. Positioning mode uses the accent colour.
                positioning.imageTintList = context.getColorStateList(if (!isLandscapeMode()) CoreColors.iconColor else CoreColors.white)

                parentFragment.setPositioningModeEnabled(false)
            }
            PtzMode.Positioning -> {
                joystick.visibility = GONE
                positioning.imageTintList = context.getColorStateList(CoreColors.accent)

                // The positioning variant comes from the capabilities, and the listener is built
                // for that same variant.
                val mode = PtzPositioningMode.fromPtzCapabilities(capabilities)
                parentFragment.setPositioningModeEnabled(true, mode, initOnPositionSelectedListener(mode))
            }
        }
    }

    internal fun setStatus(value: PtzStatus) {
        onStatusChangedListener?.onStatusChanged(value)
    }

    /**
     * Turns a position chosen on the video into a view-model call, according to the positioning
     * variant.
     */
    private fun initOnPositionSelectedListener(mode: PtzPositioningMode) = object : OnPositionSelectedListener {
        override fun onPositionSelected(x: Float, y: Float, width: Float?, height: Float?): Unit = with(viewModel) {
            when (mode) {
                PtzPositioningMode.Nothing -> {}
                PtzPositioningMode.PointToZoom -> {
                    googleAnalyticsReporter.reportEvent("fullscreen_ptz_use_point_to_zoom")
                    moveTo(x, y)
                }
                // Area zoom needs both a width and a height. If either is null, the selection is
                // dropped.
                PtzPositioningMode.AreaZoom -> width?.let { height?.let {
                    googleAnalyticsReporter.reportEvent("fullscreen_ptz_use_area_zoom")
                    areaZoom(x, y, width, height)
                } }
                // When width or height is null, the elvis branch falls back to a point move at x,
                // y.
                PtzPositioningMode.Both -> width?.let { height?.let {
                    googleAnalyticsReporter.reportEvent("fullscreen_ptz_use_area_zoom")
                    areaZoom(x, y, width, height)
                } } ?: run {
                    googleAnalyticsReporter.reportEvent("fullscreen_ptz_use_point_to_zoom")
                    moveTo(x, y)
                }
            }
        }
    }

    /**
     * Joystick x and y drive both the start of the move and later speed updates. The move is
     * stopped, and analytics reported, when the drag ends.
     */
    private fun setJoystick(isEnabled: Boolean) = with(binding) {
        joystick.visibility = if (isEnabled) VISIBLE else GONE
        joystick.setIsEnabled(isEnabled)
        joystick.setOnDragListener(object : com.valradex.mobile.Ptz.OnDragListener {
            override fun onDragStarted(x: Int, y: Int) = viewModel.startMoving(x, y)
            override fun onDragOccurs(x: Int, y: Int) = viewModel.setMoveSpeed(x, y)
            override fun onDragEnded() = with(viewModel) {
               stopMoving()
               googleAnalyticsReporter.reportEvent("fullscreen_ptz_move_joystick")
           }
        })
    }

    /**
     * The slider uses only the y coordinate; x is ignored for zoom.
     */
    private fun setZoomSlider(isEnabled: Boolean) = with(binding) {
        slider.visibility = if (isEnabled) VISIBLE else GONE
        slider.setIsEnabled(isEnabled)
        slider.setOnDragListener(object : com.valradex.mobile.Ptz.OnDragListener {
            override fun onDragStarted(x: Int, y: Int) = viewModel.startZooming(y)
            override fun onDragOccurs(x: Int, y: Int) = viewModel.setZoomSpeed(y)
            override fun onDragEnded() = with(viewModel) {
                stopZooming()
                googleAnalyticsReporter.reportEvent("fullscreen_ptz_move_slider")
            }
        })
    }

    /**
     * The joystick is needed if the camera supports any continuous or any step pan-tilt direction.
     */
    private fun isJoystickEnabled(capabilities: PtzCapabilities) = (capabilities.supportedContiniousMoveDirections != PanTiltDirection.None ||
            capabilities.supportedStepMoveDirections != PanTiltDirection.None)

    /**
     * The click listener checks the isEnabled value captured at this call, so a hidden button's
     * listener does nothing. The default action is empty.
     */
    private fun setClickableButton(button: View, isEnabled: Boolean, action: () -> Unit = { }) {
        button.visibility = if (isEnabled) VISIBLE else GONE
        button.setOnClickListener {
            if (isEnabled) {
                action()
            }
        }
    }

    /**
     * Focus changes while the finger is held down: a down event starts it and an up or cancel
     * event stops it. The duration is used only for analytics.
     */
    private fun setFocusButton(button: View, isEnabled: Boolean, reversed: Boolean = false) = with(button) {
        visibility = if (isEnabled) VISIBLE else GONE

        // Each button keeps its own start time in this closure. It is reset on each new down
        // event.
        var startTouchTime: LocalDateTime? = null
        // Events are handled when the button is enabled, or when it is already pressed and the
        // event is not a new down. This way, a press that began before the button was disabled
        // still sends its stop.
        setOnTouchListener { view, event ->
            if (isEnabled || (isPressed && event.action != MotionEvent.ACTION_DOWN)) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        viewModel.startChangingFocus(reversed)
                        isPressed = true

                        startTouchTime = LocalDateTime.now()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        viewModel.stopChangingFocus()
                        isPressed = false

                        startTouchTime?.let {
                            val deltaMillis = ChronoUnit.MILLIS.between(it, LocalDateTime.now())
                            val direction = if (reversed) "minus" else "plus"
                            // A touch held for 200 ms is reported as "press" and one held for 500
                            // ms as "hold". Exactly 350 ms still counts as a press.
                            val action = if (deltaMillis > 350) "hold" else "press"

                            googleAnalyticsReporter.reportEvent("fullscreen_ptz_focus",
                                mapOf("direction" to direction, "action" to action)
                            )
                        }
                    }
                }
            }

            // performClick runs for every touch event, and returning true consumes the event,
            // including those the condition above skipped.
            view.performClick()
            true
        }
    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface OnStatusChangedListener {
        fun onStatusChanged(status: PtzStatus)
    }
}
