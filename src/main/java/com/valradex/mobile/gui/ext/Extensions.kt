/*
 * Collects Kotlin extension helpers for Android UI code: fades and visibility animations, margins
 * and dp/px conversion, Glide image loading that swallows errors, debounced clicks, drag-and-drop
 * reordering for RecyclerView, lifecycle-bound Flow collection and passing results between
 * fragments through Navigation back-stack SavedStateHandles. The fade helpers share the timing
 * constants below. fadeIn, fadeOut and setVisibilityWithAnimation run 200 ms ViewPropertyAnimator
 * animations, and the suspended variants then wait 220 ms so the caller's next step starts after
 * the fade ends. setBackStackData and getBackStackData work as a pair: the first writes a keyed
 * value into a back-stack entry and pops to it, and the second observes that key once on the
 * current entry and then removes it.
 */
package com.valradex.mobile.gui.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.collection.LongSparseArray
import androidx.core.util.TypedValueCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.MaterialSharedAxis
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.ext.getLocationOnScreen as getPointOnScreen
import com.valradex.mobile.gui.resources.CoreColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.reflect.full.superclasses

/**
 * Alpha that setIsEnabled applies to a disabled ImageButton.
 */
const val disableElementOpacity = 0.3f
/**
 * Zero means no direction, so passing it as a drag or swipe flag to ItemTouchHelper turns that
 * movement off.
 */
const val disableMovementFlag = 0
const val educationShowingDelay = 500L
const val dragSelectionAnimationDuration = 300L
const val closeAnimationDuration = 200L
const val animationDuration = 100L
const val shortAnimationDuration = 50L
/**
 * Fade length plus a 20 ms margin, so 220 ms. The suspended fade helpers wait this long, which
 * outlasts the 200 ms animation.
 */
const val fadeAnimationDelay = closeAnimationDuration + 20
/**
 * Значение смещения при закрытии полноэкранного диалога.
 * */
const val translationToCloseFullScreenDialog = 300
/**
 * Default window for withDebounce.
 */
const val debounceIntervalMs = 400L

/**
 * Always removes index 0, because the remaining decorations shift down after each removal. The
 * loop ends when the count reaches zero.
 */
fun RecyclerView.clearAdapterDecorations() {
    while (itemDecorationCount > 0)
        removeItemDecorationAt(0)
}

/**
 * Each argument is in dp and is converted to whole pixels, and only the non-null sides change. For
 * example, top = 8f at density 2.0 gives topMargin = 16. If the view's layoutParams are not
 * MarginLayoutParams, nothing changes.
 */
fun View.setMargins(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null
) {
    layoutParams<ViewGroup.MarginLayoutParams> {
        left?.let { leftMargin = dpToPx(it) }
        top?.let { topMargin = dpToPx(it) }
        right?.let { rightMargin = dpToPx(it) }
        bottom?.let { bottomMargin = dpToPx(it) }
    }
}

/**
 * Runs block only when the current layoutParams are of type T, and casts them to it. Otherwise it
 * silently does nothing.
 */
private inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    if (layoutParams is T) block(layoutParams as T)
}

private fun View.dpToPx(dp: Float): Int = context.dpToPx(dp)

/**
 * toInt() truncates the scaled value: 3dp at density 1.5 is 4.5px, which becomes 4.
 */
private fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()

/**
 * The callback is registered with the fragment as its LifecycleOwner and is created enabled. It
 * handles back presses only while the fragment is at least STARTED, and the dispatcher drops it
 * when the fragment is destroyed.
 */
fun Fragment.attachToSystemButtonBackPressedEvent(backPressed: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed.invoke()
            }
        })
}

fun ImageView.setImageWithCustomCorners(drawable: Drawable, radiusPx: Int) =
    setImageWithCustomCornersInternal(drawable, radiusPx)

fun ImageView.setImageWithCustomCorners(bitmap: Bitmap, radiusPx: Int) =
    setImageWithCustomCornersInternal(bitmap, radiusPx)

/**
 * Glide applies RoundedCorners with a pixel radius. Any exception thrown while starting the load
 * is swallowed, which leaves the ImageView unchanged.
 */
private fun <T> ImageView.setImageWithCustomCornersInternal(image: T, radiusPx: Int) {
    try {
        Glide.with(this)
            .load(image)
            .transform(RoundedCorners(radiusPx))
            .into(this)
    } catch (_: Exception) {
    }
}

/**
 * Before each click action runs, every dialog that DialogHelper lists as open is closed.
 */
