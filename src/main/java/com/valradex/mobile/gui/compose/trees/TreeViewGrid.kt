/*
 * Draws one "view grid" entry of a tree list, either as a 50dp row or as a tile, each in a plain
 * and a checkable variant, along with shimmer skeletons and a preview area that follows a load
 * state. Each public composable builds its outer Row or Column from a TreeComponents modifier,
 * then hands its scope to the private BaseViewGridRow or BaseViewGridTile. Those fill in the icon
 * or preview, the title, the camera count and a caller-supplied action slot. The checkable
 * variants keep a remembered checked flag that is overwritten from the parameter on every
 * composition and flipped by a click on the whole row or tile. The previews at the end render
 * these composables with fixed sample data.
 */
package com.valradex.mobile.gui.compose.trees

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.valradex.mobile.gui.compose.Effects.RoundedShimmer
import com.valradex.mobile.gui.compose.Effects.shimmer
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings

object TreeViewGrid {

    /**
     * Tile preview state: Loading shows the shimmer grid, Loaded shows the bitmap, and Failed
     * shows a grid icon. A null state is also accepted, and BaseViewGridTile then renders nothing
     * inside the preview box.
     */
    sealed interface PreviewState {
        data object Loading : PreviewState
        data class Loaded(val bitmap: Bitmap) : PreviewState
        data object Failed : PreviewState
    }

    /**
     * The body is an expression that returns the Row call. The row is 50dp high, and click and
     * long click go to the row modifier. The action callbacks and the checked flag are forwarded
     * only to the trailing actions slot.
     */
    @Composable
    fun ViewGridRow(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        checked: Boolean,
        count: Int,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onAction: (() -> Unit)? = null,
        onCheckedChanged: ((Boolean) -> Unit)? = null,
    ) = Row(
        TreeComponents.baseRowModifier(modifier, enabled, 50.dp, onClick, onLongClick),
        verticalAlignment = Alignment.Top,
    ) {
        // `this` is the outer Row's RowScope, so BaseViewGridRow can apply weight and place its
        // content directly in this Row.
        BaseViewGridRow(this, title = title, enabled = enabled, count = count) {
            // ViewGridRowActions(...) returns a function, and the trailing () calls it straight
            // away inside the action slot.
            ViewGridRowActions(onCheckedChanged, onAction, checked, enabled)()
        }
    }

    /**
     * Here the whole row acts as the toggle, through onToggle. No separate click or long-click
     * handlers are accepted.
     */
    @Composable
    fun CheckableViewGridRow(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        count: Int,
        checked: Boolean,
        onCheckedChanged: (Boolean) -> Unit,
    ) {
        // Keeps a local copy of the checked flag so that a tap is reflected at once.
        val checkedState = remember { mutableStateOf(checked) }
        // The parent's value wins. This line reads the state, so a local toggle triggers
        // recomposition. If the parent still passes the old value at that point, the flag is reset
        // to it.
        if (checkedState.value != checked) checkedState.value = checked
        // This is keyed on onCheckedChanged, so the lambda is rebuilt whenever the parent passes a
        // new callback.
        val onToggle = remember(onCheckedChanged) {
            {
                // Flips first, then reports the new value. For example, false becomes true and
                // onCheckedChanged(true) is called.
                checkedState.value = !checkedState.value
                onCheckedChanged(checkedState.value)
            }
        }
        Row(
            TreeComponents.baseRowCheckableModifier(modifier, enabled, 50.dp, onToggle),
            verticalAlignment = Alignment.Top,
        ) {
            BaseViewGridRow(this, title = title, enabled = enabled, count = count) {
                // The checkbox receives the MutableState object itself and the parent's callback,
                // not onToggle.
                CheckableViewGridRowCheckbox(enabled, checkedState, onCheckedChanged)()
            }
        }
    }

    @Composable
    fun ViewGridTile(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        favorite: Boolean,
        count: Int,
        state: PreviewState? = null,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onAction: (() -> Unit)? = null,
        onFavoriteChanged: ((Boolean) -> Unit)? = null,
    ) = Column(
        TreeComponents.baseTileModifier(modifier, enabled, onClick, onLongClick)
    ) {
        BaseViewGridTile(
            this,
            title = title,
            enabled = enabled,
            favorite = favorite,
            count = count,
            state = state,
            onFavoriteChanged = onFavoriteChanged,
        ) {
            ViewGridTileMenu(onAction, enabled)()
        }
    }

