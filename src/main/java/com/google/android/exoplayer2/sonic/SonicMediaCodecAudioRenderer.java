/*
 * Runs decoded audio through Sonic to change speed, pitch and rate before the codec audio renderer
 * plays it. Sonic can only be created once onOutputFormatChanged has stored the format, and is
 * then built lazily on the first buffer that needs changing. Each codec buffer index is processed
 * once: its bytes pass through Sonic, and the result goes back into the same buffer when it fits,
 * otherwise into a wrapper over the shared byte array. The setters store their values and forward
 * them to Sonic when it exists, so settings made before playback still apply.
 */
package com.google.android.exoplayer2.sonic;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.nio.ByteBuffer;

public final class SonicMediaCodecAudioRenderer extends MediaCodecAudioRenderer {

    private Sonic sonic;
    private MediaFormat outputFormat;
    private byte[] sonicBuffer;
    private ByteBuffer bufferSub;

    // 缓存当前处理的 ByteBuffer 索引，用于判别缓存是不是新的缓存
    private int bufferIndex = -1;

    /**
     * All three at 1 means no change, and output buffers are then passed through untouched.
     */
    private float speed = 1;
    private float pitch = 1;
    private float rate = 1;

    public SonicMediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities, AudioProcessor... audioProcessors) {
        super(mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, audioCapabilities, audioProcessors);
    }

    @Override
    protected final void onOutputFormatChanged(MediaCodec codec, MediaFormat outputFormat) throws ExoPlaybackException {
        super.onOutputFormatChanged(codec, outputFormat);
        // Kept so initSonic can build Sonic from it; later format changes resize Sonic's stream
        // instead.
        this.outputFormat = outputFormat;
        // formate 有变化的话，我们需要更新流配置
        if (sonic != null) {
            // 配置音频流参数
            sonic.allocateStreamBuffers(outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        }
    }

    @Override
    protected boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, MediaCodec codec, ByteBuffer buffer, int bufferIndex, int bufferFlags, long bufferPresentationTimeUs, boolean shouldSkip) throws ExoPlaybackException {
        // A repeat call for the same index reuses the earlier result, buffer or bufferSub, instead
        // of feeding the same bytes to Sonic again.
        if (bufferIndex != this.bufferIndex) {
            this.bufferIndex = bufferIndex;
            // 音频是否需要处理
            boolean isDo = speed != 1 || pitch != 1 || rate != 1;
            // 检查 Sonic 是否有问题
            if (isDo && initSonic(buffer.remaining())) {
                // 获取音频的长度、位置等信息，变速后长度也会变
                int position = buffer.position();
                // Despite its name this is the count of bytes left, e.g. position 16 and limit
                // 4112 give 4096.
                int limit = buffer.remaining();

                // 读取接下来要播放的数据，并转换成 byte[]
                byte[] temp = sonicBuffer;
                // Copying moves the buffer's position forward by limit bytes; the write-back
                // branch restores it.
                buffer.get(sonicBuffer, 0, limit);

                // 写入需要处理的音频流，写入 limit 个字节
                sonic.writeBytesToStream(temp, limit);

                // Reads up to the whole array, which initSonic keeps at least limit bytes long, so
                // output longer than the input can still fit.
                int readBytesFromStream = sonic.readBytesFromStream(sonicBuffer, sonicBuffer.length);

                // Write in place only when the buffer is writable and the output, starting at the
                // old position, fits its capacity; e.g. position 0, capacity 8192 and 6000 output
                // bytes fits.
                if (!buffer.isReadOnly() && position + readBytesFromStream <= buffer.capacity()) {
                    // 缓存可写的情况
                    bufferSub = null;
                    buffer.position(position);
                    // The limit is set before put, otherwise longer output would overflow the old
                    // limit, and the renderer then sees exactly readBytesFromStream bytes.
                    buffer.limit(position + readBytesFromStream);
                    buffer.put(sonicBuffer, 0, readBytesFromStream);
                    // 最后必须加上这个，让 buffer 回到初始位置
                    buffer.position(position);
                } else {
                    // 只读缓冲区通过ByteBuffer.wrap()包装为新的可读写缓冲区
                    if (bufferSub == null || bufferSub.capacity() != sonicBuffer.length) {
                        // The wrapper views sonicBuffer directly, so it is rebuilt only when
                        // initSonic has swapped in an array of another length.
                        bufferSub = ByteBuffer.wrap(sonicBuffer, 0, 0);
                    }
                    bufferSub.position(0);
                    bufferSub.limit(readBytesFromStream);
                }
            } else {
                // With no change requested or Sonic not ready, drop any wrapper so the original
                // buffer is passed on.
                if (bufferSub != null) {
                    bufferSub = null;
                }
            }
        }
        // bufferSub is set only when the processed bytes could not be written back into buffer;
        // otherwise buffer already holds them.
        return super.processOutputBuffer(positionUs, elapsedRealtimeUs, codec, bufferSub == null ? buffer : bufferSub, bufferIndex, bufferFlags, bufferPresentationTimeUs, shouldSkip);
    }

    /**
     * Builds Sonic once the format is known and grows the shared array to hold length bytes;
     * returns whether both are ready and Sonic's isDo flag is set.
     */
    private boolean initSonic(int length) {
        // 首次配置音频流参数
        if (sonic == null && outputFormat != null) {
            // Uses the stored settings, so values set before this point take effect.
            sonic = new Sonic(outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            sonic.setSpeed(speed);
            sonic.setPitch(pitch);
            sonic.setRate(rate);
        }

        if (sonic != null){
            if (sonicBuffer == null) {
                // The first array is at least 4096 bytes; e.g. length 1000 gives 4096 and length
                // 6000 gives 6000. Later calls only grow it.
                if (4096 >= length){
                    sonicBuffer = new byte[4096];
                }else {
                    sonicBuffer = new byte[length];
                }
            } else if (sonicBuffer.length < length) {
                sonicBuffer = new byte[length];
            }
        }

        return sonic != null && sonic.isDo && sonicBuffer != null && sonicBuffer.length >= length;
    }

    /**
     * Stored even before Sonic exists so initSonic can apply it; afterwards also forwarded at
     * once.
     */
    public void setSonicSpeed(float speed) {
        this.speed = speed;
        if (sonic != null) {
            sonic.setSpeed(speed);
        }
    }

    /**
     * Reports Sonic's value once it exists, otherwise the stored one.
     */
    public float getSonicSpeed() {
        if (sonic != null) {
            return sonic.getSpeed();
        }
        return speed;
    }

    /**
     * Same store-then-forward pattern as setSonicSpeed.
     */
    public void setSonicPitch(float pitch) {
        this.pitch = pitch;
        if (sonic != null) {
            sonic.setPitch(pitch);
        }
    }

    public float getSonicPitch() {
        if (sonic != null) {
            return sonic.getPitch();
        }
        return pitch;
    }

    public void setSonicRate(float rate) {
        this.rate = rate;
        if (sonic != null) {
            sonic.setRate(rate);
        }
    }

    public float getSonicRate() {
        if (sonic != null) {
            return sonic.getRate();
        }
        return rate;
    }

}
