/*
 * Composes a square grid of camera previews into one bitmap of fixed width with 3:2 cells. draw
 * sizes the grid and paints separator lines. It then picks a state for each cell index from the
 * map and passes it to drawPreview, which routes through drawBitmapOrDummy to the loading, loaded
 * or failed painter and then repaints the separators. Loaded bitmaps are scaled to cover their
 * cell and clipped to it, and failed cells get a tinted camera-off icon. Every painter shares one
 * Canvas over the returned bitmap, so later draws cover earlier ones.
 */
package com.valradex.mobile.preview.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import com.valradex.mobile.core.common.ext.pow
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.preview.domain.MultiPreviewDrawer
import com.valradex.mobile.preview.domain.Preview
import javax.inject.Inject

/**
 * Holds no fields; every size is computed per call from columnsCount and bitmapWidth.
 */
class MultiPreviewDrawerImpl @Inject constructor() : MultiPreviewDrawer {
    override fun draw(
        context: Context,
        cellIndexToImageMap: Map<Int, Preview?>,
        columnsCount: Int
    ): Bitmap {
        // The grid is square, so rowsCount always equals columnsCount, which must be above zero
        // for the divisions. Example: columnsCount 2 gives 4 cells, columnWidth 320, rowHeight
        // 213.33 and a 640×426 bitmap after toInt truncation.
        val cellsCount = columnsCount.pow(2) // N * N
        val rowsCount = cellsCount / columnsCount
        val columnWidth = bitmapWidth / columnsCount
        val rowHeight = 2f * columnWidth / 3f
        val bmpWidth = bitmapWidth.toInt()
        val bmpHeight = rowHeight * rowsCount

        val assembledBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(assembledBitmap)

        // Separators are painted here and again after each cell in drawPreview, so they stay on
        // top of anything a cell paints.
        drawLines(
            context = context,
            columnsCount = columnsCount,
            canvas = canvas,
            columnWidth = columnWidth,
            bmpHeight = bmpHeight,
            rowsCount = rowsCount,
            rowHeight = rowHeight
        )

        // Cells are numbered row by row from 0; map keys outside 0 until cellsCount are never
        // read.
        for (i in 0 until cellsCount) {
            var cellState = CellState.Loading

            val nullableBmp = cellIndexToImageMap[i]?.bitmap

            // A key missing from the map means Loading, a present key whose Preview or bitmap is
            // null means Failed, and only a non-null bitmap means Loaded.
            if (nullableBmp != null) {
                cellState = CellState.Loaded
            } else if (cellIndexToImageMap.containsKey(i)) {
                cellState = if (cellIndexToImageMap[i]?.bitmap == null) {
                    CellState.Failed
                } else {
                    CellState.Loading
                }
            }

            drawPreview(
                context = context,
                params = Params(
                    columnsCount = columnsCount,
                    canvas = canvas,
                    columnWidth = columnWidth,
                    bmpHeight = bmpHeight,
                    rowsCount = rowsCount,
                    rowHeight = rowHeight,
                    assembledBitmap = assembledBitmap,
                    cellIndex = i
                ),
                cellBitmap = cellIndexToImageMap[i]?.bitmap,
                cellState = cellState
            )
        }
        // A new bitmap is created on each call and handed to the caller.
        return assembledBitmap
    }

    private fun drawPreview(
        context: Context,
        params: Params,
        cellBitmap: Bitmap?,
        cellState: CellState
    ) {
        // Example: columnsCount 3 and cellIndex 5 give column 2, row 1.
        val columnIndex = params.cellIndex % params.columnsCount
        val rowIndex = params.cellIndex / params.columnsCount

        drawBitmapOrDummy(
            context = context,
            i = columnIndex,
            columnWidth = params.columnWidth,
            j = rowIndex,
            rowHeight = params.rowHeight,
            nullableBmp = cellBitmap,
            cellState = cellState,
            canvas = params.canvas
        )
        // Repaints every separator after this cell so its content cannot cover a border.
        drawLines(
            context = context,
            columnsCount = params.columnsCount,
            canvas = params.canvas,
            columnWidth = params.columnWidth,
            bmpHeight = params.bmpHeight,
            rowsCount = params.rowsCount,
            rowHeight = params.rowHeight
        )
    }

    private fun drawLines(
        context: Context,
        columnsCount: Int,
        canvas: Canvas,
        columnWidth: Float,
        bmpHeight: Float,
        rowsCount: Int,
        rowHeight: Float
    ) {
        // The lines take the main background color, so they read as gaps. Loops start at 1, so
        // only inner borders get a line and the outer edges stay bare.
        val paint = Paint().apply {
            color = context.getColor(CoreColors.mainBackgroundColor)
        }
        // Separator lines extend 1px to each side of the cell border
        for (i in 1 until columnsCount) {
            val x = i * columnWidth
            canvas.drawRect(x - 1, 0f, x + 1, bmpHeight, paint)
        }

        for (j in 1 until rowsCount) {
            val y = j * rowHeight
            canvas.drawRect(0f, y - 1, bitmapWidth, y + 1, paint)
        }
    }

    private fun drawBitmapOrDummy(
        context: Context,
        i: Int,
        columnWidth: Float,
        j: Int,
        rowHeight: Float,
        nullableBmp: Bitmap?,
        cellState: CellState,
        canvas: Canvas
    ) {
        // Example: with columnsCount 2, cell (1, 1) spans 320..640 horizontally and 213.33..426.67
        // vertically.
        val cellRect = RectF(
            /* left = */ i * columnWidth,
            /* top = */ j * rowHeight,
            /* right = */ (i + 1) * columnWidth,
            /* bottom = */ (j + 1) * rowHeight
        )

        when (cellState) {
            CellState.Loading -> drawLoadingCell(
                context = context,
                canvas = canvas,
                cellRect = cellRect
            )

            CellState.Loaded -> drawLoadedCell(
                context = context,
                canvas = canvas,
                cellRect = cellRect,
                nullableBmp = nullableBmp
            )

            CellState.Failed -> drawFailedCell(
                context = context,
                canvas = canvas,
                cellRect = cellRect
            )
        }

    }

