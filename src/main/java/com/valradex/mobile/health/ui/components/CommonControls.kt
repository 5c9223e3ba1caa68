package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Checkbox
import com.valradex.mobile.gui.compose.Effects
import com.valradex.mobile.gui.compose.TextField
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings

private const val searchIconPaddingDp = 10

private const val searchIconSizeDp = 40

/**
 * Scales to half size.
 */
private const val scaleFactorSmall = 0.5f

/**
 * Milliseconds, so 400 is 0.4 s.
 */
private const val animationDurationMillis = 400

@Preview(
    name = "Empty Screen – Light",
    widthDp = 360,
    heightDp = 160,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun EmptyScreenLightPreview() {
    CommonControls.EmptyScreen(
        iconRes = CoreIcons.icon32ManyServer,
        textRes = CoreStrings.noServers
    )
}

@Preview(
    name = "Error Screen – Light",
    widthDp = 360,
    heightDp = 300,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun ErrorScreenLightPreview() {
    // The empty onClick means the preview shows layout only.
    CommonControls.ErrorScreen(onClick = {})
}

@Preview(
    name = "Search Bar – Light",
    widthDp = 360,
    heightDp = 160,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun SearchBarLightPreview() {
    // The active search with a typed query shows the bar open. With callbacks that do nothing,
    // the preview stays static.
    CommonControls.SearchBar(
        searchHint = "поиск",
        isFilterActive = false,
        filterLabel = "с проблемами",
        onIsFilterActiveChanged = {},
        onSearchValueChanged = {},
        onIsSearchActiveChanged = {},
        value = TextFieldValue("поиск"),
        isSearchActive = true
    )
}

@Preview(
    name = "TwoLineItemShimmer – Light",
    widthDp = 360,
    heightDp = 120,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun TwoLineItemShimmerLightPreview() {
    // useCheckbox = true previews the variant with the checkbox slot.
    CommonControls.TwoLineItemShimmer(useCheckbox = true)
}

/**
 * All composables here read colours from resources, so they change with the current theme.
 */
object CommonControls {

    //region SearchBar
    const val SEARCH_BAR_CONTENT_ROW_DP = 50

    /**
     * A composable function that renders a search bar with animated transitions for search and normal states.
     *
     * This interface UI includes:
     * - A text input field that becomes editable in "Active" search state.
     * - A checkbox with a text label that toggles a filter in "Normal" state.
     * - A search icon button that toggles between search and close actions.
     * - A divider line at the bottom of the search bar.
     * - Smooth transitions between search and normal states using [searchBarTransitionSpec].
     *
     * @param searchHint A hint text displayed inside the search input field when it is not focused.
     * @param isFilterActive Boolean flag indicating whether the filter is active.
     * @param filterLabel A label for the checkbox filter option shown in the normal state.
     * @param onIsFilterActiveChanged Callback triggered when the checkbox state changes.
     * @param onSearchValueChanged Callback triggered when the search input text changes.
     * @param onIsSearchActiveChanged Callback triggered when the search is opened or closed.
     * @param modifier Optional [Modifier] to customize layout or styling.
     * @param value Current value of the search text field (default is empty).
     * @param isSearchActive determines whether the SearchBar is in "Active" or "Normal" state.
     */
    @Composable
    fun SearchBar(
        searchHint: String,
        isFilterActive: Boolean,
        filterLabel: String,
        onIsFilterActiveChanged: (Boolean) -> Unit,
        onSearchValueChanged: (TextFieldValue) -> Unit,
        onIsSearchActiveChanged: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        value: TextFieldValue = TextFieldValue(""),
        isSearchActive: Boolean = false
    ) {
        // Search state is owned by the caller. The bar never switches itself; taps only report the
        // requested state through onIsSearchActiveChanged, and the caller must feed it back as
        // isSearchActive.
        val searchBarState = if (isSearchActive) SearchBarState.Active else SearchBarState.Normal

        val focusManager = LocalFocusManager.current
        // Remembered per callback so the mapped lambda keeps its identity across recompositions.
        // This keeps the remember keys inside rememberSearchBarCallbacks stable.
        val onSearchStateChange = remember(onIsSearchActiveChanged) {
            { newState: SearchBarState -> onIsSearchActiveChanged(newState == SearchBarState.Active) }
        }
        val callbacks = rememberSearchBarCallbacks(focusManager, onSearchValueChanged, onSearchStateChange)

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(CoreColors.dialogBackgroundColor))
                .testTag("com.valradex.mobile:id/health_report_search_bar"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The hint is passed only while active. When switching back to Normal, the field that
            // is animating out already has an empty hint.
            SearchBarContentRow(
                searchBarState, value, if (isSearchActive) searchHint else "",
                isFilterActive, filterLabel, onIsFilterActiveChanged, callbacks
            )
            HorizontalDivider(
                thickness = 1.dp,
                color = colorResource(CoreColors.neutral100Design)
            )
        }
    }

    @Composable
    private fun rememberSearchBarCallbacks(
        focusManager: FocusManager,
        onSearchTextUpdate: (TextFieldValue) -> Unit,
        onSearchStateChange: (SearchBarState) -> Unit
    ): SearchBarCallbacks {
        // Opening search only reports Active. Focus is not requested here.
        val onSearchClick = remember(onSearchStateChange) { { onSearchStateChange(SearchBarState.Active) } }
        // focusManager is captured on first composition only, because it is not a remember key.
        val onCloseSearchClick = remember(onSearchStateChange) {
            {
                // Focus is cleared before the state is reported as Normal. The focused text field
                // then gives up focus before it animates out and leaves composition.
                focusManager.clearFocus()
                onSearchStateChange(SearchBarState.Normal)
            }
        }
        val onSearchTextChanged = remember(onSearchTextUpdate) { { text: TextFieldValue -> onSearchTextUpdate(text) } }
        // A new SearchBarCallbacks is created only when one of the three lambdas changes identity.
        // Otherwise the same instance is passed down on every recomposition.
        return remember(onSearchClick, onCloseSearchClick, onSearchTextChanged) {
            SearchBarCallbacks(onSearchClick, onCloseSearchClick, onSearchTextChanged)
        }
    }

    /** Holds the callbacks for the search bar interactions. */
    private data class SearchBarCallbacks(
        val onSearchClick: () -> Unit,
        val onCloseSearchClick: () -> Unit,
        val onSearchTextChanged: (TextFieldValue) -> Unit
    )

    @Composable
    private fun SearchBarContentRow(
        searchBarState: SearchBarState,
        value: TextFieldValue,
        searchHint: String,
        isFilterActive: Boolean,
        filterLabel: String,
        onIsFilterActiveChanged: (Boolean) -> Unit,
        callbacks: SearchBarCallbacks
    ) {
        /**
         * clipToBounds comes before padding, so clipping happens at the full 50dp row edge.
         * Content sliding in or out by half its width, and scaled content that SizeTransform(clip
         * = false) lets overflow, is cut off here. It does not spill over the divider or
         * neighbouring views.
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(SEARCH_BAR_CONTENT_ROW_DP.dp)
                .clipToBounds()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedSearchContent(
                modifier = Modifier.weight(1f),
                searchBarState = searchBarState,
                value = value,
                searchHint = searchHint,
                isFilterActive = isFilterActive,
                filterLabel = filterLabel,
                onIsFilterActiveChanged = onIsFilterActiveChanged,
                onSearchTextChanged = callbacks.onSearchTextChanged
            )
            AnimatedSearchIcon(
                searchBarState = searchBarState,
                onSearchClick = callbacks.onSearchClick,
                onCloseClick = callbacks.onCloseSearchClick
            )
        }
    }
    @Composable
    private fun AnimatedSearchContent(
        modifier: Modifier,
        searchBarState: SearchBarState,
        value: TextFieldValue,
        searchHint: String,
        isFilterActive: Boolean,
        filterLabel: String,
        onIsFilterActiveChanged: (Boolean) -> Unit,
        onSearchTextChanged: (TextFieldValue) -> Unit
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on searchBarState, so the spec is rebuilt in the same composition that changes
            // targetState. The lambda uses the captured state rather than the scope's initialState
            // and targetState.
            val spec: AnimatedContentTransitionScope<SearchBarState>.() -> ContentTransform =
                remember(searchBarState) { { searchBarTransitionSpec(searchBarState) } }
            AnimatedContent(
                targetState = searchBarState,
                transitionSpec = spec,
                label = "SearchBar AnimatedContent"
            ) { state ->
                when (state) {
                    SearchBarState.Normal -> SearchBarNormalContent(isFilterActive, filterLabel, onIsFilterActiveChanged)
                    SearchBarState.Active -> SearchBarActiveContent(value, searchHint, onSearchTextChanged)
                }
            }
        }
    }

    /**
     * searchBarState is the target state. Going to Normal, the incoming content starts half its
     * width to the left and the outgoing field leaves to the right. Going to Active, the
     * directions are mirrored. With fullWidth = 300px the entering content starts at -150px or
     * +150px. It scales from 0.5 to 1 over 400ms.
     */
    private fun AnimatedContentTransitionScope<SearchBarState>.searchBarTransitionSpec(
        searchBarState: SearchBarState
    ): ContentTransform {
        val tweenDuration = tween<Float>(animationDurationMillis)
        val tweenOffset = tween<IntOffset>(animationDurationMillis)
        // This is used only for the outgoing scale when returning to Normal. The text field
        // reaches half size after 200ms, while its slide and fade still run the full 400ms.
        val tweenDurationDelayed = tween<Float>(200)
        return when (searchBarState) {
            SearchBarState.Normal ->
                (slideInHorizontally(tweenOffset) { fullWidth -> -fullWidth / 2 } +
                        fadeIn(tweenDuration) +
                        scaleIn(tweenDuration, initialScale = scaleFactorSmall)) togetherWith
                        (slideOutHorizontally(tweenOffset) { fullWidth -> fullWidth / 2 } +
                                fadeOut(tweenDuration) +
                                scaleOut(tweenDurationDelayed, targetScale = scaleFactorSmall))
            SearchBarState.Active ->
                (slideInHorizontally(tweenOffset) { fullWidth -> fullWidth / 2 } +
                        fadeIn(tweenDuration) +
                        scaleIn(tweenDuration, initialScale = scaleFactorSmall)) togetherWith
                        (slideOutHorizontally(tweenOffset) { fullWidth -> -fullWidth / 2 } +
                                fadeOut(tweenDuration) +
                                scaleOut(tweenDuration, targetScale = scaleFactorSmall))
        }.using(SizeTransform(clip = false))
    }


    @Composable
    internal fun SearchBarNormalContent(
        isFilterActive: Boolean,
        filterLabel: String,
        onIsFilterActiveChanged: (Boolean) -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on isFilterActive so the negation always uses the current value. A stale
            // capture would report the same value twice.
            val onClickAction = remember(isFilterActive, onIsFilterActiveChanged) {
                { onIsFilterActiveChanged(!isFilterActive) }
            }
            // Order matters. clip comes before clickable, so the ripple is bounded by the rounded
            // corners. padding comes after clickable, so the 8dp after the label still toggles the
            // filter.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = colorResource(CoreColors.mainTextColor)),
                        onClick = onClickAction
                    )
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A direct tap on the checkbox reports through onIsFilterActiveChanged without
                // going through onClickAction. Both paths end in the same callback.
                Checkbox.CommonCheckbox(
                    Modifier,
                    true,
                    isFilterActive,
                    onIsFilterActiveChanged
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = filterLabel,
                    color = colorResource(CoreColors.textPrimaryDesign),
                    style = TextStyles.bodyMedium
                )
            }
        }
    }


    @Composable
    internal fun SearchBarActiveContent(
        value: TextFieldValue,
        searchHint: String,
        onSearchTextChanged: (TextFieldValue) -> Unit
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Focus is observed through the same interaction source given to the text field. The hint
        // is passed as null while focused and as searchHint otherwise.
        val isFocused by interactionSource.collectIsFocusedAsState()
        TextField.CommonTextField(
            modifier = Modifier.fillMaxSize(),
            value = value,
            placeholder = if (isFocused) null else searchHint,
            onValueChange = onSearchTextChanged,
            onClearButtonClick = {},
            colors = TextField.defaultTextFieldColors.copy(
                focusedContainerColor = colorResource(CoreColors.dialogBackgroundColor),
                unfocusedContainerColor = colorResource(CoreColors.dialogBackgroundColor),
                disabledContainerColor = colorResource(CoreColors.dialogBackgroundColor),
                errorContainerColor = colorResource(CoreColors.dialogBackgroundColor),
                cursorColor = colorResource(CoreColors.textPrimaryDesign),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = colorResource(CoreColors.textDisabledDesign)
            ),
            textStyle = TextStyles.bodyMedium,
            interactionSource = interactionSource
        )
    }

    @Composable
    private fun AnimatedSearchIcon(
        searchBarState: SearchBarState,
        onSearchClick: () -> Unit,
        onCloseClick: () -> Unit
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The icon crossfade uses the same 400ms as the content transition, so both finish
            // together.
            AnimatedContent(
                targetState = searchBarState,
                transitionSpec = {
                    fadeIn(tween(animationDurationMillis)) togetherWith fadeOut(tween(animationDurationMillis))
                },
                label = "Icon Crossfade"
            ) { state ->
                when (state) {
                    // In Normal the magnifier opens search. In Active the left arrow closes it,
                    // which also clears focus.
                    SearchBarState.Normal -> SearchIconButton(
                        iconRes = CoreIcons.icon20Search,
                        contentDescription = stringResource(id = CoreStrings.search),
                        onClick = onSearchClick
                    )

                    SearchBarState.Active -> SearchIconButton(
                        iconRes = CoreIcons.icon20ArrowLeft,
                        contentDescription = stringResource(id = CoreStrings.closeSearch),
                        onClick = onCloseClick
                    )
                }
            }
        }
    }

    @Composable
    internal fun SearchIconButton(
        iconRes: Int,
        contentDescription: String,
        onClick: () -> Unit
    ) {
        val painter = painterResource(id = iconRes)
        val interactionSource = remember { MutableInteractionSource() }
        // size comes before the 10dp padding, so the touch target and ripple circle are 40dp and
        // the glyph gets 40 - 2 * 10 = 20dp.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(searchIconSizeDp.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = colorResource(id = CoreColors.mainTextColor)),
                    onClick = onClick
                )
                .padding(searchIconPaddingDp.dp),
            tint = colorResource(id = CoreColors.mainTextColor)
        )
    }

    /**
     * This enum is private. Callers use the Boolean isSearchActive, which is mapped to and from
     * this enum.
     */
    private enum class SearchBarState {
        Normal, Active
    }
    //endregion

    // region CheckableListItem
    const val ROTATION_COLLAPSED = 0f
    /**
     * Rotation values in degrees.
     */
    const val ROTATION_EXPANDED = 180f
    /**
     * This is the default inner padding of CardContainer on all sides.
     */
    const val CARD_PADDING_DP = 20
    const val SPACE_BETWEEN_CARDS_DP = 16
    //endregion

    // region Shimmers
    /**
     * Placeholder width for the rounded shimmer of the checkable list item.
     * Display as a checkbox.
     */
    const val ROUNDED_SHIMMER_SIZE_DP = 20

    /**
     * Placeholder height for a long shimmer in the composable at 0 index
     */
    const val LONG_SHIMMER_HEIGHT_DP = 22

    /**
     * Placeholder height for a TwoLineItem throughout the screen
     */
    const val LIST_ITEM_HEIGHT_DP = 46

    const val LIST_ITEM_HORIZONTAL_PADDING_DP = 20

    const val LIST_ITEM_CHECKABLE_END_PADDING_DP = 10

    /**
     * Padding start for a @Shimmer in the composable at 0 index
     */
    const val SHIMMER_PADDING_START_DP = 20

    /**
     * Padding end for a @Shimmer in the composable at 0 index
     * For example, in @TwoLineItemShimmer
     */
    const val SHIMMER_PADDING_END_DP = 10
    //endregion

    const val CONTENT_PADDING_START_DP = 20
    /**
     * All padding constants in this object are in dp and are converted with .dp where used.
     */
    const val CONTENT_PADDING_END_DP = 20
    const val CONTENT_PADDING_TOP_DP = 24
    const val CONTENT_PADDING_BOTTOM_DP = 8

    /**
     * Renders a card container with a shadow effect and customizable content.
     *
     * This composable function wraps the provided [content] inside a [Card] with a rounded shape,
     * the dialog background color and a shadow. The content is placed in a column padded by [values].
     *
     * @param modifier Modifier applied to the card.
     * @param values The padding applied around the content.
     * @param content The composable content to be placed inside the card.
     */
    @Composable
    fun CardContainer(
        modifier: Modifier = Modifier,
        values: PaddingValues = PaddingValues(all = CARD_PADDING_DP.dp),
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // One remembered shape instance is used for both the shadow and the card, so the shadow
        // outline matches the card corners.
        val shape = remember { RoundedCornerShape(8.dp) }
        Card(
            modifier = with(Shadows) {
                modifier
                    .fillMaxWidth()
                    .testTag("com.valradex.mobile:id/health_report_card")
                    .shadow2(shape)
            },
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(CoreColors.dialogBackgroundColor)
            ),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(values),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = content
                )
            }
        )
    }

    // region ErrorScreen
    @Composable
    fun ErrorScreen(
        onClick: ()->Unit,
        modifier: Modifier = Modifier
    ) {
        // The two weighted spacers take all free height, so Arrangement.Center has no visible
        // effect. Free space is split 1 : 1.5, which puts the block above centre. With 500dp free,
        // 200dp is above and 300dp below.
        Column(
            modifier = modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_error"),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Spacer(Modifier.weight(1f))

            Icon(
                painter = painterResource(CoreIcons.iconWarning),
                contentDescription = "",
                tint = colorResource(CoreColors.textSecondaryDesign)
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(CoreStrings.errorTryAgain),
                color = colorResource(CoreColors.textSecondaryDesign),
                textAlign = TextAlign.Center,
                style = TextStyles.bodyLarge
            )
            Spacer(Modifier.height(26.dp))

            Button.CommonButton(
                text = stringResource(CoreStrings.reload),
                type = Button.Type.GhostLarge,
                onClick = onClick,
                modifier = Modifier.testTag("com.valradex.mobile:id/health_report_button_reload")
            )
            // This weight is larger than the top spacer's, which is what lifts the content above
            // the vertical centre.
            Spacer(Modifier.weight(1.5f))
        }
    }
    //endregion

    // region EmptyScreen
    /**
     * An enumeration representing various empty state resources used in the UI.
     *
     * Each entry in this enum holds the resource ID for different icons and text
     * that are displayed when a particular screen (e.g., list of servers, cameras, or events)
     * is empty. These resources provide a user-friendly way to indicate that no data is available.
     *
     * @property resId The resource ID corresponding to the icon or text for empty states.
     *
     * Enum Entries:
     * - [ServersIcon]: Represents the icon displayed when there are no servers available.
     * - [ServersText]: Represents the text displayed when there are no servers available.
     * - [CamerasIcon]: Represents the icon displayed when there are no cameras available.
     * - [CamerasText]: Represents the text displayed when there are no cameras available.
     * - [EventsIcon]: Represents the icon displayed when there are no events available.
     * - [EventsText]: Represents the text displayed when there are no events available.
     */
    enum class EmptyScreenRes(val resId: Int) {
        /**
         * Icon and string IDs share one enum. Entries ending in Icon must go to iconRes and
         * entries ending in Text to textRes, or resource loading gets the wrong resource type.
         */
        ServersIcon(CoreIcons.icon32ManyServer),
        ServersText(CoreStrings.noServers),
        CamerasIcon(CoreIcons.icon20VideoCamera),
        CamerasText(CoreStrings.noCameras),
        EventsIcon(CoreIcons.icon20BellRinging),
        EventsText(CoreStrings.noEvents)
    }

    /**
     * Renders an empty screen as a vertical column consisting
     * of an icon and centered text. The column is centered
     * both horizontally and vertically within the Box
     *
     * @param iconRes The resource ID of the icon.
     * @param textRes The resource ID of the string used for the description text.
     * @param modifier An optional [Modifier] to customize the layout of the empty screen.
     */
    @Composable
    fun EmptyScreen(
        /** Resource ID for the icon displayed on the screen, e.g., [ServersIcon]. */
        iconRes: Int,

        /** Resource ID for the descriptive text, e.g., [ServersText]. */
        textRes: Int,

        /** Optional [Modifier] to customize the layout. */
        modifier: Modifier = Modifier,
    ) {
        // The Box centres the column both ways. The column itself is only as tall as the icon plus
        // the text.
        Box(
            modifier = modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_empty_screen"),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    tint = colorResource(CoreColors.textDisabledDesign),
                    contentDescription = "empty screen icon",
                    modifier = Modifier.size(48.dp)
                )

                Text(
                    text = stringResource(textRes),
                    color = colorResource(CoreColors.textDisabledDesign),
                    textAlign = TextAlign.Center,
                    style = TextStyles.bodyLarge
                )
            }

        }
    }
    //endregion

    // region shimmers
    /**
     * Displays a shimmer placeholder resembling a list item.
     *
     * This composable is intended to provide a loading state while data is loading
     * and is ideally used within [LazyColumn].
     *
     * The composable consists of:
     * - A rounded shimmer representing a checkbox.
     * - A column with two text placeholders (primary and secondary shimmers).
     * - An optional [RoundedShimmer] placeholder for a checkbox.
     *
     * @param modifier Modifier to be applied to the container [Row].
     * @param useCheckbox Boolean to determine whether to include a checkbox shimmer at the end.
     */
    @Composable
    fun TwoLineItemShimmer(modifier: Modifier = Modifier, useCheckbox: Boolean = false) {
        // The row is fixed at 46dp and top-aligned, so the leading circle sits by its padding
        // rather than being centred.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(height = LIST_ITEM_HEIGHT_DP.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The leading placeholder is 4 + 20 + 4 = 28dp wide. The 6dp top padding lowers it
            // slightly.
            Effects.RoundedShimmer(
                modifier = Modifier.padding(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 4.dp),
                size = ROUNDED_SHIMMER_SIZE_DP.dp
            )

            // SpaceEvenly splits the height left after the two bars into three equal gaps. 46 - 22
            // - 12 = 12dp, which gives 4dp above, between and below.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Effects.RoundedShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LONG_SHIMMER_HEIGHT_DP.dp)
                )

                Effects.RoundedShimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                )
            }

            // With a checkbox, the trailing placeholder is 10 + 20 + 10 = 40dp wide. Without one,
            // a 10dp spacer keeps the bars off the end edge.
            if (useCheckbox) {
                Effects.RoundedShimmer(
                    modifier = Modifier
                        .padding(all = LIST_ITEM_CHECKABLE_END_PADDING_DP.dp),
                    size = ROUNDED_SHIMMER_SIZE_DP.dp
                )
            }
            else{
                Spacer(Modifier.width(SHIMMER_PADDING_END_DP.dp))
            }
        }
    }
    //endregion

}
