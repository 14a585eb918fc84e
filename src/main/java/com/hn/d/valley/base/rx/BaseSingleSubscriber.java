/*
 * Base RxJava subscriber that turns server error codes into side effects: a token check, a
 * broadcast to registered listeners, or an error toast. Listeners register through the static add
 * and remove methods, which share one list guarded by a single lock. onAppException walks that
 * list under the lock and posts each callback to the main thread, so callbacks run later, outside
 * the lock. Subclasses supply success handling, while onError and onEnd build on RSubscriber.
 */
package com.hn.d.valley.base.rx;

import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.RSubscriber;
import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.ThreadExecutor;
import com.hn.d.valley.ConstanLog;
import com.hn.d.valley.control.TokenControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSingleSubscriber<T> extends RSubscriber<T> {
    public static final int E_TOKEN = 40004;
    public static final int E_APP_VERSION_LOW = 40005;
    public static final int E_3010 = 3010;

    /**
     * Guards every read and write of userExceptionListeners; add, remove and the broadcast loop
     * all synchronize on it.
     */
    static Object lock = new Object();

    static List<OnUserExceptionListener> userExceptionListeners = new ArrayList<>();

    public static void addExceptionListener(OnUserExceptionListener exceptionListener) {
        synchronized (lock) {
            userExceptionListeners.add(exceptionListener);
        }
    }

    public static void removeExceptionListener(OnUserExceptionListener exceptionListener) {
        synchronized (lock) {
            userExceptionListeners.remove(exceptionListener);
        }
    }

    /**
     * Logs the code and listener count to the token log, then queues one main-thread callback per
     * listener. Holding the lock keeps other threads from changing the list mid-loop, but a
     * listener removed after this returns can still get its already-queued call.
     */
    public static void onAppException(final int code) {
        synchronized (lock) {
            RUtils.saveToSDCard(TokenControl.INSTANCE.getTOKEN_LOG(), "onAppException:" + code + " size:" + userExceptionListeners.size());

            for (final OnUserExceptionListener listener : userExceptionListeners) {
                ThreadExecutor.instance().onMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserException(code);
                    }
                });
            }
        }
    }

    /**
     * Codes are checked in order: 1018 and 1019 only trigger a token check with no toast, 3010
     * broadcasts and toasts, and any other non-negative code except 200 toasts as "[code]msg". A
     * negative code such as -1 is only logged.
     */
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        ConstanLog.e("code:" + code + "   msg:" + msg);

        // 1018 / 1019: re-check the token
        if (code == 1019 || code == 1018) {
            TokenControl.INSTANCE.check(null);
        } else if (code == E_3010) {
            // notify all registered listeners, then show the error
            onAppException(code);
            T_.error(String.format(Locale.CHINA, "[%d]%s", code, msg));
        } else if (code >= 0 && code != 200) {
            T_.error(String.format(Locale.CHINA, "[%d]%s", code, msg));
        }
    }

    @Override
    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
        super.onEnd(isError, isNoNetwork, error);
    }


    public interface OnUserExceptionListener {
        /**
         * user异常监听
         */
        void onUserException(int code);
    }

}
