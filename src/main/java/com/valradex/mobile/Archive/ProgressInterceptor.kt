/*
 * Wraps every response body so that each read reports the cumulative byte count and the content
 * length to an export progress listener. intercept swaps in ProgressResponseBody. That body lazily
 * builds a single buffered source over SourceWithProgress, a forwarding source that adds each
 * chunk to a running total before returning it.
 */
package com.valradex.mobile.Archive

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressInterceptor(private val progressListener: ArchiveExportProgressCallback) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // A response without a body is rebuilt unchanged and reports no progress.
        val responseBody = originalResponse.body ?: return originalResponse.newBuilder().build()

        return originalResponse.newBuilder()
            .body(ProgressResponseBody(responseBody, progressListener))
            .build()
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: ArchiveExportProgressCallback,
    ) : ResponseBody() {

        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? = responseBody.contentType()

        override fun contentLength(): Long = responseBody.contentLength()

        override fun source(): BufferedSource {
            // Caching the buffered source keeps one counter across repeated source() calls instead
            // of restarting at zero.
            if (bufferedSource == null) {
                bufferedSource = SourceWithProgress(responseBody.source(), progressListener, responseBody).buffer()
            }
            return bufferedSource!!
        }

        private class SourceWithProgress(
            delegate: Source,
            private val progressListener: ArchiveExportProgressCallback,
            private val responseBody: ResponseBody,
        ) : ForwardingSource(delegate) {

            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)

                // At end of stream read returns -1 and adds nothing, yet the listener still gets a
                // final call; the total is -1 when the length is unknown.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                progressListener.onProgress(totalBytesRead, responseBody.contentLength())

                return bytesRead
            }
        }
    }
}
