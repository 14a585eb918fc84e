package com.angcyo.uiview.widget.helper;

/**
 * 红包雨的回调
 */
public interface OnRainListener {
    /**
     * 点中了一个
     *
     * @param touchUpNum 本轮点中的总数
     */
    void onTouchInRain(int touchUpNum);

    /**
     * 本轮结束
     *
     * @param addNum     添加的总数
     * @param showNum    显示过的总数
     * @param maxNum     最大数量
     * @param touchUpNum 点中的总数
     */
    void onRainEnd(int addNum, int showNum, int maxNum, int touchUpNum);
}
