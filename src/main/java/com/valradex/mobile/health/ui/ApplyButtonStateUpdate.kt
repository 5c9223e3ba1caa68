/*
 * Recomputes the apply button's text and enabled flag from the open page and the enabled flag,
 * keeping the button's other fields through copy.
 */
package com.valradex.mobile.health.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.ui.components.Filters

internal fun FiltersFragment.applyButtonStateUpdate(
    pageType: EventsLogFilterType?,
    applyText: String,
    closeText: String,
    applyEnabledDelegate: State<Boolean>,
    applyButtonStateDelegate: MutableState<Filters.ApplyButtonState>,
) {
    applyButtonStateDelegate.value = applyButtonStateDelegate.value.run {
        // On the list page (null) the button is always enabled: it shows the apply text when
        // applying is allowed and the close text otherwise. On a filter page it keeps the apply
        // text and follows the enabled flag.
        if (pageType == null && applyEnabledDelegate.value) {
            copy(text = applyText, isEnabled = true)
        } else if (pageType == null && !applyEnabledDelegate.value) {
            copy(text = closeText, isEnabled = true)
        } else {
            copy(text = applyText, isEnabled = applyEnabledDelegate.value)
        }
    }
}
