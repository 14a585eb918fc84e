/*
 * Builds ffmpeg argument lists for compressing, cutting, joining images into a slideshow and
 * making a GIF, then runs each list through the private exec method. exec reports the start to an
 * OnExecCommandListener. It then reports either success, passing the output path, or failure,
 * passing the return code.
 */
package com.hn.d.valley.base.iview

import android.app.Activity
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File

/**
 * 视频编辑: 压缩 (加水印, 限定时长), 截取一段, 生成 GIF 缩略图, 由 ffmpeg 命令完成
 */
class RVideoEdit {

    /**
     * 压缩视频, 右上角加水印, 只保留前 duration 秒
     */
    fun compressVideo(activity: Activity, inPath: String, outPath: String, shuiyinPath: String,
                      duration: Long, listener: OnExecCommandListener) {
        val command = mutableListOf("-y", "-i", inPath)
        if (File(shuiyinPath).exists()) {
            // The watermark is added only when its file exists. The overlay expression puts it 10
            // px from the right edge and 10 px from the top.
            command.addAll(listOf("-i", shuiyinPath, "-filter_complex", "overlay=main_w-overlay_w-10:10"))
        }
        // -t caps the output length, so a 60 s input with duration 15 gives 15 s. CRF 28 with the
        // ultrafast preset favours speed over size and quality. The output path must stay the last
        // argument, because exec reports command.last().
        command.addAll(listOf("-t", duration.toString(), "-c:v", "libx264", "-crf", "28", "-preset", "ultrafast", outPath))
        exec(command, listener)
    }

    /**
     * 截取 start 秒开始的 duration 秒
     */
    fun cutVideo(activity: Activity, inPath: String, outPath: String, start: Long, duration: Long,
                 listener: OnExecCommandListener) {
        // -ss before -i seeks in the input. -c copy skips re-encoding, so the cut is fast, but it
        // can start at a nearby keyframe rather than the exact second.
        exec(listOf("-y", "-ss", start.toString(), "-i", inPath, "-t", duration.toString(), "-c", "copy", outPath), listener)
    }

    /**
     * 图片合成视频, 每张显示 2 秒
     */
    fun imageToVideo(activity: Activity, imagePaths: List<String>, outPath: String, listener: OnExecCommandListener) {
        val command = mutableListOf("-y")
        // Each image becomes its own looped input lasting 2 s, so input index i matches image i.
        imagePaths.forEach { command.addAll(listOf("-loop", "1", "-t", "2", "-i", it)) }
        // For two images this builds
        // "[0:v]scale=720:1280,setsar=1[v0];[1:v]scale=720:1280,setsar=1[v1];" and then
        // "[v0][v1]concat=n=2:v=1:a=0[out]". The result is a 4 s silent video.
        val inputs = imagePaths.indices.joinToString("") { "[$it:v]scale=720:1280,setsar=1[v$it];" }
        val concat = imagePaths.indices.joinToString("") { "[v$it]" }
        command.addAll(listOf("-filter_complex", "${inputs}${concat}concat=n=${imagePaths.size}:v=1:a=0[out]",
                "-map", "[out]", "-pix_fmt", "yuv420p", outPath))
        exec(command, listener)
    }

    /**
     * 视频的前 3 秒生成 GIF
     */
    fun makeGIF(activity: Activity, videoPath: String, outPath: String, listener: OnExecCommandListener) {
        // Keeps the first 3 s at 5 frames per second and 240 px wide. The height of -1 keeps the
        // aspect ratio.
        exec(listOf("-y", "-i", videoPath, "-t", "3", "-vf", "fps=5,scale=240:-1", outPath), listener)
    }

    private fun exec(command: List<String>, listener: OnExecCommandListener) {
        listener.onExecStart()
        // ffmpeg runs asynchronously. The only progress value ever reported is 100, and it comes
        // just before success.
        FFmpeg.executeAsync(command.toTypedArray()) { _, returnCode ->
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                listener.onExecProgress(100)
                // For every command built here the last argument is the output file, so the
                // listener receives the output path.
                listener.onExecSuccess(command.last())
            } else {
                listener.onExecFail("ffmpeg: $returnCode")
            }
        }
    }
}
