/*
 * Singleton with no members beyond its accessor; the nested holder class creates the instance when
 * first loaded.
 */
package com.hn.d.valley.helper;

public class MessageHelper {

    public static MessageHelper getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        final static MessageHelper instance = new MessageHelper();
    }

}
