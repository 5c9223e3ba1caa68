/*
 * Draws the passcode page body: a full-size box with the main background colour, inset by the
 * padding it is given, holding one of two keypad layouts. Calling the instance with that padding
 * picks the horizontal layout for a landscape phone and the vertical one otherwise.
 */
package com.valradex.mobile.Passcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

import com.valradex.mobile.gui.resources.CoreColors

/**
 * All values are fixed at construction, so showing new digits or header text needs a new instance.
 */
internal class ContentBody(
    private val isLandscapePhone: Boolean,
    private val headerText: String,
    private val enteredDigits: String,
    private val onDigitClick: (String) -> Unit,
    private val onClearClick: () -> Unit,
    private val shakeState: PasscodeScreen.ShakeState,
    private val buttonSize: Dp
){
    @Composable
    operator fun invoke(innerPadding: PaddingValues){

        // Padding comes before background, so the colour fills only the area inside innerPadding;
        // a 56 dp top inset leaves the top 56 dp unpainted.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(
                    color = colorResource(CoreColors.mainBackgroundColor)
                ),
            //page-content
            contentAlignment = Alignment.TopStart
        ) {
            // Both branches get the same six arguments; only the arrangement differs.
            if(isLandscapePhone){
                PasscodeScreen.HorizontalLayout(
                    headerText = headerText,
                    enteredDigits = enteredDigits,
                    onDigitClick = onDigitClick,
                    onClearClick = onClearClick,
                    shakeState = shakeState,
                    buttonSize = buttonSize
                )
            } else {
                PasscodeScreen.VerticalLayout(
                    headerText = headerText,
                    enteredDigits = enteredDigits,
                    onDigitClick = onDigitClick,
                    onClearClick = onClearClick,
                    shakeState = shakeState,
                    buttonSize = buttonSize
                )
            }
        }
    }
}
