/*
 * Holds whether search is active and the current query text.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeNavigationState

data class SearchState(
    val isActive: Boolean,
    val value: String
) {
    companion object {
        /**
         * The starting state is an inactive search with an empty query.
         */
        fun default() = SearchState(false, "")

        /**
         * Builds the navigation header shown for search results, titled with the localized
         * search-result string and with null as its second argument.
         */
        fun searchResultsNavigationState(localizationService: LocalizationService): TreeNavigationState {
            return TreeNavigationState(
                localizationService.getLocalizedString(CoreStrings.searchResult),
                null,
            )
        }
    }
}
