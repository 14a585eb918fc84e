package com.hn.d.valley.pay_library.alipay;

import com.angcyo.uiview.net.Api;

/**
 * 支付宝支付的回调地址: 支付宝把支付结果通知到后台 (当前服务器)
 */
public class PayConstants {
    /**充值订单的通知地址*/
    public static final String CALLBACKURL = Api.server() + "wallet/alipay/notify";
    /**支付宝红包的通知地址*/
    public static final String CALLBACKURL_ALIPAY = Api.server() + "wallet/alipay/bagNotify";
    /**测试服务器的支付宝红包通知地址*/
    public static final String CALLBACKURL_ALIPAY_TEST = CALLBACKURL_ALIPAY;
}
