/*
 * Builds shared Compose pieces for tree items shown as list rows or grid tiles: click modifiers,
 * fading menu, favorite and remove buttons, a title, an empty-folder placeholder, and color and
 * tile-size helpers. The tile modifiers take their minimum height and aspect ratio from
 * getTileSizeMetrics, which picks numbers from the current orientation and device idiom. Each
 * action button is visible only while its callback is non-null, and fades in or out as that
 * changes. The favorite buttons keep a remembered on/off state that the caller's active value
 * overwrites and that a tap flips before reporting the new value.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.ext.withDebounce
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings

object TreeComponents {

    /**
     * Start 3dp, top 6dp, end 3dp, bottom 0dp, the same numbers as the TILE_PADDING_* constants in
     * TreeConstants. It is applied before the clip, so the gap around a tile is neither rounded
     * nor clickable.
     */
    private fun getTilePadding() = PaddingValues(3.dp, 6.dp, 3.dp, 0.dp)

    /**
     * The row is clickable only when enabled and onClick is non-null. When it is disabled, long
     * presses are ignored too, because combinedClickable turns off both. A long-press lambda is
     * always passed, even for a null onLongClick, so a long press is still detected and then does
     * nothing.
     */
    @Composable
    fun baseRowModifier(
        modifier: Modifier,
        enabled: Boolean,
        height: Dp,
        onClick: (() -> Unit)?,
        onLongClick: (() -> Unit)?
    ): Modifier {
        return modifier.fillMaxWidth()
            .height(height)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(CoreColors.mainTextColor)),
                enabled = enabled && onClick != null,
                onLongClick = { onLongClick?.invoke() },
                onClick = { onClick?.withDebounce()?.invoke() },
            )
    }

    /**
     * Checkable rows require onClick, so enabled is the only gate, and there is no long-press
     * handling. The debounced wrapper is built when the modifier is composed, not at each click.
     */
    @Composable
    fun baseRowCheckableModifier(
        modifier: Modifier,
        enabled: Boolean,
        height: Dp,
        onClick: () -> Unit
    ): Modifier {
        return modifier.fillMaxWidth()
            .height(height)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(CoreColors.mainTextColor)),
                enabled = enabled,
                onClick = onClick.withDebounce()
            )
    }

    /**
     * Modifier order matters here: padding, then the 5dp rounded clip so the ripple stays inside
     * the corners, then the minimum height and aspect ratio. Example for a phone in landscape:
     * minHeight 150dp and ratio 1.26, so a tile 189dp wide is laid out 150dp tall. The click rules
     * match baseRowModifier.
     */
    @Composable
    fun baseTileModifier(
        modifier: Modifier,
        enabled: Boolean,
        onClick: (() -> Unit)?,
        onLongClick: (() -> Unit)?
    ): Modifier {
        val metrics = getTileSizeMetrics()
        return modifier.padding(getTilePadding())
            .clip(RoundedCornerShape(5.dp))
            .defaultMinSize(minHeight = metrics.height)
            .aspectRatio(metrics.aspectRatio)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(CoreColors.mainTextColor)),
                enabled = enabled && onClick != null,
                onLongClick = { onLongClick?.invoke() },
                onClick = { onClick?.withDebounce()?.invoke() },
            )
    }

    /**
     * The background comes after the clip, so the selected color (bgPrimaryDesign, otherwise
     * transparent) fills only the rounded shape inside the padding.
     */
    @Composable
    fun baseTileCheckableModifier(
        modifier: Modifier,
        enabled: Boolean,
        selected: Boolean,
        onClick: () -> Unit
    ): Modifier {
        val metrics = getTileSizeMetrics()
        return modifier.padding(getTilePadding())
            .clip(RoundedCornerShape(5.dp))
            .background(
                colorResource(if (selected) CoreColors.bgPrimaryDesign else CoreColors.transparent)
            )
            .defaultMinSize(minHeight = metrics.height)
            .aspectRatio(metrics.aspectRatio)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(CoreColors.mainTextColor)),
                enabled = enabled,
                onClick = onClick.withDebounce()
            )
    }

    /**
     * The button sits in a 40dp slot tagged for UI tests. It fades in when onClick becomes
     * non-null and fades out when it becomes null.
     */
    @Composable
    fun MenuButton(
        modifier: Modifier,
        enabled: Boolean,
        onClick: (() -> Unit)?,
    ) {
        AnimatedVisibility(
            modifier = modifier
                .size(40.dp)
                .testTag("com.valradex.mobile:id/tree_item_menu_button"),
            visible = onClick != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The value returned by MenuButtonVisibility is called with this
            // AnimatedVisibilityScope as its argument. The favorite buttons follow the same
            // pattern.
            MenuButtonVisibility(onClick, enabled)(this)
        }
    }

    /**
     * The state and the toggling lambda are remembered outside AnimatedVisibility, so they are
     * kept while the button fades. They are passed on together with the raw onFavoriteClick.
     */
    @Composable
    fun FavoriteListButton(
        modifier: Modifier,
        active: Boolean,
        enabled: Boolean,
        onFavoriteClick: ((Boolean) -> Unit)?,
    ) {
        val currentFavoriteIsActive = rememberFavoriteActiveButtonState(active)
        val onFavoriteButtonClick = rememberOnFavoriteButtonClick(currentFavoriteIsActive, onFavoriteClick)

        AnimatedVisibility(
            modifier = modifier
                .size(40.dp)
                .testTag("com.valradex.mobile:id/tree_item_favorite_button"),
            visible = onFavoriteClick != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            FavoriteListButtonVisibility(currentFavoriteIsActive, onFavoriteButtonClick, enabled, onFavoriteClick)(this)
        }
    }

    /**
     * The outer 40dp Box keeps the same slot size as the list button, while the animated content
     * is 32dp and centered inside it. The test tag is the same one FavoriteListButton uses.
     */
    @Composable
    fun FavoriteTileButton(
        modifier: Modifier,
        active: Boolean,
        enabled: Boolean,
        onFavoriteClick: ((Boolean) -> Unit)?,
    ) {
        val currentFavoriteIsActive = rememberFavoriteActiveButtonState(active)
        val onFavoriteButtonClick = rememberOnFavoriteButtonClick(currentFavoriteIsActive, onFavoriteClick)

        Box(
            modifier = modifier.size(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            AnimatedVisibility(
                modifier = Modifier
                    .size(32.dp)
                    .testTag("com.valradex.mobile:id/tree_item_favorite_button"),
                visible = onFavoriteClick != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                FavoriteTileButtonVisibility(currentFavoriteIsActive, onFavoriteButtonClick, enabled, onFavoriteClick)(this)
            }
        }
    }

    /**
     * Content is a member extension of TreeComponentsRemoveButtonContent on
     * AnimatedVisibilityScope. So `with` supplies the instance and the AnimatedVisibility lambda
     * supplies the scope. A new instance is created on each composition.
     */
    @Composable
    fun RemoveButton(
        modifier: Modifier,
        enabled: Boolean,
        onClick: (() -> Unit)?,
    ) {
        AnimatedVisibility(
            modifier = modifier
                .size(40.dp)
                .testTag("com.valradex.mobile:id/tree_item_remove_button"),
            visible = onClick != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            with(TreeComponentsRemoveButtonContent(enabled, onClick)) { Content() }
        }
    }

    /**
     * The title is cut with an ellipsis after maxLines, which is one by default. Its color comes
     * from getTextColor, so disabled items show textDisabledDesign.
     */
    @Composable
    fun Title(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean,
        textAlign: TextAlign,
        maxLines: Int = 1,
        textStyle: TextStyle = TextStyles.bodyMedium,
    ) {
        Text(
            modifier = modifier.testTag("com.valradex.mobile:id/tree_item_title"),
            text = title,
            color = getTextColor(enabled),
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle,
        )
    }

    /**
     * Shows a folder icon, a 5dp gap and the empty-folder string, both in disabledGray and
     * centered on both axes within the size the modifier gives.
     */
    @Composable
    fun EmptyFolderPlaceholder(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(CoreIcons.icon48FolderOpen),
                contentDescription = "empty folder placeholder icon",
                tint = colorResource(CoreColors.disabledGray))

            Spacer(
                modifier = Modifier.size(5.dp)
            )

            Text(
                text = stringResource(CoreStrings.emptyFolder),
                color = colorResource(CoreColors.disabledGray),
                style = TextStyles.bodyLarge)
        }
    }

    /**
     * The state is remembered without a key, so it survives recompositions. The also block then
     * overwrites it whenever the incoming active differs, so the caller's value wins over a local
     * toggle. Example: if a tap set the state to false while the caller still passes true, the
     * next run with true sets it back to true.
     */
    @Composable
    private fun rememberFavoriteActiveButtonState(active: Boolean) = remember {
        // повторно записываем переданное значение при каждой перерисовке,
        // чтобы убедиться, что состояние избранного обновляется (используется в тайлах)
        mutableStateOf(active)
    }.also {
        if (it.value != active) it.value = active
    }

    /**
     * Remembered with `onFavoriteClick` and the state as keys, so this lambda always uses the
     * current callback.
     */
    @Composable
    private fun rememberOnFavoriteButtonClick(
        currentFavoriteIsActive: MutableState<Boolean>,
        onFavoriteClick: ((Boolean) -> Unit)?,
    ): () -> Unit = remember(currentFavoriteIsActive, onFavoriteClick) {
        {
            // Flip first, then report: a true state becomes false and onFavoriteClick receives
            // false. With a null callback, only the state flips.
            currentFavoriteIsActive.value = !currentFavoriteIsActive.value
            onFavoriteClick?.invoke(currentFavoriteIsActive.value)
        }
    }

    @Composable
    fun getTextColor(enabled: Boolean) =
        colorResource(if (enabled) CoreColors.mainTextColor else CoreColors.textDisabledDesign)

    @Composable
    fun getIconColor(enabled: Boolean) =
        colorResource(if (enabled) CoreColors.primaryDefaultDesign else CoreColors.primaryDisableDesign)

    @Composable
    fun getFolderColor(enabled: Boolean) =
        colorResource(if (enabled) CoreColors.bgBlueDesign else CoreColors.bgLightBlueDesign)

    /**
     * Holds the tile size in dp and width divided by height. The modifiers in this file read only
     * height and aspectRatio.
     */
    data class TileMetrics(val width: Dp, val height: Dp, val aspectRatio: Float)

    /**
     * В зависимости от ориентации и размера экрана возвращает размеры и соотношение сторон тайлов
     */
    @Composable
    fun getTileSizeMetrics(): TileMetrics {
        val configuration = LocalConfiguration.current

        val orientation = Orientation.fromConfiguration(configuration)
        val screenType = DeviceIdiom.fromConfiguration(configuration)

        // These starting values equal the phone portrait case. Each branch of the when assigns
        // both, so they are always overwritten.
        var height = 150
        var width = 164

        // The resulting ratios are: phone landscape 189/150 = 1.26, phone portrait 164/150 ≈ 1.09,
        // tablet portrait 228/164 ≈ 1.39, and any other combination 234/190 ≈ 1.23. These numbers
        // match the TILE_* constants in TreeConstants.
        when {
            orientation == Orientation.Landscape && screenType == DeviceIdiom.Phone -> {
                height = 150
                width = 189
            }
            orientation == Orientation.Portrait && screenType == DeviceIdiom.Phone -> {
                height = 150
                width = 164
            }
            orientation == Orientation.Portrait && screenType == DeviceIdiom.Tablet -> {
                height = 164
                width = 228
            }
            else -> { // Landscape * Tablet
                height = 190
                width = 234
            }
        }

        // Both values are converted to Float before dividing. Integer division would give 1 in
        // every case here.
        val aspectRatio = width.toFloat() / height.toFloat()

        return TileMetrics(width = width.dp, height = height.dp, aspectRatio = aspectRatio)
    }
}


