/*
 * Shows onboarding hints one at a time over the screen. Each hint is a dimmed overlay with a
 * rounded transparent window around a target view, a wrapped block of styled text in the middle,
 * an optional outlined button, and a curved line with an arrowhead running from the text to the
 * window. Callers enqueue hints through show. A coroutine on the view tree's lifecycle scope then
 * hands one hint at a time to init, waiting while currentEducation is set. init renders everything
 * once into an offscreen bitmap that onDraw only copies, and hideInternal fades out, runs the
 * callback and clears state so the next queued hint can start.
 */
package com.valradex.mobile.gui.controls

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valradex.mobile.core.common.enums.Side
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.BitmapUtils
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.ext.dpToPx
import com.valradex.mobile.gui.ext.getRelativePositionOf
import com.valradex.mobile.gui.ext.pxToDp
import com.valradex.mobile.gui.ext.runWhenMeasured
import com.valradex.mobile.gui.ext.setMargins
import com.valradex.mobile.gui.ext.suspendedFadeOut
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * view для отображения подсказки и затемнения окна
 */
@AndroidEntryPoint(FrameLayout::class)
class EducationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_EducationView(context, attrs) {
    /**
     * Used only to log exceptions thrown while building the hint bitmap or splitting the spanned
     * text; those errors are swallowed after logging.
     */
    @Inject
    lateinit var logger: Logger

    /**
     * Consulted only by shouldAddLandscapeOffset, so phones in landscape get the shifted layout
     * and tablets do not.
     */
    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    /**
     * Конфиг подсказки
     */
    private data class Education(
        val educationId: String,
        val highlightedView: View,
        val highlightedSizeDp: SizeF,
        val highlightedRadiusDp: Float,
        val arrowStartJoiningSide: Side,
        val arrowStartJoiningOffsetDp: Offset,
        val arrowEndJoiningSide: Side,
        val arrowEndJoiningOffsetDp: Offset,
        val linePaint: Paint,
        val highlightedBorderPaint: Paint,
        val spannedText: Spanned,
        val onTouchAction: () -> Unit,
        val actionButton: ActionButton?
    )

    /**
     * Optional button shown under the text; its onClick runs only after the fade-out started by
     * hideInternal has finished.
     */
    data class ActionButton(
        val text: String,
        val onClick: () -> Unit
    )

    /**
     * Pending hints in FIFO order; show replaces an entry with the same educationId, so each id is
     * queued at most once.
     */
    private val queue = ConcurrentLinkedQueue<Education>()

    /**
     * Queue-draining coroutine; it ends when the queue empties and is relaunched by the next show
     * call.
     */
    private var job: Job? = null

    /**
     * Every hint handed to init; nothing in this class removes entries, so an id is shown at most
     * once for the life of this view instance.
     */
    private val showedEducations = mutableListOf<Education>()

    /**
     * SRC_OUT paint with a transparent color; drawing with it replaces the dimmed pixels under the
     * shape with transparency, which punches the highlight window.
     */
    private val clearPaint = Paint()

    /**
     * Fills the whole bitmap with the dim hint color before anything else is drawn.
     */
    private val backgroundPaint = Paint()
    /**
     * Default paint used only to copy the prepared bitmap onto the view canvas.
     */
    private val contentPaint = Paint()

    /**
     * Offscreen canvas backed by bitmap; both are created in init and set back to null by
     * hideInternal.
     */
    private var canvas: Canvas? = null
    /**
     * Holds the fully rendered hint; while it is null, onDraw draws nothing.
     */
    private var bitmap: Bitmap? = null

    /**
     * Текущая отображаемая подсказка
     */
    private var currentEducation: Education? = null

    /**
     * Центр подсвечиваемой области
     */
    private var highlightedAreaPosition: PointF? = null

    /**
     * Высота текста подсказки в px
     */
    private var textHeightPx: Float = 0f

    /**
     * Максимальная ширина строки текста
     */
    private var textWidthPx: Float = 0f

