/*
 * A notification type that adds nothing to BaseNotification's fields.
 */
package com.hn.d.valley.main.message.notify;

public class NewVisitor extends BaseNotification {
}
