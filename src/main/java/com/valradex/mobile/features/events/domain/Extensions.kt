/*
 * Extension helpers for the events domain. They gate server versions for events and alarm events,
 * parse an ArchiveEvent timestamp into LocalDateTime, and build full names for face and plate
 * detections. Each property form calls its get-function, so it parses or rebuilds the value on
 * every read.
 */
package com.valradex.mobile.features.events.domain

import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.utils.VersionUtils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private const val minSupportingEventsServerVersion = "4.0.0"

/**
 * Alarm events need a later server version than plain events, so a server can pass the events
 * check and still fail this one.
 */
private const val minVersionSupportsArchiveAlarmEvents = "4.2.104"

object Extensions {

    fun ServerConfig.isServerSupportEvents(): Boolean {
        return VersionUtils.isServerVersionBiggerOrEquals(
            this.serverVersion, minSupportingEventsServerVersion,
        )
    }

    fun ServerConfig.isServerSupportAlarmEvents(): Boolean {
        return VersionUtils.isServerVersionBiggerOrEquals(
            this.serverVersion, minVersionSupportsArchiveAlarmEvents,
        )
    }

    /**
     * Parses with ISO_DATE_TIME. An offset or zone in the text is accepted but dropped, not
     * converted, and a malformed timestamp throws DateTimeParseException.
     */
    fun ArchiveEvent.getEventDateTime(): LocalDateTime {
        return LocalDateTime.parse(
            this.timestamp,
            DateTimeFormatter.ISO_DATE_TIME
        )
    }

    val ArchiveEvent.eventDateTime: LocalDateTime
        @JvmName("eventDateTime") get() = getEventDateTime()

    fun FaceDetectedEvent.getFullName(): String {
        return buildFullName(this.firstName, this.lastName, this.patronymic)
    }

    fun AutoPlateDetectedEvent.getFullName(): String {
        return buildFullName(this.firstName, this.lastName, this.patronymic)
    }

    val FaceDetectedEvent.fullName: String
        @JvmName("fullName") get() = getFullName()

    val AutoPlateDetectedEvent.fullName: String
        @JvmName("fullName") get() = getFullName()

    /**
     * Joins the non-empty parts in the order last, first, patronymic, with single spaces. For
     * example, last "B", first "A" and an empty patronymic give "B A", and all-empty parts give an
     * empty string.
     */
    private fun buildFullName(firstName: String, lastName: String, patronymic: String): String {
        val fullName = StringBuilder()
        if (lastName.isNotEmpty()) fullName.append(lastName).append(" ")
        if (firstName.isNotEmpty()) fullName.append(firstName).append(" ")
        if (patronymic.isNotEmpty()) fullName.append(patronymic).append(" ")
        return fullName.toString().trim()
    }
}
