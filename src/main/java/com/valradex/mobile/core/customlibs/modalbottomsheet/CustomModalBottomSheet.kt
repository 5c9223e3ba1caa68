package com.valradex.mobile.core.customlibs.modalbottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * State of a [CustomModalBottomSheet]. With isSkipHalfExpand the sheet opens fully expanded, never
 * at half height.
 */
@Stable
class CustomSheetState(
    val isSkipHalfExpand: Boolean,
)

@Composable
fun rememberCustomModalBottomSheetState(
    isSkipHalfExpand: Boolean = false,
): CustomSheetState = remember(isSkipHalfExpand) { CustomSheetState(isSkipHalfExpand) }

/**
 * Content of a bottom sheet shown in a bottom-sheet dialog window. The back press goes to
 * onDismissRequest only while shouldDismissOnBackPress returns true; otherwise it is consumed and
 * the sheet stays open.
 */
@Composable
fun CustomModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: CustomSheetState = rememberCustomModalBottomSheetState(),
    backgroundColor: Color,
    shouldDismissOnBackPress: () -> Boolean = { true },
    content: @Composable ColumnScope.() -> Unit,
) {
    BackHandler {
        if (shouldDismissOnBackPress()) {
            onDismissRequest()
        }
    }

    Column(
        modifier = modifier.background(backgroundColor),
        content = content,
    )
}
