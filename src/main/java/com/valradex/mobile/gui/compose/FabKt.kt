/*
 * Renders design-time previews of the Fab composables. A private helper draws Fab.CommonFab for
 * one Fab.Type with 10 dp padding and a no-op click. Each type then gets one wrapper under a
 * light-theme preview annotation and one under a dark-theme preview annotation. TextFab and
 * AnimatedFab get previews of their own, and size and timing constants close the file.
 */
package com.valradex.mobile.gui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Shared body for every per-type preview below, so the wrappers differ only in the Fab.Type they
 * pass.
 */
@Composable
private fun PreviewFab(type: Fab.Type) {
    Fab.CommonFab(type, PaddingValues(10.dp), true, onClick = {})
}

/**
 * Same device spec as LightThemePreview, so this text preview renders at 673 by 841 dp.
 */
@Preview(device = "spec:width=673dp,height=841dp")
@Composable
private fun PreviewTextFab() {
    Fab.TextFab(text = "TextFab", PaddingValues(10.dp), true, onClick = {})
}

@LightThemePreview
@Composable
private fun PreviewFabOkLight() = PreviewFab(Fab.Type.Ok)

@LightThemePreview
@Composable
private fun PreviewFabNextLight() = PreviewFab(Fab.Type.Next)

@LightThemePreview
@Composable
private fun PreviewFabUpLight() = PreviewFab(Fab.Type.Up)

@LightThemePreview
@Composable
private fun PreviewFabAddLight() = PreviewFab(Fab.Type.Add)

@LightThemePreview
@Composable
private fun PreviewFabCloseLight() = PreviewFab(Fab.Type.Close)

@DarkThemePreview
@Composable
private fun PreviewFabOkDark() = PreviewFab(Fab.Type.Ok)

@DarkThemePreview
@Composable
private fun PreviewFabNextDark() = PreviewFab(Fab.Type.Next)

@DarkThemePreview
@Composable
private fun PreviewFabUpDark() = PreviewFab(Fab.Type.Up)

@DarkThemePreview
@Composable
private fun PreviewFabAddDark() = PreviewFab(Fab.Type.Add)

@DarkThemePreview
@Composable
private fun PreviewFabCloseDark() = PreviewFab(Fab.Type.Close)

@LightThemePreview
@Composable
private fun PreviewTextFabLight() = PreviewTextFab()

@DarkThemePreview
@Composable
private fun PreviewTextFabDark() = PreviewTextFab()

@Preview(device = "spec:width=673dp,height=841dp")
@Composable
private fun AnimatedFabPreview() {
    // stateId gets a fresh Any(), which equals no other object.
    Fab.AnimatedFab(
        params = Fab.AnimatedFabParams(
            stateId = Any(),
            backgroundColor = colorResource(CoreColors.accent),
            icon = {
                Text("PlusButton", modifier = Modifier.padding(10.dp))
            },
        ),
        16,
        onClick = {}
    )
}

private const val diff = 1
private const val fabSizeDp = 50
/**
 * The box is the FAB size plus diff on each side: 50 + 2 * 1 = 52 dp.
 */
private const val boxSizeDp = fabSizeDp + 2 * diff
private const val maxTextFabSizeDp = 544
private const val animationDurationMs = 350
