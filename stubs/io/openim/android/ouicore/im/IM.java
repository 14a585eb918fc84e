/*
 * Stand-in for OpenIM ouicore's IM (not served): starts the SDK client with IMEvent as its
 * listener, and names the storage folder.
 */
package io.openim.android.ouicore.im;

import android.app.Application;

import io.openim.android.sdk.OpenIMClient;

import java.io.File;

public class IM {

    private static String storageDir = "";

    public static void initSdk(Application app) {
        storageDir = new File(app.getFilesDir(), "openim").getAbsolutePath();
        new File(storageDir).mkdirs();
        OpenIMClient client = OpenIMClient.getInstance();
        client.connListener = IMEvent.getInstance().connListener;
        client.advanceMsgListener = IMEvent.getInstance().msgListener;
        client.conversationListener = IMEvent.getInstance().conversationListener;
    }

    public static String getStorageDir() {
        return storageDir;
    }
}
