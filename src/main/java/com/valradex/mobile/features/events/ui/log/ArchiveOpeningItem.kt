/*
 * Stateless singleton EventLogItemModification variant; every reference is this one instance.
 */
package com.valradex.mobile.features.events.ui.log

data object ArchiveOpeningItem : EventLogItemModification()
