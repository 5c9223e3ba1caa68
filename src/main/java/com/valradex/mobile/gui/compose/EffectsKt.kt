/*
 * Previews the shimmer on a 150 by 50 dp Spacer with 15 dp rounded corners, once in light and once
 * in dark UI mode, so its resource colors resolve for each configuration.
 */
package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun ShimmerPreviewLight() {
    // shimmer is a member extension of Effects, so it needs Effects as a receiver in scope.
    with(Effects) {
        Spacer(Modifier
            .width(150.dp)
            .height(50.dp)
            .clip(RoundedCornerShape(15.dp))
            .shimmer())
    }
}

/**
 * Same content as the light preview; only uiMode differs.
 */
@Preview(name = "dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ShimmerPreviewDark() {
    with(Effects) {
        Spacer(Modifier
            .width(150.dp)
            .height(50.dp)
            .clip(RoundedCornerShape(15.dp))
            .shimmer())
    }
}
