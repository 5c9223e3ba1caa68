/*
 * Binds main page elements into equal-width grid cells, each showing either a camera channel
 * snapshot or a miniature of a view grid. onBindViewHolder sizes the cell, sends camera elements
 * to initChannel and all others to initViewGrid, then shows or hides the delete button by
 * isEditMode. Channel and view grid data come from the connection server manager. A camera
 * snapshot is read from previews storage first; if it is absent, it is fetched on an IO coroutine
 * and saved back. Any exception while binding is caught, the cell is blanked and the error is
 * logged.
 */
package com.valradex.mobile.MainPage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.MultiPicture.MultiPictureAdapter
import com.valradex.mobile.MultiPicture.MultiPictureAdapterMode
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.Storage.Channel
import com.valradex.mobile.Storage.IPreviewsStorage
import com.valradex.mobile.Storage.ViewGrid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Margin in dp on each side of the view grid miniature, converted to pixels with the display
 * density before use.
 */
private const val oneHorizontalMarginDp = 4

class MainPageElementsAdapter(
    val context: Context,
    private val screenWidth: Int,
    var mainPageElements: List<MainPageElement>,
    private val diffBetweenCellsPx: Double,
    private val columnsCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Read only while binding, so a change reaches rows only when they are bound again.
     */
    var isEditMode = false

    /**
     * Receives the element whose delete button was tapped; the adapter never removes it from
     * mainPageElements itself.
     */
    var itemDeleteRequested: ((mainPageElement: MainPageElement)-> Unit)? = null

    /**
     * Replaced with a fresh list from the server manager on every view grid bind.
     */
    var viewGrids: List<ViewGrid> = mutableListOf()

    /**
     * Replaced from the active server config on every camera bind.
     */
    var channels: List<Channel> = mutableListOf()

    private val connectionServerManager by inject<IConnectionServerManager>()

    private val previewsStorage by inject<IPreviewsStorage>()

    private val logger by inject<ILogger>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mainpage_element, parent, false)

        return MainPageItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try{
            // An out-of-range position throws here and is handled by the catch below.
            val mainPageElement = mainPageElements[position]
            val itemHolder = holder as? MainPageItemHolder ?: return

            // Cell width: screen width minus the gaps around every column, split between the columns
            val width =
                (screenWidth - diffBetweenCellsPx * (columnsCount + 1)) / columnsCount

            // With screenWidth 1080, diffBetweenCellsPx 8.0 and columnsCount 2, this gives (1080 -
            // 24) / 2 = 528.0, truncated to 528 px.
            holder.itemView.layoutParams.width = width.toInt()

            if (mainPageElement.type == MainPageElementType.camera) {
                initChannel(mainPageElement, itemHolder)
            } else {
                initViewGrid(mainPageElement, itemHolder, width.toInt())
            }
            itemHolder.buttonClose.visibility = if (isEditMode) View.VISIBLE else View.GONE
            // Set on every bind, so a recycled holder deletes only the element it currently shows.
            itemHolder.buttonClose.setOnClickListener {
                itemDeleteRequested?.invoke(mainPageElement)
            }
        } catch (ex: Exception) {
                (holder as? MainPageItemHolder)?.let {
                    it.name.text = ""
                    it.channelImage.setImageBitmap(null)
                    it.viewPreview.adapter = null
                    it.buttonClose.setOnClickListener(null)
                }
                logger.logError(ex, "0b442cd0-3367-453f-832c-2a08a283391b", "fail bind main page element")
        }

    }

    private fun initChannel(mainPageElement: MainPageElement,
                            holder: MainPageItemHolder){
        channels =
            connectionServerManager.activeServerConfig().channels

        holder.channelImage.visibility = View.VISIBLE
        holder.viewPreview.visibility = View.GONE

        holder.iconChannelOrViewGrid.setImageResource(R.drawable.icon_camera_filled)

        // first throws when no channel has this id, and onBindViewHolder's catch handles that.
        val channel =
            connectionServerManager.activeServerConfig().channels.first { it.id == mainPageElement.cameraOrViewId }
        holder.name.text =channel.name

        val frame = previewsStorage.getPreview(channel.id)
        if (frame != null) {
            holder.channelImage.setImageBitmap(frame)
            holder.noConnectionFrame.visibility = View.GONE
        } else {
            holder.channelImage.setImageBitmap(null)
            holder.noConnectionFrame.visibility = View.VISIBLE

            // Saving to storage makes later binds of this channel take the cached branch above.
            CoroutineScope(Dispatchers.IO).launch {
                val frame =
                    connectionServerManager.loadOneFrameForChannel(channel.id)

                if (frame != null) {
                    previewsStorage.savePreview(
                        frame, channel.id
                    )

                    withContext(Dispatchers.Main) {
                        // While the frame loaded, the holder may have been recycled for another
                        // row, or adapterPosition may be -1 so getOrNull yields null. The frame is
                        // applied only if the holder still shows this same camera.
                        val bound = mainPageElements.getOrNull(holder.adapterPosition)
                        if (bound != null && bound.type == MainPageElementType.camera &&
                            bound.cameraOrViewId == channel.id) {
                            holder.channelImage.setImageBitmap(frame)
                            holder.noConnectionFrame.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun initViewGrid(mainPageElement: MainPageElement,
                             holder: MainPageItemHolder,
                             width: Int
    ){
        holder.channelImage.visibility = View.GONE
        holder.viewPreview.visibility = View.VISIBLE

        holder.iconChannelOrViewGrid.setImageResource(R.drawable.icon_view_grid_filled)

        this.viewGrids =
            connectionServerManager.getAllViewGrids()

        val viewGrid = viewGrids.first { it.id == mainPageElement.cameraOrViewId }

        holder.name.text = viewGrid.name

        // Columns match the view grid's own layout, and scrolling is turned off so the miniature
        // stays fixed inside the cell.
        holder.viewPreview.layoutManager = object : GridLayoutManager(context, viewGrid.columnsCount) {
            override fun canScrollVertically() = false

            override fun canScrollHorizontally() = false
        }

        // At density 2.75, a 528 px cell leaves 528 - (2 * 4 * 2.75).toInt() = 528 - 22 = 506 px
        // for the miniature.
        val adapter =
            MultiPictureAdapter(
                context,
                viewGrid,
                viewGrid.columnsCount,
                width - (2 * oneHorizontalMarginDp * context.resources.displayMetrics.density).toInt(),
                false,
                MultiPictureAdapterMode.Preview)

        holder.viewPreview.adapter = adapter
    }

    override fun getItemCount()= mainPageElements.size
}
