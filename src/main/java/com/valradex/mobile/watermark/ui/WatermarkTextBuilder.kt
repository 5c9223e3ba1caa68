/*
 * Builds the watermark string from the parts that the settings enable, in a fixed order: user
 * name, then date and time, then computer name, separated by single spaces.
 */
package com.valradex.mobile.watermark.ui

import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.watermark.domain.WatermarkSettings
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WatermarkTextBuilder @Inject constructor(
    private val serverManager: ServerManager,
    private val dateTimeFormatHelper: DateTimeFormatHelper
) {
    fun buildText(settings: WatermarkSettings): String {
        val parts = mutableListOf<String>()

        // Skipped when no server is active or its user is blank.
        if (settings.isUserNameEnabled) {
            serverManager.activeServer()?.user?.takeIf { it.isNotBlank() }?.let { username ->
                parts.add(username)
            }
        }

        if (settings.isDateAndTimeEnabled) {
            // The time is read at each call, so the text only updates when it is rebuilt.
            val now = LocalDateTime.now()
            val formatted = dateTimeFormatHelper.getFormattedShortDateTime(now)
            parts.add(formatted)
        }

        if (settings.isComputerNameEnabled) {
            parts.add("Mobile")
        }

        // With nothing enabled, or only a blank user name, the result is empty, and the overlay
        // view stays hidden.
        return parts.joinToString(" ")
    }
}
