package com.valradex.mobile.features.events.ui.log

/**
 * The action state before any action; the panel does nothing for it.
 */
internal data object NoAction : EventLogActionState()