    private fun drawLoadingCell(
        context: Context,
        canvas: Canvas,
        cellRect: RectF
    ) {
        val paint = Paint()
        paint.color = context.getColor(CoreColors.multiPictureBackgroundColor)

        canvas.drawRect(cellRect, paint)
    }

    private fun drawLoadedCell(
        context: Context,
        canvas: Canvas,
        cellRect: RectF,
        nullableBmp: Bitmap?
    ) {
        // A Loaded state without a bitmap falls back to the loading fill.
        if (nullableBmp == null) {
            drawLoadingCell(
                context = context,
                canvas = canvas,
                cellRect = cellRect
            )
            return
        }

        val drawRect: RectF = calculateBitmapDrawRect(
            cellRect = cellRect,
            bitmap = nullableBmp,
        )
        drawBitmapInRect(
            context = context,
            canvas = canvas,
            cellRect = cellRect,
            drawRect = drawRect,
            bitmap = nullableBmp
        )
    }

    private fun calculateBitmapDrawRect(
        cellRect: RectF,
        bitmap: Bitmap,
    ): RectF {
        val cellWidth = cellRect.right - cellRect.left
        val cellHeight = cellRect.bottom - cellRect.top
        val aspectRatio = bitmap.width.toFloat() / bitmap.height

        // Scales the bitmap to cover the cell and centres the overflow. Example: a 320×213.33 cell
        // (ratio 1.5) and a 1920×1080 bitmap (ratio 1.78) give adjWidth 379.26 and diff −29.63, so
        // about 29.6 px spill past each side and the clip in drawBitmapInRect trims them.
        val drawRect = if (aspectRatio > cellWidth / cellHeight) { // to be width
            val adjWidth = cellHeight * aspectRatio
            val lastSpace = cellWidth - adjWidth
            val diff = lastSpace / 2
            val left = cellRect.left + diff
            RectF(left, cellRect.top, left + adjWidth, cellRect.bottom)
        } else { //to be height
            val adjHeight = cellWidth / aspectRatio
            val lastSpace = cellHeight - adjHeight
            val diff = lastSpace / 2
            val top = cellRect.top + diff
            RectF(cellRect.left, top, cellRect.right, top + adjHeight)
        }
        return drawRect
    }

    private fun drawBitmapInRect(
        context: Context,
        canvas: Canvas,
        cellRect: RectF,
        drawRect: RectF,
        bitmap: Bitmap
    ) {
        // The clip confines the overflowing draw rect to the cell, and restore drops the clip so
        // later separators and cells are unaffected.
        canvas.save()
        canvas.clipRect(cellRect)

        val bmpDrawable: BitmapDrawable = BitmapDrawable(context.resources, bitmap)
        val bounds = Rect()
        // roundOut widens the float rect to whole pixels so the drawable's bounds cover it fully.
        drawRect.roundOut(bounds)
        bmpDrawable.bounds = bounds
        bmpDrawable.draw(canvas)
        canvas.restore()
    }

    private fun drawFailedCell(
        context: Context,
        canvas: Canvas,
        cellRect: RectF
    ) {
        val backgroundPaint = Paint()
        backgroundPaint.color = context.getColor(CoreColors.hintBackgroundColor)
        canvas.drawRect(cellRect, backgroundPaint)

        // If the icon can't be loaded, the cell keeps just the hint background.
        val originIcon = context.getDrawable(CoreIcons.icon20OffVideoCamera) ?: return

        val cellWidth = cellRect.right - cellRect.left
        val cellHeight = cellRect.bottom - cellRect.top

        val adjIconWidth = (cellWidth / 3f).toInt()
        // k comes from integer division of the intrinsic sizes; a square icon gives k = 1 and a
        // square icon a third of the cell wide.
        val k = originIcon.intrinsicHeight / originIcon.intrinsicWidth
        val adjIconHeight = k * adjIconWidth

        // Centres the icon. Example: a 320-wide cell gives adjIconWidth 106, so left sits 160 − 53
        // = 107 px into the cell.
        val left = (cellRect.left + cellWidth / 2f - adjIconWidth / 2).toInt()
        val top = (cellRect.top + cellHeight / 2f - adjIconHeight / 2).toInt()

        // mutate keeps the tint below from changing the shared state of other drawables loaded
        // from the same resource.
        val icon = originIcon.mutate()
        icon.setBounds(
            left,
            top,
            adjIconWidth + left,
            adjIconHeight + top
        )
        icon.setTint(context.getColor(CoreColors.white))
        icon.setTintMode(PorterDuff.Mode.SRC_IN)
        icon.draw(canvas)
    }

    /**
     * Bundles the per-call grid sizes with one cell index so drawPreview can locate and redraw
     * that cell.
     */
    private data class Params(
        val columnsCount: Int,
        val canvas: Canvas,
        val columnWidth: Float,
        val bmpHeight: Float,
        val rowsCount: Int,
        val rowHeight: Float,
        val assembledBitmap: Bitmap,
        val cellIndex: Int
    )

    /**
     * Chosen per cell in draw: no map entry, a bitmap, or an entry without a bitmap.
     */
    private enum class CellState {
        Loading, Loaded, Failed
    }
}

/**
 * Output width in pixels; columns divide it evenly and the height follows from the 3:2 row ratio.
 */
private const val bitmapWidth = 640f