    /**
     * The favorite button is not offered here. An optional remove button can overlay the tile's
     * top-end corner instead.
     */
    @Composable
    fun CheckableViewGridTile(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        count: Int,
        state: PreviewState? = null,
        checked: Boolean,
        onCheckedChanged: (Boolean) -> Unit,
        onRemove: (() -> Unit)? = null,
    ) {
        // Same sync rule as the checkable row: the passed checked value overrides the local one on
        // every composition where they differ.
        val checkedState = remember { mutableStateOf(checked) }
        if (checkedState.value != checked) checkedState.value = checked
        // Like the row, this is rebuilt when onCheckedChanged changes, because remember is keyed on it.
        val onToggle = remember(onCheckedChanged) {
            {
                checkedState.value = !checkedState.value
                onCheckedChanged(checkedState.value)
            }
        }
        // The Box lets the remove button sit above the tile Column, aligned to the top-end corner,
        // without taking layout space.
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                TreeComponents.baseTileCheckableModifier(modifier, enabled, checkedState.value, onToggle)
            ) {
                // Passing favorite = false and onFavoriteChanged = null means BaseViewGridTile
                // never draws the favorite button in this variant.
                BaseViewGridTile(
                    this,
                    title = title,
                    enabled = enabled,
                    favorite = false,
                    count = count,
                    state = state,
                    onFavoriteChanged = null,
                ) {
                    CheckableViewGridTileCheckbox(enabled, checkedState, onCheckedChanged)()
                }
            }
            // The remove button is drawn only when a callback is supplied. Without one, the tile
            // has no remove affordance.
            if (onRemove != null) {
                TreeComponents.RemoveButton(
                    Modifier.align(Alignment.TopEnd),
                    enabled,
                    onRemove,
                )
            }
        }
    }

    /**
     * Skeleton of a row that mirrors BaseViewGridRow's geometry. It has the same 50dp height, 20dp
     * start padding, 28dp icon box and 4dp gap, a trailing 40dp box and a 10dp end spacer, so
     * swapping the shimmer for real rows keeps the layout in place.
     */
    @Composable
    fun ViewGridRowShimmer(
        modifier: Modifier = Modifier,
    ) {
        // The row is built as enabled and gets null click and long-click handlers.
        Row(
            TreeComponents.baseRowModifier(
                modifier,
                true,
                50.dp,
                null,
                null,
            ),
        ) {
            // Takes all width left after the 40dp trailing box and the 10dp spacer, as the real
            // row's weighted content does.
            Row(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .fillMaxHeight()
                    .weight(1f),
            ) {
                Box(Modifier.size(28.dp)) {
                    RoundedShimmer(Modifier.align(Alignment.Center), 20.dp)
                }
                Column(
                    Modifier
                        .padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
                        .fillMaxSize()
                        .align(Alignment.CenterVertically),
                ) {
                    // This 22dp full-width bar stands in for the title, and the 120dp by 16dp bar
                    // below stands in for the count line.
                    RoundedShimmer(
                        Modifier
                            .height(22.dp)
                            .fillMaxWidth()
                    )
                    Spacer(Modifier.size(4.dp))
                    RoundedShimmer(
                        width = 120.dp,
                        height = 16.dp
                    )
                }
            }
            // Occupies the trailing position where a real row shows its action slot.
            Box(Modifier.size(40.dp)) {
                RoundedShimmer(Modifier.align(Alignment.Center), 20.dp)
            }
            Spacer(Modifier.width(10.dp))
        }
    }

    /**
     * Skeleton of a tile: a weighted 2×2 shimmer grid on top and two 90dp bars in a 44dp strip
     * below, matching BaseViewGridTile's preview box and title row heights.
     */
    @Composable
    fun ViewGridTileShimmer(
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = TreeComponents
                .baseTileModifier(
                    modifier,
                    true,
                    null,
                    null,
                ),
        ) {
            // weight(1f) gives the grid all of the tile height left after the fixed 44dp strip,
            // and the clip rounds the corners by 5 percent.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(5))
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                Column(Modifier.fillMaxSize()) {
                    // Each row gets half of the remaining height. Inside a row, the 1dp spacer is
                    // fixed, and the two weighted cells split the rest. For example, 201dp of
                    // width gives two 100dp cells.
                    Row(Modifier.fillMaxWidth().weight(1f)) {
                        TileCellShimmer()
                        Spacer(Modifier.size(1.dp))
                        TileCellShimmer()
                    }
                    Spacer(Modifier.size(1.dp))
                    Row(Modifier.fillMaxWidth().weight(1f)) {
                        TileCellShimmer()
                        Spacer(Modifier.size(1.dp))
                        TileCellShimmer()
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    RoundedShimmer(width = 90.dp, height = 16.dp)
                    Spacer(Modifier.size(2.dp))
                    RoundedShimmer(width = 90.dp, height = 16.dp)
                }
            }
        }
    }

    /**
     * Shown when the preview failed to load: a grid icon on a neutral background at 75% opacity.
     */
    @Composable
    fun ViewGridPreviewFailedPlaceholder(enabled: Boolean) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(CoreColors.neutral300Design).copy(alpha = 0.75f))
                .then(if (!enabled) Modifier.alpha(0.75f) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(CoreIcons.icon20GridFour),
                contentDescription = "viewGird preview",
                modifier = Modifier.size(48.dp),
                tint = colorResource(CoreColors.disabledGray),
            )
        }
    }

    /**
     * Same 2×2 shimmer grid as ViewGridTileShimmer, drawn inside the real tile's preview box while
     * the bitmap is loading.
     */
    @Composable
    fun ViewGridPreviewLoadingPlaceholder(enabled: Boolean) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(5))
                .fillMaxWidth()
                .then(if (!enabled) Modifier.alpha(0.75f) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            // The two rows split the height and the cells split the width, with 1dp spacers as
            // gaps. The layout arithmetic is the same as in the shimmer tile.
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().weight(1f)) {
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .shimmer()
                    )
                    Spacer(Modifier.size(1.dp))
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .shimmer()
                    )
                }
                Spacer(Modifier.size(1.dp))
                Row(Modifier.fillMaxWidth().weight(1f)) {
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .shimmer()
                    )
                    Spacer(Modifier.size(1.dp))
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .shimmer()
                    )
                }
            }
        }
    }

    /**
     * Displays the loaded bitmap through a Coil ImageRequest with crossfade. ContentScale.Crop
     * fills the preview box and trims whatever overflows the box's aspect ratio.
     */
    @Composable
    fun ViewGridPreview(bitmap: Bitmap, enabled: Boolean) {
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest
                .Builder(context).data(bitmap).crossfade(true)
                .build(),
            contentDescription = "BaseViewGridTile preview",
            modifier = Modifier
                .fillMaxSize()
                .then(if (!enabled) Modifier.alpha(0.75f) else Modifier),
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * Declared on RowScope so that weight(1f) is available. Each cell takes an equal share of its
     * row.
     */
    @Composable
    private fun RowScope.TileCellShimmer() {
        Spacer(Modifier.fillMaxSize().weight(1f).shimmer())
    }

    /**
     * Receives the caller's RowScope and runs inside with(scope). Every element below is emitted
     * directly into the caller's Row: the weighted content, then the action, then the spacer.
     */
    @Composable
    private fun BaseViewGridRow(
        scope: RowScope,
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        count: Int,
        action: @Composable () -> Unit,
    ) = with(scope) {
        // weight(1f) makes this inner Row take the full width not used by the action slot and the
        // 10dp trailing spacer. A long title is constrained to that width.
        Row(
            modifier = modifier
                .padding(start = 20.dp)
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.Top,
        ) {
            // The 28dp box centers the grid icon, whose tint depends on enabled.
            Box(Modifier.size(28.dp)) {
                Icon(
                    painter = painterResource(CoreIcons.icon20GridFour),
                    contentDescription = "view grid icon",
                    modifier = Modifier.align(Alignment.Center),
                    tint = TreeComponents.getIconColor(enabled),
                )
            }
            // Arrangement.Center with fillMaxHeight centers the title and count lines vertically
            // within the 50dp row.
            Column(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                TreeComponents.Title(
                    title = title,
                    enabled = enabled,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.size(4.dp))
                // The count is appended after a space. For example, count 10 adds " 10" to the
                // resource text. The tile uses the same test tag, so tests can find the count in
                // either layout.
                Text(
                    text = stringResource(CoreStrings.camerasCount) + ' ' + count,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .testTag("com.valradex.mobile:id/viewgrid_cameras_count"),
                    color = colorResource(CoreColors.textDisabledDesign),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.bodySmall,
                )
            }
        }
        // The action and trailing spacer sit in the outer row, after the weighted content
        action()
        Spacer(Modifier.width(10.dp))
    }

    /**
     * Builds a tile as a weighted preview box above a fixed 44dp title strip. The action slot sits
     * in a 40dp box at the strip's end.
     */
    @Composable
    private fun BaseViewGridTile(
        scope: ColumnScope,
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        favorite: Boolean,
        count: Int,
        state: PreviewState? = null,
        onFavoriteChanged: ((Boolean) -> Unit)? = null,
        action: @Composable () -> Unit,
    ) {
        // with(scope) is needed so that weight(1f) on the preview box resolves against the
        // caller's Column.
        with(scope) {
            // PREVIEW
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(5))
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Changing state fades from the old content to the new one. A transition from null
                // to Loading, for example, fades the shimmer in.
                AnimatedContent(
                    targetState = state,
                    modifier = Modifier.align(Alignment.Center),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "viewGird preview animated content",
                ) { previewState ->
                    when (previewState) {
                        is PreviewState.Loaded -> ViewGridPreview(previewState.bitmap, enabled)
                        PreviewState.Failed -> ViewGridPreviewFailedPlaceholder(enabled)
                        PreviewState.Loading -> ViewGridPreviewLoadingPlaceholder(enabled)
                        // A null state draws nothing, leaving only the clipped empty box and,
                        // possibly, the favorite button.
                        null -> {}
                    }
                }
                // The favorite button overlays the preview's top-end corner only when a callback
                // is given. ViewGridTile passes its own, possibly null, callback.
                if (onFavoriteChanged != null) {
                    TreeComponents.FavoriteTileButton(
                        Modifier.align(Alignment.TopEnd),
                        favorite,
                        enabled,
                        onFavoriteChanged,
                    )
                }
            }
            // TITLE
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This 40dp spacer balances the 40dp action box on the other side, so the weighted
                // text column is centered in the tile. A 160dp-wide tile leaves an 80dp centered
                // column.
                Spacer(Modifier.size(40.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // The title and the count share one text style, which keeps the two lines the
                    // same size in the tile.
                    val textStyle = TextStyles.bodySmall
                    TreeComponents.Title(
                        modifier = modifier
                            .padding(bottom = 2.dp)
                            .fillMaxWidth(),
                        title = title,
                        enabled = enabled,
                        textAlign = TextAlign.Center,
                        textStyle = textStyle,
                    )
                    // The count line is built as in the row, but centered and limited to one line
                    // with an ellipsis.
                    Text(
                        text = stringResource(CoreStrings.camerasCount) + ' ' + count,
                        modifier = modifier
                            .fillMaxWidth()
                            .testTag("com.valradex.mobile:id/viewgrid_cameras_count"),
                        color = colorResource(CoreColors.textDisabledDesign),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
                // The action is given a fixed 40dp box, so the text column's width does not depend
                // on what the action draws.
                Box(Modifier.size(40.dp)) {
                    action()
                }
            }
        }
    }
}

