/*
 * Holds the key name extend_type, which matches the BaseNotification field.
 */
package com.hn.d.valley.main.message.notify;

public class SystemNotifyParser {

    public static final String EXTEND_TYPE = "extend_type";
}
