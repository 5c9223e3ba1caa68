package com.valradex.mobile.gui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valradex.mobile.gui.resources.CoreColors

object Switch {

    /**
     * Only the switch toggles. The row itself adds no click handling.
     */
    @Composable
    fun TextSwitch(
        modifier: Modifier = Modifier,
        text: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        subtext: String? = null,
        enabled: Boolean = true,
    ) {
        Row(
            modifier = modifier.testTag("com.valradex.mobile:id/text_switch"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 makes the text take the leftover width, so the switch keeps its own size
            // and long text ellipsizes instead.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .testTag("com.valradex.mobile:id/text_switch_text"),
                    color = colorResource(id = CoreColors.textPrimaryDesign),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // A null subtext drops the line entirely. An empty string still adds an empty
                // Text.
                if (subtext != null) {
                    Text(
                        text = subtext,
                        modifier = Modifier
                            .testTag("com.valradex.mobile:id/text_switch_subtext"),
                        color = colorResource(id = CoreColors.textDisabledDesign),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                    )
                }
            }

            // Together with the column's end padding, this leaves 16 dp between the text and the
            // switch.
            Spacer(modifier = Modifier.width(8.dp))

            CommonSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
            )
        }
    }

    @Composable
    fun CommonSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: SwitchColors = getDefaultSwitchColors(),
    ) {
        // Fully qualified because inside the object `Switch`, the bare name would refer to the
        // object, not the Material 3 composable.
        androidx.compose.material3.Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier.testTag("com.valradex.mobile:id/common_switch"),
            thumbContent = if (!checked) {
                {
                    // The radius is in pixels, not dp, so the dot's on-screen size depends on
                    // screen density. It is centred in the 8 dp canvas.
                    Canvas(
                        modifier = Modifier
                            .size(8.dp),
                        onDraw = {
                            drawCircle(
                                color = Color(0xFFFFFFFF),
                                radius = 9f
                            )
                        }
                    )
                }
            } else null,
            enabled = enabled,
            colors = colors
        )
    }

    @Composable
    private fun getDefaultSwitchColors(): SwitchColors {
        // Starts from the Material defaults, so any colour not listed here keeps its default. The
        // disabled tracks reuse the enabled colours at half alpha.
        return SwitchDefaults.colors().copy(
            checkedThumbColor = colorResource(id = CoreColors.white),
            checkedTrackColor = colorResource(id = CoreColors.primaryDefaultDesign),

            uncheckedThumbColor = colorResource(id = CoreColors.white),
            uncheckedTrackColor = colorResource(id = CoreColors.neutral400Design),
            uncheckedBorderColor = Color.Transparent,                        // невидимый

            disabledCheckedThumbColor = colorResource(id = CoreColors.white),
            disabledCheckedTrackColor = colorResource(id = CoreColors.primaryDefaultDesign).copy(alpha = 0.5f),

            disabledUncheckedThumbColor = colorResource(id = CoreColors.white),
            disabledUncheckedTrackColor = colorResource(id = CoreColors.neutral400Design).copy(alpha = 0.5f),
            disabledUncheckedBorderColor = Color.Transparent,
        )
    }
}
