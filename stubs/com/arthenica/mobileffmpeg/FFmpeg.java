/*
 * Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg), which is native and not
 * runnable here: a command does no processing, it hands its input file (the argument after the
 * first -i) on as its output file (the last argument) by copying it, on a background thread, and
 * reports the return code on the main thread. A command without an input file that exists, or
 * without an output, fails with code 1.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final int RETURN_CODE_ERROR = 1;
    private static final AtomicLong sExecutionId = new AtomicLong(3000);

    /**
     * @return 这次执行的 id
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = sExecutionId.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int returnCode = execute(arguments);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.apply(executionId, returnCode);
                        }
                    });
                }
            }
        }, "FFmpeg-" + executionId).start();
        return executionId;
    }

    private static int execute(String[] arguments) {
        if (arguments == null || arguments.length < 3) {
            return RETURN_CODE_ERROR;
        }
        String input = null;
        for (int i = 0; i < arguments.length - 1; i++) {
            if ("-i".equals(arguments[i])) {
                input = arguments[i + 1];
                break;
            }
        }
        String output = arguments[arguments.length - 1];
        if (input == null || output.startsWith("-")) {
            return RETURN_CODE_ERROR;
        }
        File inputFile = new File(input);
        if (!inputFile.isFile()) {
            return RETURN_CODE_ERROR;
        }
        if (output.equals(input)) {
            return Config.RETURN_CODE_SUCCESS;
        }
        File outputFile = new File(output);
        File parent = outputFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            Files.copy(inputFile.toPath(), outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Config.RETURN_CODE_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            return RETURN_CODE_ERROR;
        }
    }
}