// ============================== ROW PREVIEWS ==============================

@Composable
private fun ViewGridRowPreview(
    enabled: Boolean,
) {
    // Wraps ViewGridRow so the enabled and disabled previews below differ only in the enabled
    // flag. The empty callbacks keep the preview free of side effects.
    TreeViewGrid.ViewGridRow(
        title = "ViewGrid row",
        enabled = enabled,
        checked = false,
        count = 10,
        onClick = {},
        onLongClick = {},
        onCheckedChanged = { _ -> }
    )
}

/**
 * Shows the checkable row without a parent that updates checked.
 */
@Composable
private fun CheckableViewGridRowPreview() {
    // Checked is true, so this shows the checked state.
    TreeViewGrid.CheckableViewGridRow(
        title = "Checkable viewGrid row",
        enabled = true,
        count = 10,
        checked = true,
        onCheckedChanged = { _ -> }
    )
}

@Preview(name = "ViewGridRow - Enabled (Light)")
@Composable
private fun ViewGridRowPreviewLight() = ViewGridRowPreview(enabled = true)

@Preview(name = "ViewGridRow - Enabled (Dark)")
@Composable
private fun ViewGridRowPreviewDark() = ViewGridRowPreview(enabled = true)

@Preview(name = "CheckableViewGridRow - Enabled (Light)")
@Composable
private fun CheckableViewGridRowPreviewLight() = CheckableViewGridRowPreview()

