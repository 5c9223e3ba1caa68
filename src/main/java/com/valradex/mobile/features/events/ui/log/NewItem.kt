/*
 * Field-less item modification singleton; its equality and toString come from data object.
 */
package com.valradex.mobile.features.events.ui.log

internal data object NewItem : EventLogItemModification()
