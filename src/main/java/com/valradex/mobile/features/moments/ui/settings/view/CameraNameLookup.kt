/*
 * Resolves a camera id to the name of the first channel with that id, empty when none matches.
 */
package com.valradex.mobile.features.moments.ui.settings.view

import com.valradex.mobile.core.common.models.ServerConfig

internal class CameraNameLookup(private val serverConfig: ServerConfig) : (String) -> CharSequence {
    override fun invoke(cameraId: String): CharSequence {
        return serverConfig.channels.find { it.id == cameraId }?.name.orEmpty()
    }
}