fun View.setClickToOpenDialogListener(onClick: (View) -> Unit) {
    setOnClickListener {
        if (DialogHelper.openedDialogs.isNotEmpty()) DialogHelper.closeAllDialogs()
        onClick(this)
    }
}

/**
 * Reads the private mFragments map of FragmentStateAdapter by reflection and looks up the fragment
 * under getItemId(position). Returns null when FragmentStateAdapter is not a direct superclass of
 * the adapter's class, or when no fragment is stored for that id.
 */
fun FragmentStateAdapter.getItem(position: Int): Fragment? {
    val superClass = this::class.superclasses.find { it == FragmentStateAdapter::class }
    if (superClass != null) {
        val mFragmentsField = superClass.java.getDeclaredField("mFragments")
        mFragmentsField.isAccessible = true
        val mFragments = mFragmentsField.get(this) as LongSparseArray<Fragment>
        return mFragments[getItemId(position)]
    }

    return null
}

/**
 * Styles the Material error TextView for multi-line text. The padding is in dp scaled by density:
 * at density 2.0 it is 80px on the left and 16px on top.
 */
fun TextInputLayout.setBottomLineErrorStyle(context: Context) {
    findViewById<TextView>(com.google.android.material.R.id.textinput_error).apply {
        maxLines = 3
        setTextColor(context.getColor(CoreColors.errorTextColor))
        setPadding(
            (40 * context.resources.displayMetrics.density).toInt(),
            (8 * context.resources.displayMetrics.density).toInt(),
            0,
            0
        )
        textSize = 12f
    }
}

/**
 * Keeps the error text on one line with no padding, as opposed to the bottom-line style above.
 */
fun TextInputLayout.setRoundedErrorStyle(context: Context) {
    findViewById<TextView>(com.google.android.material.R.id.textinput_error).apply {
        maxLines = 1
        isSingleLine = true
        setTextColor(context.getColor(CoreColors.errorTextColor))
        setPadding(0, 0, 0, 0)
        textSize = 12f
    }
}

/**
 * Элементы [Fragment] будут плавно переключаться
 * */
fun Fragment.attachExitAndEnterEffects() {
    // Uses the Z axis with 100 ms transitions. Enter is created with forward set to false and exit
    // with forward set to true.
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
        this.duration = animationDuration
    }
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
        this.duration = animationDuration
    }
}

/**
 * Перемещение List. Возможность перемещения можно "блокировать" (через callback)
 *
 * @param applySwap Метод, вызываемый при перемещении элементов (для дальнейшей манипуляции над ними)
 * @param isNowEnabled Перемещение разрешено?
 * @param onOutOfBoundsScroll Коллбэк необходим, когда при перетаскивании данный список должен тоже прокручиваться
 * @param draggableViewTypes Какие типы элементов можно перемещать. Если пустой, доступны все
 * @param dragDirs Разрешенные направления перемещения (флаги [ItemTouchHelper])
 * */
