/*
 * Fetches every watermark setting for a server, returning either a list or null.
 */
package com.valradex.mobile.watermark.domain

import com.valradex.mobile.core.common.models.Server

interface WatermarkSettingsProvider {
    suspend fun getWatermarkSettings(server: Server): List<WatermarkSettings>?
}