@Composable
private fun MenuButtonPreviewLight() {
	// The empty lambda is non-null, so the previewed button is visible.
	TreeComponents.MenuButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun MenuButtonPreviewDark() {
	TreeComponents.MenuButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun FavoriteTileButtonPreviewLight() {
	// Both tile previews are active; the Light one is enabled and the Dark one is disabled.
	TreeComponents.FavoriteTileButton(
		Modifier,
		true,
		true,
	) { }
}

@Composable
private fun FavoriteTileButtonPreviewDark() {
	TreeComponents.FavoriteTileButton(
		Modifier,
		true,
		false,
	) { }
}

/**
 * The Light preview is not active and the Dark one active. Both are enabled.
 */
@Composable
private fun FavoriteListButtonPreviewLight() {
	TreeComponents.FavoriteListButton(
		Modifier,
		false,
		true
	) { }
}

@Composable
private fun FavoriteListButtonPreviewDark() {
	TreeComponents.FavoriteListButton(
		Modifier,
		true,
		true
	) { }
}

@Composable
private fun RemoveButtonPreviewLight() {
	TreeComponents.RemoveButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun RemoveButtonPreviewDark() {
	TreeComponents.RemoveButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun EmptyFolderPlaceholderPreviewLight() {
	TreeComponents.EmptyFolderPlaceholder(Modifier)
}

@Composable
private fun EmptyFolderPlaceholderPreviewDark() {
	TreeComponents.EmptyFolderPlaceholder(Modifier)
}
