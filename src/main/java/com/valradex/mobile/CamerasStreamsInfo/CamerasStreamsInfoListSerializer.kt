/*
 * Lets Jetpack DataStore store CamerasStreamsInfoList as protobuf bytes. A read parses the stream,
 * a write encodes the message, and an empty store gives the default instance.
 */
package com.valradex.mobile.CamerasStreamsInfo

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.valradex.mobile.CamerasStreamsInfoList
import java.io.InputStream
import java.io.OutputStream

object CamerasStreamsInfoListSerializer : Serializer<CamerasStreamsInfoList> {

    override val defaultValue: CamerasStreamsInfoList = CamerasStreamsInfoList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CamerasStreamsInfoList {
        try {
            return CamerasStreamsInfoList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error as CorruptionException lets DataStore treat unreadable
            // bytes as corrupted data, which a corruption handler can replace. Without a handler,
            // the read fails.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
            t: CamerasStreamsInfoList,
            output: OutputStream
    ) = t.writeTo(output)
}
