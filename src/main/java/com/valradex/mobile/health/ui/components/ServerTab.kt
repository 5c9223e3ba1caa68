/*
 * Renders the server tab of a health report with Jetpack Compose: one card per server showing a
 * status header, three metrics and two collapsible sections, plus shimmer placeholders while data
 * loads and an error card with a reload button. ServerCard reads the device configuration to
 * choose a portrait or landscape metrics layout, then hands off to serverCardContent, which stacks
 * the header, the metrics, the problems section and the additional info section. Both sections
 * take their expanded state from the item and only report taps through callbacks, so a section
 * opens only when the caller supplies an updated item. Loading states reuse ServerHeader in its
 * waiting mode and put shimmer blocks where the metrics and sections go.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Effects.shimmer
import com.valradex.mobile.gui.compose.styles.Shadows.shadow2
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.ui.ExpandableState
import com.valradex.mobile.health.ui.ServersReportStateItem

/**
 * Server tab components: server cards, loaders, error screen,
 * problems section and additional info section.
 */
internal object ServerTab {

    // ══════════════════════════════════════════════════════════════════════════
    // SERVER CARD
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    fun ServerCard(
        item: ServersReportStateItem.NormalItem,
        modifier: Modifier = Modifier,
        onClickExpand: () -> Unit = {},
        onShowAdditionalInfo: () -> Unit = {},
    ) {
        // Reading LocalConfiguration makes the card recompose when the configuration changes, for
        // example on rotation, so the metrics layout follows the new orientation.
        val configuration = LocalConfiguration.current
        val orientation = Orientation.fromConfiguration(configuration)

        CommonControls.CardContainer(
            modifier = modifier,
        ) {
            // The callbacks are passed on unchanged: onClickExpand ends up toggling the problems
            // section and onShowAdditionalInfo toggles the additional info section.
            serverCardContent(item = item, orientation = orientation, onClickExpand = onClickExpand, onShowAdditionalInfo = onShowAdditionalInfo)
        }
    }

    /**
     * Declared on RowScope so Modifier.weight is available, which means it must be called inside a
     * Row. Each of the three items gets weight 1f, so they split the width left after spacing
     * equally; in a 300dp row with 8dp gaps each gets (300 - 16) / 3, about 94.7dp. Values are
     * shown exactly as the item holds them.
     */
    @Composable
    fun RowScope.PortraitMetricsContent(item: ServersReportStateItem.NormalItem) {
        MetricItem(
            value = item.cpu,
            label = stringResource(CoreStrings.cpuLoad),
            modifier = Modifier.weight(1f),
        )
        MetricItem(
            value = item.ram,
            label = stringResource(CoreStrings.memory),
            modifier = Modifier.weight(1f),
        )
        MetricItem(
            value = item.camerasCount,
            label = stringResource(CoreStrings.workingCameras),
            modifier = Modifier.weight(1f),
        )
    }

