/*
 * Contract for a view that is told when a request starts, finishes, fails with a code and message,
 * or is cancelled.
 */
package com.angcyo.uiview.mvp.view;

/**
 * MVP 的界面, 接收请求的各个阶段
 */
public interface IBaseView {

    void onRequestStart();

    void onRequestFinish();

    void onRequestError(int code, String msg);

    void onRequestCancel();
}
