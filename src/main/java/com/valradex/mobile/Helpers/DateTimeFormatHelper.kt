/*
 * Turns UTC LocalDateTime values into wall time for display, in either a channel's fixed UTC
 * offset or the device's zone, and formats them with locale-aware patterns. Each public formatter
 * funnels into getFormattedString, which, like getDateTimeBySettings, first decides whether local
 * time wins: a NaN channel offset, useTimeZones off in the active server config, or the
 * device-time preference on all select the device zone. Otherwise getZoneOffset turns the float
 * offset into a ZoneOffset and the instant is shifted from UTC into it, while convertLocalToUtc
 * runs that shift the other way.
 */
package com.valradex.mobile.Helpers

import android.content.Context
import androidx.preference.PreferenceManager
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.core.common.rebranding.IRebranding
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.abs
import kotlin.math.round

class DateTimeFormatHelper(private val context: Context) : KoinComponent {
    /**
     * Both dependencies are resolved through Koin lazily, on first access, not when the helper is
     * constructed.
     */
    private val connectionServerManager: IConnectionServerManager by inject()
    private val rebranding: IRebranding by inject()

    /**
     * Read from default shared preferences on every access rather than cached, so toggling the
     * preference affects the very next call; a missing key counts as false.
     */
    private val appSettingsUseLocalTime: Boolean
        get() =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_use_device_time_key", false)

    fun getDateTimeBySettings(dateTimeUtc: LocalDateTime, channelZoneOffset: Float): LocalDateTime {
        val isActiveServerUseLocalTime = !connectionServerManager.activeServerConfig().useTimeZones
        val useLocalTime = isActiveServerUseLocalTime || appSettingsUseLocalTime

        // A NaN offset means the channel carries no zone; it and the local-time settings both fall
        // back to the device's zone.
        if (channelZoneOffset.isNaN() || useLocalTime) return getLocalizedDateTime(dateTimeUtc)

        val utcDateTime = dateTimeUtc.atZone(ZoneId.of("UTC"))
        // Example: 12:00 UTC with offset 3.0 becomes 15:00, and with -5.5 it becomes 06:30.
        return utcDateTime.withZoneSameInstant(getZoneOffset(channelZoneOffset)).toLocalDateTime()
    }

    /**
     * The input is read as wall time at the channel offset. A NaN offset is read in the device's
     * zone, as getLocalizedDateTime gives it.
     */
    fun convertLocalToUtc(dateTimeUtc: LocalDateTime, channelZoneOffset: Float): LocalDateTime {
        // Only the NaN check picks the device zone here; the server and device-time settings are
        // not read. Example: 15:00 at offset 3.0 gives 12:00 UTC.
        val zone = if (channelZoneOffset.isNaN()) ZoneId.systemDefault() else getZoneOffset(channelZoneOffset)
        val channelDateTime = dateTimeUtc.atZone(zone)
        return channelDateTime.withZoneSameInstant(ZoneId.of("UTC")).toLocalDateTime()
    }

    fun getShortFormattedDateTime(dateTimeUtc: LocalDateTime, channelZoneOffset: Float): String {
        return getFormattedString(dateTimeUtc, channelZoneOffset, "dd.MM ${rebranding.timeFormat}")
    }

    fun getFormattedDateTime(dateTimeUtc: LocalDateTime, channelZoneOffset: Float): String {
        return getFormattedString(dateTimeUtc, channelZoneOffset, "dd MMM yyyy ${rebranding.timeFormat}")
    }

    fun getFormattedDate(
        dateTimeUtc: LocalDateTime,
        channelZoneOffset: Float,
        shouldHideOffsetInfo: Boolean = false
    ): String {
        return getFormattedString(dateTimeUtc, channelZoneOffset, "dd MMM yyyy", shouldHideOffsetInfo)
    }

    fun getFormattedTime(
        dateTimeUtc: LocalDateTime,
        channelZoneOffset: Float,
        shouldHideOffsetInfo: Boolean = false
    ): String {
        // rebranding.timeFormat supplies the time part of the pattern here and in both date-time
        // formatters, so all of them share one clock style.
        return getFormattedString(dateTimeUtc, channelZoneOffset, rebranding.timeFormat, shouldHideOffsetInfo)
    }

    private fun getFormattedString(
        dateTimeUtc: LocalDateTime,
        channelZoneOffset: Float,
        format: String,
        shouldHideOffsetInfo: Boolean = false
    ): String {
        val isActiveServerUseLocalTime = !connectionServerManager.activeServerConfig().useTimeZones
        val useLocalTime = isActiveServerUseLocalTime || appSettingsUseLocalTime

        val utcDateTime = dateTimeUtc.atZone(ZoneId.of("UTC"))
        val currentLocale = LocalizationService.getCurrentLocale(context)

        if (channelZoneOffset.isNaN() || useLocalTime)
            // On this path no offset label is added, whatever shouldHideOffsetInfo says.
            return getLocalizedDateTime(dateTimeUtc).format(DateTimeFormatter.ofPattern(format, currentLocale))

        // The label prints the raw float after two spaces: 5.5 gives "  UTC +5.5", 3.0 gives "
        // UTC +3.0", and -4.0 gives "  UTC -4.0" because the minus sign comes from the number
        // itself.
        val zoneOffsetInfo = if (!shouldHideOffsetInfo) "  UTC ${if (channelZoneOffset < 0) "" else "+"}$channelZoneOffset" else ""
        val offsetDateTime = utcDateTime.withZoneSameInstant(getZoneOffset(channelZoneOffset)).toLocalDateTime()
        return "${offsetDateTime.format(DateTimeFormatter.ofPattern(format, currentLocale))}$zoneOffsetInfo"
    }

    // Converts the UTC time to the device's zone
    private fun getLocalizedDateTime(dateTimeUtc: LocalDateTime): LocalDateTime {
        val utcDateTime = dateTimeUtc.atZone(ZoneId.of("UTC"))
        val deviceTime = utcDateTime.withZoneSameInstant(ZoneId.systemDefault())
        return deviceTime.toLocalDateTime()
    }

    // The fraction is read as a part of an hour, e.g. 5.5 gives 5:30; 60 rounded minutes roll over into the next hour
    private fun getZoneOffset(channelZoneOffset: Float): ZoneOffset {
        // Whole offsets also print with a dot, e.g. 3.0 gives "3.0", so they take the fraction
        // branch and end up with 0 minutes.
        val channelZoneOffsetString = channelZoneOffset.toString()
        val zoneOffset =
            if (channelZoneOffsetString.contains('.')) {
                val hhmm = channelZoneOffsetString.split('.')
                // Hours come from the text before the dot with any sign removed, and the sign is
                // reapplied to both parts below: -5.5 gives hours 5 and minutes 30, then
                // ZoneOffset.ofHoursMinutes(-5, -30).
                var hours = hhmm[0].removePrefix("-").toInt()
                var minutes = round((abs(channelZoneOffset) - hours) * 60).toInt()
                // Example: 5.5 gives 5:30, and 5.75 gives 5:45.
                if (minutes > 59) {
                    hours += 1
                    minutes -= 60
                }
                if (channelZoneOffset < 0) ZoneOffset.ofHoursMinutes(-hours, -minutes)
                else ZoneOffset.ofHoursMinutes(hours, minutes)
            } else
                ZoneOffset.ofHours(channelZoneOffsetString.toInt())
        return zoneOffset
    }
}
