package com.valradex.mobile;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

/**
 * One camera's entry of CamerasStreamsInfoList: the chosen realtime and archive stream types
 * (StreamType values) and their states (StreamState ordinals).
 */
public final class CameraStreamsInfo extends
        GeneratedMessageLite<
                CameraStreamsInfo, CameraStreamsInfo.Builder> implements
        CameraStreamsInfoOrBuilder {
    private CameraStreamsInfo() {
        channelId_ = "";
    }

    public static final int CHANNELID_FIELD_NUMBER = 1;
    private String channelId_;
    /**
     * <code>string channelId = 1;</code>
     */
    @Override
    public String getChannelId() {
        return channelId_;
    }
    /**
     * <code>string channelId = 1;</code>
     */
    @Override
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(channelId_);
    }
    /**
     * <code>string channelId = 1;</code>
     */
    private void setChannelId(
            String value) {
        value.getClass();
        channelId_ = value;
    }
    /**
     * <code>string channelId = 1;</code>
     */
    private void clearChannelId() {
        channelId_ = getDefaultInstance().getChannelId();
    }
    /**
     * <code>string channelId = 1;</code>
     */
    private void setChannelIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        channelId_ = value.toStringUtf8();
    }

    public static final int REALTIMESTREAM_FIELD_NUMBER = 2;
    private int realTimeStream_;
    /**
     * <code>int32 realTimeStream = 2;</code>
     */
    @Override
    public int getRealTimeStream() {
        return realTimeStream_;
    }
    /**
     * <code>int32 realTimeStream = 2;</code>
     */
    private void setRealTimeStream(int value) {
        realTimeStream_ = value;
    }
    /**
     * <code>int32 realTimeStream = 2;</code>
     */
    private void clearRealTimeStream() {
        realTimeStream_ = 0;
    }

    public static final int ARCHIVESTREAM_FIELD_NUMBER = 3;
    private int archiveStream_;
    /**
     * <code>int32 archiveStream = 3;</code>
     */
    @Override
    public int getArchiveStream() {
        return archiveStream_;
    }
    /**
     * <code>int32 archiveStream = 3;</code>
     */
    private void setArchiveStream(int value) {
        archiveStream_ = value;
    }
    /**
     * <code>int32 archiveStream = 3;</code>
     */
    private void clearArchiveStream() {
        archiveStream_ = 0;
    }

    public static final int REALTIMESTREAMSTATE_FIELD_NUMBER = 4;
    private int realTimeStreamState_;
    /**
     * <code>int32 realTimeStreamState = 4;</code>
     */
    @Override
    public int getRealTimeStreamState() {
        return realTimeStreamState_;
    }
    /**
     * <code>int32 realTimeStreamState = 4;</code>
     */
    private void setRealTimeStreamState(int value) {
        realTimeStreamState_ = value;
    }
    /**
     * <code>int32 realTimeStreamState = 4;</code>
     */
    private void clearRealTimeStreamState() {
        realTimeStreamState_ = 0;
    }

    public static final int ARCHIVESTREAMSTATE_FIELD_NUMBER = 5;
    private int archiveStreamState_;
    /**
     * <code>int32 archiveStreamState = 5;</code>
     */
    @Override
    public int getArchiveStreamState() {
        return archiveStreamState_;
    }
    /**
     * <code>int32 archiveStreamState = 5;</code>
     */
    private void setArchiveStreamState(int value) {
        archiveStreamState_ = value;
    }
    /**
     * <code>int32 archiveStreamState = 5;</code>
     */
    private void clearArchiveStreamState() {
        archiveStreamState_ = 0;
    }

    public static CameraStreamsInfo parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CameraStreamsInfo parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CameraStreamsInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CameraStreamsInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CameraStreamsInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CameraStreamsInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CameraStreamsInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CameraStreamsInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CameraStreamsInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CameraStreamsInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CameraStreamsInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CameraStreamsInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CameraStreamsInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CameraStreamsInfo, Builder> implements
            CameraStreamsInfoOrBuilder {
        // Construct using CameraStreamsInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string channelId = 1;</code>
         */
        @Override
        public String getChannelId() {
            return instance.getChannelId();
        }
        /**
         * <code>string channelId = 1;</code>
         */
        @Override
        public ByteString getChannelIdBytes() {
            return instance.getChannelIdBytes();
        }
        /**
         * <code>string channelId = 1;</code>
         */
        public Builder setChannelId(
                String value) {
            copyOnWrite();
            instance.setChannelId(value);
            return this;
        }
        /**
         * <code>string channelId = 1;</code>
         */
        public Builder clearChannelId() {
            copyOnWrite();
            instance.clearChannelId();
            return this;
        }
        /**
         * <code>string channelId = 1;</code>
         */
        public Builder setChannelIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setChannelIdBytes(value);
            return this;
        }

        /**
         * <code>int32 realTimeStream = 2;</code>
         */
        @Override
        public int getRealTimeStream() {
            return instance.getRealTimeStream();
        }
        /**
         * <code>int32 realTimeStream = 2;</code>
         */
        public Builder setRealTimeStream(int value) {
            copyOnWrite();
            instance.setRealTimeStream(value);
            return this;
        }
        /**
         * <code>int32 realTimeStream = 2;</code>
         */
        public Builder clearRealTimeStream() {
            copyOnWrite();
            instance.clearRealTimeStream();
            return this;
        }

        /**
         * <code>int32 archiveStream = 3;</code>
         */
        @Override
        public int getArchiveStream() {
            return instance.getArchiveStream();
        }
        /**
         * <code>int32 archiveStream = 3;</code>
         */
        public Builder setArchiveStream(int value) {
            copyOnWrite();
            instance.setArchiveStream(value);
            return this;
        }
        /**
         * <code>int32 archiveStream = 3;</code>
         */
        public Builder clearArchiveStream() {
            copyOnWrite();
            instance.clearArchiveStream();
            return this;
        }

        /**
         * <code>int32 realTimeStreamState = 4;</code>
         */
        @Override
        public int getRealTimeStreamState() {
            return instance.getRealTimeStreamState();
        }
        /**
         * <code>int32 realTimeStreamState = 4;</code>
         */
        public Builder setRealTimeStreamState(int value) {
            copyOnWrite();
            instance.setRealTimeStreamState(value);
            return this;
        }
        /**
         * <code>int32 realTimeStreamState = 4;</code>
         */
        public Builder clearRealTimeStreamState() {
            copyOnWrite();
            instance.clearRealTimeStreamState();
            return this;
        }

        /**
         * <code>int32 archiveStreamState = 5;</code>
         */
        @Override
        public int getArchiveStreamState() {
            return instance.getArchiveStreamState();
        }
        /**
         * <code>int32 archiveStreamState = 5;</code>
         */
        public Builder setArchiveStreamState(int value) {
            copyOnWrite();
            instance.setArchiveStreamState(value);
            return this;
        }
        /**
         * <code>int32 archiveStreamState = 5;</code>
         */
        public Builder clearArchiveStreamState() {
            copyOnWrite();
            instance.clearArchiveStreamState();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CameraStreamsInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "channelId_",
                        "realTimeStream_",
                        "archiveStream_",
                        "realTimeStreamState_",
                        "archiveStreamState_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002" +
                        "\u0004\u0003\u0004\u0004\u0004\u0005\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CameraStreamsInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (CameraStreamsInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final CameraStreamsInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CameraStreamsInfo();
        GeneratedMessageLite.registerDefaultInstance(
                CameraStreamsInfo.class, DEFAULT_INSTANCE);
    }

    public static CameraStreamsInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CameraStreamsInfo> PARSER;

    public static com.google.protobuf.Parser<CameraStreamsInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
