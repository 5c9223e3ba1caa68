/*
 * Field-less item modification singleton with generated equality and toString.
 */
package com.valradex.mobile.features.events.ui.log

internal data object UndefinedItemModification : EventLogItemModification()