@Preview(name = "CheckableViewGridRow - Enabled (Dark)")
@Composable
private fun CheckableViewGridRowPreviewDark() = CheckableViewGridRowPreview()

@Preview(name = "ViewGridRow - Disabled (Light)")
@Composable
private fun ViewGridRowPreviewDisabledLight() = ViewGridRowPreview(enabled = false)

@Preview(name = "ViewGridRow - Disabled (Dark)")
@Composable
private fun ViewGridRowPreviewDisabledDark() = ViewGridRowPreview(enabled = false)

// ============================== TILE PREVIEWS ==============================

@Composable
private fun ViewGridTilePreview(
    enabled: Boolean,
) {
    // Same arguments as the row preview, so the row and tile layouts can be compared for the same
    // item.
    TreeViewGrid.ViewGridTile(
        title = "ViewGrid tile",
        enabled = enabled,
        favorite = false,
        count = 10,
        onClick = {},
        onLongClick = {},
        onFavoriteChanged = { _ -> }
    )
}

/**
 * A null onRemove default leaves out the remove button, and state is null, so the preview box is
 * empty.
 */
@Composable
private fun CheckableViewGridTilePreview() {
    // Uses the same checked state as the checkable row preview.
    TreeViewGrid.CheckableViewGridTile(
        title = "Checkable viewGrid tile",
        enabled = true,
        count = 10,
        checked = true,
        onCheckedChanged = { _ -> }
    )
}

