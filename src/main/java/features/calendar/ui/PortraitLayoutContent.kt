/*
 * Lays out the calendar picker for portrait screens as one centered column, with the tab titles on
 * top, the calendar content in the middle and the action buttons at the bottom, separated by 14dp
 * gaps. The class implements a composable function type on BoxWithConstraintsScope, so an instance
 * can be passed wherever such content is expected. The scope's maxWidth chooses the side padding,
 * and the state and callbacks are forwarded to CalendarBottomSheet's pieces.
 */
package features.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.resources.CoreColors

import features.calendar.domain.CalendarTab

import java.time.LocalDateTime
import java.util.Locale

class PortraitLayoutContent(
    private val currentLocale: Locale,
    private val currentDateTime: LocalDateTime,
    private val state: CalendarState,
    private val onAction: (CalendarAction) -> Unit,
    private val onConfirmClicked: (LocalDateTime, LocalDateTime) -> Unit,
    private val onDismiss: () -> Unit,
    private val availableTabs: List<CalendarTab>
) : @Composable BoxWithConstraintsScope.() -> Unit {

    /**
     * The scope comes in as an explicit parameter, not as a receiver, so its maxWidth is read
     * through boxWithConstraintsScope.
     */
    @Composable
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Width is capped at 440dp before filling, and the background is drawn before padding so
        // it covers the padded area. For example, maxWidth 360dp gives 8dp sides and 400dp gives
        // 32dp sides.
        Column(
            modifier = Modifier
                .widthIn(max = 440.dp)
                .fillMaxWidth()
                .background(colorResource(CoreColors.dialogBackgroundColor))
                // Narrow screens get smaller side padding
                .padding(
                    start = if (boxWithConstraintsScope.maxWidth <= 364.dp) 8.dp else 32.dp,
                    end = if (boxWithConstraintsScope.maxWidth <= 364.dp) 8.dp else 32.dp,
                    bottom = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Wrapping its width lets the column's CenterHorizontally alignment center the tabs.
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CalendarBottomSheet.TitleTabs(state.selectedTab, onAction, availableTabs)
            }
            Spacer(modifier = Modifier.height(14.dp))
            with(CalendarBottomSheet) {
                MainContent(
                    currentLocale,
                    currentDateTime,
                    state,
                    onAction
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            // The buttons receive the whole state together with the confirm callback, which takes
            // two LocalDateTime values.
            CalendarBottomSheet.BottomButtons(state, onConfirmClicked, onDismiss)
        }
    }
}
