package com.m3b.rbvideolib.FFmpeg;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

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
                // Both pipes are read while the process runs (stderr on its own thread), so a
                // full pipe cannot block it.
                FutureTask<String> errorOutput = new FutureTask<>(() -> Util.convertInputStreamToString(process.getErrorStream()));
                new Thread(errorOutput).start();
                String successOutput = Util.convertInputStreamToString(process.getInputStream());
                /*Getting the exitcode of the process status*/
                exitValue = process.waitFor();
                // Only one stream is kept: stdout on success, stderr otherwise.
                if (CommandResult.success(exitValue)) {
                    //store the success content
                    output = successOutput;
                } else {
                    //store the failure content
                    output = errorOutput.get();
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the process, even null, always reaches destroyProcess.
            Util.destroyProcess(process);
        }
        return new CommandResult(CommandResult.success(exitValue), output);
    }
}
