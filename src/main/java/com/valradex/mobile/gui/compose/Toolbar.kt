/*
 * Builds the app's top bars in Jetpack Compose: a plain toolbar with a title, an optional subtitle
 * and optional back and menu buttons, and a search toolbar that swaps the title for a text field.
 * Both bars take their height from rememberActionBarSize, paint the dialog background and end in a
 * 1dp divider, and a button shows only when its callback is non-null. The search toolbar keeps the
 * typed text in saveable state and reports text and activation through caller callbacks, with the
 * caller's searchState overriding the local one. A separate collapsing state pairs an Animatable
 * offset with a NestedScrollConnection that drags the offset as content scrolls.
 */
package com.valradex.mobile.gui.compose

import android.content.res.Configuration
import android.util.TypedValue
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Groups the toolbar composables, their helpers and state types in one object, so callers write
 * Toolbar.CommonToolbar or Toolbar.SearchToolbar.
 */
object Toolbar {
    /**
     * Draws a static toolbar: a back button, the title column, a menu button and a 10dp trailing
     * spacer in one row, above a divider. Passing null for a callback hides its button, and the
     * title padding changes to fill the gap.
     */
    @Composable
    fun CommonToolbar(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String? = null,
        onNavigationClick: (() -> Unit)? = null,
        onMenuClick: (() -> Unit)? = null,
        orientation: Orientation
    ) {
        // Padding tightens next to a visible button: with both callbacks set it is 5dp on each
        // side, and with neither it is 20dp at the start and 10dp at the end.
        val titlePadding = PaddingValues(
            start = if (onNavigationClick != null) 5.dp else 20.dp,
            end = if (onMenuClick != null) 5.dp else 10.dp
        )

        // The height is the theme's actionBarSize, or 64dp in portrait and 56dp in landscape when
        // the theme does not define it.
        val toolbarHeight = rememberActionBarSize(orientation)

        Column(
            modifier = modifier
                .height(toolbarHeight)
                .background(colorResource(CoreColors.dialogBackgroundColor))
                .testTag("com.valradex.mobile:id/toolbar"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the row all of the column height left after the 1dp divider below
            // it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                NavigationButton(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    onClick = onNavigationClick,
                )

                Column(
                    modifier = Modifier
                        .padding(titlePadding)
                        .weight(1f)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Title(text = title)

                    // The null check inside is still needed because the visible test does not
                    // smart-cast subtitle inside the lambda. Once subtitle turns null, the content
                    // composed during the exit animation draws nothing.
                    AnimatedVisibility(
                        visible = subtitle != null
                    ) {
                        if (subtitle != null) SubTitle(text = subtitle)
                    }
                }

                MenuButton(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    onClick = onMenuClick
                )

                // Keeps 10dp between the right edge and the last item, which is the menu button
                // or, without one, the title.
                Spacer(modifier = Modifier.width(10.dp))
            }

            HorizontalDivider(thickness = 1.dp, color = colorResource(CoreColors.neutral100Design))
        }
    }

    /**
     * Switches between a title view with a search button and an inline search field, animated by
     * AnimatedContent. Tapping search clears the text, sets Active and reports true, and the back
     * button then leaves search instead of calling onNavigationClick. Every edit and every clear
     * is reported through onValueChanged.
     */
    @Composable
    fun SearchToolbar(
        modifier: Modifier = Modifier,
        searchState: SearchState,
        title: String,
        searchHint: String,
        subtitle: String? = null,
        onNavigationClick: (() -> Unit)? = null,
        onClearClick: (() -> Unit)? = null,
        onMenuClick: (() -> Unit)? = null,

        onValueChanged: (String) -> Unit,
        onIsSearchActiveChanged: (Boolean) -> Unit,
        orientation: Orientation
    ) {
        var state by remember { mutableStateOf(searchState) }
        // The state passed by the caller always wins over the local one
        if (state != searchState) {
            state = searchState
        }
        // TextFieldValue.Saver keeps both the text and the selection across configuration changes
        // and state restoration.
        val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(TextFieldValue(""))
        }

        // Keyed on onIsSearchActiveChanged, so the current callback is called. The text is
        // cleared so every search session starts empty.
        val onActivate = remember(onIsSearchActiveChanged) {
            {
                textState.value = TextFieldValue("")
                state = SearchState.Active
                onIsSearchActiveChanged(true)
            }
        }
        // Keyed like onActivate. The text is cleared on leaving search as well, so hidden text
        // never carries over into the next session.
        val onDeactivate = remember(onIsSearchActiveChanged) {
            {
                textState.value = TextFieldValue("")
                state = SearchState.Hidden
                onIsSearchActiveChanged(false)
            }
        }
        // Collapses the selection to a cursor at selection.end, clamped to the text length. For
        // text "abc" with selection 1..3 the cursor lands at 3, and an end of 5 on "abc" also
        // becomes 3. Only the text string goes to onValueChanged.
        val onTextChanged = remember(textState, onValueChanged) {
            { value: TextFieldValue ->
                val newName = value.text
                val newPosition = newName.length.coerceAtMost(value.selection.end)
                textState.value = value.copy(
                    newName,
                    TextRange(newPosition)
                )
                onValueChanged(textState.value.text)
            }
        }
        // The text is emptied before the callbacks run, so onValueChanged always receives an empty
        // string, and it is called after onClearClick.
        val onClear = remember(textState, onClearClick, onValueChanged) {
            {
                textState.value = TextFieldValue("")
                onClearClick?.invoke()
                onValueChanged(textState.value.text)
            }
        }

        // While searching, the back button always exists because onDeactivate is non-null. Outside
        // search it exists only when onNavigationClick is set.
        val backAction = when (state) {
            SearchState.Active -> onDeactivate
            SearchState.Hidden -> onNavigationClick
        }

        // Uses the same rule as CommonToolbar, but it is keyed on onNavigationClick rather than
        // backAction and is applied only to the Hidden title view.
        val titlePadding = PaddingValues(
            start = if (onNavigationClick != null) 5.dp else 20.dp,
            end = if (onMenuClick != null) 5.dp else 10.dp
        )

        // Animates the back button's width between 48dp and 0dp on the default tween whenever
        // backAction becomes non-null or null, so the content beside it moves smoothly instead of
        // jumping.
        val transition = updateTransition(backAction != null, label = "backButtonTransition")
        val backButtonWidth by transition.animateDp(
            transitionSpec = { tween() },
            label = "backButtonWidth"
        ) { isVisible ->
            when (isVisible) {
                true -> 48.dp
                false -> 0.dp
            }
        }
        val toolbarHeight = rememberActionBarSize(orientation)
        // Adds 3dp of top padding in portrait and none in landscape.
        val onTopToolbarOffset = when (orientation) {
            Orientation.Portrait -> 3.dp
            Orientation.Landscape -> 0.dp
        }

       Column(
            modifier = modifier
                .height(toolbarHeight)
                .background(colorResource(CoreColors.dialogBackgroundColor))
                .testTag("com.valradex.mobile:id/toolbar"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = onTopToolbarOffset),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                NavigationButton(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(backButtonWidth),
                    onClick = backAction
                )

                // transitionSpec reads the outer state, which already holds the new target when a
                // change starts. On entering search, the field slides in from 300px to the right
                // while fading in, and the title fades out. On leaving, the title fades in over
                // 700ms while the field shrinks horizontally and fades.
                AnimatedContent(
                    targetState = state,
                    transitionSpec = {
                        when (state) {
                            SearchState.Active -> slideInHorizontally { 300 } + fadeIn() togetherWith fadeOut()
                            SearchState.Hidden -> fadeIn(animationSpec = tween(700)) togetherWith shrinkHorizontally { 1000 } + fadeOut()
                        }
                    },
                    label = "SearchToolbar AnimatedContent"
                ) { targetState ->
                    when (targetState) {
                        SearchState.Active -> SearchBar(
                            text = textState.value,
                            searchHint = searchHint,
                            onValueChanged = onTextChanged,
                            onClearButtonClick = onClear,
                            orientation = orientation
                        )
                        SearchState.Hidden -> SearchToolbarContent(
                            title = title,
                            subtitle = subtitle,
                            titlePadding = titlePadding,
                            onSearchClick = onActivate,
                            onMenuClick = onMenuClick
                        )
                    }
                }
            }

            HorizontalDivider(thickness = 1.dp, color = colorResource(CoreColors.neutral100Design))
       }
    }

    /**
     * Holds the toolbar's vertical offset in pixels, from 0 when fully shown down to
     * -toolbarHeightPx when fully hidden. Its Animatable is shared with the scroll connection from
     * rememberCollapsingToolbarState, so scroll drags and expand or collapse move the same value.
     * Both methods suspend until the animation ends, and starting one cancels any animation
     * already running on that Animatable.
     */
    class CollapsingToolbarState(
        private val animate: Animatable<Float, AnimationVector1D>,
        private val toolbarHeightPx: Float
    ) {
        val offsetPx: Float
            get() = animate.value

        suspend fun expand() {
            animate.animateTo(0f)
        }

        suspend fun collapse() {
            animate.animateTo(-toolbarHeightPx)
        }
    }

    /**
     * Builds the collapsing state and a nested-scroll connection that share one Animatable. The
     * height is fixed at 64dp converted to pixels, and both objects are remembered without keys,
     * so later density changes do not reach them. collapsible is read through
     * rememberUpdatedState, so turning it off stops dragging without rebuilding the connection.
     */
    @Composable
    fun rememberCollapsingToolbarState(collapsible: Boolean): Pair<CollapsingToolbarState, NestedScrollConnection> {
        val density = LocalDensity.current
        val toolbarHeightPx = with(density) { 64.dp.toPx() }

        val animate = remember { Animatable(0f) }
        val toolbarState = remember { CollapsingToolbarState(animate, toolbarHeightPx) }

        val collapsibleState = rememberUpdatedState(collapsible)
        val coroutineScope = rememberCoroutineScope()
        val offsetPxState = remember { mutableFloatStateOf(0f) }

        val connection = remember {
            object : NestedScrollConnection {
                // Moves the toolbar along with the scroll while collapsing is allowed
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // Offset.Zero is returned in every case, so none of the scroll is consumed and
                    // the child still scrolls by the full amount while the toolbar moves with it.
                    if (!collapsibleState.value) return Offset.Zero
                    // At density 2 the height is 128px. An offset of -100px with a scroll of -50px
                    // gives -150px, which is clamped to -128px, fully hidden. Scrolling back by
                    // +30px from there gives -98px.
                    val newOffset = (animate.value + available.y).coerceIn(-toolbarHeightPx, 0f)
                    offsetPxState.floatValue = newOffset
                    // UNDISPATCHED starts snapTo immediately within this call instead of after a
                    // dispatch to the scope's thread.
                    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { animate.snapTo(newOffset) }
                    return Offset.Zero
                }
            }
        }

        return toolbarState to connection
    }

    /**
     * Gives screens a connection that consumes no scroll, for cases where nothing should collapse.
     * remember keeps the same instance across recompositions.
     */
    @Composable
    fun rememberEmptyNestedScrollConnection(): NestedScrollConnection {
        return remember { object : NestedScrollConnection {} }
    }

    /**
     * Draws the title view of SearchToolbar: the same title and subtitle column as CommonToolbar
     * but with no back button, followed by an always-shown search button and an optional menu
     * button.
     */
    @Composable
    internal fun SearchToolbarContent(
        title: String,
        subtitle: String?,
        titlePadding: PaddingValues,
        onSearchClick: () -> Unit,
        onMenuClick: (() -> Unit)?
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(titlePadding)
                    .weight(1f)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center,

                ) {
                Title(text = title,)

                AnimatedVisibility(visible = subtitle != null) {
                    if (subtitle != null) SubTitle(text = subtitle)
                }
            }

            SearchButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                onClick = onSearchClick
            )

            MenuButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                onClick = onMenuClick
            )

            Spacer(modifier = Modifier.width(10.dp))
        }
    }

    /**
     * Draws a search field that fills the toolbar row. The hint shows only while the field lacks
     * focus, which is tracked through the interaction source handed to the field. Edits and the
     * clear button go straight to the caller's lambdas.
     */
    @Composable
    internal fun SearchBar(
        text: TextFieldValue,
        searchHint: String?,
        onValueChanged: (TextFieldValue) -> Unit,
        onClearButtonClick: () -> Unit,
        orientation: Orientation
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused by interactionSource.collectIsFocusedAsState()

        // Uses 16sp text in portrait and 14sp in landscape.
        val fontSize = when (orientation) {
            Orientation.Portrait -> 16.sp
            Orientation.Landscape -> 14.sp
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/toolbar_search_bar"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val toolbarColor = colorResource(CoreColors.dialogBackgroundColor)
            // Container colours match the toolbar background and the indicator lines are
            // transparent, so the field blends into the bar instead of drawing its own box and
            // underline.
            val colors = TextField.defaultTextFieldColors.copy(
                focusedContainerColor = toolbarColor,
                unfocusedContainerColor = toolbarColor,
                disabledContainerColor = toolbarColor,
                errorContainerColor = toolbarColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )

            TextField.CommonTextField(
                onValueChange = onValueChanged,
                onClearButtonClick = onClearButtonClick,
                modifier = Modifier
                    .fillMaxSize(),
                value = text,
                placeholder = if (!isFocused) searchHint else null,
                singleLine = true,
                textStyle = LocalTextStyle.current.copy(fontSize = fontSize),
                colors = colors,
                interactionSource = interactionSource
            )
        }
    }

    /**
     * Draws a back button that fades in and out depending on whether onClick is set, and callers
     * may pass their own transitions. In SearchToolbar its width is animated as well.
     */
    @Composable
    private fun NavigationButton(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?,
        enter: EnterTransition? = null,
        exit: ExitTransition? = null,
    ) {
        AnimatedVisibility(
            modifier = modifier.testTag("com.valradex.mobile:id/toolbar_navigation_button"),
            visible = onClick != null,
            enter = enter ?: fadeIn(),
            exit = exit ?: fadeOut()
        ) {
            // navigationIcon takes a nullable onClick because this content still composes during
            // the exit animation after onClick has turned null, and a tap at that point does
            // nothing.
            navigationIcon(onClick = onClick)
        }
    }

    /**
     * Draws the overflow menu button, shown only when onClick is set, with fixed fade transitions.
     */
    @Composable
    private fun MenuButton(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?
    ) {
        AnimatedVisibility(
            modifier = modifier.testTag("com.valradex.mobile:id/toolbar_menu"),
            visible = onClick != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            menuIcon(onClick = onClick)
        }
    }

    /**
     * Draws the search button, which is always shown because its callback is non-null.
     */
    @Composable
    private fun SearchButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
            IconButton (
                modifier = modifier
                    .testTag("com.valradex.mobile:id/toolbar_search"),
                onClick = onClick
            ) {
                searchIcon()
            }
    }

    @Composable
    private fun navigationIcon(onClick: (() -> Unit)?) {
        IconButton(onClick = { onClick?.invoke() }) {
            // Draws the left-arrow icon tinted with the main text colour. Accessibility services
            // read its content description.
            Icon(
                painter = painterResource(id = CoreIcons.icon20ArrowLeft),
                contentDescription = "back navigation button",
                tint = colorResource(id = CoreColors.mainTextColor)
            )
        }
    }

    @Composable
    private fun menuIcon(onClick: (() -> Unit)?) {
        IconButton(onClick = { onClick?.invoke() }) {
            Icon(
                painter = painterResource(id = CoreIcons.icon20DotsThreeVertical),
                contentDescription = "menu button",
                tint = colorResource(id = CoreColors.mainTextColor)
            )
        }
    }

    /**
     * Search icon.
     */
    @Composable
    private fun searchIcon() {
        Icon(
            painter = painterResource(id = CoreIcons.icon20Search),
            contentDescription = "search button",
            tint = colorResource(id = CoreColors.mainTextColor)
        )
    }

    /**
     * Draws the title on a single line at 18sp over the titleLarge style, ellipsized when it is
     * too long.
     */
    @Composable
    private fun Title(modifier: Modifier = Modifier, text: String) {
        Text(
            modifier = modifier.testTag("com.valradex.mobile:id/toolbar_text"),
            text = text,
            color = colorResource(CoreColors.mainTextColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.titleLarge.copy(
                fontSize = 18.sp,
            ),
        )
    }

    /**
     * Draws the subtitle on one line in the disabled-text colour, ellipsized when too long. It is
     * internal, so other files in the module can reuse it.
     */
    @Composable
    internal fun SubTitle(modifier: Modifier = Modifier, text: String) {
        Text(
            modifier = modifier.testTag("com.valradex.mobile:id/toolbar_subtext"),
            text = text,
            color = colorResource(CoreColors.textDisabledDesign),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.bodyMedium,
        )
    }

    enum class ToolbarType {
        Search,
        Common
    }

    /**
     * In SearchToolbar, Active shows SearchBar and Hidden shows the title view, and the same value
     * chooses the back action.
     */
    enum class SearchState {
        Active,
        Hidden
    }

    /**
     * Resolves android.R.attr.actionBarSize from the current theme and converts it to dp. When
     * resolveAttribute returns false because the theme lacks the attribute, the orientation
     * fallback applies. remember has no keys, so the result, orientation included, stays fixed
     * from this call's first composition.
     */
    @Composable
    fun rememberActionBarSize(orientation: Orientation) : Dp {
        val context = LocalContext.current
        val density = LocalDensity.current

        return remember {
            val typedValue = android.util.TypedValue()
            val themeSupportsActionBar = context
                .theme
                .resolveAttribute(android.R.attr.actionBarSize, typedValue, true)

            if (themeSupportsActionBar) {
                with(density) {
                    // complexToDimensionPixelSize turns the packed dimension into whole pixels for
                    // the display metrics, and toDp then divides by density, so 168px at density 3
                    // gives 56dp.
                    TypedValue.complexToDimensionPixelSize(
                        typedValue.data,
                        context.resources.displayMetrics
                    ).toDp()
                }
            }
            else {
                when (orientation) {
                    Orientation.Portrait -> 64.dp
                    Orientation.Landscape -> 56.dp
                }
            }
        }
    }
}

