package com.valradex.mobile.watermark.domain

interface WatermarkSettingsProvider {
    /**
     * Null and an empty list are different results; callers handle both.
     */
    suspend fun getWatermarkSettings(): List<WatermarkSettings>?
}
