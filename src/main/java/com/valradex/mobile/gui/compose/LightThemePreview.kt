/*
 * Marks a composable for one portrait preview at 673 by 841 dp.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@Preview(device = "spec:width=673dp,height=841dp")
annotation class LightThemePreview