fun RecyclerView.initDragAndDrop(
    applySwap: (Int, Int) -> Unit,
    isNowEnabled: () -> Boolean = { true },
    onOutOfBoundsScroll: ((Int) -> Unit)? = null,
    draggableViewTypes: () -> List<Int> = { emptyList() },
    dragDirs: () -> Int = { disableMovementFlag },
    allowSwapDifferentTypes: () -> Boolean = { false }
) {
    // dragDirs() is read once here for the default flags, but getMovementFlags calls it again for
    // every holder, so later changes take effect there. Swiping is always disabled because the
    // swipe flag is 0.
    val callback = object : ItemTouchHelper.SimpleCallback(dragDirs(), disableMovementFlag) {

        // Remembers the holder that was scaled up, so clearSelection can scale it back when the
        // drag ends.
        private var lastDraggedHolder: RecyclerView.ViewHolder? = null

        // ItemTouchHelper calls this repeatedly while the dragged item is past the list's edge.
        // viewSizeOutOfBounds is signed by direction. The caller is notified, and the default
        // auto-scroll amount is still returned.
        override fun interpolateOutOfBoundsScroll(
            recyclerView: RecyclerView,
            viewSize: Int,
            viewSizeOutOfBounds: Int,
            totalSize: Int,
            msSinceStartScroll: Long
        ): Int {
            onOutOfBoundsScroll?.invoke(viewSizeOutOfBounds)
            return super.interpolateOutOfBoundsScroll(
                recyclerView,
                viewSize,
                viewSizeOutOfBounds,
                totalSize,
                msSinceStartScroll
            )
        }

        // Called when the drag interaction finishes, after the item settles, so the lifted scale
        // is reset here as well as in onSelectedChanged.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            clearSelection()
        }

        // An empty type list makes every view type draggable. Other types get zero flags and
        // cannot be picked up.
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val types = draggableViewTypes()
            return if (
                types.isEmpty() ||
                types.contains(viewHolder.itemViewType)
            )
                makeMovementFlags(dragDirs(), disableMovementFlag)
            else
                makeMovementFlags(disableMovementFlag, disableMovementFlag)
        }

        // A non-null holder means a drag has started. scaleXBy adds 0.1 to the current scale, so
        // an item at 1.0 grows to 1.1 over 300 ms. A null holder means the item was released.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            if (viewHolder != null) {
                lastDraggedHolder = viewHolder
                viewHolder.itemView.apply {
                    animate()
                        .setDuration(dragSelectionAnimationDuration)
                        .scaleXBy(0.1f)
                        .scaleYBy(0.1f)
                        .start()
                }
            } else clearSelection()
        }

        // Refuses swaps between different view types unless allowSwapDifferentTypes() returns
        // true. The adapter is notified before applySwap, so applySwap must move the backing data
        // with the same from/to pair to keep them in sync.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            if (
                viewHolder.itemViewType != target.itemViewType
                && allowSwapDifferentTypes().not()
            ) return false

            val from = viewHolder.adapterPosition
            val to = target.adapterPosition

            adapter?.notifyItemMoved(from, to)
            applySwap.invoke(from, to)
            return true
        }

        // Left empty because the swipe flags are always 0.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Checked each time a long press could start a drag, so the caller can block reordering at
        // runtime.
        override fun isLongPressDragEnabled(): Boolean {
            return isNowEnabled.invoke()
        }

        // 1f means the dragged item must cover a full item's size over the target before onMove is
        // called.
        override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float = 1f

        private fun clearSelection() {
            lastDraggedHolder?.itemView?.apply {
                animate()
                    .setDuration(dragSelectionAnimationDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()
            }
        }
    }
    // The helper installs its own item decoration and touch listener on this RecyclerView.
    ItemTouchHelper(callback).attachToRecyclerView(this)
}


/**
 * Ассоциация [Flow] с ивентом
 *
 * @param state - [Lifecycle.State] с которого начнется действие
 * */
fun <T> Flow<T>.attachCollectOnStateAction(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    action: (T) -> Unit
) {
    // repeatOnLifecycle cancels the collection when the owner drops below state and starts a new
    // collect when it reaches state again. A cold flow therefore restarts from its beginning on
    // each return to that state.
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            collect { action.invoke(it) }
        }
    }
}

/**
 * Передаёт управление, когда Lifecycle перешла хотя бы в состояние RESUMED.
 *
 * Состояние автоматически удаляется, когда жизненный цикл переходит в состояние DESTROYED.
 * */
fun LifecycleOwner.launchWhenResumed(callback: () -> Unit) {
    // withResumed suspends until the lifecycle is at least RESUMED, then runs callback once on the
    // main thread.
    lifecycleScope.launch {
        lifecycle.withResumed {
            callback.invoke()
        }
    }
}

/**
 * Передаёт управление, когда Lifecycle перешла хотя бы в состояние CREATED.
 *
 * Состояние автоматически удаляется, когда жизненный цикл переходит в состояние DESTROYED.
 * */
fun LifecycleOwner.launchWhenCreated(callback: () -> Unit) {
    // Same pattern as launchWhenResumed, gated on CREATED.
    lifecycleScope.launch {
        lifecycle.withCreated {
            callback.invoke()
        }
    }
}

/**
 * Передаёт управление, когда Lifecycle перешла хотя бы в состояние STARTED.
 *
 * Состояние автоматически удаляется, когда жизненный цикл переходит в состояние DESTROYED.
 * */
fun LifecycleOwner.launchWhenStarted(callback: () -> Unit) {
    // Same pattern as launchWhenResumed, gated on STARTED.
    lifecycleScope.launch {
        lifecycle.withStarted {
            callback.invoke()
        }
    }
}

/**
 * Плавное переключение [View] с удалением (или скрытием) одного и появлением другого
 * */
fun View.crossFadeTo(other: View) {
    // Both animations start together, so the two views overlap for the 200 ms fade. The receiver
    // ends GONE.
    other.fadeIn()
    fadeOut()
}

/**
 * Returns only after fadeAnimationDelay (220 ms), once both fades have finished.
 */
