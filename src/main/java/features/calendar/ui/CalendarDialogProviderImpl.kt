/*
 * Implements CalendarDialogProvider by opening the calendar bottom sheet inside a compose dialog
 * from DialogHelper. The caller's arguments are passed to the sheet unchanged. The locale and
 * device idiom are read from the injected services inside the dialog's content lambda. The dialog
 * supplies the onDismiss function, which the sheet calls from its cancel and apply buttons and
 * from its dismiss request.
 */
package features.calendar.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import features.calendar.domain.CalendarDialogProvider
import features.calendar.domain.CalendarTab
import features.calendar.domain.ContentDaysProvider
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance keeps no per-call state. Everything for one dialog travels through
 * showCalendarDialog's parameters into the content lambda.
 */
@Singleton
class CalendarDialogProviderImpl @Inject constructor(
    private val dialogHelper: DialogHelper,
    private val localizationService: LocalizationService,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val immersiveModeManager: ImmersiveModeManager,
) : CalendarDialogProvider {
    /**
     * onConfirmClicked receives a start and an end. endDateTime may be null.
     */
    override fun showCalendarDialog(
        guiContext: Context,
        lifecycleOwner: LifecycleOwner?,
        contentDaysProvider: ContentDaysProvider?,
        currentDateTime: LocalDateTime,
        availableTabs: List<CalendarTab>,
        onConfirmClicked: (LocalDateTime, LocalDateTime) -> Unit,
        endDateTime: LocalDateTime?,
    ) {
        // onDismiss comes from dialogHelper, and the sheet calls it after delivering the result on
        // apply.
        dialogHelper.showComposeDialog(guiContext, lifecycleOwner) { onDismiss ->
            CalendarBottomSheet.CalendarBottomSheet(
                provider = contentDaysProvider,
                currentLocale = localizationService.getCurrentLocale(),
                currentDateTime = currentDateTime,
                availableTabs = availableTabs,
                onConfirmClicked = onConfirmClicked,
                onDismiss = onDismiss,
                deviceIdiom = deviceInfoProvider.deviceIdiom,
                immersiveModeManager = immersiveModeManager,
                endDateTime = endDateTime,
            )
        }
    }
}