    /**
     * FrameLayout is a ViewGroup, which skips onDraw by default; setWillNotDraw(false) is needed
     * for the bitmap to appear. The view stays GONE until the first hint is initialised.
     */
    init {
        setWillNotDraw(false)
        visibility = GONE

        clearPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            color = ContextCompat.getColor(context, CoreColors.transparent)
            style = Paint.Style.FILL
        }

        backgroundPaint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            color = ContextCompat.getColor(context, CoreColors.hintBackgroundColor)
            style = Paint.Style.FILL
        }
    }

    /**
     * Copies the pre-rendered hint bitmap at the origin; all layout work happens once in init, not
     * per frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (bitmap == null)
            return

        canvas.drawBitmap(bitmap!!, 0f, 0f, contentPaint)
    }

    /**
     * Постановка подсказки в очередь показа
     */
    fun show(
        educationId: String,
        highlightedView: View,
        highlightedSizeDp: SizeF,
        highlightedRadiusDp: Float,
        arrowStartJoiningSide: Side,
        arrowStartJoiningOffsetDp: Offset,
        arrowEndJoiningSide: Side,
        arrowEndJoiningOffsetDp: Offset,
        linePaint: Paint,
        highlightedBorderPaint: Paint,
        spannedText: Spanned,
        onTouchAction: () -> Unit,
        actionButton: ActionButton? = null
    ) {
        // A queued entry with the same id is dropped first, so a repeated call either replaces it
        // with the new arguments or, if the id was already shown, only removes it.
        val existed = queue.find { it.educationId == educationId }

        if (existed != null)
            queue.remove(existed)

        // Каждая подсказка показывается только один раз
        if (showedEducations.any { it.educationId == educationId })
            return

        queue.add(
            Education(
                educationId,
                highlightedView,
                highlightedSizeDp,
                highlightedRadiusDp,
                arrowStartJoiningSide,
                arrowStartJoiningOffsetDp,
                arrowEndJoiningSide,
                arrowEndJoiningOffsetDp,
                linePaint,
                highlightedBorderPaint,
                spannedText,
                onTouchAction,
                actionButton
            )
        )

        // Starts the draining coroutine only if none is active; otherwise the running loop picks
        // up the new entry.
        startJobIfNeed()
    }

    /**
     * Public dismiss with no callback; it does nothing if the view has no lifecycle owner in its
     * tree.
     */
    fun hide() {
        findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.let { coroutineScope ->
                hideInternal(coroutineScope) { }
            }
    }

    /**
     * If the view is not yet attached to a lifecycle owner, job stays null and entries wait in the
     * queue until a later show call.
     */
    private fun startJobIfNeed() {
        if (job?.isActive == true)
            return

        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            while (queue.isNotEmpty()) {
                try {
                    // While a hint is visible the loop only waits; because continue still runs the
                    // finally block, each check lasts about 400 ms (200 + 200).
                    if (currentEducation != null) {
                        delay(200)
                        continue
                    }

                    // poll can return null if another call emptied the queue; init marks the hint
                    // as shown and current only when a lifecycle scope exists.
                    queue.poll()?.let(::init)
                } catch (ex: Exception) {
                    // Ошибка показа подсказки не останавливает обработку очереди
                } finally {
                    // The pause between iterations also spaces out consecutive hints, and it
                    // applies after a caught exception too.
                    delay(200)
                }
            }
        }
    }

    /**
     * Sets currentEducation before drawing, which blocks the queue loop until hideInternal clears
     * it; a tap anywhere on the overlay hides the hint and then runs onTouchAction.
     */
    private fun init(education: Education) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { coroutineScope ->
            currentEducation = education
            showedEducations.add(education)

            setOnClickListener {
                hideInternal(coroutineScope, education.onTouchAction)
            }

            // The view is made visible at alpha 0 so it gets measured; the bitmap can only be
            // sized after the measured size is known.
            coroutineScope.launch {
                alpha = 0f
                visibility = View.VISIBLE

                runWhenMeasured { view ->
                    try {
                        // The bitmap matches the view's measured size, so all drawing below uses
                        // the view's own pixel coordinates.
                        bitmap = BitmapUtils.createEmptyBitmap(view.measuredWidth, view.measuredHeight)
                        // If no bitmap was produced, the lambda returns and nothing is drawn.
                        canvas = Canvas(bitmap ?: return@runWhenMeasured)

                        // Order matters: the background must come first so the window can be cut
                        // out of it. prepareText sets textHeightPx and textWidthPx,
                        // prepareActionButton enlarges textHeightPx, prepareHighlightedArea sets
                        // highlightedAreaPosition, and prepareArrow reads all of these.
                        prepareBackground()
                        prepareText()
                        prepareActionButton()
                        prepareHighlightedArea()
                        prepareArrow()

                        // Triggers onDraw, which copies the finished bitmap; the fade-in then runs
                        // for 200 ms.
                        view.invalidate()

                        view.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                    } catch (ex: Exception) {
                        logger.logError(ex, "e92974a6-f564-424f-b6fe-ebd81ee4859c", "fail init education view")
                    }
                }
            }
        }
    }

    /**
     * Создание фона
     */
    private fun prepareBackground() {
        // Covers the entire bitmap with the dim color using SRC_OVER.
        canvas?.drawRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            backgroundPaint
        )
    }

    /**
     * Рендеринг текста
     */
    private fun prepareText() {
        // Stores the text block size for later steps. Baselines step by lineHeightPx, which is 1.2
        // times the first line's measured height. Example: measuredHeight 1000, lineHeightPx 40
        // and two lines give textHeightPx 80, y starting at -40, and baselines at 500 and 540
        // without the landscape offset.
        val education = currentEducation ?: return
        val lines = getLines(education.spannedText)

        val canvas = canvas ?: return

        val lineHeightPx = calculateStringHeightPx(lines.first().toString()) * 1.2f
        textHeightPx = lineHeightPx * lines.size
        textWidthPx = lines.maxOf {
            calculateStringWidthPx(it.toString())
        }

        // Смещение текста от центра в альбомном режиме не на планшете
        val offsetFromCenter = if (shouldAddLandscapeOffset()) -measuredHeight / 4f else 0f

        // Starts half the block height above the center, shifted up by a quarter of the view
        // height on phones in landscape.
        var y = -textHeightPx / 2 + offsetFromCenter

        for (line in lines) {
            // Rebuilds the line as its words joined by single spaces, used only to measure a width
            // for horizontal centering.
            val justifiedString = line.fold("") { acc, textChunk -> "$acc ${textChunk.word}".trim() }

            val justifiedWidthPx = calculateStringWidthPx(justifiedString)

            val x = measuredWidth / 2f - justifiedWidthPx / 2f

            var justifiedX = x

            val yPx = measuredHeight / 2f + lineHeightPx + y

            for (textChunk in line) {
                // Each chunk gets its own paint so its bold or italic typeface is used. The x
                // advance is measured with a trailing space, in the same paint as the drawn word.
                val textPaint = createTextPaint(textChunk.typeface)

                canvas.drawText(
                    textChunk.word,
                    justifiedX,
                    yPx,
                    textPaint
                )

                val addX = textPaint.measureText("${textChunk.word} ")
                justifiedX += addX
            }

            y += lineHeightPx
        }
    }

    /**
     * Нарезка текста на строки, ширина которых не превышает ширину view за вычетом отступов по сторонам
     */
    private fun getLines(spanned: Spanned): List<List<TextChunk>> {
        // Greedy word wrapping: words are added while the trimmed line text fits in measuredWidth
        // minus 74 dp on each side. A word that overflows starts the next line. If the very first
        // word is too wide, an empty list becomes the first line.
        val marginPx = resources.dpToPx(74f)

        val textChunks = getChunks(spanned)

        val lines = mutableListOf<List<TextChunk>>()
        var currentLineChunks = mutableListOf<TextChunk>()
        var currentLineText = ""

        for (word in textChunks) {
            currentLineText = "$currentLineText ${word.word}".trim()
            val wordsWidth = calculateStringWidthPx(currentLineText)

            if (wordsWidth > measuredWidth - (2 * marginPx)) {
                // toList copies the chunks, so clearing the working list afterwards does not empty
                // the stored line.
                lines.add(currentLineChunks.toList())

                currentLineChunks.clear()
                currentLineChunks.add(word)
                currentLineText = word.word
            } else {
                currentLineChunks.add(word)
            }
        }

        // Adds the last line, so the result always has at least one element, even when no chunks
        // were found.
        lines.add(currentLineChunks.toList())

        return lines
    }

    /**
     * Разбить спаннид текст на слова с их начертанием
     */
    private fun getChunks(spanned: Spanned): List<TextChunk> {
        // Walks the text from one StyleSpan transition to the next. Within each run, the
        // StyleSpans present combine into one typeface via Typeface.create. The run is then split
        // on single spaces.
        try {
            var textChunks = mutableListOf<TextChunk>()
            var lastIndex = 0

            while (lastIndex < spanned.length) {
                val nextSpanTransition = spanned.nextSpanTransition(
                    lastIndex,
                    spanned.length,
                    StyleSpan::class.java
                )

                val characterStyles = spanned.getSpans(
                    lastIndex,
                    nextSpanTransition,
                    StyleSpan::class.java
                )

                var initialTypeFace = Typeface.DEFAULT

                for (characterStyle in characterStyles) {
                    when (characterStyle.style) {
                        Typeface.BOLD -> initialTypeFace = Typeface.create(initialTypeFace, Typeface.BOLD)
                        Typeface.ITALIC -> initialTypeFace = Typeface.create(initialTypeFace, Typeface.ITALIC)
                        Typeface.BOLD_ITALIC -> initialTypeFace = Typeface.create(initialTypeFace, Typeface.BOLD_ITALIC)
                        else -> {}
                    }
                }

                val substring = spanned.subSequence(lastIndex, nextSpanTransition).toString()
                // Only trailing empty strings are dropped. Example: "Hello " gives ["Hello", ""]
                // and keeps ["Hello"], while a double space inside a run still yields an empty
                // chunk.
                val words = substring.split(' ')

                // Отбрасываем пустые элементы в конце после сплита
                val lastWordIndex = words.indexOfLast { it.isNotEmpty() }
                // A run with no non-empty piece contributes no chunks.
                val wordsTrimmed = if (lastWordIndex >= 0) words.take(lastWordIndex + 1) else listOf()

                wordsTrimmed.forEach { word -> textChunks.add(TextChunk(word, initialTypeFace)) }

                lastIndex = nextSpanTransition
            }

            return textChunks
        } catch (ex: Exception) {
            logger.logError(ex, "9b0ebd51-1a70-4e79-9891-081d4db82209", "fail get chunks from spanned text")
            // On any exception, an empty list is returned, so prepareText draws nothing for the
            // text.
            return listOf()
        }

    }

    /**
     * Measures with getTextBounds, rounds up to whole units and scales the result through dpToPx;
     * wrapping and centering use this value rather than the drawing paint's measurement.
     */
    private fun calculateStringWidthPx(str: String): Float {
        val bounds = getTextBounds(str)

        val wordWidth = ceil(bounds.width().toFloat())
        return resources.dpToPx(wordWidth)
    }

    private fun calculateStringHeightPx(str: String): Float {
        val bounds = getTextBounds(str)

        val height = ceil(bounds.height().toFloat())
        return resources.dpToPx(height)
    }

    /**
     * Uses a fresh Paint with text size 14 and the default typeface, so styled words are measured
     * as if regular.
     */
    private fun getTextBounds(str: String): Rect {
        val bounds = Rect()
        val paint = Paint()
        paint.textSize = 14f
        paint.getTextBounds(str, 0, str.length, bounds)
        return bounds
    }

    /**
     * White, 14 dp text. SRC writes the text pixels directly over the dim background in the
     * bitmap.
     */
    private fun createTextPaint(typeface: Typeface): Paint {
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        paint.color = ContextCompat.getColor(context, CoreColors.white)
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            14f,
            resources.displayMetrics
        )
        paint.typeface = typeface

        return paint
    }

    /**
     * Рендеринг кнопки, если она задана
     */
    private fun prepareActionButton() {
        // Runs only when the hint has an action button. The ComposeView is a child of this
        // FrameLayout, centered, and disposed of when the view tree's lifecycle is destroyed.
        val education = currentEducation ?: return
        val actionButton = education.actionButton ?: return

        val composeView = ComposeView(context).also {
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                ComposeButton(actionButton)
            }
        }

        addView(
            composeView,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).also { it.gravity = Gravity.CENTER }
        )

        // Uses the same quarter-height landscape shift as prepareText, converted to dp, so the
        // button follows the text. Example: textHeightPx 80 at density 2 gives a top margin of 20
        // + 23 + 20 = 63 without the offset.
        val offset = if (shouldAddLandscapeOffset()) -measuredHeight / 4f else 0f
        composeView.setMargins(
            top = resources.pxToDp(textHeightPx) / 2f + 23f + 20f + resources.pxToDp(offset),
        )

        // Enlarges the text block by 132 dp, so the arrow's start point computed in prepareArrow
        // accounts for the button below the text.
        textHeightPx += resources.dpToPx(132f)
    }

    @Composable
    private fun ComposeButton(actionButton: ActionButton) {
        // A 46 dp outlined button; a tap fades the hint out and then runs the caller's onClick.
        Button.CommonButton(
            text = actionButton.text,
            type = Button.Type.OutlineSmall,
            onClick = {
                findViewTreeLifecycleOwner()
                    ?.lifecycleScope
                    ?.let { coroutineScope -> hideInternal(coroutineScope, actionButton.onClick) }
            },
            modifier = Modifier.height(46.dp)
        )
    }

    /**
     * Отображение области, на которую указывает стрелка
     */
    private fun prepareHighlightedArea() {
        // The window is centered on the target view's center relative to this view, but its size
        // comes from highlightedSizeDp, not from the target's measured size.
        val education = currentEducation ?: return

        val position = getRelativePositionOf(education.highlightedView)

        val x = position.x + education.highlightedView.measuredWidth / 2f
        val y = position.y + education.highlightedView.measuredHeight / 2f

        // A center with both coordinates at or below zero is treated as having no position.
        // Neither the window nor the stored position is set in that case.
        if (x <= 0 && y <= 0)
            return

        val highlightedAreaPosition = PointF()
        highlightedAreaPosition.x = x
        highlightedAreaPosition.y = y

        this.highlightedAreaPosition = highlightedAreaPosition

        // Рисование окошка
        val halfSizeWidth = resources.dpToPx(education.highlightedSizeDp.width) / 2f
        val halfSizeHeight = resources.dpToPx(education.highlightedSizeDp.height) / 2f

        val radius = resources.dpToPx(education.highlightedRadiusDp)

        // First clears the rounded rectangle to transparency with clearPaint, then strokes or
        // fills the same rectangle with the caller's border paint.
        canvas?.drawRoundRect(
            x - halfSizeWidth,
            y - halfSizeHeight,
            x + halfSizeWidth,
            y + halfSizeHeight,
            radius,
            radius,
            clearPaint
        )

        // Рисование границы окошка
        canvas?.drawRoundRect(
            x - halfSizeWidth,
            y - halfSizeHeight,
            x + halfSizeWidth,
            y + halfSizeHeight,
            radius,
            radius,
            education.highlightedBorderPaint
        )
    }

    /**
     * Безье кривая
     */
    private fun prepareArrow() {
        // Draws a cubic curve from a point next to the text block to a point next to the window.
        // The start box is centered on the view, with width textWidthPx and height textHeightPx
        // plus the landscape offset, both converted to dp.
        val highlightedAreaPosition = highlightedAreaPosition ?: return
        val education = currentEducation ?: return

        if (highlightedAreaPosition.x <= 0 && highlightedAreaPosition.y <= 0)
            return

        // В альбомном режиме текст подсказки смещён от центра, пересчитываем точку соединения с ним
        val offset = if (shouldAddLandscapeOffset()) -measuredHeight / 2f else 0f

        // Точка, из которой выходит линия у текста подсказки
        val start = getArrowJoiningPoint(
            education.arrowStartJoiningSide,
            education.arrowStartJoiningOffsetDp,
            PointF(
                measuredWidth / 2f,
                measuredHeight / 2f,
            ),
            SizeF(
                resources.pxToDp(textWidthPx),
                resources.pxToDp(textHeightPx + offset),
            )
        )

        // Точка на которой заканчивается стрелка
        val end = getArrowJoiningPoint(
            education.arrowEndJoiningSide,
            education.arrowEndJoiningOffsetDp,
            highlightedAreaPosition,
            education.highlightedSizeDp
        )

        // Расчет кривой безье
        val startX = start.x
        val startY = start.y
        val endX = end.x
        val endY = end.y

        val differenceX = endX - startX
        val differenceY = endY - startY

        // Worked example: start (100, 100) and end (300, 400) give differences 200 and 300,
        // highOffsetY 100 and littleOffsetX 10, so the first control point is (90, 200).
        val highOffsetY = differenceY * 0.33333334f
        val littleOffsetX = differenceX * 0.05f

        val firstControlX = startX - littleOffsetX
        val firstControlY = startY + highOffsetY

        val secondControlX: Float
        val secondControlY: Float

        // When both ends join on Top or Bottom, the second control mirrors the first, giving (310,
        // 300) in the example. Otherwise it sits at (startX, endY), giving (100, 400).
        if (
            (education.arrowStartJoiningSide == Side.Top || education.arrowStartJoiningSide == Side.Bottom)
            &&
            (education.arrowEndJoiningSide == Side.Top || education.arrowEndJoiningSide == Side.Bottom)
        ) {
            // Если линия выходит и входит по вертикали
            secondControlX = endX + littleOffsetX
            secondControlY = endY - highOffsetY
        } else {
            // Все остальные случаи
            secondControlX = endX - differenceX
            secondControlY = endY
        }

        val path = Path()
        path.moveTo(startX, startY)
        path.cubicTo(firstControlX, firstControlY, secondControlX, secondControlY, endX, endY)

        // Рисование линии
        canvas?.drawPath(path, education.linePaint)

        // Рисование стрелки
        prepareArrowPointer(
            PointF(
                endX,
                endY,
            )
        )
    }

    /**
     * Точка в которой соединяется линия и бокс
     */
    private fun getArrowJoiningPoint(
        joiningSide: Side,
        joiningOffsetDp: Offset,
        viewCenterPosition: PointF,
        viewSizeDp: SizeF,
    ): PointF {
        // Returns a point on the given side of the box, pushed out a further 12 dp past the edge,
        // then moved by the caller's offset. Example at density 2: center x 500, width 100 dp and
        // Side.Left give 500 - 100 - 24 = 376.
        val arrowSideLengthPx = resources.dpToPx(ARROW_SIDE_LENGTH_DP)

        val viewSizeWidthPx = resources.dpToPx(viewSizeDp.width)
        val viewSizeHeightPx = resources.dpToPx(viewSizeDp.height)

        val x = when (joiningSide) {
            Side.Left -> viewCenterPosition.x - viewSizeWidthPx / 2f - arrowSideLengthPx
            Side.Top -> viewCenterPosition.x
            Side.Right -> viewCenterPosition.x + viewSizeWidthPx/ 2f + arrowSideLengthPx
            Side.Bottom -> viewCenterPosition.x
        }

        val y = when (joiningSide) {
            Side.Left -> viewCenterPosition.y
            Side.Top -> viewCenterPosition.y - viewSizeHeightPx / 2f - arrowSideLengthPx
            Side.Right -> viewCenterPosition.y
            Side.Bottom -> viewCenterPosition.y + viewSizeHeightPx / 2f + arrowSideLengthPx
        }

        // Добавить отступ точки присоединения
        val offsetXPx = resources.dpToPx(joiningOffsetDp.x)
        val offsetYPx = resources.dpToPx(joiningOffsetDp.y)

        return PointF(x + offsetXPx, y + offsetYPx)
    }

    /**
     * Готовый вид стрелочки
     */
    private fun prepareArrowPointer(endArrowPosition: PointF) {
        // Draws two 10 dp barbs from the curve's end point, at the base angle plus 45 and plus 135
        // degrees.
        val education = currentEducation ?: return

        val x = endArrowPosition.x
        val y = endArrowPosition.y

        val arrowPointPosition1 = calculateArrowHalfSpan(x, y, 45f)
        val arrowPointPosition2 = calculateArrowHalfSpan(x, y, 135f)

        canvas?.drawLine(
            x,
            y,
            arrowPointPosition1.x,
            arrowPointPosition1.y,
            education.linePaint,
        )

        canvas?.drawLine(
            x,
            y,
            arrowPointPosition2.x,
            arrowPointPosition2.y,
            education.linePaint
        )
    }

    private fun calculateArrowHalfSpan(x: Float, y: Float, offsetAngle: Float): PointF {
        val education = currentEducation ?: return PointF(0f, 0f)

        val radius = resources.dpToPx(10f).toDouble()

        // Base angles follow the end side with y growing downward. For Side.Top, 180 + 45 = 225
        // and 180 + 135 = 315 put both barbs above the point, about ±14 px sideways and -14 px
        // vertically at density 2, so the head points down into the window.
        val angle = when (education.arrowEndJoiningSide) {
            Side.Left -> 90.0
            Side.Top -> 180.0
            Side.Right -> 270.0
            Side.Bottom -> 0.0
        } + offsetAngle

        val endX = (x + radius * cos(Math.toRadians(angle))).toFloat()
        val endY = (y + radius * sin(Math.toRadians(angle))).toFloat()

        return PointF(endX, endY)
    }

    /**
     * Fades out first, then runs onComplete, then clears currentEducation so the queue loop can
     * start the next hint. Dropping the bitmap makes onDraw draw nothing.
     */
    private fun hideInternal(scope: CoroutineScope, onComplete: () -> Unit) {
        scope.launch {
            suspendedFadeOut()
            onComplete.invoke()

            currentEducation = null
            // The only children are action buttons from prepareActionButton; they go with the hint.
            removeAllViews()
            bitmap = null
            canvas = null
        }
    }

    /**
     * True only for landscape orientation on a device that is not a tablet; text, button and arrow
     * start all use this check.
     */
    private fun shouldAddLandscapeOffset(): Boolean {
        return isLandscapeMode() && !deviceInfoProvider.isTablet()
    }

    /**
     * One space-free word and the typeface combined from the StyleSpans covering it.
     */
    data class TextChunk(val word: String, val typeface: Typeface)

    companion object {
        /**
         * Gap in dp between a box edge and the point where the line or arrowhead joins it.
         */
        private const val ARROW_SIDE_LENGTH_DP = 12f

        /**
         * A 2 dp stroke in the accent color that callers can pass as linePaint to show.
         */
        fun defaultLinePaint(context: Context, resources: Resources): Paint {
            return Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                color = ContextCompat.getColor(context, CoreColors.accent)
                style = Paint.Style.STROKE
                strokeWidth = resources.dpToPx(2f)
            }
        }
    }

}