suspend fun View.suspendedCrossFadeTo(other: View) {
    crossFadeTo(other)
    delay(fadeAnimationDelay)
}

suspend fun View.suspendedFadeIn() {
    fadeIn()
    delay(fadeAnimationDelay)
}

/**
 * Скрывает View и ждёт окончания анимации, чтобы в вызывающем методе
 * следующий transition запускался после завершения нашего
 * */
suspend fun View.suspendedFadeOut() {
    fadeOut()
    delay(fadeAnimationDelay)
}

/**
 * Анимация появления View
 * */
fun View.fadeIn() {
    // Read before any change, because a view that was not VISIBLE must start from alpha 0.
    val isVisible = visibility == View.VISIBLE
    // A running fade-out is cancelled first, so its end action cannot set GONE afterwards.
    animate().cancel()
    // A view already VISIBLE and fully opaque is left as is.
    if (isVisible && alpha == 1f) return
    if (!isVisible) alpha = 0f
    visibility = View.VISIBLE
    animate().setDuration(closeAnimationDuration).alpha(1f).start()
}

/**
 * Анимация появления/исчезновения View
 * */
fun View.setVisibilityWithAnimation(isVisible: Boolean) {
    // Returns early only when visibility and alpha already match the target. For example, a
    // VISIBLE view at alpha 0.5 with isVisible = true still animates to 1. A GONE view at alpha 1
    // with isVisible = false animates to 0 and stays GONE.
    val isAlreadyVisible = visibility == View.VISIBLE

    if (isVisible == isAlreadyVisible &&
        (((isVisible) && alpha == 1f) || ((!isVisible) && alpha == 0f))
    ) return

    // Stops any running fade, so an opposite end action cannot run afterwards.
    animate().cancel()

    if (isVisible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        // The null end action means no GONE action is attached to this fade-in.
        animate().alpha(1f).setDuration(closeAnimationDuration).withEndAction(null).start()
    } else {
        // GONE is set only when the fade-out completes, so the view keeps its layout space until
        // then.
        animate()
            .alpha(0f)
            .setDuration(closeAnimationDuration)
            .withEndAction { visibility = View.GONE }
            .start()
    }
}

/**
 * Анимация исчезновения View
 * */
fun View.fadeOut() {
    // Views that are INVISIBLE or GONE are left untouched. Only a VISIBLE view fades to alpha 0
    // and then becomes GONE.
    val isVisible = visibility == View.VISIBLE
    if (isVisible) {
        animate().cancel()
        animate().setDuration(closeAnimationDuration).alpha(0f).withEndAction {
            visibility = View.GONE
        }.start()
    }
}

/**
 * Установить доступность ImageButton
 *
 * @param isEnabled - возможность нажатия и состояние исходного drawable (через setEnabled),
 * а также прозрачность (через setAlpha)
 * */
fun ImageButton.setIsEnabled(
    isEnabled: Boolean
) {
    // Clickability and enabled state both follow the flag, and the alpha drops to 0.3 when
    // disabled.
    this.isClickable = isEnabled
    this.isEnabled = isEnabled
    alpha = if (isEnabled) 1f else disableElementOpacity
}

/**
 * Loads the drawable resource through Glide, using the given context rather than the view.
 * Exceptions while starting the load are swallowed.
 */
fun ImageView.safeSetImageRes(context: Context, @DrawableRes drawable: Int) {
    try {
        Glide.with(context).load(drawable).into(this)
    } catch (_: Exception) {
    }
}

/**
 * Same as safeSetImageRes, but for an in-memory bitmap decoded as a Bitmap request.
 */
fun ImageView.safeSetImageBitmap(context: Context, bitmap: Bitmap) {
    try {
        Glide.with(context).asBitmap().load(bitmap).into(this)
    } catch (_: Exception) {
    }
}

/**
 * Дожидается следующего прохода layout для [View] и выполняет [action]
 *
 * @param T объект на который был установлен слушатель
 * @param action дополнительная логика
 * */
inline fun <T : View> T.runWhenReady(crossinline action: T.() -> Unit) {
    // Fires on the next global layout even if the view still has zero size. The listener removes
    // itself after action runs, so action runs only once.
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                action(this@runWhenReady)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    )
}

/**
 * Unlike runWhenReady, this waits until both measured dimensions are positive. Layout passes that
 * leave either one at 0 keep the listener attached.
 */
