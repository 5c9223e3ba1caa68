/*
 * Draws folder entries for a tree view in two layouts, a single-line row and a tile with a large
 * icon above a caption, each with a plain and a checkable variant. The public composables set up
 * click handling through TreeComponents modifiers, then pass the icon and title layout to the
 * private BaseFolderRow or BaseFolderTile. Each one also passes a trailing slot holding a menu
 * button or a three-state checkbox. The checkable variants keep a remembered local copy of the
 * checkbox state, overwrite it whenever the caller passes a different value, and report each
 * change through onCheckableStateChanged.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.Checkbox
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreIcons

object TreeFolder {

    @Composable
    fun FolderRow(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onMenuClick: (() -> Unit)? = null,
    ) {
        // The row height is fixed at 44dp, and both tap callbacks go to the shared row modifier.
        // When onMenuClick is null the slot lambda draws nothing, so no menu button takes up
        // space.
        Row(
            modifier = TreeComponents.baseRowModifier(
                modifier = modifier,
                enabled = enabled,
                height = 44.dp,
                onClick = onClick,
                onLongClick = onLongClick,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BaseFolderRow(
                title = title,
                enabled = enabled,
                content = {
                    if (onMenuClick != null) {
                        TreeComponents.MenuButton(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            enabled = enabled,
                            onClick = onMenuClick,
                        )
                    }
                }
            )
        }
    }

    @Composable
    fun CheckableFolderRow(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        checkboxState: ToggleableState,
        onClick: (() -> Unit)? = null,
        onCheckableStateChanged: (ToggleableState) -> Unit,
    ) {
        // Plain remember with no key, so checkboxState only seeds the initial value and later
        // updates arrive through the check below.
        val checkableState = remember { mutableStateOf(checkboxState) }
        // The caller's value wins on every recomposition. For example, if the local copy became On
        // after a tap but the parent still passes Off, the local copy is reset to Off.
        if (checkableState.value != checkboxState) {
            checkableState.value = checkboxState
        }
        // Indeterminate switches to On when toggled
        val toggle = remember(onCheckableStateChanged) {
            {
                checkableState.value =
                    when (checkableState.value) {
                        ToggleableState.On -> {
                            ToggleableState.Off
                        }
                        ToggleableState.Off -> {
                            ToggleableState.On
                        }
                        ToggleableState.Indeterminate -> {
                            ToggleableState.On
                        }
                    }
                onCheckableStateChanged(checkableState.value)
            }
        }

        // With no onClick, tapping anywhere on the row toggles the checkbox. With an onClick, a
        // row tap runs only that callback, and the state changes only through the checkbox itself.
        Row(
            modifier = TreeComponents.baseRowCheckableModifier(
                modifier = modifier,
                enabled = enabled,
                height = 44.dp,
                onClick = onClick ?: toggle
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The checkbox writes whatever state it reports straight into the local copy,
            // bypassing toggle, so its cycling order is decided by ThreeStateCheckBox rather than
            // by the rule above.
            BaseFolderRow(
                title = title,
                enabled = enabled,
                content = {
                    Checkbox.ThreeStateCheckBox(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = enabled,
                        state = checkableState.value,
                        onCheckedChange = {
                            checkableState.value = it
                            onCheckableStateChanged(it)
                        },
                    )
                }
            )
        }
    }

    @Composable
    fun FolderTile(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onMenuClick: (() -> Unit)? = null,
    ) {
        // Unlike the row, no height is passed to the tile modifier. The menu button, when present,
        // goes into the 40dp trailing box that BaseFolderTile reserves beside the caption.
        Column(
            modifier = TreeComponents.baseTileModifier(
                modifier = modifier,
                enabled = enabled,
                onClick = onClick,
                onLongClick = onLongClick,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BaseFolderTile(
                title = title,
                enabled = enabled,
                content = {
                    if (onMenuClick != null) {
                        TreeComponents.MenuButton(
                            modifier = Modifier.fillMaxSize(),
                            enabled = enabled,
                            onClick = onMenuClick,
                        )
                    }
                }
            )
        }
    }

    @Composable
    fun CheckableFolderTile(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        checkboxState: ToggleableState,
        onClick: (() -> Unit)? = null,
        onCheckableStateChanged: (ToggleableState) -> Unit,
        onRemoveClick: (() -> Unit)? = null,
    ) {
        // Same seed-then-resync state handling and toggle rule as CheckableFolderRow.
        val checkableState = remember { mutableStateOf(checkboxState) }
        if (checkableState.value != checkboxState) {
            checkableState.value = checkboxState
        }
        // Indeterminate switches to On when toggled
        val toggle = remember(onCheckableStateChanged) {
            {
                checkableState.value =
                    when (checkableState.value) {
                        ToggleableState.On -> {
                            ToggleableState.Off
                        }
                        ToggleableState.Off -> {
                            ToggleableState.On
                        }
                        ToggleableState.Indeterminate -> {
                            ToggleableState.On
                        }
                    }
                onCheckableStateChanged(checkableState.value)
            }
        }
        // The outer Box lets the remove button sit on the tile's top-end corner. It is drawn after
        // the Column, so it appears on top of the tile.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Both On and Indeterminate count as selected, so a partly checked folder gets the
            // selected tile styling.
            val isChecked = checkableState.value != ToggleableState.Off
            // As in the row variant, a missing onClick makes a tap on the tile body toggle the
            // checkbox.
            Column(
                modifier = TreeComponents.baseTileCheckableModifier(
                    modifier = modifier,
                    enabled = enabled,
                    selected = isChecked,
                    onClick = onClick ?: toggle
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BaseFolderTile(
                    title = title,
                    enabled = enabled,
                    content = {
                        Checkbox.ThreeStateCheckBox(
                            state = checkableState.value,
                            enabled = enabled,
                            onCheckedChange = {
                                checkableState.value = it
                                onCheckableStateChanged(it)
                            }
                        )
                    }
                )
            }
            // The remove button is only added when a callback exists, so there is no placeholder
            // otherwise.
            if (onRemoveClick != null) {
                TreeComponents.RemoveButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    enabled = enabled,
                    onClick = onRemoveClick,
                )
            }
        }
    }

    /**
     * The RowScope receiver is needed for weight and align, which resolve against the caller's
     * Row.
     */
    @Composable
    private fun RowScope.BaseFolderRow(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        content: @Composable () -> Unit,
    ) {

        // weight(1f) lets this inner row fill the parent row's width after the 20dp start padding,
        // and it is centred vertically in the 44dp height.
        Row(
            modifier = modifier
                .padding(start = 20.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A fixed 28dp box keeps the icon's footprint constant regardless of the painter's own
            // size.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(CoreIcons.iconDesignFolderSmall),
                    contentDescription = "folder icon",
                    tint = TreeComponents.getFolderColor(enabled),
                )
            }
            val textStartPadding = 4.dp
            // The title's weight(1f) takes the leftover width, which pushes content() and the
            // trailing spacer to the end edge.
            TreeComponents.Title(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = textStartPadding)
                    .align(Alignment.CenterVertically),
                title = title,
                enabled = enabled,
                textAlign = TextAlign.Start,
            )
            content()
            // The 10dp gap keeps the trailing menu button or checkbox off the row's end edge.
            Spacer(modifier = Modifier.width(10.dp))
        }
    }

    /**
     * The ColumnScope receiver allows weight on the icon area inside the caller's Column.
     */
    @Composable
    private fun ColumnScope.BaseFolderTile(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        content: @Composable () -> Unit,
    ) {
        // weight(1f) gives the icon area all the height left after the 44dp caption row below.
        Box(
            modifier = modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The icon fills the available height and derives its width from the ratio. For
            // example, a 75dp tall area gives an icon about 80dp wide, centred in the box.
            Icon(
                painter = painterResource(CoreIcons.iconDesignFolderLarge),
                contentDescription = "folder icon",
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1.0666667f)
                    .align(Alignment.Center),
                tint = TreeComponents.getFolderColor(enabled),
            )
        }

        // The caption row is fixed at 44dp, so the icon area above absorbs any change in tile
        // height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This 40dp spacer balances the 40dp trailing box, so the weighted title stays centred
            // on the tile's width.
            Spacer(
                modifier = Modifier.size(40.dp)
            )
            // The caption is centred, uses the smaller body style and allows two lines.
            TreeComponents.Title(
                modifier = Modifier.weight(1f),
                title = title,
                enabled = enabled,
                textAlign = TextAlign.Center,
                maxLines = 2,
                textStyle = TextStyles.bodySmall,
            )
            // The slot box is always 40dp, even when empty, so the title's centring does not shift
            // between variants.
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}
