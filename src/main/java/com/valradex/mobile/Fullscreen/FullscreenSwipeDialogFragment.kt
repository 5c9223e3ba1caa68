/*
 * Shows camera streams full screen in a ViewPager2 and lets the user swipe between cameras or drag
 * the view vertically to close it. The pager's own touch input is turned off, so all touches
 * arrive from a GestureOverlayView and go to handleOnTouchEvent. A horizontal drag becomes a fake
 * drag of the pager, and a vertical drag moves the overlay, which closes the dialog once it passes
 * 300 px. The arguments name either a single camera, a list of camera ids kept in LargeDataHolder,
 * or a push notification, and the view model loads the data that the LiveData observers turn into
 * a FullscreenPagesAdapter. The selected index is held in the view model, and getCurrentFragment
 * uses it to send resume, stop, back, config updates and zoom changes to the visible page.
 */
package com.valradex.mobile.Fullscreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.gesture.GestureOverlayView
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valradex.mobile.Fullscreen.ViewModel.FullScreenSwipeViewModel
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl
import com.valradex.mobile.core.common.ext.attachToServerConfigUpdateEvent
import com.valradex.mobile.core.common.ext.removeChildFragments
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.navigation.LargeDataHolder
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.databinding.FragmentFullScreenSwipeBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.getItem
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import com.valradex.mobile.gui.orientation.attachImmersiveMode
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStyles
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.math.abs

/**
 * Окно для полноэкранного вьюера, где пользователь может свайпать между камерами
 */
