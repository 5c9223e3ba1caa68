/*
 * Stands in for the platform media store: install registers it under MediaStore.AUTHORITY.
 * Inserted values are kept in memory under a numbered uri, and openFile hands out a file in the
 * cache directory named after that uri's path. Rows and files are kept apart, so delete drops only
 * the row.
 */
package com.valradex.mobile.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/** The device's media store as far as the app uses it (insert, write, update a row); Robolectric has none. */
class FakeMediaStore : ContentProvider() {
    val rows = mutableMapOf<Uri, ContentValues>()

    /**
     * Slashes become underscores, so the path /external/images/media/3 maps to the cache file
     * _external_images_media_3.
     */
    fun file(uri: Uri) = File(context!!.cacheDir, uri.path!!.replace('/', '_'))

    override fun onCreate() = true
    /**
     * The number is the row count plus one: with two rows kept, an insert returns the given uri
     * with /3 appended.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, "${rows.size + 1}").also { rows[it] = ContentValues(values) }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        rows[uri]?.run { putAll(values); 1 } ?: 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = if (rows.remove(uri) != null) 1 else 0
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = rows[uri]?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    companion object {
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
