/*
 * Configures a nine-image grid of post photos inside a chat card. Every cell gets the same fixed
 * size and loads a thumbnail with GIF detection. A tap opens a full-screen pager over the post's
 * whole media list, with a long-click relay action.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.widget.ImageView;

import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.widget.GlideImageView;
import com.angcyo.uiview.widget.RNineImageLayout;
import com.hn.d.valley.base.iview.ImagePagerUIView;
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.main.message.attachment.DynamicDetailMsg2;
import com.hn.d.valley.utils.PhotoPager;
import com.lzy.imagepicker.YImageControl;

import java.util.List;

class PhotoNineImageConfig implements RNineImageLayout.NineImageConfig {

    final MsgVHDynamicShareDetail2 viewHolder;
    final DynamicDetailMsg2 detailMsg;
    final boolean allowDownload;

    PhotoNineImageConfig(MsgVHDynamicShareDetail2 viewHolder, DynamicDetailMsg2 dynamicDetailMsg2, boolean allowDownload) {
        this.viewHolder = viewHolder;
        detailMsg = dynamicDetailMsg2;
        this.allowDownload = allowDownload;
    }

    @Override
    public int[] getWidthHeight(int total) {

        // Cells are a fixed 120 dp square whatever the total; at density 3 that is 360 by 360
        // pixels.
        int w_h = (int) (ScreenUtil.density * 120);
        return new int[]{
                w_h, w_h
        };
    }

    @Override
    public void displayImage(GlideImageView imageView, String url, int index, int spanCount, int total) {
        imageView.reset();
        imageView.setCheckGif(true);
        imageView.setShowGifTip(true);
        imageView.setShowAsGifImage(true);
        imageView.setAnimType(GlideImageView.AnimType.NONE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Images flagged by YImageControl get its substitute display instead of the url; all
        // others load the OssHelper thumbnail url.
        if (YImageControl.isYellowImage(url)) {
            YImageControl.showYellowImageXiao(imageView);
        } else {
            imageView.setUrl(OssHelper.getImageThumbH(url));
        }
    }

    @Override
    public void onImageItemClick(GlideImageView imageView, List<String> urls, List<GlideImageView> imageList, int position) {
        // Pager items come from detailMsg's media list rather than the urls argument, paired with
        // the grid's image views; allowDownload is passed along to build each item.
        ImagePagerUIView.start(viewHolder.mUIBaseView.getILayout(), imageView,
                        PhotoPager.getImageItems(detailMsg.getMediaList(), imageList, allowDownload),
                        position)
                .setPhotoViewLongClickListener(new RelayPhotoLongClickListener(viewHolder.mUIBaseView.getILayout()));
    }
}
