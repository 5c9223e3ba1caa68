/*
 * Renders one archive event as a list row: name, time, a colored type marker, a preview frame with
 * an alarm-colored border, an optional comment and an expandable info panel. The layout is
 * inflated once during construction, and click listeners there forward to the three nullable
 * callbacks. On each bind a caller uses setEvent and setPreviewInfo, and setPreviewInfo first
 * wipes the previous image, comment and border. The info panel moves through
 * showLoadingEventInfoPlaceholder, then showEventInfo, then collapseEventInfo, and each step also
 * switches the row highlight.
 */
package com.valradex.mobile.features.events.ui.log

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventPreviewInfo
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.events.domain.EventsPanelEducationManager
import com.valradex.mobile.features.events.domain.OpenArchiveEducation
import com.valradex.mobile.features.events.ui.R
import com.valradex.mobile.features.events.ui.databinding.EventViewBinding
import com.valradex.mobile.gui.ext.crossFadeTo
import com.valradex.mobile.gui.ext.fadeIn
import com.valradex.mobile.gui.ext.fadeOut
import com.valradex.mobile.gui.resources.CoreColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

// Класс для отображения события в списке
@AndroidEntryPoint(ConstraintLayout::class)
class EventView : Hilt_EventView {
    /**
     * Assigned in initConstructor, which runs from the init block, so it is set before any public
     * method can be called on a constructed view.
     */
    private lateinit var binding: EventViewBinding

    /**
     * Used only by notifyCanShowEducation.
     */
    @Inject lateinit var educationManager: EventsPanelEducationManager
    @Inject lateinit var localizationService: LocalizationService

    /**
     * All three start as null. The click listeners read them at click time, so they can be
     * reassigned whenever the row is rebound, and a null callback makes the click do nothing.
     */
    var onContainerClick: (() -> Unit)? = null
    var onOpenArchiveClick: (() -> Unit)? = null
    var onExportClick: (() -> Unit)? = null

