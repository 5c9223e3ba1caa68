/*
 * Draws the microphone floating action button, with a press-and-hold hint bubble above it that
 * animates in only while the state is Active. microphoneFabParams maps each of the three states to
 * the button's container colour, icon, halo colour and stateId. Clicks are passed to the Fab in
 * every state, so the caller's onClick decides what a press does.
 */
package com.valradex.mobile.duplex.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valradex.mobile.duplex.domain.MicrophoneButtonState
import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

/**
 * Holds the composable that MicrophoneButtonProviderImpl wraps.
 */
internal object MicrophoneButton {

    @Composable
    fun MicrophoneButton(
        state: MicrophoneButtonState,
        onClick: () -> Unit
    ) {
        // Keyed on state, so the flag is recomputed only when the state changes.
        val isVisibleTip = remember(state) {
            state == MicrophoneButtonState.Active
        }

        // Full width with start alignment; each child then places itself, the hint centred and the
        // button at the end.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // When hidden, the hint leaves the layout, so the column's height changes with the
            // state by the bubble's height.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                visible = isVisibleTip,
            ) {
                Row(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(10.dp)
                        )
                        .background(
                            colorResource(CoreColors.hintBackgroundColor)
                        )
                        .padding(all = 8.dp)
                        .then(
                            Modifier.semantics(mergeDescendants = true) {
                                    }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.duplex_press_and_hold),
                        style = TextStyle(color = colorResource(CoreColors.textSecondaryDesign), fontSize = 10.sp),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Fixed gap between the hint and the button.
            Spacer(modifier = Modifier.height(46.dp))

            val fabParams = microphoneFabParams(state)

            // onClick goes to the Fab whatever the state, Disabled included.
            Fab.AnimatedFab(
                modifier = Modifier.align(Alignment.End),
                params = fabParams,
                haloSize = 8,
                onClick = { onClick() },
            )
        }
    }

    /**
     * Composable because it resolves colour and icon resources; each branch passes the state
     * itself as stateId.
     */
    @Composable
    private fun microphoneFabParams(state: MicrophoneButtonState): Fab.AnimatedFabParams {
        // Kept as a resource id and resolved inside each icon lambda.
        val primaryDesignColor = CoreColors.textBtnPrimaryDefaultDesign

        return when (state) {
            MicrophoneButtonState.Active -> {
                val containerColor = colorResource(CoreColors.accent)
                // Active shows the icon in its own colours (Unspecified tint) beside a label; the
                // label is a fixed literal and counts no time here.
                val icon: @Composable () -> Unit = {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                        ) {
                            // Only Active gives the icon a content description; the other states
                            // pass null.
                            Icon(
                                painter = painterResource(CoreIcons.icon20Microphone),
                                contentDescription = "Active icon",
                                tint = Color.Unspecified,
                                modifier = Modifier.size(24.dp)
                            )

                            Text(
                                modifier = Modifier,
                                text = "00:00",
                                color = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
                                style = TextStyles.bodyMedium
                            )
                        }
                }

                // Only Active uses an accent halo; Ready and Disabled pass Transparent.
                Fab.AnimatedFabParams(
                    stateId = state,
                    backgroundColor = containerColor,
                    icon = icon,
                    ambientColor = colorResource(CoreColors.accent),
                )
            }

            // Ready and Disabled differ only in container colour and icon; neither has a halo or
            // text.
            MicrophoneButtonState.Ready ->  {
                // Same accent container as Active; Ready differs from it by a tinted icon and no
                // label.
                val containerColor = colorResource(CoreColors.accent)
                val icon: @Composable () -> Unit = {
                        Icon(
                            painter = painterResource(CoreIcons.icon20Microphone),
                            contentDescription = null,
                            tint = colorResource(primaryDesignColor),
                            modifier = Modifier.size(24.dp)
                        )
                }

                Fab.AnimatedFabParams(
                    stateId = state,
                    backgroundColor = containerColor,
                    icon = icon,
                    ambientColor = Color.Transparent,
                )
            }

            MicrophoneButtonState.Disabled -> {
                // Disabled uses the disabledAccent container and the slashed microphone icon.
                val containerColor = colorResource(CoreColors.disabledAccent)
                val icon: @Composable () -> Unit = {
                        Icon(
                            painter = painterResource(CoreIcons.icon20MicrophoneSlash),
                            contentDescription = null,
                            tint = colorResource(primaryDesignColor),
                            modifier = Modifier.size(24.dp)
                        )
                }

                Fab.AnimatedFabParams(
                    stateId = state,
                    backgroundColor = containerColor,
                    icon = icon,
                    ambientColor = Color.Transparent,
                )
            }
        }
    }
}