inline fun <T : View> T.runWhenMeasured(crossinline action: (T) -> Unit) {
    // already measured → invoke immediately
    if (measuredWidth > 0 && measuredHeight > 0) {
        action(this)
        return
    }

    // otherwise wait for the next global layout pass
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action(this@runWhenMeasured)
                }
            }
        }
    )
}

/**
 * Returns a float without rounding, unlike the private Context.dpToPx above.
 */
fun Resources.dpToPx(value: Float): Float {
    return TypedValueCompat.dpToPx(value, this.displayMetrics)
}

fun Resources.pxToDp(value: Float): Float {
    return TypedValueCompat.pxToDp(value, this.displayMetrics)
}

/**
 * getPointOnScreen is the import alias of this file's getLocationOnScreen extension. Example: this
 * view at (100, 200) and the other at (130, 260) give Point(30, 60).
 */
fun View.getRelativePositionOf(view: View): Point {
    var ownLocation = this.getPointOnScreen()
    var newViewLocation = view.getPointOnScreen()

    return Point(newViewLocation.x - ownLocation.x, newViewLocation.y - ownLocation.y)
}

fun View.getLocationOnScreen(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

/**
 * Установить действие по нажатию на [View], однако с защитой от многократного нажатия
 *
 * @param debounceInterval - интервал между возможностью исполнения действия
 * @param onClickAction - действие
 * */
fun View.setOnClickListener(
    debounceInterval: Long,
    onClickAction: (View) -> Unit
) {
    // lastClickTime starts at 0, so the first click always runs. With a 400 ms interval, clicks at
    // 1000 and 1300 ms run only the first. A click at 1400 ms runs, because the time is compared
    // with the last accepted click, not the last tap.
    setOnClickListener(object : View.OnClickListener {
        var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= debounceInterval) {
                lastClickTime = currentTime
                onClickAction.invoke(v)
            }
        }
    })
}

/**
 * NO_POSITION means the holder is not currently bound to an adapter position, for example after
 * its item was removed.
 */
fun RecyclerView.ViewHolder.exists(): Boolean = adapterPosition != RecyclerView.NO_POSITION

/**
 * Устанавливает данные для другого фрагмента, которые можно получить с помощью [getBackStackData]
 *
 * @param backDestination - id фрагмента, для которого устанавливаются данные; если null, то [previousBackStackEntry]
 * @param key - имя свойства, связанное с данными
 * @param data - данные, которые можно получить в другом фрагменте
 * */
fun <T> Fragment.setBackStackData(
    key: String,
    data: T,
    backDestination: Int? = null,
) {
    // With no backDestination and no previous entry, the function returns without storing data or
    // popping.
    val navController = findNavController()
    val currentBackStackEntry = if (backDestination != null) {
        navController.getBackStackEntry(backDestination)
    } else {
        navController.previousBackStackEntry
    } ?: return

    // An empty key skips storing, but navigation still pops back.
    if (key.isNotEmpty()) currentBackStackEntry.savedStateHandle[key] = data

    // inclusive = false pops everything above the target entry, which leaves it on top to read the
    // value.
    navController.popBackStack(currentBackStackEntry.destination.id, false)
}

/**
 * Получает данные из другого фрагмента
 * */
fun <T> Fragment.getBackStackData(
    key: String,
    result: (T) -> Unit
) {
    // Reads from the current entry, which is the one setBackStackData wrote to and popped back to.
    val navController = findNavController()
    val currentBackStackEntry = navController.currentBackStackEntry ?: return
    val savedStateHandle = currentBackStackEntry.savedStateHandle ?: return

    // The observer is tied to viewLifecycleOwner, so this should be called after the fragment's
    // view exists.
    savedStateHandle.getLiveData<T>(key)
        ?.observeOnce(
            viewLifecycleOwner
        ) {
            result.invoke(it)
            // Removing the key after delivery stops a later getBackStackData call from receiving
            // the same value again.
            navController.currentBackStackEntry?.savedStateHandle?.remove<Any?>(key)
        }
}

/**
 * Добавляет слушатель событий LiveData, который проходит только один раз
 * */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    // The observer removes itself before calling observer, so a value set from inside the callback
    // is not delivered to it. If LiveData already holds a value, that value is what an active
    // owner receives.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.invoke(value)
        }
    })
}

/**
 * Wraps the receiver so it runs only when DebounceHelper.isAllowed(delayMs) returns true. The
 * default window is debounceIntervalMs.
 */
fun (() -> Unit).withDebounce(delayMs: Long = debounceIntervalMs): () -> Unit = {
    if (DebounceHelper.isAllowed(delayMs)) invoke()
}
