/*
 * Defines the fixed catalogue of event kinds the app knows about. Each entry holds an id string, a
 * description string and a string resource id for the label shown to the user. The companion
 * object resolves an entry from an incoming description (exact match) or id (case-insensitive
 * match), scanning the entries in declaration order. It also builds lists of id strings for fixed
 * groups of entries, such as motion, diagnostics, system and device-connection events, and for the
 * analytics entries that EventSubType assigns to EventBaseType.Analytics. Each group function
 * builds a new list on every call.
 */
package com.valradex.mobile.features.events.domain

import com.valradex.mobile.core.common.R

/**
 * eventTypeId is the key that fromIdOrNull matches on, and the value every list-building function
 * returns. description is the key that fromDescriptionOrNull matches on, character for character.
 * localizedStringResId points into the shared common module's R.string, not a feature-local one,
 * so each resource named here must exist there or the file will not compile. The three values are
 * independent: renaming a constant changes neither lookup, but editing a description or id string
 * changes which incoming values resolve to that entry.
 */
enum class EventType(
    val eventTypeId: String,
    val description: String,
    val localizedStringResId: Int
) {
    /**
     * Entries are listed in declaration order, and that order is the order of entries. It sets the
     * order of getAllEventTypeIds, and it decides which entry find returns first when two entries
     * share a key. This entry is also one of the ids returned by getSystemEventTypeIds.
     */
    UserGroupChangedRights(
        eventTypeId = "68AC40C6-E7D1-4AE0-A080-2A989E5119FA",
        description = "UserGroupChangedRightsEvent",
        localizedStringResId = R.string.features_events_UserGroupChangedRightsEvent
    ),
    /**
     * The three SSL certificate entries are all listed in getSystemEventTypeIds.
     * AcceptedSslCertificate, declared further down, is not in that list.
     */
    SslCertificateWasReset(
        eventTypeId = "1CDC5260-10AE-4402-995F-411C0B68F001",
        description = "SslCertificateWasResetEvent",
        localizedStringResId = R.string.features_events_SslCertificateWasResetEvent
    ),
    SslCertificateExpired(
        eventTypeId = "A6342DAE-5CF7-4938-990C-04F4F156C8E5",
        description = "SslCertificateExpiredEvent",
        localizedStringResId = R.string.features_events_SslCertificateExpiredEvent
    ),
    SslCertificateChanged(
        eventTypeId = "8B56CEFE-8AA9-4BD8-B930-6ABA3E63C02D",
        description = "SslCertificateChangedEvent",
        localizedStringResId = R.string.features_events_SslCertificateChangedEvent
    ),
    /**
     * WatchdogNotRespond and WatchdogResetInvoked are the last two items in the
     * getSystemEventTypeIds list, so their ids end that list.
     */
    WatchdogNotRespond(
        eventTypeId = "E418DFD2-6F99-45C4-9EB1-8F586336215A",
        description = "WatchdogNotRespondEvent",
        localizedStringResId = R.string.features_events_WatchdogNotRespondEvent
    ),
    WatchdogResetInvoked(
        eventTypeId = "750777E2-38D7-4F9D-A589-F66AFBD5EAB6",
        description = "WatchdogResetInvokedEvent",
        localizedStringResId = R.string.features_events_WatchdogResetInvokedEvent
    ),
    /**
     * Belongs to both getDiagnosticsEventTypeIds and getDeviceConnectionEventTypeIds. A caller
     * that joins those two lists gets this id twice unless it removes duplicates.
     */
    DeviceAnalogCameraDisconnecting(
        eventTypeId = "D3B142CA-EFEC-4B27-9939-BB2876A582FC",
        description = "DeviceAnalogCameraDisconnectingEvent",
        localizedStringResId = R.string.features_events_DeviceAnalogCameraDisconnectingEvent
    ),
    DeviceAnalogCameraEstablished(
        eventTypeId = "34357356-6B3E-4C1D-9806-FC565E201A9F",
        description = "DeviceAnalogCameraEstablishedEvent",
        localizedStringResId = R.string.features_events_DeviceAnalogCameraEstablishedEvent
    ),
    /**
     * The description spells the word as "Continious" while the constant uses "Continuous".
     * fromDescriptionOrNull only matches the string exactly as written here. The same spelling
     * carries into the resource name. This entry is in the diagnostics and device-connection
     * groups.
     */
    DeviceContinuousNoConnection(
        eventTypeId = "EC94AD4B-6DF0-4CD7-B2F7-9B4EFF7E6413",
        description = "DeviceContiniousNoConnectionEvent",
        localizedStringResId = R.string.features_events_DeviceContiniousNoConnectionEvent
    ),
    /**
     * The description and resource use "Doorphone" with a lowercase p, unlike the constant's
     * "DoorPhone". Because description matching is case-sensitive, "DeviceDoorPhoneCallEvent"
     * would return null. This entry is in no group list, only in getAllEventTypeIds.
     */
    DeviceDoorPhoneCall(
        eventTypeId = "B85E15A3-0B6D-479F-938C-9CDBAE4DD3C4",
        description = "DeviceDoorphoneCallEvent",
        localizedStringResId = R.string.features_events_DeviceDoorphoneCallEvent
    ),
    /**
     * This entry is in getDeviceConnectionEventTypeIds but not in getDiagnosticsEventTypeIds. It
     * is the only member of the device-connection group that the diagnostics group lacks.
     */
    DeviceEstablishedDataConnection(
        eventTypeId = "8EE14B08-FC12-4B0F-A11B-3C859D4F4848",
        description = "DeviceEstablishedDataConnectionEvent",
        localizedStringResId = R.string.features_events_DeviceEstablishedDataConnectionEvent
    ),
    /**
     * This entry appears in no group function, so only getAllEventTypeIds and the two lookups
     * reach it.
     */
    DeviceInputSignalLevelChanged(
        eventTypeId = "B19168EA-F3BB-473D-96B8-E82D278B3E7E",
        description = "DeviceInputSignalLevelChangedEvent",
        localizedStringResId = R.string.features_events_DeviceInputSignalLevelChangedEvent
    ),
    /**
     * Belongs to both the diagnostics and device-connection groups, like the other "no connection"
     * entry above.
     */
    DeviceNoDataConnection(
        eventTypeId = "E37AC864-824F-4848-BC25-7DC87FB145C7",
        description = "DeviceNoDataConnectionEvent",
        localizedStringResId = R.string.features_events_DeviceNoDataConnectionEvent
    ),
    /**
     * DisableRecord and EnableRecord each appear in both getDiagnosticsEventTypeIds and
     * getSystemEventTypeIds. The diagnostics list puts DisableRecord first, and the system list
     * puts EnableRecord first.
     */
    DisableRecord(
        eventTypeId = "9E3EA86D-28F7-481D-8271-B97DF836CA9A",
        description = "DisableRecordEvent",
        localizedStringResId = R.string.features_events_DisableRecordEvent
    ),
    /**
     * ServerStopping, ServerStarted and ServerConfigApply are all members of the system group. In
     * that list the starting entry comes before the stopping one, the reverse of the order
     * declared here.
     */
    ServerStopping(
        eventTypeId = "36EB3EA8-2B58-8FDC-127B-9C066AAA3123",
        description = "ServerStoppingEvent",
        localizedStringResId = R.string.features_events_ServerStoppingEvent
    ),
    ServerStarted(
        eventTypeId = "94EB3EA8-3B58-7FDC-227B-0C066AAA3123",
        description = "ServerStartedEvent",
        localizedStringResId = R.string.features_events_ServerStartedEvent
    ),
    ServerConfigApply(
        eventTypeId = "609F13D1-C0FA-4FCB-B206-1B662ED16259",
        description = "ServerConfigApplyEvent",
        localizedStringResId = R.string.features_events_ServerConfigApplyEvent
    ),
    /**
     * The two reserving entries are both in the system group, where ReservingStarted is listed
     * before ReservingStopped.
     */
    ReservingStopped(
        eventTypeId = "E155032C-A761-440D-A3FD-8BD958200FE4",
        description = "ReservingStoppedEvent",
        localizedStringResId = R.string.features_events_ReservingStoppedEvent
    ),
    ReservingStarted(
        eventTypeId = "65C62D8C-AA60-4E1B-AB2A-8D14DBB5CDE2",
        description = "ReservingStartedEvent",
        localizedStringResId = R.string.features_events_ReservingStartedEvent
    ),
    EnableRecord(
        eventTypeId = "BBDFBBC0-1909-4560-936B-5444CE6BCBBF",
        description = "EnableRecordEvent",
        localizedStringResId = R.string.features_events_EnableRecordEvent
    ),
    /**
     * This entry belongs to the system group, where it is the second item after
     * DetectedProblemsWithFunctioningHdd.
     */
    ArchiveWriteSpeed(
        eventTypeId = "27EB1EA6-3B48-4FDC-899B-8C066AAA3123",
        description = "ArchiveWriteSpeedEvent",
        localizedStringResId = R.string.features_events_ArchiveWriteSpeedEvent
    ),
    /**
     * This entry is in the system group, next to ServerConfigApply.
     */
    CommonConfigApply(
        eventTypeId = "0C68A584-EDC2-4F7D-8CF4-2AD6ADB05F88",
        description = "CommonConfigApplyEvent",
        localizedStringResId = R.string.features_events_CommonConfigApplyEvent
    ),
    /**
     * The description and resource use the plural "Hdds", while the constant name is singular.
     * Lookup by description needs the plural form.
     */
    DetectedProblemsWithFunctioningHdd(
        eventTypeId = "3BC85ABD-E61C-4BF9-ADD7-7CB544A0AEDA",
        description = "DetectedProblemsWithFunctioningHddsEvent",
        localizedStringResId = R.string.features_events_DetectedProblemsWithFunctioningHddsEvent
    ),
    /**
     * The three episode entries are in none of the group functions.
     */
    EpisodeCreated(
        eventTypeId = "6F7B3826-200B-43AA-BEE4-B2ACDBEF62B1",
        description = "EpisodeCreatedEvent",
        localizedStringResId = R.string.features_events_EpisodeCreatedEvent
    ),
    EpisodeUploadCompleted(
        eventTypeId = "FAC86E79-C179-41ED-ADFC-EEB720D73AB4",
        description = "EpisodeUploadCompletedEvent",
        localizedStringResId = R.string.features_events_EpisodeUploadCompletedEvent
    ),
    EpisodeUploadFailed(
        eventTypeId = "4A99D814-5E5E-4C8D-8281-E60BA5A8CF19",
        description = "EpisodeUploadFailedEvent",
        localizedStringResId = R.string.features_events_EpisodeUploadFailedEvent
    ),
    /**
     * The external alarm entries and External are in no group list.
     */
    ExternalAlarmEnd(
        eventTypeId = "DBE57238-714C-4739-9612-E646CCBBFBFE",
        description = "ExternalAlarmEndEvent",
        localizedStringResId = R.string.features_events_ExternalAlarmEndEvent
    ),
    ExternalAlarmStart(
        eventTypeId = "D66F22BE-99F6-46F9-8932-032DA348117D",
        description = "ExternalAlarmStartEvent",
        localizedStringResId = R.string.features_events_ExternalAlarmStartEvent
    ),
    External(
        eventTypeId = "5B5C2D65-C31A-4C2B-8A49-FA7D2A1F1E61",
        description = "ExternalEvent",
        localizedStringResId = R.string.features_events_ExternalEvent
    ),
    GoHomePtz(
        eventTypeId = "F56085E3-1106-4F1F-950C-C3CD5CE7656A",
        description = "GoHomePtzEvent",
        localizedStringResId = R.string.features_events_GoHomePtzEvent
    ),
    /**
     * HttpRequest, RunExternalApplication, SaveFrame, SendEmail and SendSms are all listed in
     * getSystemEventTypeIds, while RunWasher and the camera command entries around them are not.
     */
    HttpRequest(
        eventTypeId = "E251053D-A054-432F-BE27-CBADE99820C5",
        description = "HttpRequestEvent",
        localizedStringResId = R.string.features_events_HttpRequestEvent
    ),
    RunExternalApplication(
        eventTypeId = "90F1C27D-72AC-4966-9A5C-0506EB589357",
        description = "RunExternalApplicationEvent",
        localizedStringResId = R.string.features_events_RunExternalApplicationEvent
    ),
    RunWasher(
        eventTypeId = "2D216836-A630-471E-ABD5-66934D9642D7",
        description = "RunWasherEvent",
        localizedStringResId = R.string.features_events_RunWasherEvent
    ),
    SaveFrame(
        eventTypeId = "79360B58-E0BC-400A-B485-7C73E9354407",
        description = "SaveFrameEvent",
        localizedStringResId = R.string.features_events_SaveFrameEvent
    ),
    SendEmail(
        eventTypeId = "701E62E4-0DF8-4F3D-B68C-3004C54BA208",
        description = "SendEmailEvent",
        localizedStringResId = R.string.features_events_SendEmailEvent
    ),
    SendSms(
        eventTypeId = "2D0B5D15-556F-4328-B215-034D069B68AB",
        description = "SendSmsEvent",
        localizedStringResId = R.string.features_events_SendSmsEvent
    ),
    SetAutoFocus(
        eventTypeId = "EE207D01-DF7C-4BAB-A729-678E6E055ED4",
        description = "SetAutoFocusEvent",
        localizedStringResId = R.string.features_events_SetAutoFocusEvent
    ),
    SetCameraOutput(
        eventTypeId = "757A28B4-0AB0-405B-817C-C308AA418AFC",
        description = "SetCameraOutputEvent",
        localizedStringResId = R.string.features_events_SetCameraOutputEvent
    ),
    /**
     * The description and resource name add "Internal", which the constant lacks. A description of
     * "SetCameraPresetEvent" would therefore resolve to null.
     */
    SetCameraPreset(
        eventTypeId = "92C21609-EBDA-4C29-A284-91D7E736433A",
        description = "SetCameraPresetInternalEvent",
        localizedStringResId = R.string.features_events_SetCameraPresetInternalEvent
    ),
    /**
     * From here on many ids are written in lowercase hex, while earlier ids are uppercase.
     * fromIdOrNull folds both sides to lowercase, so an uppercase id from elsewhere still matches.
     * getAllEventTypeIds returns the ids exactly as written here, in mixed case. These camera
     * analytic descriptions also have no "Event" suffix.
     */
    CameraAnalyticObjectDisappeared(
        eventTypeId = "96d0b58c-47f4-416c-8439-b822bd583c8c",
        description = "CameraAnalyticObjectDisappeared",
        localizedStringResId = R.string.features_events_CameraAnalyticObjectDisappeared
    ),
    CameraAnalyticAbandonedObject(
        eventTypeId = "7ecc33db-7255-4c6f-a416-f2030542bbd3",
        description = "CameraAnalyticAbandonedObject",
        localizedStringResId = R.string.features_events_CameraAnalyticAbandonedObject
    ),
    CameraAnalyticPeopleInZoneOverloaded(
        eventTypeId = "59024f01-b189-4bf2-ae01-1efe7734ed9f",
        description = "CameraAnalyticPeopleInZoneOverloaded",
        localizedStringResId = R.string.features_events_CameraAnalyticPeopleInZoneOverloaded
    ),
    CameraAnalyticHelmet(
        eventTypeId = "ea8c0e51-3792-4b49-bb0a-34846e9b431b",
        description = "CameraAnalyticHelmet",
        localizedStringResId = R.string.features_events_CameraAnalyticHelmet
    ),
    CameraAnalyticStaffWorks(
        eventTypeId = "9db399dc-ddce-4d5b-a3e0-b68d8df223dd",
        description = "CameraAnalyticStaffWorks",
        localizedStringResId = R.string.features_events_CameraAnalyticStaffWorks
    ),
    CameraAnalyticPeopleCluster(
        eventTypeId = "1c008b19-ada9-4700-9a5d-f96e00ea13d8",
        description = "CameraAnalyticPeopleCluster",
        localizedStringResId = R.string.features_events_CameraAnalyticPeopleCluster
    ),
    CameraAnalyticRunDetected(
        eventTypeId = "e01e7421-2adf-45f1-9656-0a9a47575328",
        description = "CameraAnalyticRunDetected",
        localizedStringResId = R.string.features_events_CameraAnalyticRunDetected
    ),
    /**
     * The description equals the constant name with no suffix. That is the same pattern as the
     * camera analytic entries, and unlike the older entries that end in "Event".
     */
    Firesec(
        eventTypeId = "77d3de86-768e-4f52-92c0-00e65de75ec0",
        description = "Firesec",
        localizedStringResId = R.string.features_events_Firesec
    ),
    SpecialTransport(
        eventTypeId = "65afbe3d-41b2-41d2-802a-dbd2a00db0ed",
        description = "SpecialTransport",
        localizedStringResId = R.string.features_events_SpecialTransport
    ),
    /**
     * Here the constant name itself ends in "Event", and the description is identical to it.
     */
    CameraFlameDetectionEvent(
        eventTypeId = "e24bb134-4143-4352-a0ea-426b0df0f433",
        description = "CameraFlameDetectionEvent",
        localizedStringResId = R.string.features_events_CameraFlameDetectionEvent
    ),
    CameraAccessControlEvent(
        eventTypeId = "377ef127-0444-49a8-967c-8e30f4603d37",
        description = "CameraAccessControlEvent",
        localizedStringResId = R.string.features_events_CameraAccessControlEvent
    ),
    /**
     * AccessControlEvent and CameraAccessControlEvent are separate entries. Their descriptions
     * differ only by the "Camera" prefix, and exact matching keeps them apart.
     */
    AccessControlEvent(
        eventTypeId = "b072dbcf-4e97-4862-8195-b70459a847fe",
        description = "AccessControlEvent",
        localizedStringResId = R.string.features_events_AccessControlEvent
    ),
    CameraTrackingAlarmEvent(
        eventTypeId = "a772cd49-19ca-4baa-a73d-a93535be5ece",
        description = "CameraTrackingAlarmEvent",
        localizedStringResId = R.string.features_events_CameraTrackingAlarmEvent
    ),
    CameraAnalyticPeopleOverloaded(
        eventTypeId = "bbe8396f-c938-4699-901b-c012f3f62086",
        description = "CameraAnalyticPeopleOverloaded",
        localizedStringResId = R.string.features_events_CameraAnalyticPeopleOverloaded
    ),
    CameraVehicleDetected(
        eventTypeId = "93cfb485-566c-44d1-89ab-fa46e06dbb0f",
        description = "CameraVehicleDetected",
        localizedStringResId = R.string.features_events_CameraVehicleDetected
    ),
    CameraAutoPlateDetected(
        eventTypeId = "2ef24383-7c1b-4a04-aeef-15f66b466020",
        description = "CameraAutoPlateDetected",
        localizedStringResId = R.string.features_events_CameraAutoPlateDetected
    ),
    CameraHumanDetected(
        eventTypeId = "90348270-31da-44d6-8be2-9c7caebed2ed",
        description = "CameraHumanDetected",
        localizedStringResId = R.string.features_events_CameraHumanDetected
    ),
    CameraFaceDetected(
        eventTypeId = "9199ff8d-ec86-44b3-a24d-71a228c8e5a5",
        description = "CameraFaceDetected",
        localizedStringResId = R.string.features_events_CameraFaceDetected
    ),
    CameraQueueLoading(
        eventTypeId = "883cbab2-02f4-4482-a752-a9afd33181b8",
        description = "CameraQueueLoading",
        localizedStringResId = R.string.features_events_CameraQueueLoading
    ),
    CameraSmokeFire(
        eventTypeId = "c75d7331-8ed2-4aea-a2d5-2bf02b974bce",
        description = "CameraSmokeFire",
        localizedStringResId = R.string.features_events_CameraSmokeFire
    ),
    CameraSabotage(
        eventTypeId = "cf02a622-6db1-4763-b990-b40ec13df5c8",
        description = "CameraSabotage",
        localizedStringResId = R.string.features_events_CameraSabotage
    ),
    CameraAudio(
        eventTypeId = "aae701a7-ce63-4465-834f-9d794439194b",
        description = "CameraAudio",
        localizedStringResId = R.string.features_events_CameraAudio
    ),
    CameraZoneMotionDetection(
        eventTypeId = "cc1446c0-088f-49ad-9897-dc0f6aa317e2",
        description = "CameraZoneMotionDetection",
        localizedStringResId = R.string.features_events_CameraZoneMotionDetection
    ),
    CameraZoneAppearing(
        eventTypeId = "ec334a7d-3642-49c9-90a9-1eac9c27073f",
        description = "CameraZoneAppearing",
        localizedStringResId = R.string.features_events_CameraZoneAppearing
    ),
    CameraZoneOut(
        eventTypeId = "a13bf94a-5519-4d29-ae17-27454272373d",
        description = "CameraZoneOut",
        localizedStringResId = R.string.features_events_CameraZoneOut
    ),
    CameraZoneIn(
        eventTypeId = "cddf2325-6964-42ac-8e99-78c43e040158",
        description = "CameraZoneIn",
        localizedStringResId = R.string.features_events_CameraZoneIn
    ),
    CameraZoneForceIn(
        eventTypeId = "5f86e9ce-baf7-4414-9323-d0fc6cbd49c6",
        description = "CameraZoneForceIn",
        localizedStringResId = R.string.features_events_CameraZoneForceIn
    ),
    CameraHighTemperature(
        eventTypeId = "cb5e718f-7b57-4f36-8d9d-e7239c5269c3",
        description = "CameraHighTemperature",
        localizedStringResId = R.string.features_events_CameraHighTemperature
    ),
    CameraLineCross(
        eventTypeId = "1975f3b0-efe1-40c9-89ab-b4dc3daeea2d",
        description = "CameraLineCross",
        localizedStringResId = R.string.features_events_CameraLineCross
    ),
    CameraPlateRecognition(
        eventTypeId = "57acfc1e-7420-4e4c-9b4f-eebd1950e2e8",
        description = "CameraPlateRecognition",
        localizedStringResId = R.string.features_events_CameraPlateRecognition
    ),
    /**
     * The description adds "Event" to the constant name. From this entry on, several entries put
     * the description and resource on one line, which changes nothing at runtime.
     */
    Parsec(
        eventTypeId = "3db3aa49-dc1a-4055-add1-de4b8248f9c3",
        description = "ParsecEvent", localizedStringResId = R.string.features_events_ParsecEvent
    ),
    /**
     * The Siemens and OrionPro ids differ in only a few characters. fromIdOrNull compares whole
     * strings, so each still resolves to its own entry.
     */
    Siemens(
        eventTypeId = "17ee3457-8fc1-4b0f-a123-ef12d0c4f38c",
        description = "SiemensEvent", localizedStringResId = R.string.features_events_SiemensEvent
    ),
    OrionPro(
        eventTypeId = "17ee3457-8fc2-4c0f-b133-ef11d0c4f38c",
        description = "OrionProEvent", localizedStringResId = R.string.features_events_OrionProEvent
    ),
    /**
     * The description is "MedianaRawEvent", so a lookup by "MedianaEvent" returns null.
     */
    Mediana(
        eventTypeId = "C3411CD0-99F0-466F-B527-309BE1781F6F",
        description = "MedianaRawEvent", localizedStringResId = R.string.features_events_MedianaRawEvent
    ),
    /**
     * The description is the generic "OrionEvent", not a name built from the constant. An incoming
     * "OrionEvent" description therefore resolves to this entry.
     */
    OrionDoorOpened(
        eventTypeId = "44EC5EF4-EBFD-4F18-8DFE-AEE486DFDF53",
        description = "OrionEvent", localizedStringResId = R.string.features_events_OrionEvent
    ),
    Gyrfalcon(
        eventTypeId = "11BB55F2-954A-43EB-81EE-AFFB8CDFC20F",
        description = "GyrfalconEvent", localizedStringResId = R.string.features_events_GyrfalconEvent
    ),
    Ray(
        eventTypeId = "208DDCF3-F147-4F8A-A813-5A153913C448",
        description = "RayEvent", localizedStringResId = R.string.features_events_RayEvent
    ),
    /**
     * The description keeps the "Raw" part of the constant name and adds "Event".
     */
    PercoWebRaw(
        eventTypeId = "60F44744-A6A7-42C5-B163-89386B755599",
        description = "PercoWebRawEvent", localizedStringResId = R.string.features_events_PercoWebRawEvent
    ),
    RusGuard(
        eventTypeId = "9D2FCE03-04AD-4BC4-B267-7B88ADBD175A",
        description = "RusGuardEvent", localizedStringResId = R.string.features_events_RusGuardEvent
    ),
    /**
     * The resource name leaves out the "Event" suffix that the description carries. Here the
     * resource name does not follow the description pattern most other entries use.
     */
    PosTerminalFinishedReceipt(
        eventTypeId = "0A91386D-FB63-4574-BDE5-4F5030F63A8C",
        description = "PosTerminalFinishedReceiptEvent",
        localizedStringResId = R.string.features_events_PosTerminalFinishedReceipt
    ),
    Paxton(
        eventTypeId = "86181414-0870-4049-ADEB-85C2AFB34DD6",
        description = "PaxtonEvent", localizedStringResId = R.string.features_events_PaxtonEvent
    ),
    ProWatch(
        eventTypeId = "84B91753-5AF1-4685-ABBF-DE5C3BA838AA",
        description = "ProWatchEvent", localizedStringResId = R.string.features_events_ProWatchEvent
    ),
    /**
     * The description and resource add "Raw", which the constant name does not have.
     */
    ZkBioSecurity(
        eventTypeId = "6023E1E4-DCA1-4D29-AF69-E03E24B0F737",
        description = "ZkBioSecurityRawEvent",
        localizedStringResId = R.string.features_events_ZkBioSecurityRawEvent
    ),
    /**
     * The description writes "Biostar" with a lowercase s and adds "Raw". A description spelled
     * "BioStarRawEvent" would not match.
     */
    BioStar(
        eventTypeId = "E3E8F691-078D-450E-901E-88CE1AA02B09",
        description = "BiostarRawEvent", localizedStringResId = R.string.features_events_BiostarRawEvent
    ),
    AcceptedAlarm(
        eventTypeId = "8258DE5E-7C08-42E1-AD4B-8F31D0C9C7EC",
        description = "AcceptedAlarmEvent",
        localizedStringResId = R.string.features_events_AcceptedAlarmEvent
    ),
    AcceptedSslCertificate(
        eventTypeId = "ECF4F2CF-A654-4441-9FEC-FB69343C5AD3",
        description = "AcceptedSslCertificateEvent",
        localizedStringResId = R.string.features_events_AcceptedSslCertificateEvent
    ),
    ArchiveExport(
        eventTypeId = "61339C75-AA45-4A93-A292-EDDF8DC8A508",
        description = "ArchiveExportEvent",
        localizedStringResId = R.string.features_events_ArchiveExportEvent
    ),
    ArchiveMark(
        eventTypeId = "00000000-0000-0000-0000-000000001111",
        description = "ArchiveMarkEvent",
        localizedStringResId = R.string.features_events_ArchiveMarkEvent
    ),
    /**
     * This entry is in no group list.
     */
    Authorization(
        eventTypeId = "16EB3EA8-2B58-1FDC-327B-9C066AAA3123",
        description = "AuthorizationEvent",
        localizedStringResId = R.string.features_events_AuthorizationEvent
    ),
    /**
     * This id and CloseClient's share everything except the last characters. Only the full-string
     * comparison in fromIdOrNull tells them apart.
     */
    ChangeUserPasswordFromClient(
        eventTypeId = "6222596E-AA08-41A3-990C-705327CCCCEC",
        description = "ChangeUserPasswordFromClientEvent",
        localizedStringResId = R.string.features_events_ChangeUserPasswordFromClientEvent
    ),
    CloseClient(
        eventTypeId = "6222596E-AA08-41A3-990C-705327C9D8EC",
        description = "CloseClientEvent",
        localizedStringResId = R.string.features_events_CloseClientEvent
    ),
    EnterArchive(
        eventTypeId = "D433D060-F813-4B3E-A0A9-4EADDBCE1B4C",
        description = "EnterArchiveEvent",
        localizedStringResId = R.string.features_events_EnterArchiveEvent
    ),
    EnterClientGrid(
        eventTypeId = "AB45D40A-FFC7-472E-980B-50F3C60567AC",
        description = "EnterClientGridEvent",
        localizedStringResId = R.string.features_events_EnterClientGridEvent
    ),
    EnterClientMap(
        eventTypeId = "1A569E12-9F42-4AEE-87E6-5E82D69BF9B0",
        description = "EnterClientMapEvent",
        localizedStringResId = R.string.features_events_EnterClientMapEvent
    ),
    UserAlarm(
        eventTypeId = "8B5110F3-57D9-48F5-B3A2-EC698C9CFF8D",
        description = "UserAlarmEvent",
        localizedStringResId = R.string.features_events_UserAlarmEvent
    ),
    ReLogin(
        eventTypeId = "36384331-870D-40DB-AC75-44DAFDECC2BD",
        description = "ReLoginEvent", localizedStringResId = R.string.features_events_ReLoginEvent
    ),
    NewAlarm(
        eventTypeId = "A8335A0F-2368-4D8D-AD67-D96A8D982974",
        description = "NewAlarmEvent", localizedStringResId = R.string.features_events_NewAlarmEvent
    ),
    EnterExpertMode(
        eventTypeId = "21EB3EA8-3B58-9FDC-127B-4C066AAA3123",
        description = "EnterExpertModeEvent",
        localizedStringResId = R.string.features_events_EnterExpertModeEvent
    ),
    /**
     * The description and resource write "Multipicture" in lowercase, unlike the constant's
     * "MultiPicture". Description lookup is case-sensitive, so the constant's casing would not
     * match.
     */
    EnterMultiPictureMode(
        eventTypeId = "C7AE0030-F051-4B75-91D4-377CE04C58DF",
        description = "EnterMultipictureModeEvent",
        localizedStringResId = R.string.features_events_EnterMultipictureModeEvent
    ),
    EnterPlanWindow(
        eventTypeId = "BAF97278-A941-4658-A3E9-9A6577AA5841",
        description = "EnterPlanWindowEvent",
        localizedStringResId = R.string.features_events_EnterPlanWindowEvent
    ),
    EnterRealtime(
        eventTypeId = "4B344D14-C568-4F79-8E5B-044FBD41525C",
        description = "EnterRealtimeEvent",
        localizedStringResId = R.string.features_events_EnterRealtimeEvent
    ),
    LostAlarm(
        eventTypeId = "ADC278D1-3A0D-4B62-B21D-2677F7B98C02",
        description = "LostAlarmEvent",
        localizedStringResId = R.string.features_events_LostAlarmEvent
    ),
    /**
     * The video wall entries write "Videowall" as one lowercase word in description and resource,
     * while the constants use "VideoWall".
     */
    LeaveVideoWallControl(
        eventTypeId = "56616BC5-FB6D-408D-A200-37A8A0583650",
        description = "LeaveVideowallControlEvent",
        localizedStringResId = R.string.features_events_LeaveVideowallControlEvent
    ),
    LeaveVideoWallConfigure(
        eventTypeId = "790033CF-932E-4D6B-A801-87922D2D74CA",
        description = "LeaveVideowallConfigureEvent",
        localizedStringResId = R.string.features_events_LeaveVideowallConfigureEvent
    ),
    InteractiveSearch(
        eventTypeId = "47EB6EA7-2B58-7FDC-997B-6C066AAA3123",
        description = "InteractiveSearchEvent",
        localizedStringResId = R.string.features_events_InteractiveSearchEvent
    ),
    FrameSavedFromCell(
        eventTypeId = "F2840277-629D-44DC-8A6D-99AB6A6E657E",
        description = "FrameSavedFromCellEvent",
        localizedStringResId = R.string.features_events_FrameSavedFromCellEvent
    ),
    EnterUnifiedLog(
        eventTypeId = "D937517A-7385-4B68-9FEB-5F05A9EB4199",
        description = "EnterUnifiedLogEvent",
        localizedStringResId = R.string.features_events_EnterUnifiedLogEvent
    ),
    EnterVideoWallConfigure(
        eventTypeId = "B03D8409-DBCA-42B4-B788-BBFDF82559E4",
        description = "EnterVideowallConfigureEvent",
        localizedStringResId = R.string.features_events_EnterVideowallConfigureEvent
    ),
    EnterVideoWallControl(
        eventTypeId = "9AD4253F-85BE-4E2F-B67E-57A4CFA997FA",
        description = "EnterVideowallControlEvent",
        localizedStringResId = R.string.features_events_EnterVideowallControlEvent
    ),
    AbandonedObjectAlert(
        eventTypeId = "D99A411F-D0A6-42C4-B320-3C2DD0AA0821",
        description = "AbandonedObjectAlertEvent",
        localizedStringResId = R.string.features_events_AbandonedObjectAlertEvent
    ),
    ActivityMonitoringActive(
        eventTypeId = "74B6545A-08C7-4175-BDE0-917B54133BCF",
        description = "ActivityMonitoringActiveEvent",
        localizedStringResId = R.string.features_events_ActivityMonitoringActiveEvent
    ),
    ActivityMonitoringInactive(
        eventTypeId = "463FB0AF-4273-40A1-BD42-90CE564D847A",
        description = "ActivityMonitoringInactiveEvent",
        localizedStringResId = R.string.features_events_ActivityMonitoringInactiveEvent
    ),
    CrowdCountAlert(
        eventTypeId = "43B38E36-DC99-41B7-98F2-1E4FFC7CE912",
        description = "CrowdCountAlertEvent",
        localizedStringResId = R.string.features_events_CrowdCountAlertEvent
    ),
    FaceDetectedNotify(
        eventTypeId = "427F1CC3-2C2F-4F50-8865-56AE99C3610D",
        description = "FaceDetectedNotifyEvent",
        localizedStringResId = R.string.features_events_FaceDetectedNotifyEvent
    ),
    /**
     * Unlike its neighbours, this description has no "Event" suffix, so
     * "FaceHighTemperatureAlarmEvent" resolves to null.
     */
    FaceHighTemperatureAlarm(
        eventTypeId = "0ED0D3D9-69F3-424F-B364-410BAC21D0BC",
        description = "FaceHighTemperatureAlarm",
        localizedStringResId = R.string.features_events_FaceHighTemperatureAlarm
    ),
    HardHatDetectionAlert(
        eventTypeId = "0339CBA3-05E3-449E-B24A-A7B1ABE51837",
        description = "HardHatDetectionAlertEvent",
        localizedStringResId = R.string.features_events_HardHatDetectionAlertEvent
    ),
    MaskDetectionAlert(
        eventTypeId = "657129CA-CA95-4C20-8869-40E8FC910F50",
        description = "MaskDetectionAlertEvent",
        localizedStringResId = R.string.features_events_MaskDetectionAlertEvent
    ),
    PeopleCountingZoneAlert(
        eventTypeId = "2D2D7761-8001-40D5-924E-9868F57D8AE7",
        description = "PeopleCountingZoneAlertEvent",
        localizedStringResId = R.string.features_events_PeopleCountingZoneAlertEvent
    ),
    PeopleCountingZoneAlertPassed(
        eventTypeId = "64BE3942-0611-401E-8BAC-177C3504969E",
        description = "PeopleCountingZoneAlertPassedEvent",
        localizedStringResId = R.string.features_events_PeopleCountingZoneAlertPassedEvent
    ),
    CmdDownBarrier(
        eventTypeId = "90E32FEA-F091-467C-AC2E-9767A2F257E8",
        description = "CmdDownBarrierEvent",
        localizedStringResId = R.string.features_events_CmdDownBarrierEvent
    ),
    CmdUpBarrier(
        eventTypeId = "99FFF35A-0902-4AB3-A6CF-74CEA73DFFD6",
        description = "CmdUpBarrierEvent",
        localizedStringResId = R.string.features_events_CmdUpBarrierEvent
    ),
    ParkingZoneCapacity(
        eventTypeId = "E42E713A-1238-40B2-8A33-BDB298F80D86",
        description = "ParkingZoneCapacityEvent",
        localizedStringResId = R.string.features_events_ParkingZoneCapacityEvent
    ),
    ParkingZoneCountChanged(
        eventTypeId = "779EC56D-37C0-43C5-A782-5AD78E65CD6F",
        description = "ParkingZoneCountChangedEvent",
        localizedStringResId = R.string.features_events_ParkingZoneCountChangedEvent
    ),
    PlateRecognized(
        eventTypeId = "C9D6D086-C965-4CF8-AEF6-85B3894E3A4A",
        description = "PlateRecognizedEvent",
        localizedStringResId = R.string.features_events_PlateRecognizedEvent
    ),
    QueueCountAlert(
        eventTypeId = "D6F631E7-5F67-420A-9103-99E7AC54E723",
        description = "QueueCountAlertEvent",
        localizedStringResId = R.string.features_events_QueueCountAlertEvent
    ),
    ShelfAlert(
        eventTypeId = "AF4D0D43-6D3A-443A-B4E1-86DFCCF206A7",
        description = "ShelfAlertEvent",
        localizedStringResId = R.string.features_events_ShelfAlertEvent
    ),
    FireAlarm(
        eventTypeId = "BCAD095A-F2B0-4C20-A7F0-88EE5DA703B1",
        description = "FireAlarmEvent",
        localizedStringResId = R.string.features_events_FireAlarmEvent
    ),
    SmokeAlarm(
        eventTypeId = "78B29013-A3E3-4050-A43F-52CBFCE25E61",
        description = "SmokeAlarmEvent",
        localizedStringResId = R.string.features_events_SmokeAlarmEvent
    ),
    TamperingAlert(
        eventTypeId = "1EA1D5E9-5D33-4BFC-8C29-C934B0DBCEFB",
        description = "TamperingAlertEvent",
        localizedStringResId = R.string.features_events_TamperingAlertEvent
    ),
    SoundDetectorAlert(
        eventTypeId = "7DA43299-9C0D-4043-9183-E947B5F6BDCA",
        description = "SoundDetectorAlertEvent",
        localizedStringResId = R.string.features_events_SoundDetectorAlertEvent
    ),
    /**
     * The description and resource insert "Saveable", which the constant omits.
     */
    TrackAlert(
        eventTypeId = "B0536C2F-2F09-4969-BF1A-9FB847B87D21",
        description = "TrackAlertSaveableEvent",
        localizedStringResId = R.string.features_events_TrackAlertSaveableEvent
    ),
    /**
     * MotionEnd and MotionStart make up getMotionEventTypeIds, and both are also in
     * getSystemEventTypeIds. A filter that combines those two groups sees each motion id twice.
     */
    MotionEnd(
        eventTypeId = "E4B1F78D-35D6-4092-9FD8-72E66DE82E01",
        description = "MotionEndEvent", localizedStringResId = R.string.features_events_MotionEndEvent
    ),
    MotionStart(
        eventTypeId = "EB0BB455-B85F-4AC4-851F-F30A11797579",
        description = "MotionStartEvent",
        localizedStringResId = R.string.features_events_MotionStartEvent
    ),
    /**
     * This entry is distinct from OrionPro above. Its description "OrionProEvents" differs from
     * "OrionProEvent" by one letter, and exact matching keeps them separate.
     */
    OrionProEvents(
        eventTypeId = "692fbe93-b94d-45a8-a1b2-74e8065b873d",
        description = "OrionProEvents",
        localizedStringResId = R.string.features_events_OrionProEvents
    ),
    /**
     * RejectedAlarmEvent and the two alarm-ignoring entries carry "Event" in the constant name,
     * with descriptions identical to it.
     */
    RejectedAlarmEvent(
        eventTypeId = "5987b347-314d-4e2d-b7ff-e689c1a0dd27",
        description = "RejectedAlarmEvent",
        localizedStringResId = R.string.features_events_RejectedAlarmEvent
    ),
    AlarmIgnoringEnabledEvent(
        eventTypeId = "db03b415-5eb6-4472-9479-be82e464efe2",
        description = "AlarmIgnoringEnabledEvent",
        localizedStringResId = R.string.features_events_AlarmIgnoringEnabledEvent
    ),
    AlarmIgnoringDisabledEvent(
        eventTypeId = "83bd3d0b-3c63-45ad-aaf2-4d95673cdb45",
        description = "AlarmIgnoringDisabledEvent",
        localizedStringResId = R.string.features_events_AlarmIgnoringDisabledEvent
    ),
    FallDownAlert(
        eventTypeId = "919f7bf5-aea4-4bc1-8f55-e0271c7ad620",
        description = "FallDownAlert",
        localizedStringResId = R.string.features_events_FallDownAlert
    ),
    CameraObjectCounterAlarmEvent(
        eventTypeId = "5a692f4d-bf82-49cd-ae72-5de4660b8bfb",
        description = "CameraObjectCounterAlarmEvent",
        localizedStringResId = R.string.features_events_CameraObjectCounterAlarmEvent
    ),
    StreletzIntegral(
        eventTypeId = "c67d09f5-9199-4255-9c3f-4849a50f3147",
        description = "StreletzIntegral",
        localizedStringResId = R.string.features_events_StreletzIntegral
    ),
    MissingObjectAlertEvent(
        eventTypeId = "8c35e603-02ca-4942-829f-2373afe36703",
        description = "MissingObjectAlertEvent",
        localizedStringResId = R.string.features_events_MissingObjectAlertEvent
    ),
    /**
     * The description drops the "Event" that the constant name carries, so the lookup string is
     * just "Elsys". SigurEvent, Bastion3Event and RubezhStrazhEvent below follow the same pattern.
     */
    ElsysEvent(
        eventTypeId = "b90d8c5d-d488-4c7d-8921-c2d476eb3ff1",
        description = "Elsys",
        localizedStringResId = R.string.features_events_Elsys
    ),
    SigurEvent(
        eventTypeId = "cf9c4716-35ae-4481-a9fa-ff46e72bb1bc",
        description = "Sigur",
        localizedStringResId = R.string.features_events_Sigur
    ),
    Bastion3Event(
        eventTypeId = "aafcaa1b-1b11-4470-9a3d-792fc9280986",
        description = "Bastion3",
        localizedStringResId = R.string.features_events_Bastion3
    ),
    UserStartedPtzControlEvent(
        eventTypeId = "777caef5-8d1d-4047-b352-f44f9bbe5863",
        description = "UserStartedPtzControlEvent",
        localizedStringResId = R.string.features_events_UserStartedPtzControlEvent
    ),
    /**
     * This is the last entry, and the semicolon after it ends the list of entries. A constant
     * added after it becomes the last item of entries and of getAllEventTypeIds.
     */
    RubezhStrazhEvent(
        eventTypeId = "cc9a3c2b-1d1a-4b8c-9a8b-8a0b1a7f0c3d",
        description = "RubezhStrazh",
        localizedStringResId = R.string.features_events_RubezhStrazh
    );

    /**
     * Both lookups scan entries one by one with find and return the first match, or null when
     * nothing matches. For fromIdOrNull, Kotlin's lowercase() is locale-independent, and both
     * sides are lowercased on every comparison. For example,
     * "a8335a0f-2368-4d8d-ad67-d96a8d982974" and the uppercase form of the same id both return
     * NewAlarm. An id with extra spaces or braces returns null, since no trimming is done.
     */
    companion object {
        /**
         * The match is exact and case-sensitive. For example, "NewAlarmEvent" returns NewAlarm,
         * but "newalarmevent" or "NewAlarm" return null. An empty string also returns null unless
         * some entry's description is empty.
         */
        fun fromDescriptionOrNull(eventDescription: String) =
            EventType.entries.find { it.description == eventDescription }

        // Ids are compared case-insensitively
        fun fromIdOrNull(eventTypeId: String) =
            EventType.entries
                .find { it.eventTypeId.lowercase() == eventTypeId.lowercase() }

        /**
         * Walks every EventSubType whose type is EventBaseType.Analytics, concatenates their
         * eventTypes in EventSubType order and then in list order, and maps each to its id.
         * flatMap keeps duplicates, so an event type listed under two analytics subtypes appears
         * twice. If no subtype matches, the result is an empty list.
         */
        fun getAnalyticsEventTypeIds() =
            EventSubType.entries
                .filter { it.type == EventBaseType.Analytics }
                .flatMap { it.eventTypes }
                .map { it.eventTypeId }

        /**
         * Returns exactly two ids, MotionEnd's first and then MotionStart's.
         */
        fun getMotionEventTypeIds() =
            listOf(MotionEnd, MotionStart)
                .map { it.eventTypeId }

        /**
         * Returns six ids in the order listed. Every id here except the two record entries is also
         * in getDeviceConnectionEventTypeIds.
         */
        fun getDiagnosticsEventTypeIds() =
            listOf(
                DisableRecord,
                EnableRecord,
                DeviceAnalogCameraDisconnecting,
                DeviceAnalogCameraEstablished,
                DeviceContinuousNoConnection,
                DeviceNoDataConnection
            )
                .map { it.eventTypeId }

        /**
         * Returns 23 ids in the order written, taken from the server, SSL, reserving, watchdog,
         * recording, action and motion entries. No duplicates appear within this list, but it
         * overlaps the motion and diagnostics groups.
         */
        fun getSystemEventTypeIds() =
            listOf(
                DetectedProblemsWithFunctioningHdd,
                ArchiveWriteSpeed,
                EnableRecord,
                DisableRecord,
                SendSms,
                SendEmail,
                RunExternalApplication,
                SaveFrame,
                HttpRequest,
                ServerConfigApply,
                CommonConfigApply,
                UserGroupChangedRights,
                ServerStarted,
                ServerStopping,
                SslCertificateWasReset,
                SslCertificateExpired,
                SslCertificateChanged,
                ReservingStarted,
                ReservingStopped,
                MotionStart,
                MotionEnd,
                WatchdogNotRespond,
                WatchdogResetInvoked
            )
                .map { it.eventTypeId }

        /**
         * Returns five ids. Four of them also appear in getDiagnosticsEventTypeIds, and
         * DeviceEstablishedDataConnection appears only here.
         */
        fun getDeviceConnectionEventTypeIds() =
            listOf(
                DeviceNoDataConnection,
                DeviceEstablishedDataConnection,
                DeviceContinuousNoConnection,
                DeviceAnalogCameraDisconnecting,
                DeviceAnalogCameraEstablished
            )
                .map { it.eventTypeId }

        /**
         * Returns one id per entry in declaration order, with each id's case exactly as declared.
         * Callers comparing these against ids from elsewhere must handle case themselves, the way
         * fromIdOrNull does.
         */
        fun getAllEventTypeIds() =
            entries.map { it.eventTypeId }
    }
}
