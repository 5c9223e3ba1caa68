/*
 * Bundles two landscape previews at 841 by 673 dp, one without a set UI mode and one in night
 * mode, so one annotation shows a composable in both.
 */
package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@Preview(device = "spec:width=841dp,height=673dp,orientation=landscape")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL, device = "spec:width=841dp,height=673dp,orientation=landscape")
annotation class LandscapeDarkThemePreview
