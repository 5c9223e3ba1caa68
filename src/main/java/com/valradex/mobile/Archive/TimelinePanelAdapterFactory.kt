/*
 * Dagger-generated factory for TimelinePanelAdapter. Its create call supplies the scale,
 * controllers, camera, anchor time, landscape flag and coroutine scope, and Dagger injects the
 * Logger.
 */
package com.valradex.mobile.Archive

import com.valradex.mobile.core.common.models.Camera
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface TimelinePanelAdapterFactory {
    /**
     * The two Int parameters need string qualifiers that match the adapter's so Dagger can tell
     * them apart.
     */
    fun create(
        @Assisted("intervalWidth") intervalWidth: Int,
        @Assisted("intervalSec") intervalSec: Int,
        @Assisted timeController: ITimelineController,
        @Assisted camera: Camera,
        @Assisted firstRoundedTime: LocalDateTime,
        @Assisted timelineScaleManager: ITimelineScaleManager,
        @Assisted isLandscapeMode: Boolean,
        @Assisted scope: CoroutineScope
    ) : TimelinePanelAdapter
}
