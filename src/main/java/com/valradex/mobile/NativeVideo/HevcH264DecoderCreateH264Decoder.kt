/*
 * Builds and starts the H.264 decoder. It picks the SPS and PPS units from the given NAL units and
 * reads the frame size from the SPS. It checks that size against the codec's supported widths and
 * heights, then configures a format that carries the rotation and the parameter sets. The codec
 * lives in the shared mediaCodec field, and every failure after its creation releases it and sets
 * the field to null.
 */
package com.valradex.mobile.NativeVideo

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Size
import com.valradex.mobile.core.common.enums.RotationMode
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HevcH264Decoder.createH264DecoderOnIo(nalUnits: List<H264NalUnit>): HevcH264Decoder.DecoderState  {
    try {
        // If a unit type appears more than once in the list, the last one wins.
        var spsUnit: H264NalUnit? = null
        var ppsUnit: H264NalUnit? = null
        for (nalUnit in nalUnits) {
            when(nalUnit.h264NalUnitType) {
                H264NalUnitType.Sps -> spsUnit = nalUnit
                H264NalUnitType.Pps -> ppsUnit = nalUnit
                else -> {}
            }
        }

        // Both parameter sets are needed before any codec is created, so this early return has
        // nothing to release.
        if(spsUnit == null || ppsUnit == null) {
            logger.logError("error start H264 decoder for channel = $channelId " + "   sps || pps = null" )
            return HevcH264Decoder.DecoderState.Failure
        }

        mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        val bytesParser = H264BytesParser()
        val size = bytesParser.readFrameSize(spsUnit.byteArray)
        val sarWidth = size.width
        val sarHeight = size.height
        val decoderInfo = mediaCodec?.codecInfo ?: return HevcH264Decoder.DecoderState.Failure
        val decoderCaps = decoderInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC) ?: return HevcH264Decoder.DecoderState.Failure
        val decoderWidths = decoderCaps.videoCapabilities ?: return HevcH264Decoder.DecoderState.Failure
        // A size outside the codec's ranges returns Unsupported rather than Failure, after
        // releasing the codec just created.
        if (!(decoderWidths.supportedWidths.contains(sarWidth) && decoderWidths.supportedHeights.contains(sarHeight))) {
            logger.logError("decoder can't deal with ${sarWidth}x$sarHeight")
            runCatching { mediaCodec?.release() }
            mediaCodec = null
            return HevcH264Decoder.DecoderState.Unsupported
        }

        // Quarter turns swap the dimensions: a 1920x1080 stream rotated 90 degrees clockwise gives
        // a 1080x1920 format with KEY_ROTATION 90.
        val decoderWidth = when(rotationMode) {
            RotationMode.None, RotationMode.By180Degree -> sarWidth
            RotationMode.By90AntiClockwiseDegree, RotationMode.By90ClockwiseDegree -> sarHeight
        }

        val decoderHeight = when(rotationMode) {
            RotationMode.None, RotationMode.By180Degree -> sarHeight
            RotationMode.By90AntiClockwiseDegree, RotationMode.By90ClockwiseDegree -> sarWidth
        }

        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, decoderWidth, decoderHeight)

        val rotationDegrees = when(rotationMode) {
            RotationMode.None -> 0
            RotationMode.By90AntiClockwiseDegree -> 270
            RotationMode.By90ClockwiseDegree -> 90
            RotationMode.By180Degree -> 180
        }
        // csd-0 and csd-1 are the MediaFormat codec-specific data keys that carry the AVC SPS and
        // PPS.
        format.setByteBuffer("csd-0", ByteBuffer.wrap(spsUnit.byteArray))
        format.setByteBuffer("csd-1", ByteBuffer.wrap(ppsUnit.byteArray))
        format.setInteger(MediaFormat.KEY_ROTATION, rotationDegrees)
        // The size is reported before configure and start, and all three calls run on the main
        // thread.
        withContext(Dispatchers.Main) {
            videoPlayerController.onSizeCalculated(Size(decoderWidth, decoderHeight))
            mediaCodec?.configure(format, surface, null, 0)
            mediaCodec?.start()
        }

        return HevcH264Decoder.DecoderState.Ready
    } catch (e: Exception) {
        // Exceptions from anywhere above end here, including those from configure or start on the
        // main thread, and the codec is released the same way.
        logger.logError(e, "16eb1873-e8bb-46b1-9681-acaa31c18503", "error start H264 decoder for channel = $channelId")
        runCatching { mediaCodec?.release() }
        mediaCodec = null
        return HevcH264Decoder.DecoderState.Failure
    }
}