    /**
     * These are color resource ids. setBackground resolves them to a ColorStateList and uses it to
     * tint the container.
     */
    private val highlightedBackgroundColorResId = CoreColors.highlightListItem;
    private val backgroundColorResId = CoreColors.transparent;

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Инициализация
        initConstructor()
    }

    /**
     * Call this before notifyCanShowEducation, because the openArchive visibility set here decides
     * whether education is offered.
     */
    fun setEvent(event: ArchiveEvent, name: String, timestamp: String, isArchiveEnabled: Boolean) {
        binding.eventName.text = name
        binding.timestamp.text = timestamp
        binding.openArchive.visibility = if (isArchiveEnabled) VISIBLE else GONE
        setMarker(event)
    }

    /**
     * With a null previewInfo, only the clearing runs. That leaves the loading placeholder
     * visible, no comment text and a transparent border.
     */
    fun setPreviewInfo(previewInfo: EventPreviewInfo?) {
        // Очищаем предыдущие данные
        clearImage()
        clearComment()

        // Если данных нет, то ничего не отображаем
        if (previewInfo == null) {
            return
        }

        setImage(previewInfo.frame)
        setImageBorder(previewInfo.event)
        setComment(previewInfo.comment)
    }

    /**
     * True applies the highlight tint and false applies the transparent tint. The info-panel
     * methods call this to mark an expanded row.
     */
    fun setBackground(isHighlighted: Boolean) {
        binding.container.backgroundTintList =
            context.getColorStateList(if (isHighlighted) highlightedBackgroundColorResId else backgroundColorResId)
    }

    /**
     * Cross-fades from the loading placeholder to the filled info view. The export button is only
     * faded in here, never hidden, so a row keeps it until collapseEventInfo runs.
     */
    fun showEventInfo(eventInfo: EventInfo) {
        binding.eventInfoView.setEventInfo(eventInfo)
        binding.eventInfoPlaceholder.crossFadeTo(binding.eventInfoView)
        if (eventInfo.isExportAvailable) {
            binding.export.fadeIn()
        }
        setBackground(true)
    }

    /**
     * Hides the info view, the placeholder and the export button together and drops the highlight.
     * This returns the row to its collapsed state whatever step it had reached.
     */
    fun collapseEventInfo() {
        binding.eventInfoView.fadeOut()
        binding.eventInfoPlaceholder.fadeOut()
        binding.export.fadeOut()
        setBackground(false)
    }

    /**
     * Shown while the info loads. showEventInfo later cross-fades from this placeholder to the
     * real info view.
     */
    fun showLoadingEventInfoPlaceholder() {
        binding.eventInfoPlaceholder.fadeIn()
        setBackground(true)
    }

    /**
     * The call runs only when the archive button is visible and the view is attached to a
     * lifecycle owner. Otherwise it is silently skipped. The coroutine belongs to that owner's
     * lifecycleScope, so it is cancelled when that lifecycle is destroyed.
     */
    fun notifyCanShowEducation() {
        if (binding.openArchive.visibility == VISIBLE) {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                educationManager.notifyCanShowEducation(OpenArchiveEducation(binding.openArchive))
            }
        }
    }

    /**
     * Runs from init for every constructor. It inflates the row layout, attaches it, and wires the
     * three click listeners to the callback fields.
     */
    private fun initConstructor() {
        // Задаём параметры для этого view
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        setLayoutParams(layoutParams)

        // рендерим макет в layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root gets no layout params from the XML. They are
        // assigned explicitly next.
        binding = EventViewBinding.inflate(inflater)
        // addView swaps these RelativeLayout params for ConstraintLayout params. The cast below
        // relies on that conversion to pin the root's bottom to this view.
        binding.root.layoutParams = layoutParams

        // Добавляем макет на view
        addView(binding.root)

        // Переопределяем некоторые свойства, чтобы правильно рендерилось
        (binding.root.layoutParams as ConstraintLayout.LayoutParams)
            .apply { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }
            .also { binding.root.layoutParams = it }

        // This assignment adds the underline flag to the existing paint flags.
        binding.exportText.paintFlags = binding.exportText.paintFlags or Paint.UNDERLINE_TEXT_FLAG;

        binding.container.setOnClickListener {
            onContainerClick?.invoke()
        }
        binding.openArchive.setOnClickListener {
            onOpenArchiveClick?.invoke()
        }
        binding.export.setOnClickListener {
            onExportClick?.invoke()
        }
    }

    /**
     * The marker is hidden first so a previous binding cannot leak into this one. An unknown event
     * id returns with the marker hidden. For example, MotionStart in a non-Alarm category gets the
     * motion color, while any type in the Alarm category gets the alarm color.
     */
    private fun setMarker(event: ArchiveEvent) {
        binding.eventTypeMarker.visibility = GONE
        val eventType = EventType.fromIdOrNull(event.eventId) ?: return
        var color = if (eventType == EventType.MotionStart
            || eventType == EventType.MotionEnd
        ) {
            ContextCompat.getColorStateList(context, R.color.features_events_motion_event_color)
        } else {
            null
        }
        // event.category is used as an ordinal index, so a value outside the entries range throws
        // IndexOutOfBoundsException.
        val category = EventCategory.entries[event.category]
        if (category == EventCategory.Alarm) {
            color = ContextCompat.getColorStateList(
                context,
                R.color.features_events_new_alarm
            )
        }
        if (color != null) {
            binding.eventTypeMarker.visibility = VISIBLE
            binding.eventTypeMarker.backgroundTintList = color
        }
    }

    /**
     * Очистка картинки в списке при переиспользовании EventView
     */
    private fun clearImage() {
        // Cancels or clears whatever Glide request last targeted previewImage, so a late result
        // cannot land on the newly bound row. If an exception is thrown, it is swallowed and the
        // placeholders keep their previous state.
        try {
            // Удаляем предыдущую отрисованную картинку в view
            val glide = Glide.with(context)
            glide.clear(binding.previewImage)

            // Показываем пользователю загрузку
            binding.previewLoadingPlaceholder.visibility = VISIBLE
            binding.previewPlaceholder.visibility = GONE
        }
        catch (exception: Exception){
            // Исключения игнорируются
        }
    }

    /**
     * Очистка комментария в списке при переиспользовании EventView
     * Очищает текст комментария и цвет рамки превью
     */
    private fun clearComment() {
        // Удаляем предыдущий текст комментария
        binding.comment.text = ""

        // Сбрасываем цвет рамки превью
        val transparentColorInt = ContextCompat.getColor(context, CoreColors.transparent)
        // setImageBorder repaints all four border strips when a preview exists. Otherwise they
        // stay transparent.
        binding.previewTopBorder.setBackgroundColor(transparentColorInt)
        binding.previewBottomBorder.setBackgroundColor(transparentColorInt)
        binding.previewLeftBorder.setBackgroundColor(transparentColorInt)
        binding.previewRightBorder.setBackgroundColor(transparentColorInt)
    }

    /**
     * A null frame goes straight to the static placeholder. A non-null frame stays under the
     * loading placeholder until the listener below swaps it.
     */
    private fun setImage(image: Bitmap?) {
        // Если кадра нет, то отображаем заглушку
        if (image == null) {
            showPreviewImagePlaceholder()
            return
        }

        // Загружаем кадр в подготовленный view
        try {
            val glide = Glide.with(context);
            val requestBuilder = glide.asBitmap();
            val requestBuilderWithImage = requestBuilder.load(image);

            val requestBuilderWithImageAndListener = requestBuilderWithImage
                .addListener(object : RequestListener<Bitmap> {
                    // Returning false leaves the failure to Glide's normal handling after the
                    // placeholder is shown.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Если не получилось загрузить превью, то отображаем заглушку
                        showPreviewImagePlaceholder()

                        // Возвращаем false, чтобы Glide обработал это событие и загрузил view с ошибкой
                        // Например placeHolder, error и так далее если они заданы
                        return false
                    }

                    // Hides both placeholders once the bitmap is ready. Returning false lets Glide
                    // put the bitmap into previewImage itself.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Прячем заглушки превью
                        binding.previewLoadingPlaceholder.visibility = GONE
                        binding.previewPlaceholder.visibility = GONE

                        // Возвращаем false, чтобы Glide обработал это событие и показал картинку
                        // Нам это подходит, мы хотим отобразить картинку
                        return false
                    }
                })

            requestBuilderWithImageAndListener
                .into(binding.previewImage)
        } catch (exception: Exception) {
            // Исключения игнорируются
        }
    }

    /**
     * A null or empty comment keeps the text cleared by clearComment and skips the fade-in.
     */
    private fun setComment(comment: String?) {
        // Если комментария не было то выходим
        if (comment.isNullOrEmpty()) {
            return
        }

        binding.comment.text = comment
        binding.comment.fadeIn()
    }

    /**
     * Установка цвета рамки вокруг превью в зависимости от типа события из архива EventType
     */
    private fun setImageBorder(event: ArchiveEvent) {
        // An unknown id gives null and falls to the transparent branch. For example, AcceptedAlarm
        // gets the accepted-alarm color on all four sides, while a motion event gets a transparent
        // border.
        val eventType = EventType.fromIdOrNull(event.eventId)

        // Получаем целочисленное значение цвета с прозрачностью в формате ARGB
        val resourceColorInt = when(eventType) {
            EventType.NewAlarm -> ContextCompat.getColor(context, R.color.features_events_new_alarm)
            EventType.LostAlarm -> ContextCompat.getColor(context, R.color.features_events_lost_alarm)
            EventType.RejectedAlarmEvent -> ContextCompat.getColor(context, R.color.features_events_rejected_alarm)
            EventType.AcceptedAlarm -> ContextCompat.getColor(context, R.color.features_events_accepted_alarm)
            else -> ContextCompat.getColor(context, CoreColors.transparent)
        }

        binding.previewTopBorder.setBackgroundColor(resourceColorInt)
        binding.previewBottomBorder.setBackgroundColor(resourceColorInt)
        binding.previewLeftBorder.setBackgroundColor(resourceColorInt)
        binding.previewRightBorder.setBackgroundColor(resourceColorInt)
    }

    /**
     * Shared by the null-frame path and the Glide failure callback. In both cases it replaces the
     * loading indicator with the static placeholder.
     */
    private fun showPreviewImagePlaceholder() {
            binding.previewLoadingPlaceholder.visibility = GONE
            binding.previewPlaceholder.visibility = VISIBLE
        }
}
