/*
 * Shows channels full screen in a ViewPager2 laid over the app's tabs, one page per channel, and
 * lets the user switch pages or close the view by dragging. baseInit must run first: it stores the
 * parent fragment and the insets controller that the three init entry points use. Each entry point
 * builds the channel list from one channel, a view grid or a folder and passes it to
 * initChannelsList. Touches reach handleOnTouchEvent through the gesture overlay. Horizontal drags
 * become fake drags of the pager, whose own input is off, and vertical drags move the overlay. On
 * a server config change, the stored grid, folder list or channel id is compared with the new
 * config, and closeInternal runs if they differ.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.gesture.GestureOverlayView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.view.animation.DecelerateInterpolator
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valradex.mobile.CustomControls.ViewsExtensions.runWhenReady
import com.valradex.mobile.Helpers.DialogHelper
import com.valradex.mobile.Helpers.IOrientationManager
import com.valradex.mobile.Helpers.Orientation
import com.valradex.mobile.ITabbedLayoutManager
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.Storage.Channel
import com.valradex.mobile.Storage.ServerConfig
import com.valradex.mobile.Storage.ViewGrid
import com.valradex.mobile.YandexMetrica.YandexMetricaReporter
import com.valradex.mobile.databinding.FragmentFullScreenSwipeBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val closeAnimationDuration = 200L

/**
 * Кастомный view для отображения полноэкранного просмотра по свайпам
 * лежит сверху над вкладками, в parent это фрагмент
 */
class FullscreenSwipeView(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet), GestureOverlayView.OnGestureListener, KoinComponent {

    /**
     * _binding is set in init, so binding works for the whole life of the view; the getter throws
     * if _binding is null.
     */
    private var _binding: FragmentFullScreenSwipeBinding? = null
    private val binding get() = _binding!!

    //колбек при закрытии
    var onClosed: (() -> Unit)? = null

    //флаги теущих жестов, чтобы не перезаписывались
    private var wasSwipeStarted: Boolean = false
    private var wasSlideStarted: Boolean = false

    //размеры экрана
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0

    //последнее значение по Х для разницы с текущим
    private var lastSwipeValueX: Float = 0F

    //последнее значение по Y для разницы с текущим
    private var lastSwipeValueY: Float = 0F

    //текущий контроллер статус бара
    private var windowInsetsController: WindowInsetsControllerCompat? = null

    //адаптер для ViewPager2
    private lateinit var adapter: FullscreenPagesAdapter

    //текущий выбранный канал
    private var selectedChannelIndex: Int = -1

    /**
     * Chooses which comparison onServerConfigUpdated runs.
     */
    private var fullScreenViewType: FullScreenViewType = FullScreenViewType.Undefined

    //вьюгрид на полноэкранном, нужен чтобы обновлять только надо, а не каждый раз, когда при любом изменении в конфиге
    private lateinit var viewGrid: ViewGrid

    //каналы папки на полноэкранном, нужны чтобы обновлять только надо, а не каждый раз, когда при любом изменении в конфиге
    private val folderChannels: MutableList<Channel> = ArrayList()

    //для проверки, рутовая ли папка
    private var isFolderRoot: Boolean = false

    //id для обновления, если с ним что-то случается
    private var channelId = ""

    //для других проверок
    private var folderId = ""

    private val connectionServerManager: IConnectionServerManager by inject()
    private val tabbedLayoutManager: ITabbedLayoutManager by inject()
    private val orientationManager: IOrientationManager by inject()

    /**
     * Heights of the archive and live bottom panels, 194 dp and 70 dp converted with the system
     * density; at density 3 they are 582 px and 210 px.
     */
    private val archivePanelHeightPx =
        194 * Resources.getSystem().displayMetrics.density
    private val realtimePanelHeightPx =
        70 * Resources.getSystem().displayMetrics.density

    //колбек для пейджера
    private var onPageChangedCallback: ViewPager2.OnPageChangeCallback? = null

    //родительский фрагмент, на котором лежит fullscreen viewpager
    private lateinit var parentFragment: Fragment

