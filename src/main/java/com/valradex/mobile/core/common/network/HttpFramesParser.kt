/*
 * Splits a byte stream from an okio BufferedSource into frames, each made of CRLF-ended header
 * lines followed by a body whose size comes from a content-length or DataLen header. getNextData
 * drives the work: it returns a body once all of it is buffered; otherwise it calls readHeader on
 * the unread bytes, or compacts the buffer and pulls more bytes through updateBuffer, which grows
 * the array with checkAndResize. currentPos, dataSize and tailSize are shared by these methods,
 * and whenever currentPos or dataSize moves, tailSize is set to dataSize minus currentPos. Header
 * values are kept in public fields for the caller to read after each frame.
 */
package com.valradex.mobile.core.common.network

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.BytesHelper
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.nio.readPacketAtMost

import java.nio.channels.ReadableByteChannel
import java.time.LocalDateTime
import java.util.Base64

import okio.BufferedSource

class HttpFramesParser(private val logger: Logger, private val dateTimeFormatHelper: DateTimeFormatHelper) {

    var codecInitDataBytes: ByteArray? = null
    /**
     * Set by a text/html content-type and never cleared here; while set, timestamp and boundary
     * lines no longer update frameTimeStamp.
     */
    var endArchive = false
    /**
     * Set only when reading from the source throws.
     */
    var eofHappened = false
    private var fullCount = 0L
    /**
     * True from a fully parsed header until its body is returned; while false, getNextData resets
     * contentLength and contentType on entry.
     */
    private var hasHeader = false

    /**
     * Entity field. Shows whether frame from archive was added from buffer
     */
    var isBufferedFrame = false
    /**
     * Filled from the latest timestamp or boundary line and not cleared between frames.
     */
    var frameTimeStamp = ""
    var binaryFrameTimestamp = ""
    var contentType = ""

    /**
     * Size of each read, and also the free-space threshold below which the buffer is compacted.
     */
    private val maxRead = 50 * 1024
    private val maxBuffSize = 2048 * 1024
    private var buffSize = 1024 * 128
    /**
     * -1 means no length seen yet; a header counts as complete only if a positive length was read
     * before its blank line.
     */
    private var contentLength = -1
    private var buffer: ByteArray? = ByteArray(buffSize)
    /**
     * currentPos is the first unread byte, dataSize the end of the filled bytes, and tailSize the
     * count between them.
     */
    private var currentPos = 0
    private var dataSize = 0
    private var tailSize = 0
    private val minReceivedBytes = 14

    fun getNextData(bufferedSource: BufferedSource): ByteArray? {
        if (!hasHeader) {
            contentLength = -1
            contentType = ""
        }

        do {
            try {
                do {
                    // With currentPos 100, contentLength 40 and dataSize 160, bytes 100 to 139 are
                    // returned and tailSize becomes 20.
                    if (tailSize >= contentLength && hasHeader && contentLength > 0) {
                        val result = ByteArray(contentLength)

                        buffer!!.copyInto(result, 0, currentPos, currentPos + contentLength)
                        currentPos += contentLength
                        tailSize = dataSize - currentPos
                        hasHeader = false

                        return result
                    }

                    // A header is scanned only when more than 14 unread bytes exist; the loop
                    // repeats only when a parse left the whole body buffered, so the check above
                    // can return it.
                    if (tailSize > minReceivedBytes) {
                        if (!hasHeader) hasHeader = readHeader()
                    }
                } while (hasHeader && tailSize >= contentLength)

                // When less than maxRead space is left after dataSize, the unread bytes move to
                // index 0, so new data is appended right after them.
                if (buffSize - dataSize < maxRead) {
                    if (tailSize != 0 && currentPos != 0 &&
                        tailSize + currentPos <= buffer!!.size
                    ) {
                        val tail = ByteArray(tailSize)
                        buffer!!.copyInto(tail, 0, currentPos, currentPos + tailSize)
                        tail.copyInto(buffer!!, 0, 0, tailSize)
                    }

                    currentPos = 0
                    dataSize = tailSize
                }

                // A read that yields zero bytes, including one that threw, ends this call with
                // null.
                if (updateBuffer(maxRead, bufferedSource) == 0) break
            } catch (e: Exception) {
                // Failures such as a header value that is not a number end up here and return
                // null.
                logger.logError(e, "2d16674c-6516-4468-b77d-94205c685be5", "fail parse raw frame by http")
                break
            }
        } while (true)

        return null
    }

    /**
     * The binary timestamp wins over the formatted one; both persist from earlier headers.
     */
    fun getFrameDateTime(): LocalDateTime? {
        return when {
            binaryFrameTimestamp.isNotEmpty() -> dateTimeFormatHelper.fromBinary(binaryFrameTimestamp.toLong())
            frameTimeStamp.isNotEmpty() -> dateTimeFormatHelper.fromFormattedString(frameTimeStamp)
            else -> null
        }
    }

