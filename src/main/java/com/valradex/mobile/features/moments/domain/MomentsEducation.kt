/*
 * Lists four fixed values, one for each moments education topic.
 */
package com.valradex.mobile.features.moments.domain

enum class MomentsEducation {
    IsNewFunction,
    CamerasSettings,
    EventsSettings,
    LoadingEventsCount,
}
