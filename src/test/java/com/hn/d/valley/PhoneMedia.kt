package com.hn.d.valley

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The device's media, as a phone has them; robolectric.properties names these shadows, so the console and every test
 * run on them (Robolectric's own know only the sources a test told them about). A source is a file (a path or a file:
 * URI) or a URL; its duration is the one written in it: an MP4's mvhd, a WAV's header.
 */
object PhoneMedia {

    /** the start of the source (1 MB at most), null when there is no such file or the URL does not answer */
    fun read(source: String): ByteArray? = runCatching {
        val stream = if (Regex("^[a-z]+://.*").matches(source)) URL(source).openStream() else File(source).inputStream()
        stream.use { it.readNBytes(1 shl 20) }
    }.getOrNull()

    fun source(dataSource: DataSource): String =
            DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(dataSource) as String

    /** ms as written in the data: mvhd's duration / timescale, a WAV's data size / byte rate; null for other data */
    fun duration(data: ByteArray): Long? {
        val buffer = ByteBuffer.wrap(data)
        if (data.size > 12 && String(data, 0, 4) == "RIFF" && String(data, 8, 4) == "WAVE") {
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            var byteRate = 0
            var at = 12
            while (at + 8 <= data.size) {
                val size = buffer.getInt(at + 4)
                when (String(data, at, 4)) {
                    "fmt " -> byteRate = buffer.getInt(at + 16)
                    "data" -> return if (byteRate > 0) size.toLong() * 1000 / byteRate else null
                }
                at += 8 + size
            }
            return null
        }
        var at = 0
        while (at + 8 <= data.size) {
            val size = buffer.getInt(at).toLong() and 0xffffffffL
            when (String(data, at + 4, 4)) {
                "moov" -> { at += 8; continue }
                "mvhd" -> return if (data[at + 8].toInt() == 0) (buffer.getInt(at + 24).toLong() and 0xffffffffL) * 1000 / buffer.getInt(at + 20)
                else buffer.getLong(at + 32) * 1000 / buffer.getInt(at + 28)
            }
            if (size < 8 || at + size > data.size) return null
            at += size.toInt()
        }
        return null
    }
}

/** The media reader: a clip's duration as written in it, and a frame of it (black: the recorder stand-in has no camera). */
@Implements(MediaMetadataRetriever::class)
class PhoneMediaRetriever : ShadowMediaMetadataRetriever() {
    private var clip = false

    override fun setDataSource(dataSource: DataSource) = read(dataSource, PhoneMedia.read(PhoneMedia.source(dataSource)))

    /** a file's descriptor (Glide reads a clip's frame so), read where it stands without moving it */
    @Implementation
    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        val data = ByteBuffer.allocate(1 shl 20)
        FileInputStream(fd).channel.read(data, offset)
        read(DataSource.toDataSource(fd, offset, length), data.array().copyOf(data.position()))
    }

    @Implementation
    override fun setDataSource(source: MediaDataSource) {
        val data = ByteArray(if (source.size in 0 until (1L shl 20)) source.size.toInt() else 1 shl 20)
        read(DataSource.toDataSource(source), data.copyOf(maxOf(source.readAt(0, data, 0, data.size), 0)))
    }

    private fun read(dataSource: DataSource, data: ByteArray?) {
        val duration = data?.let { PhoneMedia.duration(it) }
        clip = duration != null
        if (duration != null) addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, duration.toString())
        super.setDataSource(dataSource)
    }

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? = super.getFrameAtTime(timeUs, option)
            ?: if (clip) Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) } else null
}

/**
 * The player: takes any source it can read and plays it for its duration; a missing file or data it cannot decode is
 * refused with an IOException, as on a phone.
 */
@Implements(MediaPlayer::class)
class PhonePlayer : ShadowMediaPlayer() {
    override fun doSetDataSource(dataSource: DataSource) {
        val data = PhoneMedia.read(PhoneMedia.source(dataSource)) ?: throw FileNotFoundException(PhoneMedia.source(dataSource))
        val duration = PhoneMedia.duration(data)?.takeIf { it > 0 } ?: throw IOException("unsupported: " + PhoneMedia.source(dataSource))
        addMediaInfo(dataSource, MediaInfo(duration.toInt(), 0))
        super.doSetDataSource(dataSource)
    }
}
