/*
 * Registers in Hilt's singleton component how to build CalendarDialogProvider, by passing four
 * injected UI and device services to CalendarDialogProviderImpl.
 */
package features.calendar.ui.module

import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.orientation.ImmersiveModeManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import features.calendar.domain.CalendarDialogProvider
import features.calendar.ui.CalendarDialogProviderImpl

@Module
@InstallIn(SingletonComponent::class)
class CalendarUiModule {

    /**
     * Carries no scope annotation, so Dagger builds a new CalendarDialogProviderImpl for each
     * injection request.
     */
    @Provides
    internal fun provideCalendarDialogProvider(
        dialogHelper: DialogHelper,
        localizationService: LocalizationService,
        deviceInfoProvider: DeviceInfoProvider,
        immersiveModeManager: ImmersiveModeManager,
    ): CalendarDialogProvider {
        return CalendarDialogProviderImpl(
            dialogHelper = dialogHelper,
            localizationService = localizationService,
            deviceInfoProvider = deviceInfoProvider,
            immersiveModeManager = immersiveModeManager,
        )
    }
}
