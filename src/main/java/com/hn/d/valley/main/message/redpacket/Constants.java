package com.hn.d.valley.main.message.redpacket;

import com.angcyo.uiview.net.Api;

/**
 * 红包和钱包的协议页面地址
 */
public class Constants {
    /**红包规则*/
    public static final String REDPACKET_PROTOCOL = Api.h5Url("/protocol/redpacket");
    /**支付宝红包规则*/
    public static final String REDPACKET_PROTOCOL_ALIPAY = Api.h5Url("/protocol/redpacketAlipay");
    /**钱包协议*/
    public static final String WALLET_PROTOCOL = Api.h5Url("/protocol/wallet");
    /**活动规则*/
    public static final String ACTIVITY_PROTOCOL = Api.h5Url("/protocol/activity");
    /**问答活动规则*/
    public static final String ACTIVITY_QA_PROTOCOL = Api.h5Url("/protocol/activityQa");
}
