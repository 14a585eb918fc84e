package com.m3b.rbvideolib.FFmpeg;

import java.io.IOException;

/**
 * this class to run the shell command
 */
class ShellCommand {

    /**
     * this method is to run the shell command using process
     * @param cmdString the command to run
     * @return the started process, or null if it could not be started
     */
    Process run(String[] cmdString) {
        Process process = null;
        try {
            // With an array, each element is passed as one argument without shell parsing.
            process = Runtime.getRuntime().exec(cmdString);
        } catch (IOException e) {
            // A start failure is returned as null rather than thrown.
            e.printStackTrace();
        }
        return process;
    }
    /**
     * execute shell command with waitFor
     * @param cmd command to execute
     * @return output message
     */
    CommandResult runWaitFor(String[] cmd) {
        String output = null;
        Process process = run(cmd);
        // Stays null if the process never started or the wait is interrupted; output is then null
        // too.
        Integer exitValue = null;
        try {
            if (process != null) {
                /*Getting the exitcode of the process status*/
                exitValue = process.waitFor();
                // Only one stream is kept: stdout on success, stderr otherwise.
                if (CommandResult.success(exitValue)) {
                    //store the success content
                    output = Util.convertInputStreamToString(process.getInputStream());
                } else {
                    //store the failure content
                    output = Util.convertInputStreamToString(process.getErrorStream());
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the process, even null, always reaches destroyProcess.
            Util.destroyProcess(process);
        }
        return new CommandResult(CommandResult.success(exitValue), output);
    }
}
