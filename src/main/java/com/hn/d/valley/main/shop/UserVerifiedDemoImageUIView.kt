/*
 * Opens a fixed web page in the X5 web view, with an example-image title.
 */
package com.hn.d.valley.main.shop

import com.hn.d.valley.x5.X5WebUIView

class UserVerifiedDemoImageUIView : X5WebUIView("http://wap.shop.example/article/detail/MaT2UxynNdT2kwx-NzE5MA--") {
    override fun getTitleString(): String {
        return "示例图"
    }
}
