/*
 * Builds the IM agent through reflection. initAgent loads OpenIMAgent by name and stores it in
 * IMAgent only if it is an IMbaseAgent. Any exception is just printed, leaving IMAgent unchanged,
 * so it stays null if this never succeeds.
 */
package com.bl.agent;

import java.lang.reflect.Constructor;

public class IMSDK {

    public static IMbaseAgent IMAgent;

    public static void initAgent() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.bl.agent.openim.OpenIMAgent");
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            Object object = constructor.newInstance();
            if (object instanceof IMbaseAgent) {
                IMAgent = (IMbaseAgent) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
