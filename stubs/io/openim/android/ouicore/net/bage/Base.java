/*
 * Stand-in for OpenIM ouicore's Base (not served): the app server's answer envelope.
 */
package io.openim.android.ouicore.net.bage;

public class Base<T> {
    public int errCode;
    public String errMsg;
    public String errDlt;
    public T data;
}
