/*
 * Stand-in for OpenIM ouicore's RXRetrofitException (not served): an app-server error answer.
 */
package io.openim.android.ouicore.net.RXRetrofit.Exception;

public class RXRetrofitException extends RuntimeException {
    public final int code;

    public RXRetrofitException(int code, String message) {
        super(message);
        this.code = code;
    }
}
