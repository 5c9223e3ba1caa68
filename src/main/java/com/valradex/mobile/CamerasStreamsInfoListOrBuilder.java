package com.valradex.mobile;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the objects list, shared by the message and its Builder.
 */
public interface CamerasStreamsInfoListOrBuilder extends
        MessageLiteOrBuilder {
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    java.util.List<CameraStreamsInfo>
    getObjectsList();
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    CameraStreamsInfo getObjects(int index);
    /**
     * <code>repeated .CameraStreamsInfo objects = 1;</code>
     */
    int getObjectsCount();
}
