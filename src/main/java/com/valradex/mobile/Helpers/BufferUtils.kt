package com.valradex.mobile.Helpers

/**
 * Максимальная разница между входящими кадрами в миллисекундах.
 */
const val MAX_DIFF_BETWEEN_FRAMES_MS = 500L
