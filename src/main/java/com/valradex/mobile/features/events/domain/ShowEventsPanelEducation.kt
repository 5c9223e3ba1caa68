/*
 * Singleton events-panel education step that carries no extra data.
 */
package com.valradex.mobile.features.events.domain

data object ShowEventsPanelEducation : EventsPanelEducation()
