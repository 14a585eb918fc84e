/*
 * A screen that shows the given user's avatar thumbnail and username once its content is shown.
 */
package com.hn.d.valley.main.redpacketQA

import android.view.LayoutInflater
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.bean.realm.UserInfoBean

/**
 * 用户的视频问答: 头像和名字
 */
class VideoQAUIView(val userInfo: UserInfoBean) : BaseContentUIView() {

    override fun getTitleString(): String = "视频问答"

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_video_qa_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // OssHelper turns the avatar into a thumbnail URL before it is loaded.
        v<GlideImageView>(R.id.image_view).setUrl(OssHelper.getAvatarThumb(userInfo.avatar))
        tv(R.id.text_view).text = userInfo.username
    }
}
