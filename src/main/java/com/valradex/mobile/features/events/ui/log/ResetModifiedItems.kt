/*
 * Field-less action state, kept as one shared instance with a data-object toString.
 */
package com.valradex.mobile.features.events.ui.log

internal data object ResetModifiedItems : EventLogActionState()
