/*
 * Stand-in for the m3b video module (com.m3b.rbvideolib.FFmpeg), whose published build is not to
 * be had: stream and process helpers for ShellCommand.
 */
package com.m3b.rbvideolib.FFmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

class Util {

    /**
     * 读出全部文本, 按行连接; 读取失败时返回 null
     */
    static String convertInputStreamToString(InputStream inputStream) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 结束进程; null 时什么也不做
     */
    static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
