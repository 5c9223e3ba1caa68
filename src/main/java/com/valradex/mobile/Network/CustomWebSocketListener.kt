package com.valradex.mobile.Network

const val CONFIG_CHANGED_EVENT_NAME = "ConfigForUserChangedEvent"
const val RAW_VIDEO_REQUEST = "raw"
const val TRANSCODED_VIDEO_REQUEST = "transcoded"

/**
 * G711U is G.711 mu-law, the sound encoding requested.
 */
const val SOUND_FORMAT = "G711U"

private const val keepAlivePeriodMs = 1_000L
private const val minAvailableMemoryToHandleMessageMb = 30
