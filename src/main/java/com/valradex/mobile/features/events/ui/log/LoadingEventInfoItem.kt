/*
 * Field-less item modification value, shared as a single data-object instance.
 */
package com.valradex.mobile.features.events.ui.log

internal data object LoadingEventInfoItem : EventLogItemModification()