@Preview(name = "ViewGridTile - Enabled (Light)")
@Composable
private fun ViewGridTilePreviewLight() = ViewGridTilePreview(enabled = true)

@Preview(name = "ViewGridTile - Enabled (Dark)")
@Composable
private fun ViewGridTilePreviewDark() = ViewGridTilePreview(enabled = true)

@Preview(name = "CheckableViewGridTile - Enabled (Light)")
@Composable
private fun CheckableViewGridTilePreviewLight() = CheckableViewGridTilePreview()

@Preview(name = "CheckableViewGridTile - Enabled (Dark)")
@Composable
private fun CheckableViewGridTilePreviewDark() = CheckableViewGridTilePreview()

@Preview(name = "ViewGridTile - Disabled (Light)")
@Composable
private fun ViewGridTilePreviewDisabledLight() = ViewGridTilePreview(enabled = false)

@Preview(name = "ViewGridTile - Disabled (Dark)")
@Composable
private fun ViewGridTilePreviewDisabledDark() = ViewGridTilePreview(enabled = false)

// ============================== SHIMMER ROW ==============================

@Preview(name = "ViewGridRowsShimmer (Light)")
@Composable
private fun ViewGridRowShimmerPreviewLight() {
    // The shimmer composables need no arguments, because their only parameter is a Modifier with a
    // default.
    TreeViewGrid.ViewGridRowShimmer()
}

@Preview(name = "ViewGridRowsShimmer (Dark)")
@Composable
private fun ViewGridRowShimmerPreviewDark() {
    TreeViewGrid.ViewGridRowShimmer()
}

// ============================== SHIMMER TILE ==============================

@Preview(name = "ViewGridTilesShimmer (Light)")
@Composable
private fun ViewGridTileShimmerPreviewLight() {
    // Renders the tile skeleton with the default modifier, as the row shimmer previews above do.
    TreeViewGrid.ViewGridTileShimmer()
}

@Preview(name = "ViewGridTilesShimmer (Dark)")
@Composable
private fun ViewGridTileShimmerPreviewDark() {
    TreeViewGrid.ViewGridTileShimmer()
}
