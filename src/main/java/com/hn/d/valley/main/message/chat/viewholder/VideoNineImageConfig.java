/*
 * Configures the single-cell grid that shows a shared video's cover in a chat card. The cover is a
 * fixed landscape thumbnail. A tap opens the video player with the cover drawable, the thumbnail's
 * size, the post's hot-package and item ids, and the playback position saved for that url.
 */
package com.hn.d.valley.main.message.chat.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.widget.GlideImageView;
import com.angcyo.uiview.widget.RNineImageLayout;
import com.hn.d.valley.base.iview.RelayVideoLongClickListener;
import com.hn.d.valley.base.iview.VideoPlayUIView;
import com.hn.d.valley.base.oss.OssHelper;
import com.hn.d.valley.main.message.attachment.DynamicDetailMsg2;
import com.hn.d.valley.widget.groupView.AutoPlayVideoControl;
import com.lzy.imagepicker.YImageControl;

import java.util.List;

class VideoNineImageConfig implements RNineImageLayout.NineImageConfig {
    final MsgVHDynamicShareDetail2 viewHolder;
    final String videoUrl;
    final String thumbUrl;
    final DynamicDetailMsg2 detailMsg;
    final boolean allowDownload;

    VideoNineImageConfig(MsgVHDynamicShareDetail2 viewHolder, String videoUrl, String thumbUrl, DynamicDetailMsg2 dynamicDetailMsg2, boolean allowDownload) {
        this.viewHolder = viewHolder;
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
        detailMsg = dynamicDetailMsg2;
        this.allowDownload = allowDownload;
    }

    @Override
    public int[] getWidthHeight(int i) {
        // A fixed 190 by 110 dp cell whatever the argument; at density 2 that is 380 by 220
        // pixels.
        int w_h = (int) (ScreenUtil.density * 190);
        int w_h2 = (int) (ScreenUtil.density * 110);
        return new int[]{
                w_h, w_h2
        };
    }

    @Override
    public void displayImage(GlideImageView imageView, String url, int index, int spanCount, int total) {
        imageView.reset();
        // GIF detection stays on, but its tip badge is hidden, unlike the photo grid.
        imageView.setShowGifTip(false);
        imageView.setCheckGif(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (YImageControl.isYellowImage(url)) {
            YImageControl.showYellowImageXiao(imageView);
        } else {
            imageView.setUrl(OssHelper.getImageThumbH(url));
        }
    }

    @Override
    public void onImageItemClick(GlideImageView imageView, List<String> urls, List<GlideImageView> imageList, int position) {

        // A null or empty video url makes the tap do nothing.
        if (!TextUtils.isEmpty(videoUrl)) {
            // The player starts from the cell's copied drawable and its location, resumes at
            // AutoPlayVideoControl's stored progress for this url, and gets a long-click relay
            // built with allowDownload.
            viewHolder.mUIBaseView.getILayout().startIView(new VideoPlayUIView(videoUrl, thumbUrl, imageView.copyDrawable(), OssHelper.getWidthHeightWithUrl(thumbUrl)).resetViewLocation(imageView).setHotPackageId(detailMsg.getPackage_id()).setDiscuss_id(detailMsg.getItem_id()).setVideoPlayPosition(AutoPlayVideoControl.INSTANCE.getVideoPlayProgress(videoUrl)).setRelayVideoLongClickListener(new RelayVideoLongClickListener(viewHolder.mUIBaseView.getILayout(), allowDownload)));
        }
    }

}
