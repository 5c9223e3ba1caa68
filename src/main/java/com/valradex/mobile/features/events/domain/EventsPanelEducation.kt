/*
 * Sealed base for the education kinds that EventsPanelEducationManager emits and records.
 */
package com.valradex.mobile.features.events.domain

sealed class EventsPanelEducation {

}
