package com.valradex.mobile;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to one camera's stream choices and states, shared by the message and its Builder.
 */
public interface CameraStreamsInfoOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string channelId = 1;</code>
     */
    String getChannelId();
    /**
     * <code>string channelId = 1;</code>
     */
    ByteString getChannelIdBytes();

    /**
     * <code>int32 realTimeStream = 2;</code>
     */
    int getRealTimeStream();

    /**
     * <code>int32 archiveStream = 3;</code>
     */
    int getArchiveStream();

    /**
     * <code>int32 realTimeStreamState = 4;</code>
     */
    int getRealTimeStreamState();

    /**
     * <code>int32 archiveStreamState = 5;</code>
     */
    int getArchiveStreamState();
}
