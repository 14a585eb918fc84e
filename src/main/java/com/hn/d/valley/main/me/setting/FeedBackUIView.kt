/*
 * A feedback screen. The title bar's right item sends the text box's content to the feedback
 * service, and a success closes the screen. The background is white instead of the default.
 */
package com.hn.d.valley.main.me.setting

import android.graphics.Color
import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.service.SystemService

/**
 * 意见反馈
 */
class FeedBackUIView : BaseContentUIView() {

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("意见反馈")
                .addRightItem(TitleBarItem("提交") { feedBack() })
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_feed_back_layout)
    }

    override fun getDefaultBackgroundColor(): Int = Color.WHITE

    private fun feedBack() {
        val editText = mViewHolder.v<ExEditText>(R.id.edit_text_view)
        //内容不能为空
        if (editText.checkEmpty()) {
            return
        }
        // Only a content field is sent. The server's reply string is not shown, since the
        // thank-you toast text is fixed.
        add(Api.api(SystemService::class.java)
                .feedBack(Param.buildMap("content:${editText.string()}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        T_.ok("感谢您的反馈")
                        // The screen closes only on success; after a failure it stays open with
                        // the typed text still in place.
                        finishIView()
                    }
                }))
    }
}
