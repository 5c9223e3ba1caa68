/*
 * Declares an assisted-injection factory. Dagger generates its implementation, combining these
 * call-time arguments with the adapter's injected dependencies. The "multiPictureWidth" and "fps"
 * qualifiers tell apart the two Int parameters, which assisted injection requires for parameters
 * of the same type.
 */
package com.valradex.mobile.MultiPicture

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.gui.listener.GestureListener
import com.valradex.mobile.multipicture.domain.Multipicture
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface MultiPictureAdapterFactory {
    fun create(
        @Assisted
        scope: CoroutineScope,
        @Assisted
        multipicture: Multipicture,
        @Assisted
        cameras: List<Camera>,
        @Assisted("multiPictureWidth")
        multiPictureWidth: Int = -1,
        @Assisted("fps")
        fps: Int = 0,
        @Assisted
        controller: MultiPicturePlayerController? = null,
        @Assisted
        gestureListener: GestureListener<Int>,
    ): MultiPictureAdapter
}
