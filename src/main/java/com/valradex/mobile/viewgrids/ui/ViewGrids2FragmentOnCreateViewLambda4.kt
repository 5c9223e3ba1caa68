/*
 * Composable wrapper that, when invoked, draws the fragment's toolbar and holds nothing but the
 * fragment.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.Composable

internal class ViewGrids2FragmentOnCreateViewLambda4(
    private val fragment: ViewGrids2Fragment,
) {

    @Composable
    operator fun invoke() {
        fragment.Toolbar()
    }
}
