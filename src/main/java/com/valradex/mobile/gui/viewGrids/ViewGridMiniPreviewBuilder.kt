/*
 * Builds a small composite picture of a view grid, one camera frame per cell, and shows it in an
 * ImageView. loadViewGridPreview sizes a bitmap, draws white grid lines, then fills each cell
 * either from PreviewsStorage or, failing that, from ServerManager, which also caches the frame.
 * Cell drawing always runs on the main dispatcher against one shared Canvas, so paints onto that
 * bitmap are serialized.
 */
package com.valradex.mobile.gui.viewGrids

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.core.common.network.dto.Resolution
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.PreviewsStorage
import com.valradex.mobile.gui.resources.CoreColors

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class ViewGridMiniPreviewBuilder @Inject constructor(
    private val previewsStorage: PreviewsStorage,
    private val serverManager: ServerManager,
    @ApplicationContext private val context: Context
) {

    /**
     * ширина для целевого превью - константа
     */
    private val bmpWidth = 640f

    /**
     * Returns the outer Job; cancelling it cancels all nested cell loads and draws, since they are
     * its children.
     */
    fun loadViewGridPreview(
        viewGrid: ViewGrid,
        imageView: ImageView,
        scope: CoroutineScope
    ): Job {
        return scope.launch(Dispatchers.IO) {

            // Cell count is columnsCount squared, so rowsCount always equals columnsCount. Example
            // with 3 columns: 9 cells, columnWidth 213.33, rowHeight 142.22, bmpHeight 426.67,
            // giving a 640x426 bitmap.
            val itemsCount = viewGrid.columnsCount * viewGrid.columnsCount
            val rowsCount = itemsCount / viewGrid.columnsCount

            val columnWidth = bmpWidth / viewGrid.columnsCount
            // Each cell has a 3:2 width-to-height ratio.
            val rowHeight = 2 * columnWidth / 3
            val bmpHeight = rowsCount * rowHeight
            val assembledBitmap: Bitmap = Bitmap.createBitmap(bmpWidth.toInt(), bmpHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(assembledBitmap)
            drawLines(
                viewGrid = viewGrid,
                canvas = canvas,
                columnWidth = columnWidth,
                bmpHeight = bmpHeight,
                rowsCount = rowsCount,
                rowHeight = rowHeight
            )

            // Launched as a child of the returned Job, so cancelling that Job also stops cell
            // loading, as does cancelling the scope.
            launch {

                for (i in 0 until itemsCount) {

                    // просто не добавляем отсутствующие ячейки = рисуем пустое превью
                    if (i > viewGrid.Cells.size - 1) continue

                    val cell = viewGrid.Cells[i]

                    // Cells without a camera are left blank.
                    val cameraId = cell.CameraId ?: continue

                    // scope is this inner coroutine, so every later load and draw for the cell
                    // becomes its child.
                    val params = Params(
                        scope = this,
                        viewGrid = viewGrid,
                        canvas = canvas,
                        columnWidth = columnWidth,
                        bmpHeight = bmpHeight,
                        rowsCount = rowsCount,
                        rowHeight = rowHeight,
                        imageView = imageView,
                        assembledBitmap = assembledBitmap,
                        cellIndex = i
                    )

                    // A cached preview is drawn at once; otherwise a server frame is fetched
                    // asynchronously, so cells may appear in any order.
                    val savedBitmap = previewsStorage.getPreviewBitmap(cameraId)
                    if (savedBitmap != null) {
                        drawPreview(params, savedBitmap)
                    } else {
                        requestPreviewFromServer(params, cameraId)

                    }
                }
            }
        }
    }

    /**
     * Bundles everything a later coroutine needs to paint one cell onto the shared bitmap.
     */
    private data class Params(
        val scope: CoroutineScope,
        val viewGrid: ViewGrid,
        val canvas: Canvas,
        val columnWidth: Float,
        val bmpHeight: Float,
        val rowsCount: Int,
        val rowHeight: Float,
        val imageView: ImageView,
        val assembledBitmap: Bitmap,
        val cellIndex: Int
    )

    private fun requestPreviewFromServer(
        params: Params,
        cameraId: String
    ): Job {
        return params.scope.launch(Dispatchers.IO) {
            // If the server returns null, the cell is simply never painted.
            val serverBmp =
                serverManager.loadOneFrame(cameraId, resolution = Resolution(256, 128))

            serverBmp ?: return@launch

            // Stores the frame so the next build of any grid showing this camera takes the cached
            // path.
            previewsStorage.savePreview(cameraId, serverBmp, true)

            drawPreview(params, serverBmp)
        }
    }

    private fun drawPreview(
        params: Params,
        cellBitmap: Bitmap
    ): Job {
        return params.scope.launch(Dispatchers.Main) {
            // Column and row come from the cell index. Example: index 5 with 3 columns gives
            // column 2, row 1.
            val left = params.cellIndex % params.viewGrid.columnsCount
            val top = params.cellIndex / params.viewGrid.columnsCount

            drawBitmapOrDummy(
                left,
                params.columnWidth,
                top,
                params.rowHeight,
                cellBitmap,
                params.canvas
            )
            params.imageView.setImageBitmap(params.assembledBitmap)
            // Lines are redrawn after each cell because the cell image covers the lines along its
            // edges.
            drawLines(
                viewGrid = params.viewGrid,
                canvas = params.canvas,
                columnWidth = params.columnWidth,
                bmpHeight = params.bmpHeight,
                rowsCount = params.rowsCount,
                rowHeight = params.rowHeight
            )
        }
    }

    /**
     * Draws 2-pixel-wide white bars centred on each interior boundary, none on the outer edges.
     * With 3 columns, vertical bars span x 212.33 to 214.33 and 425.67 to 427.67.
     */
    private fun drawLines(
        viewGrid: ViewGrid,
        canvas: Canvas,
        columnWidth: Float,
        bmpHeight: Float,
        rowsCount: Int,
        rowHeight: Float
    ) {
        val rectPaint = Paint()
        rectPaint.color = context.getColor(CoreColors.white)

        // рисуем вертикальные линии
        for (x in 1 until viewGrid.columnsCount) {
            canvas.drawRect(
                x * columnWidth - 1f,
                0f,
                x * columnWidth + 1f,
                bmpHeight,
                rectPaint
            )
        }
        // рисуем горизонтальные линии
        for (y in 1 until rowsCount) {
            canvas.drawRect(
                0f,
                y * rowHeight - 1f,
                bmpWidth,
                y * rowHeight + 1f,
                rectPaint
            )
        }
    }

    private fun drawBitmapOrDummy(
        left: Int,
        columnWidth: Float,
        top: Int,
        rowHeight: Float,
        nullableBmp: Bitmap?,
        canvas: Canvas
    ) {
        // Cell bounds in bitmap pixels, derived from the column and row indexes.
        val destinationF = RectF(
            left * columnWidth,
            top * rowHeight,
            (1 + left) * columnWidth,
            (1 + top) * rowHeight
        )

        // A null bitmap fills the cell with the multi-picture background colour instead.
        if (nullableBmp == null) {
            Paint().apply {
                color = context.getColor(CoreColors.multiPictureBackgroundColor)
            }.let {
                canvas.drawRect(destinationF, it)
            }
        } else {
            BitmapDrawable(context.resources, nullableBmp).apply {
                val destination = Rect()
                // roundOut floors left and top and ceils right and bottom, so neighbouring cells
                // overlap rather than leave a gap.
                destinationF.roundOut(destination)
                // Setting bounds makes the drawable scale the frame to fill the cell, ignoring the
                // frame's own aspect ratio.
                bounds = destination
            }.draw(canvas)
        }
    }
}
