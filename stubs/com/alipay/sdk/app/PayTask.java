/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): the real SDK needs a merchant account and
 * the Alipay app. Here no payment can be made, so every payment comes back unpaid, as a payment
 * the user cancelled (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**用户中途取消*/
    private static final String RESULT_STATUS_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * 发起支付, 在子线程调用; 返回 resultStatus, result, memo
     *
     * @param orderInfo      签名后的订单信息
     * @param showPayLoading 是否显示加载
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCEL);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
