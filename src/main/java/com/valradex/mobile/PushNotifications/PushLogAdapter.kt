/*
 * Shows a list of push notifications in a RecyclerView, each row with text, sender, formatted
 * time, a viewed marker, an archive preview image and an optional expandable event comment.
 * Binding fills the text fields at once and then starts two background coroutines on the adapter's
 * own IO scope: one fetches a single frame for the preview and one fetches the event comment. Both
 * coroutines switch to Main before touching views. Their jobs are tracked per view holder, so a
 * holder leaving the window cancels its pending loads. Previews are cached in memory by message
 * id, and event comments are persisted through the notification repository.
 */
package com.valradex.mobile.PushNotifications

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.R
import com.valradex.mobile.core.common.listeners.OnItemClickListener
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.push.InternalPushNotification
import com.valradex.mobile.core.common.push.PushNotificationAdditionalInfo
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.gui.ext.crossFadeTo
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.network.domain.OneFrameLoader
import com.valradex.mobile.watermark.domain.WatermarkDrawer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class PushLogAdapter @Inject constructor(
	@ApplicationContext private val context: Context,
	private val dateTimeFormatHelper: DateTimeFormatHelper,
	private val connectionServerManager: ConnectionServerManager,
	private val serversRepository: ServersRepository,
	private val pushNotificationRepository: PushNotificationRepositoryImpl,
	private val eventsProvider: EventsProvider,
	private val oneFrameLoader: OneFrameLoader,
	private val logger: Logger,
	private val googleAnalyticsReporter: GoogleAnalyticsReporter,
	private val watermarkDrawer: WatermarkDrawer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Receives the notification copy captured at bind time when a row's container is tapped.
	 */
	private var onItemClickListener: OnItemClickListener<InternalPushNotification>? = null
	// messageId -> Bitmap
	private val messageIdToPreviewsMap: MutableMap<String, Bitmap> = mutableMapOf()
	/**
	 * Tracks the running preview load for each holder, so a rebind or a detach cancels it and a
	 * stale frame is not drawn into a reused row.
	 */
	private val holderToLoadingPreviewJobMap: MutableMap<PushLogItemViewHolder, Job> = mutableMapOf()
	/**
	 * Tracks the running event-comment load for each holder; entries are cancelled and removed in
	 * onViewDetachedFromWindow.
	 */
	private val holderToLoadingEventJobMap: MutableMap<PushLogItemViewHolder, Job> = mutableMapOf()
	/**
	 * All background loads launch here and switch to Main themselves before writing to views or to
	 * the preview cache.
	 */
	private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
	/**
	 * Allows at most three event lookups at once, so scrolling through a long list does not flood
	 * the server with requests.
	 */
	private val eventsSemaphore = Semaphore(3)
	/**
	 * Replaced only inside setData on Main, so getItemCount and the dispatched diff agree.
	 */
	private var notifications: List<InternalPushNotification> = listOf()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val itemView = inflater.inflate(R.layout.push_log_item, parent, false)
		return PushLogItemViewHolder(itemView)
	}

	override fun getItemCount(): Int {
		return notifications.size
	}

	/**
	 * Each position gets its own view type, so a recycled holder is only reused for the same
	 * position.
	 */
	override fun getItemViewType(position: Int): Int {
		return position
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		if (holder !is PushLogItemViewHolder) return

		// The previous Glide request is cleared before the empty-list check, so a holder bound
		// while the list is empty still drops its old image.
		clearPreview(holder = holder)

		if (notifications.isEmpty()) return

		// The click listener captures this copy, so a later setData does not change the item that
		// a tap reports.
		val notification = notifications[position].copy()

		holder.container.setOnClickListener { onItemClickListener?.onItemClick(item = notification) }

		// The binary timestamp is converted once here and used both for the displayed time and as
		// the preview frame time.
		val timeStamp = dateTimeFormatHelper.fromBinary(notification.binaryTimestamp.toLong())

		holder.message.text = notification.messageText
		holder.sender.text = notification.channelName
		holder.timestamp.text = dateTimeFormatHelper.getFormattedDateTime(
			dateTime = timeStamp,
			channelZoneOffset = notification.timeZoneOffset,
			serverConfig = connectionServerManager.activeServerConfig()
		)

		holder.marker.visibility = if (notification.isViewed) View.GONE else View.VISIBLE

		// Unviewed rows get the highlight drawable; viewed rows fall back to a transparent
		// background, so a recycled row does not keep an old highlight.
		holder.container.setBackgroundResource(
			if (!notification.isViewed) {
				R.drawable.notification_highlight_background
			} else {
				CoreColors.transparent
			}
		)

		setPreview(
			holder = holder,
			messageId = notification.messageId,
			cameraId = notification.channelId,
			timeStamp = timeStamp
		)

		setNotificationAdditionalInfo(
			holder = holder,
			notification = notification
		)
	}

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		super.onViewDetachedFromWindow(holder)
		if (holder !is PushLogItemViewHolder) return
		holderToLoadingPreviewJobMap[holder]?.cancel()
		holderToLoadingPreviewJobMap.remove(holder)
		holderToLoadingEventJobMap[holder]?.cancel()
		holderToLoadingEventJobMap.remove(holder)
	}

	fun setOnItemClickListener(listener: OnItemClickListener<InternalPushNotification>) {
		onItemClickListener = listener
	}

	fun setData(newNotifications: List<InternalPushNotification>) {
		// The diff, the list swap and dispatchUpdatesTo run together on Main, so each diff starts
		// from the list the adapter holds and getItemCount matches the dispatched changes.
		scope.launch(Dispatchers.Main) {
			withContext(Dispatchers.Main) {
				val callback = PushLogItemsDiffUtil(
					oldList = this@PushLogAdapter.notifications,
					newList = newNotifications
				)
				val result = DiffUtil.calculateDiff(callback, false)
				this@PushLogAdapter.notifications = newNotifications
				result.dispatchUpdatesTo(this@PushLogAdapter)
			}
		}
	}

	private fun setPreview(
		holder: PushLogItemViewHolder,
		messageId: String,
		cameraId: String,
		timeStamp: LocalDateTime
	) {
		// Any earlier preview load for this holder is cancelled first; otherwise two loads could
		// race to fill the same ImageView.
		holderToLoadingPreviewJobMap.remove(holder)?.cancel()
		// With no active server config, the method returns without changing either placeholder.
		val serverConfig = connectionServerManager.activeServerConfig() ?: return
		val channelRecordingConfig = serverConfig.channels.find { it.id == cameraId }
		if (channelRecordingConfig == null) {
			holder.previewLoadingPlaceholder.crossFadeTo(holder.previewPlaceholder)
			return
		}

		// A preview is requested only when recording is on and the archive is enabled for both the
		// channel and the server; if any of the three flags is false, the placeholder is shown
		// instead.
		val isRecordingOnAndHasLogs = channelRecordingConfig.isArchiveRecOn
				&& channelRecordingConfig.isArchiveEnabled
				&& serverConfig.isArchiveEnabled
		if (!isRecordingOnAndHasLogs) {
			holder.previewLoadingPlaceholder.crossFadeTo(holder.previewPlaceholder)
			return
		}

		val cachedBitmap = messageIdToPreviewsMap[messageId]
		// A cached bitmap is shown without the fade, and the placeholder is hidden directly
		// because nothing is loading.
		if (cachedBitmap != null) {
			setImageBitmap(bitmap = cachedBitmap, holder = holder, crossFadeInAnimationRequired = false)
			holder.previewPlaceholder.visibility = View.GONE
		} else {
			holderToLoadingPreviewJobMap[holder] = startLoadingPreview(
				holder = holder,
				messageId = messageId,
				cameraId = cameraId,
				timeStamp = timeStamp
			)
		}
	}

	private fun startLoadingPreview(
		holder: PushLogItemViewHolder,
		messageId: String,
		cameraId: String,
		timeStamp: LocalDateTime
	): Job = scope.launch {
		try {
			ensureActive()
			val previewBitmap = oneFrameLoader.load(
				cameraId = cameraId,
				dateTimeUtc = timeStamp,
				repeatOnFailed = true
			)
				?.let { bitmap ->
					watermarkDrawer.drawPreviewWatermark(bitmap = bitmap, cameraId = cameraId)
				}
			withContext(Dispatchers.Main) {
				if (previewBitmap == null) {
					holder.previewLoadingPlaceholder.crossFadeTo(holder.previewPlaceholder)
				} else {
					// The cache is written on Main only, so the map is read and written on the
					// same thread as setPreview.
					messageIdToPreviewsMap[messageId] = previewBitmap
					setImageBitmap(
						bitmap = previewBitmap,
						holder = holder,
						crossFadeInAnimationRequired = true
					)
				}
			}
		} catch (e: CancellationException) {
			// noop
		} catch (e: Exception) {
			logger.logError(
				e,
				typeId = "86e612df-a29a-4939-bdcb-56a79c65645e",
				message = "fail load preview for notification"
			)
		}
	}

	private fun setImageBitmap(
		bitmap: Bitmap,
		holder: PushLogItemViewHolder,
		crossFadeInAnimationRequired: Boolean
	) {
		// Glide with the application context loads the in-memory bitmap into the preview view; any
		// exception is swallowed, leaving the row as it is.
		try {
			Glide
				.with(context)
				.asBitmap()
				.load(bitmap)
				.addListener(
					object : RequestListener<Bitmap> {
						override fun onLoadFailed(
							e: GlideException?,
							model: Any?,
							target: Target<Bitmap>,
							isFirstResource: Boolean
						): Boolean {
							holder.previewLoadingPlaceholder.crossFadeTo(holder.previewPlaceholder)
							// Returning true tells Glide the failure is handled, so Glide does not
							// set its own error drawable over the placeholder.
							return true
						}

						override fun onResourceReady(
							resource: Bitmap,
							model: Any,
							target: Target<Bitmap>?,
							dataSource: DataSource,
							isFirstResource: Boolean
						): Boolean {
							// Returning false lets Glide set the bitmap into the view itself; the
							// fade from the loading placeholder runs only for freshly loaded
							// frames.
							if (!crossFadeInAnimationRequired) return false
							holder.previewLoadingPlaceholder.crossFadeTo(holder.preview)
							return false
						}
					}
				)
				.into(holder.preview)
		} catch (_: Exception) {
		}
	}

	private fun clearPreview(holder: PushLogItemViewHolder) {
		try {
			Glide.with(context).clear(holder.preview)
		} catch (_: Exception) {
		}
	}

	private fun setNotificationAdditionalInfo(
		holder: PushLogItemViewHolder,
		notification: InternalPushNotification
	) {
		val serverConfig = connectionServerManager.activeServerConfig()
		// Event comments are shown only when the active server has the unified log enabled.
		if (serverConfig == null || !serverConfig.isUnifiedLogEnabled) return
		// Saved info is looked up by the notification's server storage id and then matched by
		// message id; a hit skips the network call.
		val info = pushNotificationRepository
			.getNotificationsInfo(notification.serverStorageId)
			.find { notificationInfo -> notificationInfo.messageId == notification.messageId }
		if (info != null) {
			applyNotificationAdditionalInfo(
				holder = holder,
				info = info
			)
		} else {
			holderToLoadingEventJobMap[holder] = startLoadingNotificationAdditionalInfo(
				holder = holder,
				notification = notification
			)
		}
	}

	private fun startLoadingNotificationAdditionalInfo(
		holder: PushLogItemViewHolder,
		notification: InternalPushNotification
	): Job = scope.launch {
		val event = try {
			// The permit is held for the whole lookup, so a fourth concurrent load suspends here
			// until one of the three running loads finishes.
			eventsSemaphore.withPermit {
				supervisorScope {
					try {
						withContext(Dispatchers.IO) {
							ensureActive()
							// The event is looked up on the notification's own server, at the push
							// time on the notification's camera.
							val server = serversRepository.servers
								.firstOrNull { it.uniqueId == notification.serverStorageId }
								?: return@withContext null
							eventsProvider.loadSpecificEvent(
								server = server,
								cameraId = notification.channelId,
								eventId = notification.eventId,
								eventTimeUtc = dateTimeFormatHelper.fromBinary(notification.binaryTimestamp.toLong())
							)
						}
					} catch (e: Exception) {
						// Failures are rethrown so the outer handler sees them.
						throw e
					}
				}
			}
		} catch (e: CancellationException) {
			// Cancellation is rethrown so the coroutine stops and nothing is saved for a holder
			// that has left the window.
			throw e
		} catch (e: Exception) {
			logger.logError(
				e,
				"2b073331-8265-4586-8ce2-01b3c4f50bdb",
				"fail load event for push notifications list"
			)
			// On a failed lookup nothing is saved, so the next bind of this row tries again.
			return@launch
		}

		// With no event found, the info is saved with an empty text.
		val info = PushNotificationAdditionalInfo(
			messageId = notification.messageId,
			infoText = event?.let(eventsProvider::getEventComment) ?: ""
		)
		try {
			pushNotificationRepository.saveNotificationInfo(
				notification = notification,
				info = info
			)
		} catch (e: Exception) {
			logger.logError(
				e,
				typeId = "bbd3d6b0-9bb7-4697-aaf3-b9d86438c01d",
				message = "fail to save notification(id: ${notification.messageId}) info(${info.infoText})"
			)
			// If the save fails, the comment is not shown, keeping the view consistent with what
			// is stored.
			return@launch
		}
		withContext(Dispatchers.Main) {
			applyNotificationAdditionalInfo(
				holder = holder,
				info = info
			)
		}
	}

	private fun applyNotificationAdditionalInfo(
		holder: PushLogItemViewHolder,
		info: PushNotificationAdditionalInfo
	) {
		// An empty comment leaves the reveal arrow and info text with whatever visibility they
		// already have.
		if (info.infoText.isEmpty()) return
		holder.revealEvent.visibility = View.VISIBLE
		holder.eventInfo.text = info.infoText
		// Each tap toggles the comment and rotates the arrow to 180 degrees when open and 0 when
		// closed; the analytics event is reported only when the comment is opened.
		holder.touchOverlay.setOnClickListener { view ->
			holder.eventInfo.visibility = if (holder.eventInfo.visibility == View.VISIBLE) {
				View.GONE
			} else {
				View.VISIBLE
			}
			holder.revealEvent
				.animate()
				.setDuration(200L)
				.rotation(if (holder.eventInfo.visibility == View.VISIBLE) 180f else 0f)
				.start()
			if (holder.eventInfo.visibility == View.VISIBLE) {
				googleAnalyticsReporter.reportEvent("push_log_open_additional_info")
			}
		}
	}
}
