package com.m3b.rbvideolib.FFmpeg

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A shell command that fills its error pipe and fails still ends, with its error output kept. */
class ShellCommandTest {

    @Test(timeout = 20000)
    fun aCommandWithMoreErrorOutputThanAPipeHoldsEnds() {
        val result = ShellCommand().runWaitFor(arrayOf("sh", "-c", "head -c 300000 /dev/zero | tr '\\0' x >&2; exit 3"))
        assertFalse(result.success)
        assertEquals(300001, result.output.length)
    }
}
