/*
 * Sealed type for row modification states; data rows default to UndefinedItemModification.
 */
package com.valradex.mobile.features.events.ui.log

sealed class EventLogItemModification
