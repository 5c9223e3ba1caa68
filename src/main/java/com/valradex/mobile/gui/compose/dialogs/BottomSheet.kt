/*
 * Shows a modal bottom sheet with an optional header and a list of rows that each have an icon and
 * a label. ItemListBottomSheet works out the sheet height from the number of items, then draws
 * BottomSheetTitle for a non-null Title and BottomSheetListItem for each ListItem. Tapping a row
 * launches sheetState.hide() on the caller's scope and runs that row's onClick only after that
 * coroutine finishes. The sizing math repeats the 56dp row height and 40dp title height from the
 * two helper composables, so these values have to change together.
 */
package com.valradex.mobile.gui.compose.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object BottomSheet {
    @Composable
    fun ItemListBottomSheet(
        title: Title?,
        items: List<ListItem>,
        sheetState: SheetState,
        scope: CoroutineScope,
        onDismissed: () -> Unit
    ) {
        // Matches the fixed 40dp height of the Box in BottomSheetTitle, and is zero when no title
        // will be drawn.
        val titleHeight = if (title != null) 40.dp else 0.dp
        val lazyColumnItemsHeight = 56.dp
        // Height is capped at five rows. For example, 3 items give 168dp and 8 items give 280dp;
        // with a title the 8-item case grows to 320dp.
        val listHeight: Dp = lazyColumnItemsHeight * min(items.size, 5)
        // Keyed on both heights, so the sum is only recomputed when the item count or the presence
        // of a title changes.
        val listSize = remember(listHeight, titleHeight) {
            listHeight + titleHeight
        }
        // Animates toward the new target, so the sheet resizes smoothly when items are added or
        // removed instead of jumping.
        val sheetSize: Dp by animateDpAsState(listSize, label = "BottomSheetHeight")

        // testTagsAsResourceId exposes the testTag strings below as resource ids, which lets UI
        // automation find the sheet, its title and its rows.
        val modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTagsAsResourceId = true
            }
            .testTag("com.valradex.mobile:id/bottom_sheet")
        val bottomSheetItemBackgroundColor = colorResource(
            CoreColors.dialogBackgroundColor
        )
        val shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        )
        // Remembered per onDismissed instance, so the sheet gets the same lambda across
        // recompositions until the callback itself changes.
        val onDismiss = remember(onDismissed) { { onDismissed() } }
        ModalBottomSheet(
            modifier = modifier,
            sheetState = sheetState,
            shape = shape,
            containerColor = bottomSheetItemBackgroundColor,
            onDismissRequest = onDismiss
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .background(colorResource(CoreColors.dialogBackgroundColor))
                    .size(sheetSize)
            ) {
                // Only drawn for a non-null title, which matches titleHeight being 0dp otherwise.
                if (title != null)
                    BottomSheetTitle(title)
                LazyColumn {
                    // Rows are built by index from the list; each slot reads its ListItem by
                    // position.
                    this.items(items.size) { itemIndex ->
                        val item = items[itemIndex]
                        // Hide the sheet first, then run the item's action
                        val invokeAfterAnimation = {
                            scope.launch {
                                // Hiding runs in the caller-supplied scope, so it must outlive the
                                // row's click handler.
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // invokeOnCompletion fires whether hide() completes normally or is
                                // cancelled, so the row action still runs if the animation is
                                // interrupted.
                                item.onClick?.invoke()
                            }
                            Unit
                        }
                        // Remembered per row slot so press and ripple state survive recomposition.
                        val interactionSource = remember { MutableInteractionSource() }
                        val indication = ripple(color = colorResource(CoreColors.mainTextColor))
                        val onItemClickModifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            onClick = invokeAfterAnimation
                        )
                        // The clickable modifier is attached only when onClick is non-null, so
                        // rows without an action get no ripple and ignore taps, while their remove
                        // button still works.
                        BottomSheetListItem(
                            modifier = Modifier
                                .animateItem()
                                .testTag("com.valradex.mobile:id/bottom_sheet_list_item")
                                .then(
                                    if (item.onClick == null) Modifier else onItemClickModifier
                                ),
                            painter = painterResource(item.iconId),
                            text = item.title,
                            onRemoveRequested = item.onRemoveRequested
                        )
                    }
                }
            }
        }
    }

    /**
     * Header text plus scroll options. shouldScrollToEnd only has an effect when scrollable is
     * also true.
     */
    data class Title(
        val text: AnnotatedString,
        val scrollable: Boolean = false,
        val shouldScrollToEnd: Boolean = false
    ) {
        /**
         * Convenience for plain strings: wraps the text in an AnnotatedString with no styling.
         */
        constructor(text: String, scrollable: Boolean = false, shouldScrollToEnd: Boolean = false) :
                this(AnnotatedString(text), scrollable, shouldScrollToEnd)
    }

    /**
     * A null onClick makes the row inert; a null onRemoveRequested drops the trailing remove
     * button.
     */
    data class ListItem(
        val title: String,
        @DrawableRes
        val iconId: Int,
        val onClick: (() -> Unit)? = null,
        val onRemoveRequested: (() -> Unit)? = null,
    )

    @Composable
    internal fun BottomSheetListItem(
        modifier: Modifier = Modifier,
        painter: Painter,
        text: String,
        onRemoveRequested: (() -> Unit)? = null,
    ) {
        val iconSize = 20.dp
        val padding = 20.dp
        val iconPadding = 12.dp
        val textPadding = 10.dp
        /**
         * The fixed 56dp height must equal lazyColumnItemsHeight in ItemListBottomSheet, or the
         * computed sheet height will not fit the rows.
         */
        Row(
            modifier = modifier
                .padding(horizontal = padding)
                .height(56.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painter,
                contentDescription = "$text bottom sheet list item",
                tint = colorResource(CoreColors.iconColor),
                modifier = Modifier
                    .padding(start = iconPadding)
                    .size(iconSize)
                    .align(Alignment.CenterVertically),
            )
            // weight(1f) gives the label all the width left between the icon and the optional
            // button, so long text is cut to one line with an ellipsis instead of pushing the
            // button off screen.
            Text(
                text = text,
                color = colorResource(CoreColors.mainTextColor),
                modifier = Modifier
                    .padding(horizontal = textPadding)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.bodyLarge,
            )
            // Unlike a row tap, this calls onRemoveRequested directly, without hiding the sheet
            // first.
            if (onRemoveRequested != null)
                IconButton(
                    onClick = onRemoveRequested,
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    // Uses the same content description as the leading icon.
                    Icon(
                        painter = painterResource(CoreIcons.icon20X),
                        contentDescription = "$text bottom sheet list item",
                        tint = colorResource(CoreColors.primaryDefaultDesign),
                    )
                }
        }
    }

    @Composable
    internal fun BottomSheetTitle(title: Title) {
        val state = rememberScrollState()
        // Keyed on Unit, so this runs once when the title enters composition; later changes to the
        // Title do not scroll again.
        LaunchedEffect(Unit) {
            if (title.scrollable && title.shouldScrollToEnd)
                state.scrollTo(state.maxValue)
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(40.dp)
                .testTag("com.valradex.mobile:id/bottom_sheet_title"),
        ) {
            // Scrolls horizontally only when title.scrollable is set; otherwise overlong text is
            // truncated with an ellipsis.
            Text(
                text = title.text,
                color = colorResource(CoreColors.disabledGray),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .then(
                        if (title.scrollable) Modifier.horizontalScroll(state)
                        else Modifier
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.titleSmall,
            )
            // A 1dp full-width divider pinned to the bottom edge of the 40dp title box, separating
            // it from the rows.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .size(1.dp)
                    .background(
                        color = colorResource(CoreColors.dividerColor)
                    )
            )
        }
    }
}
