package com.valradex.mobile.NetworkDto

import kotlinx.serialization.Serializable

/**
 * PascalCase names are the JSON keys; ArchiveParameters has no default, so decoding requires its
 * key, even when null.
 */
@Serializable
data class StartVideoReceivingCommandParameters(

    //The camera ID.
    val CameraId: String,

    //Display parameters.
    val DisplayParameters: DisplayParameters,

    //Изменяемые параметры видеопотока.
    val VideoStreamParameters: VideoStreamParameters,

    //Параметры аудиопотока.
    val SoundStreamParameters: SoundStreamParameters,

    //Параметры архива
    val ArchiveParameters: ArchiveParameters?

)
