/*
 * Draws the remove button's content: a 22dp circular badge with a delete icon in the top-end
 * corner of an area that is itself clickable. Content is an extension on AnimatedVisibilityScope,
 * so it can only be called inside an AnimatedVisibility content block, as RemoveButton does
 * through `with`.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valradex.mobile.R
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.resources.CoreColors

internal class TreeComponentsRemoveButtonContent(
	private val enabled: Boolean,
	private val onClick: (() -> Unit)?
) {

	@Composable
	fun AnimatedVisibilityScope.Content() {

		val interactionSource = remember { MutableInteractionSource() }

		// The whole area, 40dp when called from RemoveButton, passes taps to onClick with no
		// ripple, so a tap near the badge still fires it. Top and End place the badge in the
		// corner.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.clickable(
					interactionSource = interactionSource,
					indication = null,
					enabled = enabled && onClick != null,
					onClick = { onClick?.invoke() }
				),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.End
		) {

			Box(
				modifier = with(Shadows) {
					Modifier
						.shadow2(CircleShape)
						.clip(CircleShape)
						.background(colorResource(CoreColors.bgSecondaryDesign))
						.size(22.dp)
				},
				contentAlignment = Alignment.TopStart
			) {
				// The icon button uses the same enabled rule as the outer area. The tint depends
				// only on enabled, though, so a null onClick still shows the alive tint.
				IconButton(
					onClick = { onClick?.invoke() },
					enabled = enabled && onClick != null
				) {
					Icon(
						modifier = Modifier
							.size(20.dp),
						painter = painterResource(R.drawable.core_delete_20),
						contentDescription = null,
						tint = if (enabled) colorResource(R.color.icons_alive_tone_4)
						else colorResource(R.color.icons_disabled)
					)
				}
			}
		}
	}
}
