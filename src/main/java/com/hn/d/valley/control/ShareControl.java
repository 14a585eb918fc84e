/*
 * Builds the app's web links for posts, invites and game rooms, and shares links or images to
 * WeChat, WeChat Moments, QQ and Weibo through the Umeng share API. The share methods set the
 * platform, attach a UMWeb or UMImage, and use ShareListener, which shows the result as a toast.
 * For dialogs, clickShareViews binds the four platform buttons of a view holder to one callback,
 * pairing each button id with the platform at the same array index. shareBitymap2Third binds the
 * same four buttons on its own and goes through UM.shareImage.
 */
package com.hn.d.valley.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.umeng.UM;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.utils.T_;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.PackageDetailBean;
import com.hn.d.valley.bean.UserDiscussListBean;
import com.hn.d.valley.main.message.attachment.msg.ActivityShareMsg;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享到第三方平台 (微信, QQ, 微博)
 */
public class ShareControl {

    /**
     * 动态的网页地址
     */
    public static String createDiscussUrl(String discussId) {
        // The relative path is resolved by Api.h5Url; for example, id 42 is passed as
        // /discuss/detail/42.
        return Api.h5Url("/discuss/detail/" + discussId);
    }

    /**
     * 推广有奖: 邀请人的网页地址 (二维码的内容)
     */
    public static String createRewardUrl(String uid) {
        return Api.h5Url("/reward/" + uid);
    }

    /**
     * 分享一条动态: 网页链接, 标题是作者, 描述是内容
     */
    public static void shareDynamic(Activity activity, SHARE_MEDIA media, UserDiscussListBean.DataListBean bean) {
        UMWeb web = new UMWeb(createDiscussUrl(bean.getDiscuss_id()));
        // A post without user info is shared with an empty title instead of failing.
        web.setTitle(bean.getUser_info() == null ? "" : bean.getUser_info().getUsername());
        // Null or empty content becomes an empty description.
        web.setDescription(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new ShareListener())
                .share();
    }

    /**
     * 分享一张图片 (例如新年广告的分享图)
     */
    public static void shareImage(Activity activity, SHARE_MEDIA media, Bitmap bitmap) {
        // Uses the same callback as the link shares, so the user sees the same success, failure
        // and cancel toasts.
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new ShareListener())
                .share();
    }

    /**
     * 分享一个网页链接 (小店, 商品)
     */
    public static void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String des) {
        // Title and description are passed as given; unlike shareDynamic, nulls are not replaced
        // here.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(des);
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new ShareListener())
                .share();
    }

    /**
     * 游戏房间的网页地址
     */
    public static String createActivityUrl(String rid) {
        return Api.h5Url("/activity/room/" + rid);
    }

    /**
     * 分享一场游戏: holder 里的微信, 朋友圈, QQ, 微博按钮, 点击后关闭 dialog 再分享房间的网页链接
     */
    public static void shareActivityToOther(final Activity activity, RBaseViewHolder holder, final ActivityShareMsg msg,
                                            final String title, final UIIDialogImpl dialog) {
        clickShareViews(holder, new OnShareClick() {
            @Override
            public void onShare(SHARE_MEDIA media) {
                // The dialog closes before the share screen opens; dialog must not be null here,
                // unlike in sharePackageDetail.
                dialog.finishDialog();
                // A null username gives an empty description.
                shareWeb(activity, media, createActivityUrl(msg.getRid()), title, msg.getUsername() == null ? "" : msg.getUsername());
            }
        });
    }

    /**
     * 分享一个地图红包: holder 里的微信, 朋友圈, QQ, 微博按钮, 点击后 (有 dialog 时先关闭) 分享应用下载页的链接,
     * 描述是红包的内容; 红包详情还没有拿到时不分享
     */
    public static void sharePackageDetail(final Activity activity, RBaseViewHolder holder, final PackageDetailBean bean,
                                          final String title, final UIIDialogImpl dialog) {
        clickShareViews(holder, new OnShareClick() {
            @Override
            public void onShare(SHARE_MEDIA media) {
                // Closing comes first, so the dialog closes even when there is nothing to share.
                if (dialog != null) {
                    dialog.finishDialog();
                }
                if (bean == null || bean.getDetail() == null) {
                    return;
                }
                // The link is the app's download page; only the description carries the packet's
                // content.
                shareWeb(activity, media, Api.h5Url("/Downloads/share"), title, bean.getDetail().getContent());
            }
        });
    }

    /**点击 holder 里某个平台的分享按钮时*/
    private interface OnShareClick {
        void onShare(SHARE_MEDIA media);
    }

    /**
     * holder 里的微信, 朋友圈, QQ, 微博按钮, 点击时把对应的平台交给 action
     */
    private static void clickShareViews(RBaseViewHolder holder, final OnShareClick action) {
        // The two arrays are paired by index: the button at ids[i] shares to medias[i], so both
        // must keep the same order and length.
        int[] ids = {R.id.share_weixin_view, R.id.share_circle_view, R.id.share_qq_view, R.id.share_weibo_view};
        final SHARE_MEDIA[] medias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local on each pass so each listener keeps its own platform.
            final SHARE_MEDIA media = medias[i];
            holder.click(ids[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onShare(media);
                }
            });
        }
    }

    /**
     * holder 里的分享按钮 (微信, 朋友圈, QQ, 微博): 点击后把图片分享到对应的平台
     */
    public static void shareBitymap2Third(final Bitmap bitmap, RBaseViewHolder holder, final Activity activity, final UM.UMListener listener) {
        // Unlike the other share methods, results go to the caller's listener, not to
        // ShareListener.
        bindShareImage(holder, R.id.share_weixin_view, SHARE_MEDIA.WEIXIN, bitmap, activity, listener);
        bindShareImage(holder, R.id.share_circle_view, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap, activity, listener);
        bindShareImage(holder, R.id.share_qq_view, SHARE_MEDIA.QQ, bitmap, activity, listener);
        bindShareImage(holder, R.id.share_weibo_view, SHARE_MEDIA.SINA, bitmap, activity, listener);
    }

    private static void bindShareImage(RBaseViewHolder holder, int id, final SHARE_MEDIA media, final Bitmap bitmap,
                                       final Activity activity, final UM.UMListener listener) {
        holder.click(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UM.shareImage(activity, bitmap, media, listener);
            }
        });
    }

    /**
     * 分享的结果
     */
    public static class ShareListener implements UMShareListener {
        /**
         * A new listener is made for each share; onStart does nothing and the other three
         * callbacks only show a toast.
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T_.ok("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T_.error("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T_.info("分享取消");
        }
    }
}
