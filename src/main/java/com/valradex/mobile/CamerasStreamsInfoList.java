package com.valradex.mobile;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class CamerasStreamsInfoList extends
        GeneratedMessageLite<
                CamerasStreamsInfoList, CamerasStreamsInfoList.Builder> implements
        CamerasStreamsInfoListOrBuilder {
    private CamerasStreamsInfoList() {
        objects_ = emptyProtobufList();
    }

    public static final int OBJECTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<CameraStreamsInfo> objects_;
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    @Override
    public java.util.List<CameraStreamsInfo> getObjectsList() {
        return objects_;
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    public java.util.List<? extends CameraStreamsInfoOrBuilder>
    getObjectsOrBuilderList() {
        return objects_;
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    @Override
    public int getObjectsCount() {
        return objects_.size();
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    @Override
    public CameraStreamsInfo getObjects(int index) {
        return objects_.get(index);
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    public CameraStreamsInfoOrBuilder getObjectsOrBuilder(
            int index) {
        return objects_.get(index);
    }
    private void ensureObjectsIsMutable() {
        Internal.ProtobufList<CameraStreamsInfo> tmp = objects_;
        if (!tmp.isModifiable()) {
            objects_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    private void setObjects(
            int index, CameraStreamsInfo value) {
        value.getClass();
        ensureObjectsIsMutable();
        objects_.set(index, value);
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    private void addObjects(CameraStreamsInfo value) {
        value.getClass();
        ensureObjectsIsMutable();
        objects_.add(value);
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    private void addObjects(
            int index, CameraStreamsInfo value) {
        value.getClass();
        ensureObjectsIsMutable();
        objects_.add(index, value);
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    private void addAllObjects(
            Iterable<? extends CameraStreamsInfo> values) {
        ensureObjectsIsMutable();
        AbstractMessageLite.addAll(
                values, objects_);
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    private void clearObjects() {
        objects_ = emptyProtobufList();
    }
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    private void removeObjects(int index) {
        ensureObjectsIsMutable();
        objects_.remove(index);
    }

    public static CamerasStreamsInfoList parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CamerasStreamsInfoList parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CamerasStreamsInfoList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CamerasStreamsInfoList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CamerasStreamsInfoList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CamerasStreamsInfoList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CamerasStreamsInfoList parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CamerasStreamsInfoList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CamerasStreamsInfoList parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CamerasStreamsInfoList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CamerasStreamsInfoList parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CamerasStreamsInfoList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CamerasStreamsInfoList prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CamerasStreamsInfoList, Builder> implements
            CamerasStreamsInfoListOrBuilder {
        // Construct using CamerasStreamsInfoList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        @Override
        public java.util.List<CameraStreamsInfo> getObjectsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getObjectsList());
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        @Override
        public int getObjectsCount() {
            return instance.getObjectsCount();
        }/**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        @Override
        public CameraStreamsInfo getObjects(int index) {
            return instance.getObjects(index);
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder setObjects(
                int index, CameraStreamsInfo value) {
            copyOnWrite();
            instance.setObjects(index, value);
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder setObjects(
                int index, CameraStreamsInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setObjects(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder addObjects(CameraStreamsInfo value) {
            copyOnWrite();
            instance.addObjects(value);
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder addObjects(
                int index, CameraStreamsInfo value) {
            copyOnWrite();
            instance.addObjects(index, value);
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder addObjects(
                CameraStreamsInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addObjects(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder addObjects(
                int index, CameraStreamsInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addObjects(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder addAllObjects(
                Iterable<? extends CameraStreamsInfo> values) {
            copyOnWrite();
            instance.addAllObjects(values);
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder clearObjects() {
            copyOnWrite();
            instance.clearObjects();
            return this;
        }
        /**
         * <code>repeated .CameraStreamsInfo objects = 1;</code>
         */
        public Builder removeObjects(int index) {
            copyOnWrite();
            instance.removeObjects(index);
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
                return new CamerasStreamsInfoList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "objects_",
                        CameraStreamsInfo.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CamerasStreamsInfoList> parser = PARSER;
                if (parser == null) {
                    synchronized (CamerasStreamsInfoList.class) {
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


    private static final CamerasStreamsInfoList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CamerasStreamsInfoList();
        GeneratedMessageLite.registerDefaultInstance(
                CamerasStreamsInfoList.class, DEFAULT_INSTANCE);
    }

    public static CamerasStreamsInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CamerasStreamsInfoList> PARSER;

    public static com.google.protobuf.Parser<CamerasStreamsInfoList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
