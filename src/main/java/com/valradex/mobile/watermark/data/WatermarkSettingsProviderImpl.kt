/*
 * Fetches watermark settings from a server on the IO dispatcher and turns the response into domain
 * models. getWatermarkSettings sends the request through serverRequester. convertToModel keeps
 * only usable cameras and fills in defaults, and parseWatermarkColor turns each color code into an
 * opaque ARGB int. Cancellation, a null response, or any other exception yields null, and only the
 * last is logged.
 */
package com.valradex.mobile.watermark.data

import android.graphics.Color
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.network.domain.ServerRequester
import com.valradex.mobile.network.domain.rest.WatermarkSettingsRequest
import com.valradex.mobile.network.domain.rest.WatermarkSettingsResponse
import com.valradex.mobile.watermark.domain.LocationMode
import com.valradex.mobile.watermark.domain.WatermarkSettings
import com.valradex.mobile.watermark.domain.WatermarkSettingsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

class WatermarkSettingsProviderImpl @Inject constructor(
    private val logger: Logger,
    private val serverRequester: ServerRequester,
) : WatermarkSettingsProvider {

    override suspend fun getWatermarkSettings(server: Server): List<WatermarkSettings>? {
        return withContext(Dispatchers.IO) {
            try {
                val request = WatermarkSettingsRequest()
                val response = serverRequester.send<WatermarkSettingsResponse>(request, server)
                // A null response gives null, while a response with no camera list gives an empty
                // list.
                response?.let {
                    convertToModel(it)
                }
            } catch (ex: CancellationException) {
                null
            } catch (ex: Exception) {
                logger.logError(ex, "3a03fbe5-1f5f-430d-abf2-cec7a40169bb", "fail load watermark settings")
                null
            }
        }
    }

    private fun convertToModel(response: WatermarkSettingsResponse): List<WatermarkSettings> {
        return response.camerasWithWatermarkDto?.mapNotNull { cameraDto ->
            cameraDto.watermarkSettings?.takeIf {
                // A null isEnabled counts as disabled, and cameras with a null or blank channelId
                // are dropped.
                it.isEnabled == true && !cameraDto.channelId.isNullOrBlank()
            }?.let { settings ->
                WatermarkSettings(
                    cameraId = cameraDto.channelId ?: "",
                    opacity = settings.opacity?.coerceIn(0f, 1f) ?: 1f,
                    colorArgb = parseWatermarkColor(settings.colorCode ?: "#FFFFFF"),
                    isDateAndTimeEnabled = settings.isDateAndTimeEnabled ?: false,
                    isUserNameEnabled = settings.isUserNameEnabled ?: false,
                    isComputerNameEnabled = settings.isComputerNameEnabled ?: false,
                    locationMode = LocationMode.fromInt(settings.locationMode ?: 0)
                )
            }
        } ?: emptyList()
    }

    /**
     * Color codes are tried in this order: a "#" form, a "0x" hex form, plain decimal digits, then
     * bare hex. A failure in any branch is caught below.
     */
    private fun parseWatermarkColor(colorString: String): Int {
        return try {
            when {
                colorString.trim().startsWith("#") -> Color.parseColor(colorString.trim())
                // Hex above 7FFFFFFF, such as "0xFFFFFFFF", overflows toInt(16), throws, and falls
                // back to white.
                colorString.trim().startsWith("0x", ignoreCase = true) ->
                    colorString.trim().substring(2).toInt(16)
                else -> {
                    // проверяем на числовое значение
                    val numericValue = colorString.trim().toLongOrNull()
                    // An all-digit string is read as decimal, so "123456" is not hex; "FF0000" has
                    // letters and reaches the hex branch.
                    if (numericValue != null) {
                        // Only the low 32 bits survive, and the mask below keeps 24. For example,
                        // "16777215" becomes 0xFFFFFF and then 0xFFFFFFFF.
                        numericValue.toInt()
                    } else {
                        // пытаемся распарсить как hex строку
                        colorString.trim().toInt(16)
                    }
                }
            }.let { color ->
                // гарантируем, что альфа-канал установлен
                (color and 0xFFFFFF) or 0xFF000000.toInt()
            }
        } catch (ex: Exception) {
            // Every parse failure is logged and yields opaque white.
            logger.logError(ex, "0525f13d-f182-49f0-bb4e-a499e9a14c33", "fail parse watermark color")
            Color.WHITE
        }
    }
}
