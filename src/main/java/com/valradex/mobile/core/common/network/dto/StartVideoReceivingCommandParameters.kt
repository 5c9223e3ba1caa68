/*
 * Holds everything needed to start receiving video from one camera as a single serializable
 * object.
 */
package com.valradex.mobile.core.common.network.dto

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the wire format;
 * ArchiveParameters may be null.
 */
@Serializable
data class StartVideoReceivingCommandParameters(
    val CameraId: String,
    val DisplayParameters: DisplayParameters,
    val VideoStreamParameters: VideoStreamParameters,
    val SoundStreamParameters: SoundStreamParameters,
    val ArchiveParameters: ArchiveParameters?,
)