@AndroidEntryPoint(DialogFragment::class)
class FullscreenSwipeDialogFragment : Hilt_FullscreenSwipeDialogFragment(),
    GestureOverlayView.OnGestureListener {

    /**
     * Fragment-scoped view model. Its cameras, selectedIndex and notificationInfo LiveData drive
     * what the observers below build or close.
     */
    private val viewModel by viewModels<FullScreenSwipeViewModel>()

    @Inject
    lateinit var connectionServerManager: ConnectionServerManager

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var immersiveModeManager: ImmersiveModeManager

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepositoryImpl

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    /**
     * Called first in onDismiss. It does nothing unless replaced through setOnDismissFunction.
     */
    private var onDismissFunction: () -> Unit = {}

    // Binding для доступа к элементам UI
    private var _binding: FragmentFullScreenSwipeBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has assigned _binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Kept so that onDestroyView can unregister the same callback instance it registered.
     */
    private var onPageSelectedListener: ViewPager2.OnPageChangeCallback? = null

    // Swipes
    private var screenHeight = 0
    /**
     * Pixel size read once in onCreateView. screenHeight is compared against raw touch Y in
     * handleOnTouchEvent.
     */
    private var screenWidth = 0
    /**
     * X base uses event.x, which is relative to the overlay, while the Y base uses rawY in screen
     * coordinates.
     */
    private var lastSwipeValueX = 0F
    private var lastSwipeValueY = 0F
    /**
     * True while a horizontal swipe (camera change) is in progress. onTouchMoved sets this flag or
     * wasSlideStarted, never both.
     */
    private var wasSwipeStarted = false
    /**
     * True while a vertical slide (drag to close) is in progress.
     */
    private var wasSlideStarted = false
    /**
     * Marks that the next page selection comes from a user swipe, so that onPageSelected reports
     * it to the view model.
     */
    private var wasUserTouched = false
    /**
     * Refreshed on every touch event from the current page. While it is true, fake drags and
     * overlay movement are skipped.
     */
    private var isInteractingDisabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog with this
        // theme.
        setStyle(STYLE_NO_FRAME, CoreStyles.fullScreenTransparentDialogStyle)
        attachImmersiveMode(immersiveModeManager)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This Dialog subclass routes the system back button to the fragment instead of the
        // default cancel. The current page can then consume it before the dialog closes.
        return object : Dialog(requireContext(), theme) {
            @SuppressLint("MissingSuperCall")
            @Suppress("MissingSuperCall")
            override fun onBackPressed() {
                this@FullscreenSwipeDialogFragment.onBackPressed()
            }
        }.apply {
            // Taps outside the content do not dismiss the viewer.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the page at the selected index is resumed or stopped. getCurrentFragment returns
        // null until an adapter exists.
        getCurrentFragment()?.resume()
    }

    override fun onPause() {
        super.onPause()
        getCurrentFragment()?.stop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFullScreenSwipeBinding.inflate(inflater, container, false)

        binding.apply {
            screenHeight = root.resources.displayMetrics.heightPixels
            screenWidth = root.resources.displayMetrics.widthPixels

            onPageSelectedListener = createOnPageSelectedListener()
            // Registered before any adapter is set. The programmatic setCurrentItem in initAdapter
            // still triggers it, but wasUserTouched is false at that moment.
            fullscreenViewPager.registerOnPageChangeCallback(onPageSelectedListener!!)

            fullscreenViewPager.apply {
                clipChildren = false
                clipToPadding = false
                // One neighbour page on each side is kept alive, so a swipe reveals an already
                // created page. The clipping flags let neighbours draw outside the pager bounds.
                offscreenPageLimit = 1
                (getChildAt(0) as RecyclerView).overScrollMode =
                    RecyclerView.OVER_SCROLL_NEVER
                // The pager does not restore its own position. The position always comes from
                // viewModel.selectedIndex in initAdapter.
                isSaveEnabled = false
            }
            // Pager input is disabled so the overlay handler alone decides between a horizontal
            // swipe and a vertical slide.
            fullscreenViewPager.isUserInputEnabled = false
            touchOverlay.addOnGestureListener(this@FullscreenSwipeDialogFragment)

            // The observers are bound to viewLifecycleOwner and react to the values that the init
            // calls below push into the view model.
            initCamerasObserver()
            initSelectedIndexObserver()
            initNotificationInfoObserver()

            val arguments = arguments
            // The argument keys are checked in a fixed order: a single camera id, then a held id
            // list together with SELECTED_INDEX, then a notification id. If none match, nothing is
            // loaded.
            if (arguments == null) {
                dismiss() // Unexpected case
            } else {
                if (arguments.containsKey(CAMERA_ID_BUNDLE)) {
                    // A key that is present but holds null throws here.
                    val cameraId = arguments.getString(CAMERA_ID_BUNDLE)!!
                    initCameras(listOf(cameraId), 0)
                } else if (LargeDataHolder.get<Any>(CAMERA_IDS_HOLDER_KEY) != null && arguments.containsKey(
                        SELECTED_INDEX)
                ) {
                    // The id list is passed through LargeDataHolder rather than the bundle, and
                    // the cast is unchecked. close() removes it again.
                    @Suppress("UNCHECKED_CAST") val cameraIds =
                        (LargeDataHolder.get(CAMERA_IDS_HOLDER_KEY) ?: listOf<String>()) as List<String>
                    // Index in the unfiltered id list, defaulting to 0.
                    val selectedIndex = arguments.getInt(SELECTED_INDEX, 0)
                    initCameras(cameraIds, selectedIndex)
                } else if (arguments.containsKey(PUSH_NOTIFICATION_ID)) {
                    val pushNotificationId = arguments.getString(PUSH_NOTIFICATION_ID)!!
                    // The storage server id must come with every notification id, otherwise this
                    // line throws.
                    val storageServerId = arguments.getString(SERVER_STORAGE_FOR_NOTIFICATION_ID)!!
                    initForNotification(pushNotificationId, storageServerId)
                }
            }

            // Records the orientation at the moment the viewer opens.
            googleAnalyticsReporter.reportEvent(
                eventName = "fullscreen_watch",
                params = mapOf(
                    "orientation" to (if (dialog?.isLandscapeMode() == true) "landscape" else "portrait")
                )
            )
            // On each server config event, onServerConfigUpdated forwards the update to the view
            // model and the visible page.
            attachToServerConfigUpdateEvent(serverConfigUpdateManager) {
                onServerConfigUpdated()
            }
        }
        return binding.root
    }

    /**
     * All four gesture callbacks pass into handleOnTouchEvent. Its Boolean result is ignored here.
     */
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent) {
        handleOnTouchEvent(event)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs before the window flags and fullscreen state are reset.
        onDismissFunction.invoke()
        // Undoes FLAG_KEEP_SCREEN_ON added in setUpFullscreen.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Forced exit from fullscreen happens only on API 29 and lower, and only when
        // SKIP_FORCE_EXIT_FULLSCREEN is not true. Missing arguments count as false.
        if (!(arguments?.getBoolean(SKIP_FORCE_EXIT_FULLSCREEN, false) ?: false) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)) {
            activity?.let {
                immersiveModeManager.forceExitFullscreen(it)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding and pager view are still available.
        binding.fullscreenViewPager.adapter = null
        super.onDestroyView()
        onPageSelectedListener?.let { binding.fullscreenViewPager.unregisterOnPageChangeCallback(it) }
        onPageSelectedListener = null
    }

    /**
     * Replaces any earlier callback. Only the last one set runs on dismiss.
     */
    fun setOnDismissFunction(block: () -> Unit) {
        onDismissFunction = block
    }

    /**
     * The shared id list exists only when the viewer was opened with SELECTED_INDEX, so
     * single-camera and notification opens leave LargeDataHolder alone.
     */
    fun close() {
        arguments?.let {
            if (it.containsKey(SELECTED_INDEX)) {
                LargeDataHolder.remove(CAMERA_IDS_HOLDER_KEY)
            }
        }
        arguments?.let {
            if (it.containsKey(SELECTED_INDEX)) {
                LargeDataHolder.remove(CAMERA_IDS_HOLDER_KEY)
            }
        }
        dismiss()
    }

    private fun initCamerasObserver() {
        // Every new camera list rebuilds the adapter. The archive time string from the arguments
        // is parsed in initAdapter.
        viewModel.cameras.observe(viewLifecycleOwner) { cameras -> initAdapter(cameras, archiveTimeStr = arguments?.getString(ARCHIVE_TIME_BUNDLE)) }
    }

    private fun initSelectedIndexObserver() {
        // The view model signals that there is nothing to show with a negative index, which closes
        // the viewer and frees the held list.
        viewModel.selectedIndex.observe(viewLifecycleOwner) { selectedIndex ->
            if (selectedIndex < 0) {
                close()
            }
        }
    }

    private fun initNotificationInfoObserver() {
        // Null info dismisses directly. Otherwise a single page is built whose archive time string
        // is parsed back with ISO_DATE_TIME in initAdapter.
        viewModel.notificationInfo.observe(viewLifecycleOwner) { info ->
            if (info == null) {
                dismiss()
            } else {
                initAdapter(listOf(info.camera), info.notification, info.archiveTime.toString())
            }
        }
    }

    private fun createOnPageSelectedListener() = object : ViewPager2.OnPageChangeCallback() {

        // Only selections caused by a finished user swipe reach viewModel.scrollTo. The flag is
        // cleared after every selection, so each swipe reports at most once.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (wasUserTouched) {
                viewModel.scrollTo(position)
            }
            wasUserTouched = false
        }
    }

    /**
     * The view model is updated first, then the visible page. If no page exists, the viewer
     * closes.
     */
    private fun onServerConfigUpdated() {
        viewModel.onServerConfigUpdated()
        val currentFragment = getCurrentFragment()
        if (currentFragment == null) {
            close()
            return
        }
        currentFragment.onServerConfigUpdated()
    }

    /**
     * The visible page may consume back. If it returns false, or no page exists, the viewer
     * closes.
     */
    private fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        if (currentFragment == null) {
            close()
            return
        }
        if (!currentFragment.onSystemButtonNavigateBack()) {
            close()
        }
    }

    /**
     * @param cameraIds Изначальный список камер для показа
     * @param selectedIndex Текущее отображаемая камера (порядок без фильтрации)
     */
    private fun initCameras(cameraIds: List<String>, selectedIndex: Int) {
        // The index is set before the cameras, because initAdapter returns early while
        // selectedIndex has no value.
        viewModel.initSelectedIndex(selectedIndex)
        viewModel.initCameras(cameraIds)
    }

    private fun initForNotification(pushNotificationId: String, storageServerId: String) {
        // Notification mode always shows a single page at index 0.
        viewModel.initSelectedIndex(0)
        viewModel.initForNotification(pushNotificationId, storageServerId)
    }

    private fun initAdapter(allCameras: List<Camera>, notification: InternalPushNotification? = null, archiveTimeStr: String? = null) {
        // Removes FullscreenFragment children left by an earlier adapter, so that stale pages do
        // not stay in childFragmentManager when the list is rebuilt.
        childFragmentManager.removeChildFragments(logger, FullscreenFragment::class.java)
        // No adapter is built until the view model holds an index.
        val selectedIndex = viewModel.selectedIndex.value ?: return

        // An archive string that ISO_DATE_TIME cannot parse throws DateTimeParseException here.
        // Null means no archive time.
        val adapter = FullscreenPagesAdapter(allCameras, this, notification, archiveTimeStr?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) })

        binding.fullscreenViewPager.adapter = adapter
        // Jumps without animation. Since wasUserTouched is false, the resulting onPageSelected is
        // not reported to the view model.
        binding.fullscreenViewPager.setCurrentItem(selectedIndex, false)

        setUpFullscreen()
    }

    private fun setUpFullscreen() {
        binding.apply {
            // Resets the overlay that an earlier slide may have moved or faded.
            content.setBackgroundColor(requireContext().getColor(CoreColors.dialogTransparentColor))
            touchOverlay.translationY = 0F
            touchOverlay.alpha = 1F
        }

        requireActivity().window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Lets the activity follow device rotation while the viewer is open.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun getCurrentFragment(): FullscreenFragment? {
        val selectedIndex = viewModel.selectedIndex.value ?: return null
        // Returns null when there is no index or no adapter, or when the item is not a
        // FullscreenFragment.
        return (binding.fullscreenViewPager.adapter as? FullscreenPagesAdapter)?.getItem(selectedIndex) as? FullscreenFragment
    }

    //  менеджер для fullViewScreens
    private fun handleOnTouchEvent(event: MotionEvent): Boolean {
        // Проверка наличия фрагмента по индексу
        val fragment = getCurrentFragment() ?: return true
        // The page can block swipes and slides for this event, for example while it handles its
        // own interaction.
        isInteractingDisabled = fragment.isUserInteracting()

        // Касание ниже границы экрана
        if (event.rawY > screenHeight) {
            // Touches below the stored screen height end a running swipe at once and count it as a
            // user swipe. They are ignored unless a slide is in progress, and a slide falls
            // through to normal handling.
            when {
                wasSwipeStarted -> {
                    wasUserTouched = true
                    endFakeDrag()
                    wasSwipeStarted = false
                    return false
                }
                !wasSlideStarted -> return false
            }
        }

        // Несколько пальцев или активен зум, не обрабатываем
        if (event.pointerCount > 1 || fragment.isZoomActive()) {
            return false
        }
        // обработка свайпа (при свайпе открываем другие видеопотоки),
        // поэтому при свайпе отключаем зум
        // обработка скролла (при скролле по камере закрываем её)
        if (wasSwipeStarted || wasSlideStarted) {
            if (!isInteractingDisabled) {
                fragment.setZoomEnabled(false)
            }
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchStarted(event)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> onTouchEnded()
            MotionEvent.ACTION_MOVE -> {
                onTouchMoved(event)
                return true
            }
        }
        return true
    }

    /**
     * A null value starts a fake drag, and a number moves it by that many pixels. Both are skipped
     * while interaction is disabled.
     */
    private fun fakeDrag(value: Float? = null) {
        if (isInteractingDisabled) return
        if (value == null) {
            binding.fullscreenViewPager.beginFakeDrag()
        } else {
            binding.fullscreenViewPager.fakeDragBy(value)
        }
    }

    private fun endFakeDrag() {
        if (isInteractingDisabled) return
        binding.fullscreenViewPager.endFakeDrag()
    }

    private fun onTouchStarted(event: MotionEvent) {
        // Stores the base positions from which onTouchMoved measures each step.
        lastSwipeValueX = event.x
        lastSwipeValueY = event.rawY
    }

    /**
     * Until a mode is chosen, moves under 15 px on both axes are ignored. For example, from x=100
     * a move to x=130 with rawY +10 gives deltaX 30 greater than 10, so a swipe starts and the
     * pager is fake-dragged by 30. The mode then stays locked until the touch ends, and each later
     * delta is measured from the previous event.
     */
    private fun onTouchMoved(event: MotionEvent) {
        val deltaX = event.x - lastSwipeValueX
        val deltaY = event.rawY - lastSwipeValueY

        if (abs(deltaY) < 15 && abs(deltaX) < 15) { // Отфильтровываем лишние движения
            if (!wasSlideStarted && !wasSwipeStarted) return
        }

        if (!wasSwipeStarted && !wasSlideStarted) {
            wasSwipeStarted = abs(deltaX) > abs(deltaY)
            wasSlideStarted = !wasSwipeStarted
        }

        if (wasSwipeStarted) {
            // The fake drag is begun only once per swipe, and later moves only add offsets.
            if (!binding.fullscreenViewPager.isFakeDragging) {
                fakeDrag()
            }
            fakeDrag(deltaX)
            lastSwipeValueX = event.x
        } else {
            // The overlay follows the finger vertically, with any running return animation
            // cancelled.
            if (!isInteractingDisabled) {
                binding.touchOverlay.clearAnimation()
                binding.touchOverlay.translationY += deltaY
            }
            lastSwipeValueY = event.rawY
        }
    }

    private fun onTouchEnded() {
        // A plain tap with no chosen mode returns early and leaves zoom as it was.
        if (!wasSwipeStarted && !wasSlideStarted) return

        if (wasSwipeStarted) {
            wasUserTouched = true
            endFakeDrag()
            wasSwipeStarted = false
        } else {
            if (!isInteractingDisabled) {
                // The cut-off is 300 px of overlay offset: 350 closes downward, -320 closes
                // upward, and 120 springs back to 0 over 200 ms.
                if (binding.touchOverlay.translationY > 300) {
                    startClosingAnimation(ClosingDirection.Down)
                } else if (binding.touchOverlay.translationY < -300) {
                    startClosingAnimation(ClosingDirection.Up)
                } else {
                    binding.touchOverlay.animate()
                        .setDuration(200)
                        .translationY(0F)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
            // Clears slide mode so the next touch sequence chooses its mode again.
            wasSlideStarted = false
        }
        // Проверка наличия фрагмента по индексу
        val fragment = getCurrentFragment() ?: return
        // Restores the zoom that was disabled while the gesture ran.
        fragment.setZoomEnabled(true)
    }

    private fun startClosingAnimation(direction: ClosingDirection) {
        // Moves the overlay a full root height away in the drag direction while fading it out.
        val targetTranslation = when (direction) {
            ClosingDirection.Up -> -binding.root.height.toFloat()
            ClosingDirection.Down -> binding.root.height.toFloat()
        }

        binding.touchOverlay.animate()
            .alpha(0F)
            .setDuration(200)
            .translationY(targetTranslation)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // Reporting and close() run in the animation end callback. Any exception there is
                // logged and not passed on.
                try {
                    googleAnalyticsReporter.reportEvent(
                        eventName = "fullscreen_close",
                        params = mapOf(
                            "method" to "swipe"
                        )
                    )

                    close()

                } catch (e: Exception) {
                    logger.logError(e, "5fcd4c65-424d-4373-906d-0494ab12718e", "fail close fullscreen with animation")
                }
            }
            .start()
    }

    private enum class ClosingDirection {
        Up, Down
    }

    companion object {

        /**
         * Argument keys read in onCreateView. CAMERA_IDS_HOLDER_KEY is a LargeDataHolder key, not
         * a bundle key.
         */
        const val CAMERA_ID_BUNDLE = "CAMERA_ID_BUNDLE"
        const val CAMERA_IDS_HOLDER_KEY = "CAMERA_IDS_HOLDER_KEY"
        const val SELECTED_INDEX = "SELECTED_INDEX"
        const val ARCHIVE_TIME_BUNDLE = "ARCHIVE_TIME_BUNDLE"
        const val PUSH_NOTIFICATION_ID = "PUSH_NOTIFICATION_ID"
        const val SERVER_STORAGE_FOR_NOTIFICATION_ID = "SERVER_STORAGE_FOR_NOTIFICATION_ID"
        const val DIALOG_TAG = "FULLSCREEN_DIALOG_TAG"

        /**
         * Read in onDismiss to skip the forced fullscreen exit.
         */
        const val SKIP_FORCE_EXIT_FULLSCREEN = "SKIP_FORCE_EXIT_FULLSCREEN"

        /**
         * Returns a new instance only when no fragment with this tag is already in the manager, so
         * a caller gets null instead of opening a second viewer. The caller still has to set the
         * arguments and show it.
         */
        fun tryCreate(fragmentManager: FragmentManager, tag: String = DIALOG_TAG): FullscreenSwipeDialogFragment? {
            return if (fragmentManager.findFragmentByTag(tag) == null) {
                FullscreenSwipeDialogFragment()
            } else null
        }
    }
}
