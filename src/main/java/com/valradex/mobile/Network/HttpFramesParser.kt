/*
 * Splits a continuous HTTP byte stream into header-described blocks and returns each block's body
 * bytes. getNextData drives a loop over one growable buffer: updateBuffer appends freshly read
 * bytes, readHeader parses CRLF-separated header lines starting at currentPos, and once
 * contentLength bytes follow the header they are copied out and the position advances. The header
 * fields it recognises are kept in public properties (timestamps, content type, codec init data,
 * archive-end flag) for the caller to read after each block. currentPos, dataSize and tailSize are
 * shared by all three methods, and tailSize must always equal dataSize minus currentPos.
 */
package com.valradex.mobile.Network

import com.valradex.mobile.Helpers.BytesHelper
import com.valradex.mobile.Helpers.ILogger

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.nio.readPacketAtMost

import java.nio.channels.ReadableByteChannel
import java.util.Base64

import okio.BufferedSource

class HttpFramesParser(
 private var logger    :ILogger
) {

    /**
     * endArchive is set when a content-type header of text/html is seen; it also stops later
     * timestamp and boundary headers from overwriting frameTimeStamp.
     */
    var eofHappened = false  //set when reading from the stream fails
    var endArchive = false

    private var hasHeader = false
    var frameTimeStamp = ""
    var binaryFrameTimestamp = ""
    var contentType = ""
    /**
     * Each read asks for at most 51200 bytes; when less than that is free, the unparsed tail is
     * moved to the buffer start before reading.
     */
    private val maxRead = 25*1024*2
    private val maxBuffSize = 1024*1024*2
    private var buffSize = 128*1024
    private var contentLength = -1
    private var buffer = ByteArray(buffSize)
    private var currentPos = 0
    private var dataSize = 0
    private var tailSize = 0
    /**
     * Header parsing is attempted only once more than this many unparsed bytes are waiting.
     */
    private var minReceivedBytes = 14
    /**
     * Running total of every byte appended to the buffer; it is only updated, never read here.
     */
    private var fullCount : Long = 0
    var codecInitDataBytes: ByteArray? = null

    /*
    Разбираем поток HTTP на адекватные блоки
     */
    fun getNextData(bufferedSource: BufferedSource): ByteArray?{

        // Fields from a previous block are cleared only when no parsed header is pending, so a
        // header waiting for its body keeps its length across calls.
        if (!hasHeader) {
            contentLength = -1
            contentType = ""
        }
        while (true) {
            try {
                // A complete body is available: copy exactly contentLength bytes, advance past
                // them and clear hasHeader so the next call parses a new header.
                if (tailSize >= contentLength && hasHeader && contentLength > 0) {
                    val tmp = ByteArray(contentLength)
                    buffer.copyInto(tmp, 0, currentPos, currentPos + contentLength)
                    currentPos += contentLength
                    tailSize = dataSize - currentPos
                    hasHeader = false
                    return tmp
                }
                if (tailSize > minReceivedBytes && hasHeader == false)
                    hasHeader = readHeader()

                // Header done and body already buffered: loop back so the first branch returns it
                // without another read.
                if (hasHeader && tailSize >= contentLength)
                    continue

                //not enough free space left: move the unparsed tail to the buffer start
                if ((buffSize - dataSize) < maxRead) {
                    // The copy goes through a temporary array because source and destination
                    // ranges can overlap; with no tail, or a tail already at the start, only the
                    // counters are reset.
                    if (tailSize != 0 && currentPos != 0 &&
                        tailSize + currentPos <= buffer.size
                    ) {
                        val tmp = ByteArray(tailSize)
                        buffer.copyInto(tmp, 0, currentPos, currentPos + tailSize)
                        tmp.copyInto(buffer, 0, 0, tailSize)
                    }
                    currentPos = 0
                    dataSize = tailSize
                }
                //completing buffer
                val readed = updateBuffer(maxRead, bufferedSource)
                //readed = 0 when no more data could be read
                if (readed == 0)
                    // A zero-byte read, including one caused by a read failure, ends the stream
                    // for the caller with null.
                    return null
            } catch (e:Exception){
                logger.logError(e, methodName = "fail parse raw frame by http"); return null}
        }
    }

    /*
    Читаем из байтового потока доступное количество байтов, но не больше чем portion
     */
    private fun updateBuffer(portion: Int, bufferedSource: BufferedSource):Int{
        // The buffer is grown first so the appended bytes fit after dataSize.
        checkAndResize(portion)
        val raw: ByteReadPacket
        try
        {
            raw = (bufferedSource as ReadableByteChannel).readPacketAtMost(portion.toLong())
        }
        catch (e: Exception){
            // Any read failure is treated as end of stream and reported through eofHappened.
            eofHappened = true
            return 0}

        val byteStr = raw.readBytes()
        byteStr.copyInto(buffer, dataSize, 0, byteStr.size)
        dataSize += byteStr.size
        tailSize = dataSize - currentPos
        fullCount+=byteStr.size
        return byteStr.size
    }

    /*
    Увеличиваем буфер на portion, пока в нём не хватит места под portion байтов
    или пока его размер не превысит maxBuffSize
     */
    private fun checkAndResize(portion: Int){
        // Grows by portion each pass. Example: buffSize 131072, dataSize 100000, portion 51200
        // leaves 31072 free, so one pass makes 182272. Growth stops once buffSize exceeds
        // maxBuffSize, so the final size can pass that limit by up to one portion.
        while(buffSize - dataSize < portion && buffSize <= maxBuffSize) {
            val tmp = ByteArray(buffSize)
            buffer.copyInto(tmp, 0, 0, buffSize)
            buffer = ByteArray(buffSize + portion)
            tmp.copyInto(buffer, 0, 0, buffSize)
            buffSize += portion
        }
    }

    /*
    Разбираем строки заголовка, разделённые байтами 13,10.
    Пустая строка при известной длине данных означает конец заголовка
     */
    private fun readHeader(): Boolean{
        var ret = false
        var startI = currentPos
        // Scans byte pairs (previousI, i) so a CR at previousI followed by LF at i ends a line
        // whose text runs from startI up to the CR.
        var i = currentPos + 1
        var previousI = currentPos

        while(!ret && i < dataSize) {
            //13 это "переведи каретку на начало строки", 10 это "перевод строки"
            if (BytesHelper.magicallyExtractRightValue(buffer[previousI]) == 13 &&
                BytesHelper.magicallyExtractRightValue(buffer[i]) == 10) {
                val contentBytes = ByteArray(previousI - startI)
                buffer.copyInto(contentBytes, 0, startI, previousI)
                val header = String(contentBytes)

                startI = i + 1
                // Prefixes match case-insensitively; for Content-Length: 1024, splitting on ": "
                // gives 1024 as the body length. DataLen is handled the same way.
                if (header.startsWith("content-length", true)){
                    val tmpArr = header.split(": ")
                    if (tmpArr.size > 1)
                        contentLength = tmpArr[1].toInt()
                }
                if (header.startsWith("DataLen", true)){
                    val tmpArr = header.split(": ")
                    if (tmpArr.size > 1)
                        contentLength = tmpArr[1].toInt()
                }
                if (header.startsWith("content-type", true)){
                    val tmpArr = header.split(':')
                    if (tmpArr.size > 1)
                        contentType = tmpArr[1].trim()
                    if (contentType == "text/html")
                        endArchive = true
                }

                if (header.startsWith("CodecInitData", true)){
                    val tmpStr = header.split(':')
                    if(tmpStr.size > 1) {
                        val b64Str = tmpStr[1].trim()
                        codecInitDataBytes = Base64.getDecoder().decode(b64Str)
                    }
                }

                // timestamp and boundary lines both fill frameTimeStamp with the text after ": ".
                if (header.startsWith("timestamp", true)) {
                    val tmp = header.split(": ")
                    if (!endArchive)
                        frameTimeStamp = tmp[1]
                }

                if (header.startsWith("boundary", true)) {
                    val tmp = header.split(": ")
                    if (!endArchive)
                        frameTimeStamp = tmp[1]
                }

                if (header.startsWith("BinaryTimestamp", true)){
                    val tmpStr = header.split(':')
                    if(tmpStr.size > 1) {
                        binaryFrameTimestamp = tmpStr[1].trim()
                    }
                }
                //we find out, that it is end of header here. Body starts in next cycle
                if (header == "" && contentLength  > 0)
                    ret = true
            }
            previousI = i
            i++
        }

        if (ret){
            // i is one past the LF of the blank line, so currentPos lands on the first body byte.
            currentPos = i
            tailSize = dataSize - currentPos
        } else{
            // On an incomplete header currentPos is left unchanged, so the same lines are
            // rescanned from the start after more data arrives.
            contentLength = -1
        }
        return ret
    }
}