    /**
     * Number of pages; with one page the orientation workaround is skipped, since there is no
     * neighbour to switch to.
     */
    private var itemsCount = 0

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The binding is inflated without a parent, so its root needs explicit MATCH_PARENT params
        // before it is added.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = FragmentFullScreenSwipeBinding.inflate(layoutInflater)
        binding.root.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        this.addView(binding.root)
    }

    /**
     * это лисенеры для жестов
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

    /**
     * если ориентация изменна надо обновить некоторые параметры
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Nothing happens while the view is hidden. In landscape, the system bars are hidden after
        // one second, and only if the view is then still visible and still landscape; in portrait
        // they are shown at once. The orientation manager is updated before the immediate page
        // workaround, and the delayed branch runs the workaround again.
        if (visibility != View.VISIBLE) return
        val newOrientation = Orientation.fromInt(newConfig.orientation)

        val analyticMessage: String
        if (newOrientation == Orientation.Landscape) {
            //если она стала горизонтал
            binding.root.postDelayed({
                if (visibility == View.VISIBLE &&
                    orientationManager.currentOrientation == Orientation.Landscape
                ) {
                    windowInsetsController?.hide(
                        WindowInsetsCompat.Type.systemBars()
                    )
                    fullscreenViewPagerBugWorkaround()
                }
            }, 1000)
            analyticMessage = "Полноэкранка - горизонтальная ориентация"
        } else {
            //если она стала вертикаль
            windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
            analyticMessage = "Полноэкранка - вертикальная ориентация"
        }
        YandexMetricaReporter.reportEvent(analyticMessage)
        orientationManager.currentOrientation = newOrientation
        fullscreenViewPagerBugWorkaround()
    }

    /**
     * базовая вункция инициализации
     */
    fun baseInit(parentFragment: Fragment) {
        this.parentFragment = parentFragment
        binding.apply {
            screenHeight = root.resources.displayMetrics.heightPixels
            screenWidth = root.resources.displayMetrics.widthPixels
            fullscreenViewPager.run {
                runWhenReady {
                    binding.fullscreenViewPager.setCurrentItem(selectedChannelIndex, false)
                }
                clipChildren = false
                clipToPadding = false
                offscreenPageLimit = 1
                getChildAt(0).run {
                    this as RecyclerView
                    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }
            }
            binding.fullscreenViewPager.isUserInputEnabled = false
            binding.touchOverlay.addOnGestureListener(this@FullscreenSwipeView)
        }
        windowInsetsController = WindowCompat.getInsetsController(
            parentFragment.requireActivity().window,
            parentFragment.requireActivity().window.decorView
        )
        windowInsetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * функция инициализации для отображения только одного канала
     */
    fun initOneChannel(channelId: String) {
        this.channelId = channelId
        val channels = mutableListOf<Channel>()
        initOneChannel(connectionServerManager.activeServerConfig(), channels, channelId)
        initChannelsList(channels)
        itemsCount = 1
    }

    /**
     * для списка каналов их вьюгрид
     */
    fun initForViewGrid(viewGridId: String, selectedIndex: Int) {
        val channels = mutableListOf<Channel>()
        initChannelsListForViewGrid(
            connectionServerManager.activeServerConfig(),
            channels,
            viewGridId,
            selectedIndex
        )
        initChannelsList(channels)
        itemsCount = channels.count()
    }

    /**
     * для списка каналов из папки
     */
    fun initForFolder(folderId: String, selectedIndex: Int) {
        val channels = mutableListOf<Channel>()
        initChannelFromFolder(
            connectionServerManager.activeServerConfig(),
            channels,
            folderId,
            selectedIndex
        )
        initChannelsList(channels)
        itemsCount = channels.count()
    }

    /**
     * универсальная функция отображения по списку каналов
     */
    private fun initChannelsList(channels: MutableList<Channel>) {
        // Clearing and then adding keep-screen-on leaves the flag set after every init.
        parentFragment.requireActivity().window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        parentFragment.requireActivity().window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // A new adapter replaces any earlier one, and its close request leads to closeInternal.
        adapter = FullscreenPagesAdapter(channels, parentFragment).apply {
            setOnCloseRequested { closeInternal() }
        }
        binding.fullscreenViewPager.run {
            adapter = this@FullscreenSwipeView.adapter
            // The previous page callback is removed first so that repeated inits do not stack
            // callbacks that all write selectedChannelIndex.
            onPageChangedCallback?.let {
                binding.fullscreenViewPager
                    .unregisterOnPageChangeCallback(it)
            }
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectedChannelIndex = position
                }
            }.let {
                binding.fullscreenViewPager
                    .registerOnPageChangeCallback(it)
                onPageChangedCallback = it
            }

            binding.fullscreenViewPager.setCurrentItem(selectedChannelIndex, false)
        }
        // Resets the overlay, which a close-by-gesture animation leaves faded and moved off
        // screen.
        binding.touchOverlay.run {
            alpha = 1F
            translationY = 0F
        }
        visibility = View.VISIBLE
        tabbedLayoutManager.hideTabs()

        if (orientationManager.currentOrientation == Orientation.Landscape) {
            windowInsetsController?.hide(
                WindowInsetsCompat.Type.systemBars()
            )
        }
        // Rotation is free while open; closeInternal locks it back to portrait.
        parentFragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * вызывается при переподключении, чтобы зановок запустить видосики
     */
    fun onReconnected() {
        // The cast fails if no fragment has the tag "f" + selectedChannelIndex or if it has
        // another type. Stopping and then calling onResume restarts video on the current page.
        parentFragment
            .childFragmentManager
            .findFragmentByTag("f$selectedChannelIndex").let { it as FullscreenFragment }
            .apply {
                this.stopVideoReceiving()
                this.onResume()
            }
    }

    /**
     * передает навигацию назад текущей странице, false если страницы нет
     */
    fun navigateBackIfCan(): Boolean {
        // Returns false when the adapter has no created page for the current item; otherwise
        // returns what that page returns.
        return adapter.createdPages
            .get(binding.fullscreenViewPager.currentItem)
            ?.navigateBackIfCan()
            ?: return false
    }

    /**
     * вызывается при каких либо изменениях в конфиге, но все зависит от типа открытого полноэкранного окна
     */
    fun onServerConfigUpdated() {
        // Each check closes the view itself and returns true on a change. Only when nothing
        // relevant changed is the update passed to the current page. Undefined takes the view-grid
        // branch.
        when (fullScreenViewType) {
            FullScreenViewType.OneChannel -> {
                if (wasChannelRemoved()) {
                    return
                }
            }
            FullScreenViewType.Folder -> {
                if (wasFolderChannelsChanged()) {
                    return
                }
            }
            else -> {
                if (wasViewGridChannelsChanged()) {
                    return
                }
            }
        }
        parentFragment
            .childFragmentManager
            .findFragmentByTag("f$selectedChannelIndex").let { it as FullscreenFragment }
            .apply {
                this.onServerConfigUpdated()
            }
    }

    /**
     * закрывает полноэкранку
     */
    fun closeInternal() {
        // Order: lock portrait, drop keep-screen-on, show bars, stop the current page's video,
        // hide the view, show tabs, notify onClosed, then detach the adapter and close dialogs. A
        // missing or non-FullscreenFragment page under the tag is skipped.
        parentFragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        parentFragment.requireActivity().window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        orientationManager.currentOrientation = Orientation.Portrait
        windowInsetsController?.show(WindowInsetsCompat.Type.systemBars())
        (parentFragment
            .childFragmentManager
            .findFragmentByTag("f$selectedChannelIndex"))
            .also {
                if (it is FullscreenFragment) {
                    it.stopVideoReceiving()
                }
            }
        visibility = View.GONE
        tabbedLayoutManager.showTabs()
        onClosed?.invoke()
        binding.fullscreenViewPager.adapter = null
        DialogHelper.closeAllDialogs()
    }

    /**
     * если в папке сменился канал мы убираем полноэкранку
     */
    private fun wasFolderChannelsChanged(): Boolean {
        // Rebuilds the folder's channel list with the same filter as initChannelFromFolder and
        // compares it with folderChannels, first by count and then by id at each position; [a, b]
        // against [b, a] counts as changed.
        val channelsConfigItems = connectionServerManager.activeServerConfig().channelsConfig
        val currentConfig = connectionServerManager.activeServerConfig()
        val channels = mutableListOf<Channel>()

        //если это был корень, то моментально берем первую папку
        if (isFolderRoot) {
            folderId = channelsConfigItems.first().id
        }

        channelsConfigItems.forEach { channelsConfigItem ->
            if (channelsConfigItem.parent == null) return@forEach
            if (channelsConfigItem.isFolder) return@forEach
            if (channelsConfigItem.parent!!.id != folderId) return@forEach
            val channel = currentConfig.channels.find { it.id == channelsConfigItem.id } ?: return@forEach
            channels.add(channel)
        }
        if (channels.count() != folderChannels.count()) {
            closeInternal()
            return true
        }
        var changed = false
        for (i in 0..channels.count() - 1) {
            if (changed) {
                break
            }
            if (channels[i].id != folderChannels[i].id) {
                changed = true
            }
        }
        if (changed) {
            closeInternal()
        }
        return changed
    }

    /**
     * если канал был удален, закрываем полноэкранку
     */
    private fun wasChannelRemoved(): Boolean {
        // Closes when the channel id is no longer in the active config.
        val currentTimeServer = connectionServerManager.activeServerConfig();
        val channel = currentTimeServer.channels.find { it.id == channelId }
        if (channel == null) {
            closeInternal()
            return true
        }
        return false
    }

    /**
     * если вьюгрид удален или его ячейки изменились, закрываем полноэкранку
     */
    private fun wasViewGridChannelsChanged(): Boolean {
        // Closes when the grid is gone, its cell count differs, or any cell at the same index has
        // another camera id or position; swapping two cameras counts as a change.
        val currentTimeServer = connectionServerManager.allViewGrids;
        val newViewGrid = currentTimeServer.find { it.id == viewGrid.id }
        if (newViewGrid == null) {
            closeInternal()
            return true
        }
        if (newViewGrid.cells.count() != viewGrid.cells.count()) {
            closeInternal()
            return true
        }
        var flag = false
        for (i in 0..newViewGrid.cells.count() - 1) {
            if (flag) {
                break
            }
            val new = newViewGrid.cells[i]
            val old = viewGrid.cells[i]
            if (old.cameraId != new.cameraId || old.position != new.position) {
                flag = true
            }
        }
        if (flag) {
            closeInternal()
        }
        return flag
    }

    /**
     * инициализация списка каналов из папки
     */
    private fun initChannelFromFolder(
        serverConfig: ServerConfig,
        result: MutableList<Channel>,
        folderId: String,
        selectedIndex: Int
    ) {
        // isFolderRoot ends up reflecting the last matching item: it is true when that item's
        // parent folder has no parent. folderChannels keeps a copy of the result for later
        // comparison.
        this.folderId = folderId
        fullScreenViewType = FullScreenViewType.Folder
        selectedChannelIndex = selectedIndex
        val channelsConfigItems = connectionServerManager.activeServerConfig().channelsConfig
        channelsConfigItems.forEach { channelsConfigItem ->
            if (channelsConfigItem.parent == null) return@forEach
            if (channelsConfigItem.isFolder) return@forEach
            if (channelsConfigItem.parent!!.id != folderId) return@forEach
            val channel = serverConfig.channels.find { it.id == channelsConfigItem.id }
            isFolderRoot = channelsConfigItem.parent!!.parent == null
            if (channel != null) {
                result.add(channel)
            }
        }
        folderChannels.clear()
        folderChannels.addAll(result)
    }

    /**
     * инициализация списка каналов из вьюгрида
     */
    private fun initChannelsListForViewGrid(
        serverConfig: ServerConfig,
        result: MutableList<Channel>,
        viewGridId: String,
        selectedIndex: Int
    ) {
        // For an unknown grid id, the method returns before viewGrid is assigned and the list
        // stays empty. Cells whose camera is not in the config are skipped, so list positions can
        // differ from cell positions.
        fullScreenViewType = FullScreenViewType.ViewGrid
        selectedChannelIndex = selectedIndex
        viewGrid = connectionServerManager.allViewGrids.find { it.id == viewGridId } ?: return
        viewGrid.cells.forEach { cell ->
            serverConfig.channels.find { it.id == cell.cameraId }?.let(result::add)
        }
    }

    /**
     * инициализация списка из одного канала
     */
    private fun initOneChannel(
        serverConfig: ServerConfig,
        result: MutableList<Channel>,
        channelId: String
    ) {
        // The single page is always selected as index 0.
        fullScreenViewType = FullScreenViewType.OneChannel
        serverConfig.channels.find { it.id == channelId }?.let(result::add)
        selectedChannelIndex = 0
    }

    /**
     * главный обработчик тачей
     */
    private fun handleOnTouchEvent(event: MotionEvent): Boolean {
        // Returns true when the event is consumed. With no created page the event is swallowed,
        // and while the page reports user interaction the event is left to it.
        val fragment = adapter.createdPages.get(binding.fullscreenViewPager.currentItem)
        if (fragment == null) return true
        if (fragment.isUserInteracting) {
            return false
        }
        val bottomPanelHeight = if (fragment.isArchiveModeActive) {
            archivePanelHeightPx
        } else {
            realtimePanelHeightPx
        }
        //если тачи попали в нижние кнопки, то обрабатывать их не надо
        if (event.rawY > this.screenHeight - bottomPanelHeight) {
            if (wasSwipeStarted) {
                binding.fullscreenViewPager.endFakeDrag()
                wasSwipeStarted = false
                return false
            }
            if (!wasSlideStarted) {
                return false
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastSwipeValueX = event.x
                lastSwipeValueY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                //проверка на жест вверх вниз или влево вправо
                val diffX = event.x - lastSwipeValueX
                val diffY = event.rawY - lastSwipeValueY
                // The direction is fixed once per gesture by the larger delta of the first move;
                // diffX 12 with diffY 5 starts a horizontal swipe.
                if (!wasSwipeStarted && !wasSlideStarted) {
                    wasSwipeStarted = kotlin.math.abs(diffX) > kotlin.math.abs(diffY)
                    wasSlideStarted = !wasSwipeStarted
                }
                if (wasSwipeStarted) {
                    //если это горизонтальный жест
                    if (!binding.fullscreenViewPager.isFakeDragging()) {
                        binding.fullscreenViewPager.beginFakeDrag()
                    }
                    binding.fullscreenViewPager.fakeDragBy(diffX)
                    lastSwipeValueX = event.x
                } else {
                    //если это вертикальный жест
                    //отменяем все старое
                    binding.touchOverlay.clearAnimation()
                    //перемещение
                    binding.touchOverlay.translationY += diffY
                    lastSwipeValueY = event.rawY
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // устанавливаем флаг если еще ни разу не было распознанного жеста
                fragment.singleTapDetected = !wasSwipeStarted && !wasSlideStarted
                if (wasSwipeStarted) {
                    binding.fullscreenViewPager.endFakeDrag()
                    wasSwipeStarted = false
                } else {
                    // Past 300 px down or up, the overlay fades and slides off screen by the
                    // root's height over 200 ms, and the view closes when the animation ends; a
                    // 350 px drag down closes, while 250 px springs back to 0.
                    if (binding.touchOverlay.translationY > 300) {
                        binding.touchOverlay.animate()
                            .alpha(0F)
                            .setDuration(200)
                            .translationY(binding.root.height.toFloat())
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                YandexMetricaReporter.reportEvent("Полноэкранка - закрытие жестом")
                                closeInternal()
                            }
                            .start()

                    } else if (binding.touchOverlay.translationY < -300) {
                        binding.touchOverlay.animate()
                            .alpha(0F)
                            .setDuration(200)
                            .translationY(-binding.root.height.toFloat())
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                                YandexMetricaReporter.reportEvent("Полноэкранка - закрытие жестом")
                                closeInternal()
                            }
                            .start()
                    } else {
                        binding.touchOverlay.animate()
                            .setDuration(200)
                            .translationY(0F)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    // Cleared here for both the closing and the spring-back branches.
                    wasSlideStarted = false
                }
            }

        }

        return true
    }

    /**
     * bug fixing по свайпу при конфиг чейнж, перетягиваем текущий канал с последующем возвращением
     */
    private fun fullscreenViewPagerBugWorkaround() {

        if (itemsCount == 1) {
            return
        }
        val currentChannelSelectedIndex = selectedChannelIndex
        val newChannelIndex = if (currentChannelSelectedIndex == 0) {
            1
        } else {
            0
        }

        (parentFragment
            .childFragmentManager
            .findFragmentByTag("f$newChannelIndex"))
            .also {
                if (it is FullscreenFragment) {
                    it.fakeSelectionDuringOrientationChanged = true
                }
            }
        binding.fullscreenViewPager.setCurrentItem(newChannelIndex, false)
        binding.fullscreenViewPager.setCurrentItem(currentChannelSelectedIndex, false)
        (parentFragment
            .childFragmentManager
            .findFragmentByTag("f$newChannelIndex"))
            .also {
                if (it is FullscreenFragment) {
                    it.fakeSelectionDuringOrientationChanged = false
                }
            }
    }
}
