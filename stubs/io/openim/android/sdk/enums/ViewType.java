/*
 * Stand-in for the OpenIM SDK's ViewType (not served): which view a history page is read for.
 */
package io.openim.android.sdk.enums;

public enum ViewType {
    History(0), Search(1);

    public final int value;

    ViewType(int value) {
        this.value = value;
    }
}
