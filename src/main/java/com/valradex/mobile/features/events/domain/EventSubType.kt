/*
 * Catalogue of event sub-types that group raw EventType values. Each entry pairs a label string
 * resource with the event types it covers, an EventBaseType bucket and, in the Analytics bucket
 * only, an icon. Going from an event type back to an entry gives at most one match, because no
 * EventType is listed under two entries. Entries sit in four consecutive runs by bucket: 16
 * Analytics, 6 Guard, 18 CameraAnalytics and 12 Others. Declaration order fixes each entry's
 * ordinal and its position in entries, so moving an entry changes both.
 */
package com.valradex.mobile.features.events.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R as CommonR

/**
 * stringResId is not unique. FireSmoke and CameraFireSmokeDetecting share one string, as do Face
 * and CameraFaceDetecting, so a label alone can't tell entries apart. eventTypes is never empty
 * here and holds one to five types; Auto and CameraZoneAnalyzing have five. iconResId defaults to
 * null and only Analytics entries pass one, so every other entry yields null.
 */
enum class EventSubType(
    @StringRes val stringResId: Int,
    val eventTypes: List<EventType>,
    val type: EventBaseType,
    @DrawableRes val iconResId: Int? = null
) {
    /**
     * The Analytics run starts here. Each of its 16 entries passes an icon from the unqualified R
     * rather than CommonR.
     */
    SoundDetector(
        stringResId = CommonR.string.features_events_SoundDetectorAlertEvent,
        eventTypes = listOf(EventType.SoundDetectorAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_sound_thin
    ),
    /**
     * SmokeAlarm and FireAlarm both resolve to this one entry.
     */
    FireSmoke(
        stringResId = CommonR.string.smoke_fire_detector,
        eventTypes = listOf(EventType.SmokeAlarm, EventType.FireAlarm),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_fire
    ),
    MaskDetector(
        stringResId = CommonR.string.features_events_MaskDetectionAlertEvent,
        eventTypes = listOf(EventType.MaskDetectionAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_mask
    ),
    Crowd(
        stringResId = CommonR.string.features_events_CrowdCountAlertEvent,
        eventTypes = listOf(EventType.CrowdCountAlert),
        type = EventBaseType.Analytics, iconResId = R.drawable.icon_peoples
    ),
    /**
     * Both activity states, inactive and active, resolve to this single entry, whereas alarm
     * ignoring gets a separate Guard entry per state.
     */
    Activity(
        stringResId = CommonR.string.activity_detector,
        eventTypes = listOf(
            EventType.ActivityMonitoringInactive,
            EventType.ActivityMonitoringActive
        ),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_chair
    ),
    HardHat(
        stringResId = CommonR.string.features_events_HardHatDetectionAlertEvent,
        eventTypes = listOf(EventType.HardHatDetectionAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_hard_hat
    ),
    Shelf(
        stringResId = CommonR.string.features_events_ShelfAlertEvent,
        eventTypes = listOf(EventType.ShelfAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_shelf
    ),
    AbandonedObject(
        stringResId = CommonR.string.features_events_AbandonedObjectAlertEvent,
        eventTypes = listOf(EventType.AbandonedObjectAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_briefcase
    ),
    SpecialTransport(
        stringResId = CommonR.string.features_events_SpecialTransport,
        eventTypes = listOf(EventType.SpecialTransport),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_special_transport
    ),
    QueueCount(
        stringResId = CommonR.string.features_events_QueueCountAlertEvent,
        eventTypes = listOf(EventType.QueueCountAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_people_counting
    ),
    /**
     * Named Sabotage but labelled with the tampering string and covering TamperingAlert; its
     * camera-side counterpart is CameraSabotageDetecting with CameraSabotage.
     */
    Sabotage(
        stringResId = CommonR.string.features_events_TamperingAlertEvent,
        eventTypes = listOf(EventType.TamperingAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_sabotage
    ),
    /**
     * Covers both PeopleCountingZoneAlertPassed and PeopleCountingZoneAlert under the
     * people_counting_detector label.
     */
    PeopleCounting(
        stringResId = CommonR.string.people_counting_detector,
        eventTypes = listOf(
            EventType.PeopleCountingZoneAlertPassed,
            EventType.PeopleCountingZoneAlert,
        ),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_queue_counting
    ),
    /**
     * Five types resolve here: the up and down barrier commands, PlateRecognized, and the two
     * parking-zone events for count changed and capacity.
     */
    Auto(
        stringResId = CommonR.string.car_detector,
        eventTypes = listOf(
            EventType.CmdUpBarrier,
            EventType.CmdDownBarrier,
            EventType.PlateRecognized,
            EventType.ParkingZoneCountChanged,
            EventType.ParkingZoneCapacity
        ),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_cars_detecting
    ),
    /**
     * Shares the face_detector label with CameraFaceDetecting; of the two, only this one carries
     * an icon.
     */
    Face(
        stringResId = CommonR.string.face_detector,
        eventTypes = listOf(
            EventType.FaceHighTemperatureAlarm,
            EventType.FaceDetectedNotify,
        ),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_person
    ),
    Tracking(
        stringResId = CommonR.string.features_events_TrackAlertSaveableEvent,
        eventTypes = listOf(EventType.TrackAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_tracking
    ),
    FallDown(
        stringResId = CommonR.string.features_events_FallDownAlert,
        eventTypes = listOf(EventType.FallDownAlert),
        type = EventBaseType.Analytics,
        iconResId = R.drawable.icon_people_fall
    ),
    /**
     * The Guard run starts here. None of its 6 entries passes iconResId, so each reads null.
     */
    AcceptedAlarm(
        stringResId = CommonR.string.features_events_AcceptedAlarmEvent,
        eventTypes = listOf(EventType.AcceptedAlarm),
        type = EventBaseType.Guard
    ),
    LostAlarm(
        stringResId = CommonR.string.features_events_LostAlarmEvent,
        eventTypes = listOf(EventType.LostAlarm),
        type = EventBaseType.Guard
    ),
    /**
     * Named FalseAlarm, but its event type is RejectedAlarmEvent and its label is the
     * rejected-alarm string, so search by event type rather than by entry name.
     */
    FalseAlarm(
        stringResId = CommonR.string.features_events_RejectedAlarmEvent,
        eventTypes = listOf(EventType.RejectedAlarmEvent),
        type = EventBaseType.Guard
    ),
    /**
     * Enabling and disabling alarm ignoring are two entries with one event type each, so each
     * state resolves on its own.
     */
    AlarmIgnoringEnabledEvent(
        stringResId = CommonR.string.features_events_AlarmIgnoringEnabledEvent,
        eventTypes = listOf(EventType.AlarmIgnoringEnabledEvent),
        type = EventBaseType.Guard
    ),
    AlarmIgnoringDisabledEvent(
        stringResId = CommonR.string.features_events_AlarmIgnoringDisabledEvent,
        eventTypes = listOf(EventType.AlarmIgnoringDisabledEvent),
        type = EventBaseType.Guard
    ),
    UserAlarm(
        stringResId = CommonR.string.features_events_UserAlarmEvent,
        eventTypes = listOf(EventType.UserAlarm),
        type = EventBaseType.Guard
    ),
    /**
     * The CameraAnalytics run starts here. None of its 18 entries has an icon, and several mirror
     * an Analytics entry (fire/smoke, face, sabotage) with their own Camera-prefixed event types.
     */
    CameraRunDetecting(
        stringResId = CommonR.string.camera_run_detected,
        eventTypes = listOf(EventType.CameraAnalyticRunDetected),
        type = EventBaseType.CameraAnalytics
    ),
    CameraPeopleClusterAnalyzing(
        stringResId = CommonR.string.camera_people_cluster,
        eventTypes = listOf(EventType.CameraAnalyticPeopleCluster),
        type = EventBaseType.CameraAnalytics
    ),
    CameraStaffWorksAnalyzing(
        stringResId = CommonR.string.camera_human_work,
        eventTypes = listOf(EventType.CameraAnalyticStaffWorks),
        type = EventBaseType.CameraAnalytics
    ),
    CameraHelmetDetecting(
        stringResId = CommonR.string.camera_helmet_detected,
        eventTypes = listOf(EventType.CameraAnalyticHelmet),
        type = EventBaseType.CameraAnalytics
    ),
    CameraQueueLoading(
        stringResId = CommonR.string.camera_queue_loading,
        eventTypes = listOf(EventType.CameraQueueLoading),
        type = EventBaseType.CameraAnalytics
    ),
    CameraLineCrossing(
        stringResId = CommonR.string.camera_line_cross,
        eventTypes = listOf(EventType.CameraLineCross),
        type = EventBaseType.CameraAnalytics
    ),
    CameraHumanDetecting(
        stringResId = CommonR.string.camera_human_detected,
        eventTypes = listOf(EventType.CameraHumanDetected),
        type = EventBaseType.CameraAnalytics
    ),
    CameraTracking(
        stringResId = CommonR.string.camera_tracking,
        eventTypes = listOf(EventType.CameraTrackingAlarmEvent),
        type = EventBaseType.CameraAnalytics
    ),
    CameraAccessControlling(
        stringResId = CommonR.string.camera_access_control,
        eventTypes = listOf(EventType.CameraAccessControlEvent),
        type = EventBaseType.CameraAnalytics
    ),
    CameraObjectCounting(
        stringResId = CommonR.string.camera_object_counting,
        eventTypes = listOf(EventType.CameraObjectCounterAlarmEvent),
        type = EventBaseType.CameraAnalytics
    ),
    /**
     * Both CameraAnalyticAbandonedObject and CameraAnalyticObjectDisappeared resolve here. Its
     * label string differs from the one used by the Analytics AbandonedObject entry.
     */
    CameraAbandonedObjectDetecting(
        stringResId = CommonR.string.abandoned_object_detector,
        eventTypes = listOf(
            EventType.CameraAnalyticAbandonedObject,
            EventType.CameraAnalyticObjectDisappeared
        ),
        type = EventBaseType.CameraAnalytics
    ),
    /**
     * The per-zone overload and the overall overload share this entry.
     */
    CameraPeopleCounting(
        stringResId = CommonR.string.camera_people_counting,
        eventTypes = listOf(
            EventType.CameraAnalyticPeopleInZoneOverloaded,
            EventType.CameraAnalyticPeopleOverloaded,
        ),
        type = EventBaseType.CameraAnalytics
    ),
    /**
     * Three camera vehicle types resolve here: plate detected, vehicle detected and plate
     * recognition.
     */
    CameraCarsDetecting(
        stringResId = CommonR.string.camera_car_detecting,
        eventTypes = listOf(
            EventType.CameraAutoPlateDetected,
            EventType.CameraVehicleDetected,
            EventType.CameraPlateRecognition,
        ),
        type = EventBaseType.CameraAnalytics
    ),
    /**
     * Flame detection and smoke/fire events share this entry and the smoke_fire_detector label
     * that FireSmoke also uses.
     */
    CameraFireSmokeDetecting(
        stringResId = CommonR.string.smoke_fire_detector,
        eventTypes = listOf(
            EventType.CameraFlameDetectionEvent,
            EventType.CameraSmokeFire
        ),
        type = EventBaseType.CameraAnalytics
    ),
    CameraSabotageDetecting(
        stringResId = CommonR.string.camera_sabotage,
        eventTypes = listOf(EventType.CameraSabotage),
        type = EventBaseType.CameraAnalytics
    ),
    CameraAudioDetection(
        stringResId = CommonR.string.camera_sound_detection,
        eventTypes = listOf(EventType.CameraAudio),
        type = EventBaseType.CameraAnalytics
    ),
    /**
     * The widest camera entry: zone motion, appearing, in, out and CameraZoneForceIn all resolve
     * here.
     */
    CameraZoneAnalyzing(
        stringResId = CommonR.string.camera_zone,
        eventTypes = listOf(
            EventType.CameraZoneMotionDetection,
            EventType.CameraZoneAppearing,
            EventType.CameraZoneIn,
            EventType.CameraZoneOut,
            EventType.CameraZoneForceIn
        ),
        type = EventBaseType.CameraAnalytics
    ),
    CameraFaceDetecting(
        stringResId = CommonR.string.face_detector,
        eventTypes = listOf(
            EventType.CameraFaceDetected,
            EventType.CameraHighTemperature
        ),
        type = EventBaseType.CameraAnalytics
    ),
    /**
     * The Others run starts here: 12 device and command entries, none with an icon and each
     * covering exactly one event type.
     */
    DeviceAnalogCameraEstablished(
        stringResId = CommonR.string.features_events_DeviceAnalogCameraEstablishedEvent,
        eventTypes = listOf(EventType.DeviceAnalogCameraEstablished),
        type = EventBaseType.Others
    ),
    DeviceDoorPhoneCall(
        stringResId = CommonR.string.features_events_DeviceDoorphoneCallEvent,
        eventTypes = listOf(EventType.DeviceDoorPhoneCall),
        type = EventBaseType.Others
    ),
    DeviceEstablishedDataConnection(
        stringResId = CommonR.string.features_events_DeviceEstablishedDataConnectionEvent,
        eventTypes = listOf(EventType.DeviceEstablishedDataConnection),
        type = EventBaseType.Others
    ),
    DeviceInputSignalLevelChanged(
        stringResId = CommonR.string.features_events_DeviceInputSignalLevelChangedEvent,
        eventTypes = listOf(EventType.DeviceInputSignalLevelChanged),
        type = EventBaseType.Others
    ),
    EnableRecord(
        stringResId = CommonR.string.features_events_EnableRecordEvent,
        eventTypes = listOf(EventType.EnableRecord),
        type = EventBaseType.Others
    ),
    GoHomePtz(
        stringResId = CommonR.string.features_events_GoHomePtzEvent,
        eventTypes = listOf(EventType.GoHomePtz),
        type = EventBaseType.Others
    ),
    RunWasher(
        stringResId = CommonR.string.features_events_RunWasherEvent,
        eventTypes = listOf(EventType.RunWasher),
        type = EventBaseType.Others
    ),
    SetAutoFocus(
        stringResId = CommonR.string.features_events_SetAutoFocusEvent,
        eventTypes = listOf(EventType.SetAutoFocus),
        type = EventBaseType.Others
    ),
    SetCameraOutput(
        stringResId = CommonR.string.features_events_SetCameraOutputEvent,
        eventTypes = listOf(EventType.SetCameraOutput),
        type = EventBaseType.Others
    ),
    SetCameraPreset(
        stringResId = CommonR.string.features_events_SetCameraPresetInternalEvent,
        eventTypes = listOf(EventType.SetCameraPreset),
        type = EventBaseType.Others
    ),
    /**
     * Motion end and motion start are separate entries, declared end first, so MotionEnd has the
     * lower ordinal.
     */
    MotionEnd(
        stringResId = CommonR.string.features_events_MotionEndEvent,
        eventTypes = listOf(EventType.MotionEnd),
        type = EventBaseType.Others
    ),
    MotionStart(
        stringResId = CommonR.string.features_events_MotionStartEvent,
        eventTypes = listOf(EventType.MotionStart),
        type = EventBaseType.Others
    ),
}
