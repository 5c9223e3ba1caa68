/*
 * Handles the HTTP response of an archive export by first buffering the body into a temporary file
 * in the cache directory, then copying it to its final place and reporting the outcome. On Android
 * Q and later the copy goes into the MediaStore entry given by uriSavedVideo and its
 * ContentValues. On older versions it goes to a folder named after the app label under the public
 * Movies directory. Network errors, non-200 statuses, empty bodies, failed copies and
 * out-of-memory errors are each turned into one onFail call on the ArchiveExportProgressCallback.
 * onStart should be called when the request is sent so that the preparation time can be reported.
 */
package com.valradex.mobile.Archive

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.StatFs
import android.provider.MediaStore
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.valradex.mobile.core.common.R
import com.valradex.mobile.Servers.ServerError
import com.valradex.mobile.core.common.ext.getString
import com.valradex.mobile.core.common.ext.toFile
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration
import java.time.LocalDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Write-only mode passed to ContentResolver.openFileDescriptor when filling the MediaStore entry.
 */
private const val fileModeWrite = "w"

/**
 * The assisted values are supplied per export through ArchiveExportCallbackFactory, and Dagger
 * injects the rest.
 */
class ArchiveExportCallback @AssistedInject constructor(
	@Assisted private val callback: ArchiveExportProgressCallback,
	@ApplicationContext private val context: Context,
	@Assisted private val uriSavedVideo: Uri,
	@Assisted private val valuesVideos: ContentValues,
	private val logger: Logger,
	@Assisted private val fileName: String,
	private val localizationService: LocalizationService,
	private val googleAnalyticsReporter: GoogleAnalyticsReporter,
	private val exportManager: ExportManager
) : Callback {
	/**
	 * Set by onStart; while it is null, reportPreparing sends nothing.
	 */
	private var startTime: LocalDateTime? = null
	/**
	 * Main-thread scope used only to show the completion toast, since OkHttp calls back on its own
	 * threads.
	 */
	private val scope = CoroutineScope(Dispatchers.Main)

	/**
	 * No response arrived at all, so no temp file exists yet and the generic error is reported.
	 */
	override fun onFailure(call: Call, e: IOException) {
		logger.logError(
			e,
			"6fea66d4-d243-4a2a-adfc-bc2f8896e90b",
			"fail download or save archive export. IOException received"
		)
		callback.onFail(ArchiveExportError.Common)
	}

	override fun onResponse(call: Call, response: Response) {
		// Created before the try so that the finally block deletes it on every later path,
		// including the early return for error statuses.
		val tempFile = File.createTempFile("export", ".tmp", context.cacheDir)
		try {
			// Any status other than 200, including other 2xx codes, is treated as a server error
			// whose body text decides the error kind.
			if (response.code != 200) {
				val errorMessage = response.getString()
				handleError(errorMessage)
				return
			}
			// Sent once the headers are in, so it measures the time from onStart until the server
			// starts answering, before the body is read.
			reportPreparing()
			val isSaveToTempFileSuccess = trySaveToTempFile(response, tempFile)
			// A zero-length body counts as failure, so an empty archive is never written to the
			// destination.
			if (!isSaveToTempFileSuccess || tempFile.length() == 0L) {
				callback.onFail(ArchiveExportError.Common)
			} else {
				// Q and later write through the MediaStore URI, while older versions write a plain
				// file on external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					if (!trySaveFile(tempFile)) {
						callback.onFail(ArchiveExportError.Common)
					} else {
						// Toasts must be shown on the main thread.
						scope.launch(Dispatchers.Main) {
							Toast.makeText(
								context,
								localizationService.getLocalizedString(R.string.export_finished),
								Toast.LENGTH_LONG
							).show()
						}
					}
				} else {
					if (!trySaveFileLegacy(tempFile)) {
						callback.onFail(ArchiveExportError.Common)
					} else {
						scope.launch(Dispatchers.Main) {
							Toast.makeText(
								context,
								localizationService.getLocalizedString(R.string.export_finished),
								Toast.LENGTH_LONG
							).show()
						}
					}
				}
			}
		} catch (e: OutOfMemoryError) {
			logger.logError(
				e,
				"f9e69190-ba6a-4060-907c-615d2680c18d",
				"fail download or save archive export $fileName"
			)
			googleAnalyticsReporter.reportEvent("export_out_of_memory")
			callback.onFail(ArchiveExportError.OutOfMemory)
		} catch (e: Exception) {
			logger.logError(
				e,
				"534e1d59-6ab7-4f6e-8060-9c706353cfff",
				"fail download or save archive export $fileName  (P.S. this may be because of user cancelled task)"
			)
			callback.onFail(ArchiveExportError.Common)
		} finally {
			// The temp file is removed and the response body released even after the early return
			// or a caught error.
			tempFile.delete()
			response.close()
		}
	}

	fun onStart() {
		startTime = LocalDateTime.now()
	}

	private fun handleError(errorMessage: String) {
		// Only the watermark server error gets its own kind, and any other parse result maps to
		// Common.
		val error = when(ServerError.parseFromServerMessage(errorMessage)) {
			ServerError.ExportingArchiveWithWatermark -> ArchiveExportError.Watermark
			else -> ArchiveExportError.Common
		}

		callback.onFail(error)
	}

	private fun reportPreparing() {
		val startTime = startTime ?: return

		// Whole seconds, truncated: a start 95.8 s earlier gives 95.
		val duration = Duration.between(startTime, LocalDateTime.now()).seconds
		val parameters = mapOf(
			"duration_sec" to duration,
			"range" to AnalyticsValues.getCommonRange(duration.toInt())
		)
		googleAnalyticsReporter.reportEvent("export_prepare", parameters)
	}

	/**
	 * Returns false only for a missing body; errors while streaming propagate to the catch blocks
	 * in onResponse.
	 */
	private fun trySaveToTempFile(response: Response, tempFile: File): Boolean {
		val inputStream = response.body?.byteStream()
		if (inputStream == null) {
			logger.logError(
				"fail download or save archive export.",
				"Reason: input stream is null"
			)
			return false
		}
		inputStream.toFile(tempFile)
		return true
	}

	/**
	 * Copies the temp file into the MediaStore entry opened in write mode, then sets IS_PENDING to
	 * 0 through update. Returns false when no descriptor is returned or any step throws.
	 */
	@RequiresApi(Build.VERSION_CODES.Q)
	private fun trySaveFile(tempFile: File): Boolean {
		try {
			val parcelFileDescriptor: ParcelFileDescriptor? =
				context.contentResolver.openFileDescriptor(
					uriSavedVideo,
					fileModeWrite
				)
			if (parcelFileDescriptor == null) {
				logger.logError(
					"fail save file",
					"ParcelFileDescriptor is null"
				)
				return false
			}
			// The nested use blocks close the streams and the descriptor before the pending flag
			// is cleared, so the data is complete when the entry becomes visible.
			parcelFileDescriptor.use {
				FileInputStream(tempFile).use { inputStream ->
					FileOutputStream(parcelFileDescriptor.fileDescriptor).use { fileOutputStream ->
						inputStream.copyTo(fileOutputStream)
					}
				}
			}
			parcelFileDescriptor.close()
			// Clear the pending flag so the saved video becomes visible to other apps
			valuesVideos.clear()
			valuesVideos.put(MediaStore.Video.Media.IS_PENDING, 0)
			context.contentResolver.update(uriSavedVideo, valuesVideos, null, null)
			return true
		} catch (e: Exception) {
			logger.logError(e, "0c166ef2-b96e-450f-8467-9136172f93f5", "fail save file")
			return false
		}
	}

	/**
	 * Writes to Movies/appLabel/fileName and creates the folder when it is missing.
	 * setWritable(true) first lets a read-only file left by an earlier export with the same name
	 * be written again, and the file is made read-only afterwards.
	 */
	private fun trySaveFileLegacy(tempFile: File): Boolean {
		try {
			// A missing public directory ends the save with false instead of an exception.
			val mediaContentPath =
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
					?: return run {
						logger.logError("fail save file with legacy method.", "cannot find external storage public directory")
						false
					}

			val eoDirectory = File(mediaContentPath, exportManager.appLabel)
			if (!eoDirectory.exists()) {
				eoDirectory.mkdirs()
			}

			val file = File(eoDirectory, fileName)
			file.setWritable(true)
			FileInputStream(tempFile).use { inputStream ->
				inputStream.toFile(file)
			}
			file.setWritable(false)
			return true
		} catch (e: Exception) {
			logger.logError(e, "363e7e50-af7e-4f3b-8beb-b80493de57be", "fail save file with legacy method")
			return false
		}
	}

	private fun isFreeMemorySpaceEnoughForSaving(size: Int): Boolean {
		val bytesPerMegabyte = 1024 * 1024
		val memoryInfo = ActivityManager.MemoryInfo()
		val activityManager: ActivityManager? =
			context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
		if (activityManager != null) {
			activityManager.getMemoryInfo(memoryInfo)
			val freeMBytesMemory = memoryInfo.availMem / bytesPerMegabyte
			if ((size.toDouble() / bytesPerMegabyte) >= freeMBytesMemory) {
				logger.logError(
					"fail download or save archive export $fileName; free MBytes RAM is out: $freeMBytesMemory; need MBytes = downloadedMBytes"
				)
				return false
			}
		}
		return true
	}

	private fun isFreeDiskSpaceEnoughForSaving(inputStreamBytes: ByteArray): Boolean {
		val bytesPerKilobyte = 1024
		val externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
		val stat = StatFs(externalStorageDir.path)
		val freeMBytesDisk: Long = stat.blockSizeLong * stat.availableBlocksLong / (bytesPerKilobyte * bytesPerKilobyte)
		if((inputStreamBytes.size.toDouble() / bytesPerKilobyte / bytesPerKilobyte) >= freeMBytesDisk) {
			logger.logError(
				"fail download or save archive export $fileName; free MBytes disk space is out: $freeMBytesDisk; need MBytes = downloadedMBytes")
			return false
		}

		return true
	}
}
