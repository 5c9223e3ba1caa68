/*
 * Dagger assisted factory that builds one HevcH264Decoder per channel from caller-supplied
 * arguments; Dagger matches them to the constructor by type, so their order may differ.
 */
package com.valradex.mobile.NativeVideo

import com.valradex.mobile.MultiPicture.VideoPlayerController
import com.valradex.mobile.core.common.models.RawFrame
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

@AssistedFactory
interface HevcH264DecoderFactory {
    fun create(
        @Assisted videoPlayerController: VideoPlayerController,
        @Assisted channelId: String,
        @Assisted channel: Channel<RawFrame>,
        @Assisted mode: HevcH264Decoder.Mode,
        @Assisted scope: CoroutineScope
    ): HevcH264Decoder
}
