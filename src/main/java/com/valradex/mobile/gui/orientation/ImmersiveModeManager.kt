/*
 * Hides the system bars and lets windows extend past screen limits for fragments, dialog
 * fragments, plain dialogs and Compose dialogs. Fragments register a FullscreenLifecycleObserver
 * that calls applyFullscreen on resume and exitFullscreen on stop; both go through
 * setFullscreenMode, which restores bar icon contrast from the stored theme when turning
 * fullscreen off. Dialogs instead follow their parent and go fullscreen only when it already
 * carries a fullscreen flag. On API levels up to Q this singleton keeps one visibility listener
 * and its decor view as shared state.
 */
package com.valradex.mobile.gui.orientation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.core.common.utils.Theme
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmersiveModeManager @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository,
) {

    /**
     * Stored with the decor view below so removeSystemUiListener detaches the listener from the
     * view it was set on; as a singleton, the manager has at most one such view at a time.
     */
    private var uiVisibilityListener: View.OnSystemUiVisibilityChangeListener? = null
    private var uiVisibilityDecorView: View? = null

    /**
     * setOnShowListener replaces any listener already on the dialog, so a caller's own listener
     * must be passed as existingOnShowListener; it runs before the bars are hidden.
     */
    fun attachToDialog(
        dialog: Dialog,
        context: Context,
        existingOnShowListener: DialogInterface.OnShowListener? = null
    ) {
        val activity = context.getActivity() ?: return
        val window = dialog.window ?: return
        val parentFlags = activity.getParentFullscreenFlags()
        // A parent with neither FLAG_FULLSCREEN nor FLAG_LAYOUT_NO_LIMITS yields 0 and the
        // dialog's bars are left alone, though its show listener is still replaced.
        val shouldEnterFullscreen = parentFlags != 0

        if (shouldEnterFullscreen) {
            window.apply {
                // The window stays non-focusable until it is shown; the show listener clears this
                // flag only after the bars are hidden.
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }

        dialog.setOnShowListener { dialogInterface ->
            existingOnShowListener?.onShow(dialogInterface)
            if (shouldEnterFullscreen) {
                window.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    val controller = WindowCompat.getInsetsController(this, decorView)
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }
    }

    /**
     * Uses the view lifecycle, so it must be called while the fragment has a view, for example
     * from onViewCreated; viewLifecycleOwner throws otherwise, and the observer ends with the
     * view.
     */
    fun attachToFragment(fragment: Fragment) {
        registerFullscreenObserver(
            fragment.viewLifecycleOwner.lifecycle,
            fragment.viewLifecycleOwner.lifecycleScope,
            fragment
        )
    }

    /**
     * Uses the fragment's own lifecycle rather than the view lifecycle, so it can be called before
     * a view exists.
     */
    fun attachToDialogFragment(dialogFragment: DialogFragment) {
        registerFullscreenObserver(dialogFragment.lifecycle, dialogFragment.lifecycleScope, dialogFragment)
    }

    @Composable
    fun ApplyImmersiveToComposeDialog() {
        val dialogView = LocalView.current
        val context = LocalContext.current

        // Inside a Compose Dialog the local view's parent provides the dialog window; any other
        // parent, or a null window, makes this a no-op.
        when (val window = dialogView.parent) {
            is DialogWindowProvider -> window.window?.let { window ->
                val decorView = window.decorView
                // Keyed on the dialog view, so the flags are applied once per view; the empty
                // onDispose restores nothing when the dialog leaves composition.
                DisposableEffect(dialogView) {
                    val parentActivity = context.getActivity()
                    val parentFlags = parentActivity?.getParentFullscreenFlags() ?: 0

                    if (parentFlags != 0) {
                        window.apply {
                            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                            val insetsController =
                                WindowCompat.getInsetsController(this, decorView)
                            insetsController.systemBarsBehavior =
                                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            insetsController.hide(WindowInsetsCompat.Type.systemBars())

                            // API 30 exactly also gets the legacy visibility flags in addition to
                            // the insets controller.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                                decorView.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            }
                        }
                    }
                    onDispose {}
                }
            }
        }
    }

    /**
     * Synchronous, so it can run outside a coroutine; it detaches the visibility listener on every
     * API level but leaves systemUiVisibility and the bar icon appearance as they are.
     */
    fun forceExitFullscreen(activity: Activity) {
        activity.window.takeIf { it != null }?.run {
            removeSystemUiListener()
            with(WindowCompat.getInsetsController(this, decorView)) {
                show(WindowInsetsCompat.Type.systemBars())
            }
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Only a Dialog or Fragment resolves to a window; anything else does nothing. Orientation
     * picks the mode: landscape enables fullscreen, while portrait makes the same call show the
     * bars again, so resuming after a rotation to portrait exits fullscreen.
     */
    internal suspend fun applyFullscreen(owner: Any) {
        resolveWindowContext(owner)
            ?.let { windowContext ->
                val isLandscape = windowContext.context.resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
                setFullscreenMode(windowContext, isLandscape)
            }
    }

    internal suspend fun exitFullscreen(window: Window, activity: Activity) {
        // The activity serves as both activity and context, as turning fullscreen off needs only
        // the window and the theme lookup.
        setFullscreenMode(WindowContext(window, activity, activity), false)
    }

    private fun registerFullscreenObserver(
        lifecycle: Lifecycle,
        lifecycleScope: LifecycleCoroutineScope,
        fragment: Fragment,
    ) {
        lifecycle.addObserver(
            FullscreenLifecycleObserver(
                scope = lifecycleScope,
                manager = this,
                fragment = fragment
            )
        )
    }


    private data class WindowContext(val window: Window, val activity: Activity, val context: Context)

    private fun resolveWindowContext(owner: Any): WindowContext? {
        return when {
            owner is Dialog -> {
                val window = owner.window ?: return null
                // A dialog without an owner activity resolves to null, so nothing is applied to
                // it.
                val activity = owner.ownerActivity ?: return null
                val context = owner.context
                WindowContext(window, activity, context)
            }

            owner is Fragment -> {
                val activity = owner.activity ?: return null
                val window = when {
                    // A DialogFragment whose dialog or dialog window is null falls back to the
                    // activity window.
                    owner is DialogFragment -> owner.dialog?.window ?: activity.window ?: return null
                    else -> activity.window ?: return null
                }
                WindowContext(window, activity, owner.requireContext())
            }

            else -> return null
        }
    }

    /**
     * Walks ContextWrapper base contexts until an Activity is found; a null or non-wrapping
     * context gives null.
     */
    private fun Context?.getActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }

    /**
     * Returns the activity's own flags when they mark fullscreen, else the flags of the first
     * top-level DialogFragment window that does, else 0. Example: the activity lacks both bits but
     * an open DialogFragment window has FLAG_LAYOUT_NO_LIMITS, so that window's flags are returned
     * and a dialog opened over it also goes fullscreen.
     */
    private fun Activity.getParentFullscreenFlags(): Int {
        val windowFlags = window.attributes.flags
        return if (windowFlags.hasFullscreenFlags()) {
            windowFlags
        } else {
            (this as? FragmentActivity)
                ?.supportFragmentManager
                ?.fragments
                ?.filterIsInstance<DialogFragment>()
                ?.mapNotNull { it.dialog?.window?.attributes?.flags }
                ?.firstOrNull { it.hasFullscreenFlags() } ?: 0
        }
    }

    /**
     * Either bit alone counts as fullscreen.
     */
    private fun Int.hasFullscreenFlags() =
        (this and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                || (this and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0

    private suspend fun setFullscreenMode(
        data: WindowContext,
        enable: Boolean,
    ) {

        val (window, activity) = data
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        val decorView = window.decorView

        if (enable) {
            controller.apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
            // Lets the window extend into the space the hidden bars occupied.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

            // Up to API 29 a listener re-applies the immersive flags whenever the system reveals
            // the bars.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                installSystemUiListener(decorView)
            }
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                removeSystemUiListener()
            }

            controller.show(WindowInsetsCompat.Type.systemBars())
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Zero also clears the legacy flags set on API 30 above.
            decorView.systemUiVisibility = 0

            // Restore correct status bar and navigation bar icon contrast
            val lightContent = isCurrentThemeLight(activity)
            controller.isAppearanceLightStatusBars = lightContent
            controller.isAppearanceLightNavigationBars = lightContent
        }
    }

    private fun installSystemUiListener(decorView: View) {
        // Removing first keeps the shared fields on a single decor view and detaches any listener
        // left on a previous window.
        removeSystemUiListener()
        val listener = View.OnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                // Reached when the FULLSCREEN bit is cleared, meaning the bars came back; the same
                // three flags are set again.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
        uiVisibilityListener = listener
        uiVisibilityDecorView = decorView
        decorView.setOnSystemUiVisibilityChangeListener(listener)
    }

    private fun removeSystemUiListener() {
        uiVisibilityDecorView?.setOnSystemUiVisibilityChangeListener(null)
        uiVisibilityListener = null
        uiVisibilityDecorView = null
    }

    /**
     * Light gives true and Dark false; any other stored value follows the system, so night mode on
     * gives false (dark bars, light icons) and night mode off or undefined gives true.
     */
    private suspend fun isCurrentThemeLight(activity: Activity): Boolean {
        val theme = sharedPrefRepository.getTheme()
        @Suppress("KotlinConstantConditions")
        return when {
            theme == Theme.Light.value -> true
            theme == Theme.Dark.value -> false
            else -> {
                val systemNightMode = activity.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                systemNightMode != Configuration.UI_MODE_NIGHT_YES
            }
        }
    }
}

/**
 * Extension overloads resolve by static type, so a DialogFragment held as a Fragment gets this one
 * and registers on its view lifecycle.
 */
fun Fragment.attachImmersiveMode(immersiveModeManager: ImmersiveModeManager) = immersiveModeManager.attachToFragment(this)

fun DialogFragment.attachImmersiveMode(immersiveModeManager: ImmersiveModeManager) = immersiveModeManager.attachToDialogFragment(this)

private const val NO_FLAGS = 0

@Suppress("DEPRECATION")
private val immersiveFlags =
    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