    /**
     * Chooses between the two rows by the width actually available, not by orientation, so a
     * narrow landscape window still gets the full-width row.
     */
    @Composable
    fun LandscapeMetricsContent(item: ServersReportStateItem.NormalItem) {
        BoxWithConstraints {
            // maxWidth is the incoming maximum width from BoxWithConstraints; for example 600dp
            // takes this branch and 700dp takes the other one. Exactly 640dp goes to the other
            // branch.
            if (maxWidth < 640.dp) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PortraitMetricsContent(item)
                }
            } else {
                // From 640dp up, the row fills the available height and is aligned to the start
                // instead of being stretched with fillMaxWidth.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth(Alignment.Start),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PortraitMetricsContent(item)
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // LOADING SERVER CARD
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    fun LoadingServerCard(
        item: ServersReportStateItem.LoadingItem,
        modifier: Modifier = Modifier,
    ) {
        CommonControls.CardContainer(
            modifier = modifier,
        ) {
            loadingServerCardContent(item = item)
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // LOADING SCREENS
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    fun ServersLoader(count: Int? = null) {
        // Full-screen placeholder list with the same side and top padding as ErrorScreen, but with
        // no bottom padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 0.dp)
                .testTag("com.valradex.mobile:id/health_report_servers_loader"),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null count falls back to 10 placeholders. Zero or a negative count makes repeat
            // run no times, so the column is empty.
            repeat(count ?: 10) {
                // Modifier order matters here. The clip comes after shadow2, so the shadow is not
                // clipped. The shimmer comes after the clip, so it stays inside the 8dp rounded
                // corners.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(256.dp)
                        .shadow2(RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .shimmer(),
                )
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // ERROR SCREEN
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    fun ErrorScreen(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The modifier parameter goes to the inner card, not to this column. The column always
        // fills the screen and pins the card to the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CommonControls.CardContainer(
                modifier = modifier,
            ) {
                // The icon, message and button are emitted straight into the card container's
                // content, so the container decides how they are arranged.
                errorScreenContent(onClick = onClick)
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // SERVER HEADER & METRICS
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    private fun ServerHeader(
        displayedName: String,
        serverStatus: ServersReportStateItem.Status,
        isWaitingForServerState: Boolean = false
    ) {
        // The name and the status row are emitted as siblings with no wrapping layout, so the
        // caller's Column stacks them vertically. A long name is cut to one line with an ellipsis.
        Text(
            text = displayedName,
            color = colorResource(CoreColors.textPrimaryDesign),
            style = TextStyles.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // While waiting, a 10dp spinner replaces the status dot and the label switches to the
            // waiting text, so serverStatus is ignored in this mode.
            if (isWaitingForServerState) {
                CircularProgressIndicator(
                    modifier = Modifier.size(10.dp),
                    color = colorResource(CoreColors.primaryDefaultDesign),
                    strokeWidth = 1.dp
                )
            } else {
                // The dot colour comes from the status's own colour resource, and its label from
                // nameResId below.
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(colorResource(serverStatus.colorResId))
                )
            }

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = if (isWaitingForServerState) {
                    // Quantity 1 selects the singular plural form. No format argument is passed,
                    // so the chosen text must not contain a number placeholder.
                    pluralStringResource(
                        CoreStrings.waitingInfoFromServersWithoutNumberPlural,
                        1
                    )
                } else {
                    stringResource(serverStatus.nameResId)
                },
                color = colorResource(CoreColors.textSecondaryDesign),
                style = TextStyles.bodySmall,
            )
        }
    }

    /**
     * The value is kept on one line with soft wrap off and overflow Visible, so a long value draws
     * past its weighted slot instead of being cut. The label may wrap to two lines and is clipped
     * after that.
     */
    @Composable
    private fun MetricItem(value: String, label: String, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = value,
                color = colorResource(CoreColors.textPrimaryDesign),
                style = TextStyles.titleMedium,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                overflow = TextOverflow.Visible
            )
            Text(
                modifier = Modifier.padding(horizontal = 5.dp),
                text = label,
                color = colorResource(CoreColors.textSecondaryDesign),
                style = TextStyles.bodySmall,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    // EXPANDABLE SECTIONS
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    private fun ExpandableSectionShimmer() {
        // The 40dp height equals the header row height in ExpandableDetailsSection, so the
        // placeholder matches the collapsed section it stands in for.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .shimmer()
        )
    }

    /**
     * The badge only counts entries other than NoProblems, while the content lists every entry.
     * For example, [NoProblems] gives no badge but one bulleted line, and two real problems give a
     * badge of 2. The section is open only when the state is Expanded.
     */
    @Composable
    private fun ProblemsSection(
        problems: List<ServersReportStateItem.Problems>,
        state: ExpandableState,
        onToggle: () -> Unit
    ) {
        // Number of entries that are actual problems
        val problemsCount = problems.count { it != ServersReportStateItem.Problems.NoProblems }
        // The suffix lambda is wrapped in parentheses so the if expression yields either a
        // composable lambda or null. Null makes ExpandableDetailsSection skip both the badge and
        // its spacer.
        ExpandableDetailsSection(
            title = stringResource(CoreStrings.serverErrors),
            expanded = state == ExpandableState.Expanded,
            onToggle = onToggle,
            titleSuffix = if (problemsCount > 0) {
                ({
                    ProblemsCount(problemsCount)
                })
            } else null,
            modifier = Modifier.testTag("com.valradex.mobile:id/health_report_servers_expandable_section_problems"),
        ) {
            ProblemsSectionContent(items = problems)
        }
    }

    @Composable
    private fun AdditionalInfoSection(
        info: ServersReportStateItem.AdditionalInfo,
        state: ExpandableState,
        onToggle: () -> Unit,
    ) {
        // Unlike the problems section, this one passes no titleSuffix, so its header shows only
        // the title and the arrow.
        ExpandableDetailsSection(
            title = stringResource(CoreStrings.additional),
            expanded = state == ExpandableState.Expanded,
            onToggle = onToggle,
            modifier = Modifier.testTag("com.valradex.mobile:id/health_report_servers_expandable_section_additional"),
        ) {
            AdditionalInfoSectionContent(info = info)
        }
    }

    @Composable
    private fun ExpandableDetailsSection(
        title: String,
        expanded: Boolean,
        onToggle: () -> Unit,
        modifier: Modifier = Modifier,
        titleSuffix: (@Composable () -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The caret animates between 0 and 180 degrees, so the down-pointing icon points up while
        // the section is expanded. The label only names the animation for tooling.
        val rotation by animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            label = "rotation"
        )

        Column(
            modifier = modifier
                .background(
                    color = colorResource(CoreColors.bgTheMostBlueDesign),
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // The interaction source is remembered so clickable and its ripple keep the same
            // instance across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // The clip comes before clickable so the ripple stays within the rounded shape. The
            // padding comes after clickable, so the whole 40dp row, padding included, responds to
            // taps and calls onToggle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            color = colorResource(CoreColors.neutralBlackDesign)
                        ),
                        onClick = onToggle,
                    )
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = title,
                    color = colorResource(CoreColors.textPrimaryDesign),
                    style = TextStyles.bodyMedium
                )
                // The 8dp gap is added only when a suffix exists, so a header without a badge has
                // no stray space after the title.
                if (titleSuffix != null) {
                    Spacer(Modifier.width(8.dp))
                    titleSuffix()
                }
                // This weighted spacer takes all the remaining width, which pushes the caret to
                // the end of the row whatever the title length.
                Spacer(Modifier.weight(1f))
                Icon(
                    painter = painterResource(CoreIcons.icon20CaretDown),
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    tint = colorResource(CoreColors.textPrimaryDesign),
                    modifier = Modifier.rotate(rotation)
                )
            }

            // The content is animated in and out with the expanded flag. Because the body is built
            // with Column(content = content), the caller's lambda runs in ColumnScope and its
            // children stack vertically.
            AnimatedVisibility(visible = expanded) {
                Column(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
                    content = content
                )
            }
        }
    }

    @Composable
    private fun AdditionalInfoRow(label: String, value: String) {
        // The label is semi-bold and the value is plain, joined by one space in a single Text, so
        // label "X" and value "Y" appear as "X Y" and wrap together.
        Text(
            modifier = Modifier.padding(vertical = 1.dp),
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(label)
                }
                append(" ")
                append(value)
            },
            color = colorResource(CoreColors.textSecondaryDesign),
            style = TextStyles.bodySmall
        )
    }

    // ══════════════════════════════════════════════════════════════════════════
    // CARD CONTENTS
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    private fun serverCardContent(
        item: ServersReportStateItem.NormalItem,
        orientation: Orientation,
        onClickExpand: () -> Unit,
        onShowAdditionalInfo: () -> Unit,
    ) {
        // The card container centres its children, so the content gets its own start-aligned
        // column.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // No waiting flag is passed, so the header shows the status dot and the status name
            // from the item.
            ServerHeader(displayedName = item.name, serverStatus = item.status)
            Spacer(Modifier.height(16.dp))
            // In portrait the metrics row is built directly at full width. In landscape the choice
            // is left to LandscapeMetricsContent, which checks the available width.
            when (orientation) {
                Orientation.Portrait -> Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PortraitMetricsContent(item)
                }

                Orientation.Landscape -> LandscapeMetricsContent(item)
            }
            Spacer(Modifier.height(16.dp))
            // The 16dp and 8dp gaps here are repeated in loadingServerCardContent, so the
            // placeholder card lines up with the real one.
            ProblemsSection(item.problems, item.problemsExpandableState, onClickExpand)
            Spacer(Modifier.height(8.dp))
            AdditionalInfoSection(item.additionalInfo, item.additionalInfoExpandableState, onShowAdditionalInfo)
        }
    }

    @Composable
    private fun loadingServerCardContent(item: ServersReportStateItem.LoadingItem) {
        // Only the name is known yet: the header shows the waiting state, and shimmers stand in
        // for the metrics and both sections.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // NotWorking is passed only to fill the parameter. With isWaitingForServerState set to
            // true, ServerHeader uses neither its colour nor its name.
            ServerHeader(
                displayedName = item.name,
                serverStatus = ServersReportStateItem.Status.NotWorking,
                isWaitingForServerState = true
            )
            Spacer(Modifier.height(16.dp))
            // This 46dp shimmer stands in for the metrics row.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .shimmer()
            )
            Spacer(Modifier.height(16.dp))
            // Two 40dp shimmers stand in for the two section headers, with the same 8dp gap as the
            // real card.
            ExpandableSectionShimmer()
            Spacer(Modifier.height(8.dp))
            ExpandableSectionShimmer()
        }
    }

    @Composable
    private fun errorScreenContent(onClick: () -> Unit) {
        // The icon, message and reload button have no layout of their own, so they appear in
        // whatever arrangement the card container gives its children.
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
        Spacer(Modifier.height(16.dp))
        // Tapping reload calls the onClick given to ErrorScreen. The test tag lets UI tests find
        // the button.
        Button.CommonButton(
            text = stringResource(CoreStrings.reload),
            type = Button.Type.GhostLarge,
            onClick = onClick,
            modifier = Modifier.testTag("com.valradex.mobile:id/health_report_button_reload")
        )
    }

    /**
     * The badge is at least 16dp wide and 16dp high, so a single digit gives a circle. Wider text
     * stretches it, and CircleShape then rounds the ends fully into a pill.
     */
    @Composable
    private fun ProblemsCount(count: Int) {
        // Same badge as the failed cameras count of the cameras tab.
        Box(
            modifier = Modifier
                .height(16.dp)
                .widthIn(min = 16.dp)
                .clip(CircleShape)
                .background(colorResource(CoreColors.bgRedDesign)),
            contentAlignment = Alignment.Center,
        ) {
            // Counts above 99 are capped in the text: 100 shows "99+" and 99 shows "99". Soft wrap
            // is off and the text is kept to one line, so the badge grows sideways instead of
            // taller.
            Text(
                text = if (count > 99) "99+" else count.toString(),
                modifier = Modifier.padding(horizontal = 3.dp),
                color = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
                softWrap = false,
                maxLines = 1,
                style = TextStyles.bodySmallest,
            )
        }
    }

    /**
     * Every entry is listed, NoProblems included, so an item holding only NoProblems still shows
     * one line when expanded.
     */
    @Composable
    private fun ProblemsSectionContent(items: List<ServersReportStateItem.Problems>) {
        // One bulleted line per entry, in the order the view model built them.
        items.forEach { problem ->
            Text(
                modifier = Modifier.padding(vertical = 1.dp),
                text = "• " + stringResource(problem.resId),
                color = colorResource(CoreColors.textSecondaryDesign),
                style = TextStyles.bodySmall
            )
        }
    }

    @Composable
    private fun AdditionalInfoSectionContent(info: ServersReportStateItem.AdditionalInfo) {
        // The six rows always appear in this order. Only clientsCount is converted with toString;
        // the other values are shown exactly as the item's strings hold them.
        AdditionalInfoRow(stringResource(CoreStrings.clientsCount), info.clientsCount.toString())
        AdditionalInfoRow(stringResource(CoreStrings.archiveWriteSpeed), info.archiveWriteSpeed)
        AdditionalInfoRow(stringResource(CoreStrings.archiveSize), info.archiveSize)
        AdditionalInfoRow(stringResource(CoreStrings.archiveDepth), info.archiveDepth)
        AdditionalInfoRow(stringResource(CoreStrings.serverVersion), info.serverVersion)
        AdditionalInfoRow(stringResource(CoreStrings.uptimeHours), info.uptimeHours)
    }
}
