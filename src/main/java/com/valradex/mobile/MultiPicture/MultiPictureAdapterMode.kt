package com.valradex.mobile.MultiPicture

/**
 * Режим работы потока данных для мультикадра.
 */
enum class MultiPictureAdapterMode {
    /**
     * Видео.
     */
    Video,

    /**
     * Покадровое обновление.
     */
    FrameByFrame
}
