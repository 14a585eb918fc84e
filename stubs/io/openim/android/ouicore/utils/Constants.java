/*
 * Stand-in for OpenIM ouicore's Constants (not served): the audio folder and the IM app server's
 * address, a setting (system property valley.server, as the app's backend).
 */
package io.openim.android.ouicore.utils;

import java.io.File;

public class Constants {

    public static final String AUDIO_DIR = new File(System.getProperty("java.io.tmpdir"), "openim/audio").getAbsolutePath();

    public static String getAppAuthUrl() {
        return System.getProperty("valley.server", "http://127.0.0.1:8787/");
    }
}
