/*
 * Dagger assisted factory that builds an ArchiveExportCallback from per-export values, with its
 * other dependencies injected.
 */
package com.valradex.mobile.Archive

import android.content.ContentValues
import android.net.Uri

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ArchiveExportCallbackFactory {
	fun create(
		@Assisted callback: ArchiveExportProgressCallback,
		@Assisted uriSavedVideo: Uri,
		@Assisted valuesVideos: ContentValues,
		@Assisted fileName: String
	): ArchiveExportCallback
}
