/*
 * Stand-in for the m3b video module (com.m3b.rbvideolib.FFmpeg), whose published build is not to
 * be had: the outcome of a shell command run by ShellCommand.
 */
package com.m3b.rbvideolib.FFmpeg;

class CommandResult {
    final boolean success;
    final String output;

    CommandResult(boolean success, String output) {
        this.success = success;
        this.output = output;
    }

    /**
     * 退出码为 0 才算成功; 没有退出码 (没有启动或被中断) 算失败
     */
    static boolean success(Integer exitValue) {
        return exitValue != null && exitValue == 0;
    }
}
