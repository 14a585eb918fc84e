/*
 * Starts FFmpeg jobs asynchronously through mobile-ffmpeg and turns the return code into one
 * handler call: onSuccess on success, and onFailure with a Chinese message otherwise. One entry
 * point takes raw arguments. The other creates the destination folder and builds a command that
 * burns a caption onto the video. It escapes the caption first so that quotes, backslashes,
 * percent signs and filtergraph separators appear as literal text.
 */
package com.m3b.rbvideolib.FFmpeg;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

public class FFmpegHelper {

    static final String TAG = "FFmpegHelper-action";

    /**
     * Runs the given FFmpeg arguments asynchronously.
     * @param fFmpegExecuteResponseHandler
     */
    public static void executeFFmpegCommand(String[] query, final FFmpegExecuteResponseHandler fFmpegExecuteResponseHandler) {
        // Returns at once; the handler is called only after the library reports the run's return
        // code.
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(query, new ExecuteCallback() {

            @Override
            public void apply(final long executionId, final int returnCode) {
                // Cancellation and every other non-success code both go to onFailure, told apart
                // only by the message text.
                if (returnCode == RETURN_CODE_SUCCESS) {
                    Log.i("TAG", "Async command execution completed successfully. Execution ID: " + executionId);
                    fFmpegExecuteResponseHandler.onSuccess("处理完成");
                } else if (returnCode == RETURN_CODE_CANCEL) {
                    Log.i(TAG, "Async command execution cancelled by user. Execution ID: " + executionId);
                    fFmpegExecuteResponseHandler.onFailure("用户取消");
                } else {
                    Log.e(TAG, "Async command execution failed with return code: " + returnCode + ". Execution ID: " + executionId);
                    fFmpegExecuteResponseHandler.onFailure("处理失败: " + returnCode);
                }
            }
        });
    }

    public static void executeFFmpegCommand(String src, String contentText, String dest, final FFmpegExecuteResponseHandler fFmpegExecuteResponseHandler) {

        // Create the output file's parent directory
        String path = new File(dest).getAbsoluteFile().getParent();
        // getAbsoluteFile gives a bare name such as out.mp4 the working directory as its parent,
        // so null only arises for a filesystem root.
        if (path != null) {
            new File(path).mkdirs();
        }

        // The caption is drawn at 10,10 in 24-point white at 0.9 opacity over a half-transparent
        // black box, and the audio is copied without re-encoding.
        String[] command2 = {"-i", src, "-vf", "drawtext=text=" + escapeDrawtextText(contentText) + ":x=10:y=10:fontsize=24:fontcolor=white@0.9:box=1:boxcolor=black@0.5", "-c:a", "copy", dest};
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command2, new ExecuteCallback() {
            @Override
            public void apply(final long executionId, final int returnCode) {
                if (returnCode == RETURN_CODE_SUCCESS) {
                    Log.i("TAG", "Async command execution completed successfully. Execution ID: " + executionId);
                    fFmpegExecuteResponseHandler.onSuccess("处理完成");
                } else if (returnCode == RETURN_CODE_CANCEL) {
                    Log.i(TAG, "Async command execution cancelled by user. Execution ID: " + executionId);
                    fFmpegExecuteResponseHandler.onFailure("用户取消");
                } else {
                    Log.e(TAG, "Async command execution failed with return code: " + returnCode + ". Execution ID: " + executionId);
                    fFmpegExecuteResponseHandler.onFailure("处理失败: " + returnCode);
                }
            }
        });
    }

    /**
     * Escapes text for use as the drawtext "text" option value inside a filtergraph:
     * drawtext expansion, option value quoting and filtergraph level escaping.
     */
    private static String escapeDrawtextText(String text) {
        // A null caption becomes the text null. Backslash and percent are escaped first so
        // drawtext shows them literally instead of expanding %-sequences.
        String expanded = String.valueOf(text).replace("\\", "\\\\").replace("%", "\\%");
        String quoted = "'" + expanded.replace("'", "'\\''") + "'";
        StringBuilder sb = new StringBuilder();
        // Example: a'b is quoted as 'a'\''b', then every backslash, quote, bracket, comma and
        // semicolon gets one more backslash, giving \'a\'\\\'\'b\'.
        for (char c : quoted.toCharArray()) {
            if ("\\'[],;".indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

}
