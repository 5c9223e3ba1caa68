/*
 * Non-instantiable holder whose registerAllExtensions accepts an extension registry and adds
 * nothing to it.
 */
package com.valradex.mobile;

import com.google.protobuf.ExtensionRegistryLite;

public final class CamerasStreamsInfos {
    private CamerasStreamsInfos() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
