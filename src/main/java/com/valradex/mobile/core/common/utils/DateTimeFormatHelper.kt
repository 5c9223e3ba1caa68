/*
 * Converts timestamps held as UTC LocalDateTime values into either a channel's fixed offset or the
 * device's local offset, and formats or parses them as text. getUseLocalTime picks the mode from a
 * user preference and the server's version and time-zone flag, and a NaN channel offset also
 * forces local time. The display methods all go through getFormattedString, which uses
 * getZoneOffset for channel offsets and getLocalizedDateTime otherwise. Offsets are Float hours
 * with minutes as the fraction, such as 5.5 for +05:30.
 */
package com.valradex.mobile.core.common.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.rebranding.Brand
import com.valradex.mobile.core.common.rebranding.IRebranding
import com.valradex.mobile.core.common.services.LocalizationService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.round

const val SERVER_VERSION_WITH_FIX_CHANNELS_TIMEZONES = "4.0.43"

@Singleton
class DateTimeFormatHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localizationService: LocalizationService,
    private val rebranding: IRebranding,
) {
    /**
     * Read from the default shared preferences on every access, so a changed setting applies at
     * the next call; false when never set.
     */
    private val appSettingsUseLocalTime: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("pref_use_device_time_key", false)

    /**
     * Reads dateTime as UTC and shifts it into the channel offset, or into the device offset when
     * the offset is NaN or getUseLocalTime is true.
     */
    fun getDateTimeBySettings(dateTime: LocalDateTime, channelZoneOffset: Float, serverConfig: ServerConfig?): LocalDateTime {
        val useLocalTime = getUseLocalTime(serverConfig)

        return if (channelZoneOffset.isNaN() || useLocalTime) {
            getLocalizedDateTime(dateTime)
        } else {
            dateTime
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(getZoneOffset(channelZoneOffset))
                .toLocalDateTime()
        }
    }

    /**
     * Inverse of getDateTimeBySettings: dateTime is wall time in the chosen offset, so 12:00 at
     * offset 3.0 returns 09:00 UTC.
     */
    fun convertLocalToUtc(dateTime: LocalDateTime, channelZoneOffset: Float, serverConfig: ServerConfig?): LocalDateTime {
        val useLocalTime = getUseLocalTime(serverConfig)

        return dateTime
            .atZone(if (channelZoneOffset.isNaN() || useLocalTime) ZoneId.systemDefault().rules.getOffset(Instant.now()) else getZoneOffset(channelZoneOffset))
            .withZoneSameInstant(ZoneId.of("UTC"))
            .toLocalDateTime()
    }

    fun getFormattedDateTime(dateTime: LocalDateTime): String =
        dateTime.format(DateTimeFormatter.ofPattern("dd MMM yyyy ${rebranding.timeFormat}"))

    /**
     * Takes the system zone's current offset in hours and rounds it to a quarter hour, so 19800
     * seconds gives 5.5.
     */
    fun getLocalTimeZoneOffset(): Float {
        val offsetInHours = LocalDateTime.now().atZone(ZoneOffset.UTC)
            .withZoneSameInstant(ZoneId.systemDefault())
            .offset.totalSeconds / secondsInHour

        return getRoundedTimeZoneOffset(offsetInHours)
    }

    /**
     * Offset in hours between a local time and its UTC counterpart: local 14:30 against UTC 09:00
     * is 19800 s, giving 5.5.
     */
    fun getTimeZoneOffset(localDateTime: LocalDateTime, dateTimeUtc: LocalDateTime): Float {
        val differenceInSeconds = Duration.between(dateTimeUtc, localDateTime).seconds
        val offsetInHours = differenceInSeconds / secondsInHour

        return getRoundedTimeZoneOffset(offsetInHours)
    }

    fun getFormattedDateTime(dateTime: LocalDateTime, channelZoneOffset: Float, serverConfig: ServerConfig?): String {
        val format = "dd MMM yyyy ${rebranding.timeFormat}"

        return getFormattedString(dateTime, channelZoneOffset, format, serverConfig)
    }

    fun getFormattedDate(dateTime: LocalDateTime, channelZoneOffset: Float, serverConfig: ServerConfig?, shouldHideOffsetInfo: Boolean = false): String {
        val format = "dd MMM yyyy"

        return getFormattedString(dateTime, channelZoneOffset, format, serverConfig, shouldHideOffsetInfo)
    }

    fun getFormattedTime(dateTime: LocalDateTime, channelZoneOffset: Float, serverConfig: ServerConfig?, shouldHideOffsetInfo: Boolean = false): String {
        val format = rebranding.timeFormat

        return getFormattedString(dateTime, channelZoneOffset, format, serverConfig, shouldHideOffsetInfo)
    }

    fun getFormattedDateTimeForRequests(dateTime: LocalDateTime): String =
        dateTime.format(DateTimeFormatter.ofPattern(defaultDatetimeFormat.replace(":ss", ":ss.SSS")))

    /**
     * Masks off the top two bits and splits the remaining tick count into whole seconds and a
     * remainder at 100 ns per tick. The seconds are then shifted by yearOffset, and the instant is
     * read in UTC.
     */
    fun fromBinary(value: Long): LocalDateTime =
        Instant.ofEpochSecond(
            (value and 0x3FFFFFFFFFFFFFFF) / ticksPerSecond + yearOffset,
            ((value and 0x3FFFFFFFFFFFFFFF) % ticksPerSecond * nanosPerTick)
        ).atZone(ZoneOffset.UTC).toLocalDateTime()

    fun fromFormattedString(value: String, withoutMillis: Boolean = false): LocalDateTime =
        LocalDateTime
            .from(DateTimeFormatter
                .ofPattern(defaultDatetimeFormat.replace(":ss", if (withoutMillis) ":ss" else ":ss.SSS"))
                .parse(value))

    /**
     * An offset or zone in the text is accepted but not applied: the local date and time fields
     * come back as written.
     */
    fun fromIsoString(value: String): LocalDateTime =
        LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Long.MIN_VALUE has only the sign bit set, so the mask leaves zero ticks and the result is
     * yearOffset seconds from the epoch, in UTC.
     */
    fun getMinDateTime(): LocalDateTime =
        fromBinary(Long.MIN_VALUE)

    /**
     * For one brand whose short time pattern lacks a trailing " a", appends the AM/PM marker
     * field. Other brands use the pattern unchanged.
     */
    fun getFormattedShortDateTime(dateTime: LocalDateTime): String {
        val postfix = if (
                rebranding.brand == Brand.Eocortex &&
                !rebranding.shortTimeFormat.endsWith(" a")) {
                " a"
            } else {
                ""
            }
        val formatTimeStamp = "dd.MM.yyyy ${rebranding.shortTimeFormat}$postfix"

        return dateTime.format(DateTimeFormatter.ofPattern(formatTimeStamp))
    }

    /**
     * True if the device-time preference is on. Otherwise true only for a non-null config that
     * VersionUtils reports below the fix version and whose useTimeZones is false.
     */
    fun getUseLocalTime(serverConfig: ServerConfig?): Boolean {
        return appSettingsUseLocalTime ||
                (serverConfig != null &&
                        !VersionUtils.isServerVersionBiggerOrEquals(serverConfig.serverVersion, SERVER_VERSION_WITH_FIX_CHANNELS_TIMEZONES) &&
                        !serverConfig.useTimeZones)
    }

    private fun getFormattedString(dateTime: LocalDateTime, channelZoneOffset: Float, format: String, serverConfig: ServerConfig?, shouldHideOffsetInfo: Boolean = false): String {
        val useLocalTime = getUseLocalTime(serverConfig)
        val zoned = dateTime.atZone(ZoneId.of("UTC"))
        val locale = localizationService.getCurrentLocale()

        val result: String
        if (!channelZoneOffset.isNaN() && !useLocalTime) {
            // The suffix prints the raw Float, so offset 3 gives "  UTC +3.0" and -4.5 gives "
            // UTC -4.5", with the minus sign coming from the number itself.
            val offsetInfo = if (shouldHideOffsetInfo) {
                ""
            } else "  UTC ${if (channelZoneOffset < 0) "" else "+"}$channelZoneOffset"
            val offsetLocalDateTime = zoned
                .withZoneSameInstant(getZoneOffset(channelZoneOffset))
                .toLocalDateTime()

            result = "${offsetLocalDateTime.format(DateTimeFormatter.ofPattern(format, locale))}$offsetInfo"
        } else {
            val localDateTime = getLocalizedDateTime(dateTime)

            result = localDateTime.format(DateTimeFormatter.ofPattern(format, locale))
        }

        return result
    }

    /**
     * Uses the system zone's offset at the current instant, not at dateTime, so every input gets
     * the same shift; 10:00 UTC on a +03:00 device gives 13:00.
     */
    private fun getLocalizedDateTime(dateTime: LocalDateTime) =
        dateTime
            .atZone(ZoneId.of("UTC"))
            .withZoneSameInstant(ZoneId.systemDefault().rules.getOffset(Instant.now()))
            .toLocalDateTime()

    /**
     * Splits the Float's text at the decimal point. The integer part becomes hours, and the
     * fraction times 60, rounded, becomes minutes with the same sign: -3.5 gives -3 hours and -30
     * minutes.
     */
    private fun getZoneOffset(channelZoneOffset: Float): ZoneOffset {
        val string = channelZoneOffset.toString()

        return if (string.contains('.')) {
            val parts = string.split('.')
            var hour = parts[0].toInt()
            var minutes = round((channelZoneOffset - hour) * 60).toInt()

            // Rounding can reach 60: 5.999 gives 59.94, which rounds to 60, so one hour is carried
            // and the result is +06:00.
            if (minutes > 59) {
                hour += 1
                minutes -= 60
            }

            ZoneOffset.ofHoursMinutes(hour, minutes)
        } else {
            ZoneOffset.ofHours(string.toInt())
        }
    }

    /**
     * Rounds to the nearest quarter hour with ties to even: 3.3 gives round(13.2) = 13, then 3.25.
     */
    private fun getRoundedTimeZoneOffset(offsetInHours: Double): Float {
        return ((round(4 * offsetInHours)) / 4).toFloat()
    }
}
