/*
 * Configures the cover cell of a shared voice post in a chat card: an 80 dp square that shows a
 * blurred cover image. A tap opens the post detail set to start its audio automatically.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextUtils;

import com.angcyo.library.glide.GlideBlurTransformation;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.widget.GlideImageView;
import com.angcyo.uiview.widget.RNineImageLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.main.message.attachment.DynamicDetailMsg2;
import com.hn.d.valley.sub.user.DynamicDetailUIView2;
import com.lzy.imagepicker.YImageControl;

import java.util.List;

class VoiceNineImageConfig implements RNineImageLayout.NineImageConfig {
    final MsgVHDynamicShareDetail2 viewHolder;
    final DynamicDetailMsg2 detailMsg;

    VoiceNineImageConfig(MsgVHDynamicShareDetail2 viewHolder, DynamicDetailMsg2 dynamicDetailMsg2) {
        this.viewHolder = viewHolder;
        detailMsg = dynamicDetailMsg2;
    }

    @Override
    public int[] getWidthHeight(int i) {
        // At density 3 the square is 240 by 240 pixels; the argument is ignored.
        int w_h = (int) (ScreenUtil.density * 80);
        return new int[]{
                w_h, w_h
        };
    }

    @Override
    public void displayImage(GlideImageView imageView, String url, int index, int spanCount, int spanPosition) {
        imageView.reset();
        // The default voice cover is set as the placeholder and shown right away, and the blur
        // transformation is registered before the url is set.
        imageView.setPlaceholderRes(R.drawable.default_vociecover);
        imageView.setImageResource(R.drawable.default_vociecover);
        imageView.setBitmapTransform(new GlideBlurTransformation());
        if (YImageControl.isYellowImage(url)) {
            YImageControl.showYellowImageXiao(imageView);
        } else {
            imageView.setUrl(OssHelper.getImageThumbH(url));
        }
    }

    @Override
    public void onImageItemClick(GlideImageView imageView, List<String> urls, List<GlideImageView> imageList, int position) {
        // A null or empty item id leaves the tap without effect.
        if (!TextUtils.isEmpty(detailMsg.getItem_id())) {
            viewHolder.mUIBaseView.startIView(new DynamicDetailUIView2(detailMsg.getItem_id()).setAutoPlayAudio(true));
        }
    }

}
