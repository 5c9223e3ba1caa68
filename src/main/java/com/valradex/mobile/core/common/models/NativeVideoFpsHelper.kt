/*
 * Measures a stream's frame rate from frame timestamps, clamps it to 1–200, and smooths successive
 * measurements into one value.
 */
package com.valradex.mobile.core.common.models

import java.time.temporal.ChronoUnit

/**
 * Вспомогательный класс для обработки информации о входящем Raw потоке с фреймами
 */
data class NativeVideoFpsHelper(
    var frames: List<RawFrame>,
    var frameRate: Float
) {
    companion object {
        private const val SMOOTH_WEIGHT = 0.95f
        private const val MIN_FPS = 1f
        private const val MAX_FPS = 200f

        /**
         * Высчитывает частоту кадров в секунду для списка фреймов
         */
        fun calculateFrameRate(frames: List<RawFrame>): Float {
            // Fewer than two frames give no interval, so 0 is returned without clamping.
            if (frames.size < 2) return 0f
            val msInThisPeriod =
                ChronoUnit.MILLIS.between(frames.first().dateTimeUtc, frames.last().dateTimeUtc)
            // N frames span N-1 intervals: 11 frames over 500 ms give 1000*10/500 = 20 fps. A zero
            // span yields infinity, which clamps to MAX_FPS.
            val framesInMs = 1000f * (frames.size - 1) / msInThisPeriod
            return when {
                framesInMs > MAX_FPS -> MAX_FPS
                framesInMs < MIN_FPS -> MIN_FPS
                else -> framesInMs
            }
        }

        fun getMaxFps(): Float {
            return MAX_FPS
        }

        /**
         * Высчитывает новую FPS, используя сглаживание
         */
        fun smoothFrameRate(oldFrameRate: Float, newFrameRate: Float): Float {
            // Keeps 95% of the old value: old 30 and new 20 give 28.5 + 1 = 29.5.
            return oldFrameRate * SMOOTH_WEIGHT + newFrameRate * (1 - SMOOTH_WEIGHT)
        }
    }
}
