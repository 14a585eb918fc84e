package com.angcyo.uiview.net;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 订阅者基类. 把 Rx 的回调换成:
 * <pre>
 * onStart -> onSucceed (每个数据一次) -> onEnd(false, false, null)
 * onStart -> [onNoNetwork] -> onError(code, msg) -> onEnd(true, isNoNetwork, error)
 * </pre>
 * onEnd 只会调用一次. 回调所在的线程由上游决定 ({@link Rx} 的转换器都回到主线程).
 */
public class RSubscriber<T> extends Subscriber<T> {

    private boolean isEnd = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public final void onNext(T bean) {
        onSucceed(bean);
        if (isUnsubscribed()) {
            //onSucceed 里关闭了界面, 订阅已经取消, 收不到 onCompleted: 请求已经完成, 照样结束
            end(false, false, null);
        }
    }

    @Override
    public void onCompleted() {
        end(false, false, null);
    }

    @Override
    public final void onError(Throwable e) {
        RException error;
        boolean isNoNetwork = false;
        if (e instanceof RException) {
            error = (RException) e;
            isNoNetwork = error.getCode() == RException.CODE_NO_NETWORK;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            error = new RException(httpException.code(), httpException.message(), e);
        } else if (e instanceof IOException) {
            // 连接失败, 超时, 找不到主机 ...
            isNoNetwork = true;
            error = new RException(RException.CODE_NO_NETWORK, "网络连接失败", e);
        } else if (e instanceof com.google.gson.JsonParseException) {
            error = new RException(RException.CODE_PARSE, "数据解析失败", e);
        } else {
            error = new RException(RException.CODE_UNKNOWN, String.valueOf(e.getMessage()), e);
        }
        if (isNoNetwork) {
            onNoNetwork();
        }
        onError(error.getCode(), error.getMsg());
        end(true, isNoNetwork, error);
    }

    private void end(boolean isError, boolean isNoNetwork, RException error) {
        if (isEnd) {
            return;
        }
        isEnd = true;
        onEnd(isError, isNoNetwork, error);
    }

    /**
     * 收到一个数据
     */
    /**
     * 订阅已经取消 (例如界面已经关闭), 后续的任务不用再做
     */
    public boolean isInterruptTask() {
        return isUnsubscribed();
    }

    public void onSucceed(T bean) {
    }

    /**
     * 请求失败, code 为服务器的错误码, 或者 {@link RException} 里的本地错误码 (负数)
     */
    public void onError(int code, String msg) {
    }

    /**
     * 没有网络, 在 onError 之前调用
     */
    public void onNoNetwork() {
    }

    /**
     * 成功或者失败之后, 都会调用一次
     *
     * @param isError     是否失败
     * @param isNoNetwork 是否因为没有网络而失败
     * @param error       失败的原因, 成功时为 null
     */
    public void onEnd(boolean isError, boolean isNoNetwork, RException error) {
    }
}
