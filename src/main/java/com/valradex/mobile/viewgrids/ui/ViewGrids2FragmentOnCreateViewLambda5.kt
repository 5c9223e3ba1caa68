/*
 * Composable wrapper that draws the fragment's main content and passes the padding it receives
 * through unchanged.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class ViewGrids2FragmentOnCreateViewLambda5(
    private val fragment: ViewGrids2Fragment,
) {

    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        fragment.MainContent(innerPadding)
    }
}
