/*
 * Lets the passcode screen call the shared common toolbar like a function, passing a null
 * onBackClick straight through as the navigation handler.
 */
package com.valradex.mobile.Passcode

import androidx.compose.runtime.Composable

import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.orientation.Orientation

internal class ContentToolbar(
    private val title: String,
    private val onBackClick: (() -> Unit)?,
    private val orientation: Orientation
){
    @Composable
    operator fun invoke(){
        Toolbar.CommonToolbar(
            title = title,
            onNavigationClick = onBackClick,
            orientation = orientation
        )
    }
}
