/*
 * Supplies one RecyclerView cell per camera of a multipicture. Each cell has its own MJPEG player,
 * a stored preview image and a watermark overlay. Binding a position stops whatever cell was
 * recorded there, creates a new player, records it in positionsToCellsMap under that position,
 * sizes the cell from the available width and column count, and loads the preview in the
 * background. Callers start playback per position with startPlayer and a frame channel. stopAll
 * stops every recorded player and saves each cell's displayed bitmap as the camera's preview. Cell
 * height comes from a per-camera resolution cache, from the preview's resolution, or, in a
 * single-column grid, from the decoded frame size.
 */
package com.valradex.mobile.MultiPicture

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valradex.mobile.R
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.ext.asSoftMap
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.RawFrame
import com.valradex.mobile.core.common.services.SharedPrefRepository
import com.valradex.mobile.gui.ext.safeSetImageBitmap
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.multipicture.domain.Multipicture
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.preview.domain.Resolution
import com.valradex.mobile.watermark.domain.WatermarkOverlayController
import com.valradex.mobile.watermark.domain.WatermarkOverlayControllerFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Коэффициент высоты ячейки мультикадра */
const val itemHeightFactor = 0.75f

/**
 * Интервал ошибки потока для изменения режима на загрузку экранов без видео.
 */
private const val noConnectionIntervalForFrameByFrameUpdatingSec = 60

/**
 * multiPictureWidth of -1 means no width was supplied, so resolveWidth falls back to the display
 * width. fps is passed unchanged to every player. controller may be null, and then restart
 * requests go nowhere.
 */
