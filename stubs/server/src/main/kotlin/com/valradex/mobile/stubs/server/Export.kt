// Stands in for the video server's archive export file (/exportarchive): an MP4 holding the
// archive's JPEG frames as one Motion-JPEG track.
package com.valradex.mobile.stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

internal object Export {
    private fun box(type: String, vararg content: ByteArray): ByteArray {
        val size = 8 + content.sumOf { it.size }
        return ByteArrayOutputStream(size).also { out ->
            DataOutputStream(out).apply { writeInt(size); writeBytes(type) }
            content.forEach { out.write(it) }
        }.toByteArray()
    }

    private fun data(write: DataOutputStream.() -> Unit): ByteArray =
        ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()

    private fun DataOutputStream.matrix() = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).forEach { writeInt(it) }

    fun mp4(frames: List<ByteArray>, width: Int, height: Int, frameMillis: Int): ByteArray {
        val duration = frames.size * frameMillis
        val ftyp = box("ftyp", data { writeBytes("isom"); writeInt(512); writeBytes("isomiso2mp41") })
        val mdatHeader = 8
        val mvhd = box("mvhd", data {
            writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(duration)
            writeInt(0x10000); writeShort(0x100); write(ByteArray(10)); matrix(); write(ByteArray(24)); writeInt(2)
        })
        val tkhd = box("tkhd", data {
            writeInt(3); writeInt(0); writeInt(0); writeInt(1); writeInt(0); writeInt(duration)
            write(ByteArray(8)); writeShort(0); writeShort(0); writeShort(0); writeShort(0); matrix()
            writeInt(width shl 16); writeInt(height shl 16)
        })
        val mdhd = box("mdhd", data { writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(duration); writeShort(0x55C4); writeShort(0) })
        val hdlr = box("hdlr", data { writeInt(0); writeInt(0); writeBytes("vide"); write(ByteArray(12)); writeBytes("VideoHandler"); writeByte(0) })
        val vmhd = box("vmhd", data { writeInt(1); write(ByteArray(8)) })
        val dinf = box("dinf", box("dref", data { writeInt(0); writeInt(1) }, box("url ", data { writeInt(1) })))
        val jpeg = box("jpeg", data {
            write(ByteArray(6)); writeShort(1); write(ByteArray(16)); writeShort(width); writeShort(height)
            writeInt(0x480000); writeInt(0x480000); writeInt(0); writeShort(1)
            writeByte(11); writeBytes("Motion JPEG"); write(ByteArray(20)); writeShort(0x18); writeShort(-1)
        })
        val stsd = box("stsd", data { writeInt(0); writeInt(1) }, jpeg)
        val stts = box("stts", data { writeInt(0); writeInt(1); writeInt(frames.size); writeInt(frameMillis) })
        val stsc = box("stsc", data { writeInt(0); writeInt(1); writeInt(1); writeInt(frames.size); writeInt(1) })
        val stsz = box("stsz", data { writeInt(0); writeInt(0); writeInt(frames.size); frames.forEach { writeInt(it.size) } })
        val stco = box("stco", data { writeInt(0); writeInt(1); writeInt(ftyp.size + mdatHeader) })
        val stbl = box("stbl", stsd, stts, stsc, stsz, stco)
        val moov = box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl))))
        return ftyp + box("mdat", *frames.toTypedArray()) + moov
    }
}
