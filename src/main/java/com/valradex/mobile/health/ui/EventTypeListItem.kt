/*
 * Pairs each system health event type with a list entry that carries a string resource id for its
 * label, and converts between the two in both directions. The entries here and the cases of
 * SystemHealthEventType match one to one by name. Converting a value to a list item and back
 * therefore gives the same value: SystemHealthEventType.SoundErrorId becomes SoundErrorId and
 * returns to SystemHealthEventType.SoundErrorId. Both converters are extension functions inside
 * the companion object, so callers outside this enum reach them by importing them from
 * EventTypeListItem.Companion.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.core.common.R
import com.valradex.mobile.health.domain.enums.SystemHealthEventType

/**
 * resId stores the R.string id passed to each entry, so the label travels with the entry rather
 * than being looked up from the domain type.
 */
enum class EventTypeListItem(val resId: Int) {
    ComputerNotResponsing(R.string.computer_not_responsing_event_type),
    ServerNotResponsing(R.string.server_not_responsing_event_type),
    LicenseProblem(R.string.license_problem_event_type),
    NoConfigSynchronization(R.string.no_config_synchronization_event_type),
    SubSystemsOverload(R.string.sub_systems_overload_event_type),
    ReservedModeActivated(R.string.reserved_mode_activated_event_type),
    MainVideoError(R.string.main_video_error_event_type),
    AltVideoError(R.string.alt_video_error_event_type),
    SoundErrorId(R.string.sound_error_event_type),
    ArchiveAllDrivesIsBroken(R.string.archive_all_drives_is_broken_event_type),
    ArchiveFrameSavingIsBroken(R.string.archive_frame_saving_is_broken_event_type),
    ArchiveDbIsBroken(R.string.archive_db_is_broken_event_type),
    ArchiveFramesShrinkedIsBroken(R.string.archive_frames_shrinked_is_broken_event_type),
    BadDriveSmartStatus(R.string.bad_drive_smart_status_event_type);

    companion object {
        /**
         * Maps each case to the entry of the same name with no else branch. The when stays
         * exhaustive only while every SystemHealthEventType case has a branch here, so a new case
         * stops compilation until one is added.
         */
        fun SystemHealthEventType.toEventTypeListItem(): EventTypeListItem = when (this) {
            SystemHealthEventType.ComputerNotResponsing -> ComputerNotResponsing
            SystemHealthEventType.ServerNotResponsing -> ServerNotResponsing
            SystemHealthEventType.LicenseProblem -> LicenseProblem
            SystemHealthEventType.NoConfigSynchronization -> NoConfigSynchronization
            SystemHealthEventType.SubSystemsOverload -> SubSystemsOverload
            SystemHealthEventType.ReservedModeActivated -> ReservedModeActivated
            SystemHealthEventType.MainVideoError -> MainVideoError
            SystemHealthEventType.AltVideoError -> AltVideoError
            SystemHealthEventType.SoundErrorId -> SoundErrorId
            SystemHealthEventType.ArchiveAllDrivesIsBroken -> ArchiveAllDrivesIsBroken
            SystemHealthEventType.ArchiveFrameSavingIsBroken -> ArchiveFrameSavingIsBroken
            SystemHealthEventType.ArchiveDbIsBroken -> ArchiveDbIsBroken
            SystemHealthEventType.ArchiveFramesShrinkedIsBroken -> ArchiveFramesShrinkedIsBroken
            SystemHealthEventType.BadDriveSmartStatus -> BadDriveSmartStatus
        }

        /**
         * Inverse of toEventTypeListItem. A new entry in this enum needs a branch here as well,
         * and keeping matching names on both sides preserves the round trip.
         */
        fun EventTypeListItem.toSystemHealthEventType(): SystemHealthEventType = when(this) {
            ComputerNotResponsing -> SystemHealthEventType.ComputerNotResponsing
            ServerNotResponsing -> SystemHealthEventType.ServerNotResponsing
            LicenseProblem -> SystemHealthEventType.LicenseProblem
            NoConfigSynchronization -> SystemHealthEventType.NoConfigSynchronization
            SubSystemsOverload -> SystemHealthEventType.SubSystemsOverload
            ReservedModeActivated -> SystemHealthEventType.ReservedModeActivated
            MainVideoError -> SystemHealthEventType.MainVideoError
            AltVideoError -> SystemHealthEventType.AltVideoError
            SoundErrorId -> SystemHealthEventType.SoundErrorId
            ArchiveAllDrivesIsBroken -> SystemHealthEventType.ArchiveAllDrivesIsBroken
            ArchiveFrameSavingIsBroken -> SystemHealthEventType.ArchiveFrameSavingIsBroken
            ArchiveDbIsBroken -> SystemHealthEventType.ArchiveDbIsBroken
            ArchiveFramesShrinkedIsBroken -> SystemHealthEventType.ArchiveFramesShrinkedIsBroken
            BadDriveSmartStatus -> SystemHealthEventType.BadDriveSmartStatus
        }
    }
}
