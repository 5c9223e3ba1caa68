/*
 * Marks a composable for one landscape preview at 841 by 673 dp, with no night mode set.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@Preview(device = "spec:width=841dp,height=673dp,orientation=landscape")
annotation class LandscapeLightThemePreview
