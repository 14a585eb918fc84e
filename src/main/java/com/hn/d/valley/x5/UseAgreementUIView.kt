/*
 * Web screen for the user agreement H5 page, shown under a fixed title.
 */
package com.hn.d.valley.x5

import com.angcyo.uiview.net.Api

/**
 * 元界用户协议 (注册时查看)
 */
class UseAgreementUIView : X5WebUIView(Api.h5Url("/user/agreement")) {
    override fun getTitleString(): String {
        return "元界用户协议"
    }
}