class MultiPictureAdapter @AssistedInject constructor (
    @ApplicationContext internal val context: Context,
    @Assisted private val scope: CoroutineScope,
    @Assisted var multipicture: Multipicture,
    @Assisted var cameras: List<Camera>,
    @Assisted("multiPictureWidth") multiPictureWidth: Int = -1,
    @Assisted("fps") val fps: Int = 0,
    @Assisted internal val controller: MultiPicturePlayerController?,
    @Assisted private val gestureListener: GestureListener<Int>,
    sharedPrefRepository: SharedPrefRepository,
    private val multiPictureMjpegPlayerFactory: MultiPictureMjpegPlayerFactory,
    private val previewManager: PreviewManager,
    private val watermarkOverlayControllerFactory: WatermarkOverlayControllerFactory,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both sizes are recomputed by calculateSizes at construction and on every bind.
     */
    private var itemDefaultHeight = 0
    private var itemWidth = 0
    /**
     * Set while the adapter is attached. resolveWidth prefers its measured width.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Read once when the adapter is built, so a later change of the preference does not affect
     * this instance.
     */
    private val useAdaptiveViewGrid = sharedPrefRepository.getValue("pref_use_adaptive_viewgrid_key", true)
    /**
     * Maps the adapter position at bind time to that cell's holder, camera, player and flags.
     * Player callbacks and adapter methods both touch it. Multi-step operations lock on the map
     * object itself, which is the mutex Collections.synchronizedMap uses.
     */
    internal val positionsToCellsMap: MutableMap<Int, MultipictureCell> =
        Collections.synchronizedMap(LinkedHashMap<Int, MultipictureCell>().asSoftMap())

    /**
     * Pending preview-loading jobs, keyed by adapter position so a rebind can cancel the previous
     * load.
     */
    private val positionsToLoadingPreviewJobMap: MutableMap<Int, Job> =
        Collections.synchronizedMap(LinkedHashMap<Int, Job>().asSoftMap())

    /**
     * Camera id to stream resolution, filled in the background by initResolutionsCache.
     */
    private val cameraIdsToResolutionsMap: MutableMap<String, Resolution> =
        Collections.synchronizedMap(LinkedHashMap<String, Resolution>().asSoftMap())

    /**
     * Chooses the no-connection timeout in startPlayer and whether restart requests are forwarded
     * to controller.
     */
    private var mode: MultiPictureAdapterMode = MultiPictureAdapterMode.Video
    private var fullWidth: Int = multiPictureWidth


    /**
     * noConnectionStatus is raised by onNoConnection and cleared by onFrameDecoded. Both flags
     * start false on every bind.
     */
    internal data class MultipictureCell(
        var holder: MultiPictureItemHolder,
        var camera: Camera,
        var player: MultiPictureMjpegPlayer,
        var noConnectionStatus: Boolean,
        var resolutionUpdated: Boolean
    )

    /**
     * Sizes are computed first. The resolution cache is loaded asynchronously, so binds that run
     * before it completes fall back to the preview's own resolution.
     */
    init {
       calculateSizes()
       initResolutionsCache()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clears the reference only if it is the same RecyclerView instance, so a detach from a
        // different one keeps the current reference.
        if (this.recyclerView === recyclerView) {
            this.recyclerView =  null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.multipicture_cell, parent, false)
        return MultiPictureItemHolder(itemView)
    }

    override fun getItemCount(): Int {
        return cameras.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of the recycled pool
        // and each cell's player stays tied to its own view.
        holder.setIsRecyclable(false)

        val monitor: MultiPictureItemHolder = holder as MultiPictureItemHolder
        // A position beyond the current camera list leaves the holder unbound.
        val camera = try {
            cameras[position]
        } catch (e: Exception) {
           return
        }

        // Stops the player and detaches the overlay of the cell previously recorded at this
        // position before its entry is replaced.
        synchronized(positionsToCellsMap){
            positionsToCellsMap[position]?.player?.stop()
            positionsToCellsMap[position]?.holder?.watermarkOverlayController?.detachFromPlayer()
            positionsToCellsMap[position]?.holder?.watermarkOverlayController = null
        }

        val playerControllerForVideo = createMjpegPlayerController(monitor)
        // Each bind builds a new player with callbacks tied to this holder, no rotation and the
        // adapter's scope.
        val player = multiPictureMjpegPlayerFactory.create(playerControllerForVideo, monitor.mjpegVideoView, fps, RotationMode.None, scope)
        positionsToCellsMap[position] = MultipictureCell(
            monitor,
            camera,
            player,
            noConnectionStatus = false,
            resolutionUpdated = false
        )

        // Channel names appear only for up to 3 columns. For example, 3 columns show them and 4
        // hide them.
        val showChannelName = multipicture.info.columnsCount < 4

        // Recomputed on each bind because the RecyclerView's width may be known only after layout.
        calculateSizes()
        monitor.itemView.layoutParams.height = itemDefaultHeight
        monitor.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        monitor.itemView.setOnClickListener {
            // The click reports the position captured at bind time.
            gestureListener.onSingleTap(position)
        }

        monitor.channelName.text = camera.name
        monitor.channelName.visibility = if (showChannelName) View.VISIBLE else View.GONE
        monitor.channelNameFrame.visibility = if (showChannelName) View.VISIBLE else View.GONE
        // The adaptive grid stretches frames to fill the cell. Otherwise they are fitted inside
        // it, keeping proportions.
        monitor.mjpegVideoView.scaleType = if (useAdaptiveViewGrid) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER

        // A fresh overlay controller per bind. setPreview attaches it only after a preview bitmap
        // is shown.
        monitor.watermarkOverlayController = watermarkOverlayControllerFactory.create(scope)
        setPreview(monitor, camera.id)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val monitor: MultiPictureItemHolder = holder as MultiPictureItemHolder
        monitor.watermarkOverlayController?.detachFromPlayer()
        monitor.watermarkOverlayController = null

        // Looks the entry up by holder, since the holder's current position may no longer match the
        // position it was bound under.
        val position = synchronized(positionsToCellsMap) {
            // Finds the entry by holder identity, then stops and removes it. The found key is also
            // used to cancel that position's preview job.
            val key = positionsToCellsMap.entries.firstOrNull { it.value.holder === monitor }?.key
            if (key != null) {
                positionsToCellsMap[key]?.player?.stop()
                positionsToCellsMap.remove(key)
            }
            key
        } ?: return
        synchronized(positionsToLoadingPreviewJobMap) {
            positionsToLoadingPreviewJobMap[position]?.cancel()
            positionsToLoadingPreviewJobMap.remove(position)
        }
    }

    /**
     * Affects only players started afterwards and restart requests arriving afterwards.
     */
    fun setMode(mode: MultiPictureAdapterMode)
    {
        this.mode = mode
    }

    fun startPlayer(index: Int, channel: Channel<RawFrame>)
    {
        // Video mode reports a lost connection after 15 s without frames; frame-by-frame updating
        // brings frames far less often, so it waits longer.
        val noConnectionInterval = if (mode == MultiPictureAdapterMode.Video) 15 else noConnectionIntervalForFrameByFrameUpdatingSec

        // Does nothing if no cell is recorded at index.
        positionsToCellsMap[index]?.player?.start(
            channel = channel,
            viewIndex = index,
            noConnectionInterval = noConnectionInterval
        )
    }

    /**
     * Runs under the map lock. For each cell it stops the player and, if the view shows a
     * BitmapDrawable with a bitmap, saves that bitmap on the IO dispatcher as the camera's
     * preview. A later setPreview can then show the last frame.
     */
    fun stopAll() {
        synchronized(positionsToCellsMap) {
            for (cell in positionsToCellsMap.entries) {
                cell.value.player.stop()    //TODO проверить работы разными потоками

                val drawable = cell.value.holder.mjpegVideoView.drawable as? BitmapDrawable
                if (drawable != null){
                    val previewBitmap = drawable.bitmap
                    if (previewBitmap != null) {
                        scope.launch(Dispatchers.IO) {
                            previewManager.savePreview(
                                cameraId = cell.value.camera.id,
                                bitmap = previewBitmap
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Example: width 1080 and 3 columns give itemWidth 360 and itemDefaultHeight 270, because 360
     * × 0.75 = 270.
     */
    private fun calculateSizes(){
        itemWidth = resolveWidth() / multipicture.info.columnsCount
        itemDefaultHeight = (itemWidth * itemHeightFactor).toInt()
    }

    /**
     * Width priority: the attached RecyclerView's width if positive, then the width passed to the
     * constructor, then the display width in pixels.
     */
    private fun resolveWidth(): Int {
        recyclerView?.width
            ?.takeIf { it > 0 }
            ?.let { return it }

        if (fullWidth != -1) return fullWidth

        return context.resources.displayMetrics.widthPixels
    }

    private fun setPreview(holder: MultiPictureItemHolder, cameraId: String) {

        // check cached resolution
        var hasResolution = false
        // A cached resolution sets the height immediately, on the calling thread, before any
        // background work.
        cameraIdsToResolutionsMap[cameraId]?.let { cachedResolution ->
            hasResolution = true
            holder.itemView.layoutParams.height = calculateItemHeight(cachedResolution)
        }

        // Cancels any earlier load for the same position, so a slow earlier load cannot overwrite
        // a newer bind.
        positionsToLoadingPreviewJobMap[holder.absoluteAdapterPosition]?.cancel()
        positionsToLoadingPreviewJobMap[holder.absoluteAdapterPosition] = scope.launch(Dispatchers.Default) {
            val previewData = previewManager.getPreview(
                cameraId = cameraId
            ) ?: return@launch

            // With no preview or no bitmap, the cell keeps its current height and no watermark
            // overlay is attached.
            val bitmap = previewData.bitmap ?: return@launch

            // use the preview's resolution if no cached value was found
            if (!hasResolution) {
                val resolution = previewData.resolution
                val height = calculateItemHeight(resolution)
                withContext(Dispatchers.Main) {
                    holder.itemView.layoutParams.height = height
                }
            }

            // View changes are switched to Main, since this job runs on Default.
            withContext(Dispatchers.Main) {
                holder.mjpegVideoView.safeSetImageBitmap(context, bitmap)

                // The watermark goes multiline when the grid has more than 2 columns.
                val adaptive = multipicture.info.columnsCount > 2

                holder.watermarkOverlayController?.attachToPlayer(
                    holder.itemView as ViewGroup,
                    cameraId,
                    WatermarkOverlayController.PlaybackMode.Realtime,
                    isMultiline = adaptive
                )
            }
        }
    }

    private fun initResolutionsCache() {
        // Replaces the whole cache under its lock. It covers the ids of the cameras list as it was
        // at construction.
        scope.launch {
            previewManager.getResolutions(cameras.map { it.id }).let { resolutions ->
                synchronized(cameraIdsToResolutionsMap) {
                    cameraIdsToResolutionsMap.clear()
                    cameraIdsToResolutionsMap.putAll(resolutions)
                }

            }
        }
    }

    /**
     * Derives the height from the stream aspect ratio. Example: 1920×1080 gives aspect 0.5625. One
     * column at width 1080 gives 607. An adaptive grid with itemWidth 360 gives 202. A
     * non-adaptive grid with several columns ignores the resolution and returns itemDefaultHeight.
     */
    internal fun calculateItemHeight(resolution: Resolution): Int {
        val aspect = resolution.height.toDouble() / resolution.width
        val width = if (multipicture.info.columnsCount == 1) {
            resolveWidth()
        } else if (useAdaptiveViewGrid) {
            itemWidth
        } else {
            return itemDefaultHeight
        }

        val height = width * aspect
        return height.toInt()
    }

    /**
     * The callbacks update this holder's views directly, and use viewIndex to update the matching
     * entry in positionsToCellsMap.
     */
    private fun createMjpegPlayerController(holder: MultiPictureItemHolder) : MultiPictureVideoPlayerController = object :
        MultiPictureVideoPlayerController {

        override fun onFrameDecoded(
            frameTimeUtc: LocalDateTime,
            viewIndex: Int,
            fps: Float,
            size: Int
        ) {
            holder.noConnectionIndicator.visibility = View.GONE

            // A decoded frame hides the no-connection indicator and clears the cell's flag.
            positionsToCellsMap[viewIndex]?.noConnectionStatus = false
        }


        override fun onEndOfArchive() {

        }

        override fun onNoConnection(viewIndex: Int) {
            positionsToCellsMap[viewIndex]?.noConnectionStatus = true

            holder.noConnectionIndicator.visibility = View.VISIBLE
        }

        // Restarts are honoured only in Video mode: the cell's player is stopped and controller is
        // asked to restart it. In FrameByFrame mode the request is ignored.
        override fun onRestartRequested(viewIndex: Int) {
            if (mode == MultiPictureAdapterMode.Video) {
                positionsToCellsMap[viewIndex]?.player?.stop()
                controller?.restartRequested(viewIndex)
            }
        }

        override fun onErrorDecoding(errorsCount: Int) {

        }

        override fun onSizeCalculated(newSize: Size) {
            // Only a single-column grid resizes the cell to the decoded frame size.
            if (multipicture.info.columnsCount == 1) {
                holder.itemView.layoutParams.height = calculateItemHeight(
                    Resolution(
                        width = newSize.width,
                        height = newSize.height
                    )
                )
            }
        }

        override fun onDecodingUnsupported() { }

        override fun onDecoderReady() {}
    }

}