private const val toolbarHeightDp = 64
private const val landscapeToolbarHeightDp = 56
private const val titlePaddingStartDp = 20
private const val titlePaddingEndDp = 10
private const val titlePaddingStartWithNavigationDp = 5
private const val titlePaddingEndWithButtonDp = 5

/**
 * Renders CommonToolbar with both buttons in light mode. The dark twin below sets
 * UI_MODE_NIGHT_YES so that colorResource picks the night colours.
 */
@Preview(name = "Default Light", showSystemUi = true)
@Composable
private fun PreviewToolbarLight() {
    Toolbar.CommonToolbar(
        title = "Title", onNavigationClick = { },
        onMenuClick = { }, orientation = Orientation.Portrait
    )
}

@Preview(
    name = "Default Dark", showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewToolbarDark() {
    Toolbar.CommonToolbar(
        title = "Title", onNavigationClick = { },
        onMenuClick = { }, orientation = Orientation.Portrait
    )
}

/**
 * Renders the same light and dark pair with a subtitle, showing the two-line title column.
 */
@Preview(name = "With Subtitle Light", showSystemUi = true)
@Composable
private fun PreviewToolbarSubtitleLight() {
    Toolbar.CommonToolbar(
        title = "Title", subtitle = "sub title", onNavigationClick = { },
        onMenuClick = { }, orientation = Orientation.Portrait
    )
}

@Preview(
    name = "With Subtitle Dark", showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun PreviewToolbarSubtitleDark() {
    Toolbar.CommonToolbar(
        title = "Title", subtitle = "sub title", onNavigationClick = { },
        onMenuClick = { }, orientation = Orientation.Portrait
    )
}

/**
 * Renders the search toolbar in the Hidden state with no menu callback, so only the back and
 * search buttons appear.
 */
@Preview(name = "Search Light", showSystemUi = true)
@Composable
private fun PreviewSearchToolbarLight() {
    Toolbar.SearchToolbar(
        onMenuClick = null, title = "Title", searchHint = stringResource(CoreStrings.viewGridsSearchHint),
        searchState = Toolbar.SearchState.Hidden, onNavigationClick = { }, onValueChanged = { },
        onClearClick = null, onIsSearchActiveChanged = { }, orientation = Orientation.Portrait
    )
}
