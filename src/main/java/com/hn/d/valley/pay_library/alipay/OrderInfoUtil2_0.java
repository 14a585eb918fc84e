/*
 * Builds the order parameters for Alipay app pay. Builder collects the fields. biz_content_Json
 * packs the trade fields into JSON. buildOrderParamMap adds the fixed protocol fields and the
 * notify URL. buildOrderParam turns that map into a key-sorted, URL-encoded string. The signature
 * is not computed or added here.
 */
package com.hn.d.valley.pay_library.alipay;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝 app 支付的订单信息: 业务参数 (biz_content) 和订单参数串
 */
public class OrderInfoUtil2_0 {

    /**订单的各项参数*/
    public static class Builder {
        /**
         * Every field starts as "", so a field that is never set is sent as an empty value, not
         * left out.
         */
        String appId = "";
        String timeout = "";
        String productCode = "";
        String totalAmount = "";
        String subject = "";
        String body = "";
        String outTradeNo = "";
        String timestamp = "";
        /**
         * Defaults to true, which gives sign_type "RSA2" unless setRSA2(false) is called.
         */
        boolean rsa2 = true;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTimeout(String timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder setRSA2(boolean rsa2) {
            this.rsa2 = rsa2;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

    /**业务参数 json*/
    public static String biz_content_Json(Builder builder) {
        JSONObject json = new JSONObject();
        try {
            json.put("timeout_express", builder.timeout);
            json.put("product_code", builder.productCode);
            json.put("total_amount", builder.totalAmount);
            json.put("subject", builder.subject);
            json.put("body", builder.body);
            json.put("out_trade_no", builder.outTradeNo);
        } catch (JSONException e) {
            // On a JSONException the fields already put stay in, so a partial JSON string is still
            // returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**订单参数 (不含签名)*/
    public static Map<String, String> buildOrderParamMap(Builder builder) {
        // Insertion order is kept here, but buildOrderParam sorts the keys anyway, so this order
        // does not reach the output.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", builder.appId);
        map.put("biz_content", biz_content_Json(builder));
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("notify_url", PayConstants.CALLBACKURL);
        // Must match the key type used when this string is signed elsewhere.
        map.put("sign_type", builder.rsa2 ? "RSA2" : "RSA");
        map.put("timestamp", builder.timestamp);
        map.put("version", "1.0");
        return map;
    }

    /**按键排序拼成 key=value&..., value 做 url 编码*/
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys sort as plain strings. These eight come out as app_id, biz_content, charset,
        // method, notify_url, sign_type, timestamp, version. For example, {b:"x y", a:"1"} gives
        // "a=1&b=x+y".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // '&' goes only between pairs: no leading or trailing separator, and an empty map
            // gives "".
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            try {
                // A null value is written as "key=". Keys are appended without encoding.
                sb.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported on Java, so this unencoded fallback does not run in
                // practice.
                sb.append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