    /**
     * Appends up to portion bytes at dataSize, using the source as a ReadableByteChannel, and
     * returns how many were added.
     */
    private fun updateBuffer(portion: Int, bufferedSource: BufferedSource): Int {
        checkAndResize(portion)
        val packet: ByteReadPacket
        try {
            packet = (bufferedSource as ReadableByteChannel).readPacketAtMost(portion.toLong())
        } catch (e: Exception) {
            eofHappened = true
            return 0
        }

        val dataPortion = packet.readBytes()
        dataPortion.copyInto(buffer!!, dataSize, 0, dataPortion.size)
        dataSize += dataPortion.size
        tailSize = dataSize - currentPos
        // Running total of bytes read over the parser's lifetime.
        fullCount += dataPortion.size

        return dataPortion.size
    }

    /**
     * Grows by portion until portion bytes fit, stopping once buffSize exceeds maxBuffSize; with
     * buffSize 131072, dataSize 100000 and portion 51200 it grows once, to 182272.
     */
    private fun checkAndResize(portion: Int) {
        while (buffSize - dataSize < portion) {
            if (buffSize > maxBuffSize) return

            val oldBuffer = ByteArray(buffSize)
            buffer!!.copyInto(oldBuffer, 0, 0, buffSize)

            buffer = ByteArray(buffSize + portion)
            oldBuffer.copyInto(buffer!!, 0, 0, buffSize)
            buffSize += portion
        }
    }

    private fun readHeader(): Boolean {
        // Start of the header line being scanned; the field is only moved once the whole header is read
        var lineStart = currentPos
        var prevIndex = lineStart
        var result = false
        var index = prevIndex + 1
        while (!result && index < dataSize) {
            // A line ends where a byte whose magicallyExtractRightValue is 13 is followed by one
            // whose value is 10; neither byte is part of the line text.
            if (BytesHelper.magicallyExtractRightValue(buffer!![prevIndex]) == 13 &&
                BytesHelper.magicallyExtractRightValue(buffer!![index]) == 10
            ) {
                val lineBytes = ByteArray(prevIndex - lineStart)
                buffer!!.copyInto(lineBytes, 0, lineStart, prevIndex)
                val current = String(lineBytes)
                lineStart = index + 1

                if (current.startsWith("content-length", true)) {
                    // "Content-Length: 5" gives 5; a line without ": " makes parts[1] throw, which
                    // getNextData catches.
                    val parts = current.split(": ")
                    if (parts.isNotEmpty()) {
                        contentLength = parts[1].toInt()
                    }
                }

                if (current.startsWith("DataLen", true)) {
                    val parts = current.split(": ")
                    if (parts.isNotEmpty()) {
                        contentLength = parts[1].toInt()
                    }
                }

                if (current.startsWith("content-type", true)) {
                    val parts = current.split(':')
                    if (parts.size > 1) {
                        contentType = parts[1].trim()
                    }
                    if (contentType == "text/html") {
                        endArchive = true
                    }
                }

                if (current.startsWith("CodecInitData", true)) {
                    val parts = current.split(':')
                    if (parts.size > 1) {
                        val value = parts[1].trim()

                        val decoder = Base64.getDecoder()
                        codecInitDataBytes = decoder.decode(value)
                    }
                }
                if (current.startsWith("timestamp", true)) {
                    val parts = current.split(": ")
                    if (!endArchive) {
                        frameTimeStamp = parts[1]
                    }
                }

                // Both timestamp and boundary lines write frameTimeStamp, so the later of them
                // wins.
                if (current.startsWith("boundary", true)) {
                    val parts = current.split(": ")
                    if (!endArchive) {
                        frameTimeStamp = parts[1]
                    }
                }

                if (current.startsWith("BinaryTimestamp", true)) {
                    val parts = current.split(':')
                    if (parts.size > 1) {
                        binaryFrameTimestamp = parts[1].trim()
                    }
                }

                if (current.startsWith("IsBufferedFrame", true)) {
                    val parts = current.split(": ")
                    if (parts.isNotEmpty()) {
                        // toBoolean yields true only for "true" in any case.
                        isBufferedFrame = parts[1].toBoolean()
                    }
                }

                // A blank line seen before any length does not end the header; scanning goes on.
                result = current == "" && contentLength > 0
            }

            index++
            prevIndex++
        }
        if (result) {
            // index has already moved past the LF, so currentPos lands on the first body byte.
            currentPos = index
            tailSize = dataSize - index
        } else {
            // currentPos stays put, so the next call rescans the same lines once more bytes
            // arrive.
            contentLength = -1
        }

        return result
    }
}
