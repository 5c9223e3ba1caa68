package com.valradex.mobile.features.events.ui

/**
 * Cap on the count of new events; visible only within this file.
 */
private const val maxNumberOfNewEvents = 99
