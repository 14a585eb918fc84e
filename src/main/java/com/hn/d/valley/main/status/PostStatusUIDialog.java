/*
 * Shows a publish menu over the current screen and routes each choice to a publishing screen:
 * image, recorded or uploaded video, audio, shop goods, game activities, packets, or a nested
 * "dynamic" panel. Every publish screen it opens gets the same mPublishAction callback. Most
 * options start the next screen from a Runnable handed to finishDialog, so leaving the menu and
 * opening the target happen together. The public flags are read while the content view is set up
 * and decide which panels start visible. A game sync request then rebinds the activity button to a
 * countdown or game-chat entry. onBackPressed steps back from a sub-panel before it lets the
 * dialog close.
 */
package com.hn.d.valley.main.status;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.library.utils.L;
import com.angcyo.picker.media.OnMediaSelectorObserver;
import com.angcyo.picker.media.OnSendButtonClickObserver;
import com.angcyo.picker.media.bean.MediaItem;
import com.angcyo.picker.media.bean.MediaLoaderConfig;
import com.angcyo.picker.media.uiview.BaseMediaUIView;
import com.angcyo.picker.media.uiview.RMediaLoaderUIView;
import com.angcyo.uiview.base.UIIDialogRxImpl;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.utils.UI;
import com.angcyo.uiview.view.UIIViewImpl;
import com.angcyo.uiview.widget.RTextView;
import com.angcyo.uiview.widget.group.GameCountDownView;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.constant.Action;
import com.hn.d.valley.base.iview.OnExecCommandListener;
import com.hn.d.valley.base.iview.RVideoEdit;
import com.hn.d.valley.base.iview.VideoEditUIView;
import com.hn.d.valley.base.iview.VideoRecordUIView;
import com.hn.d.valley.base.iview.VideoRecordUIView2;
import com.hn.d.valley.base.iview.VideoSelectorHelper;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.control.MainControl;
import com.hn.d.valley.control.VideoStatusInfo;
import com.hn.d.valley.game.GameChatUIView;
import com.hn.d.valley.game.activity.ActivityService;
import com.hn.d.valley.game.activity.PublishActivityUIVIew;
import com.hn.d.valley.game.bean.SyncGameBean;
import com.hn.d.valley.main.shop.ShopCommodityListUIView;
import com.hn.d.valley.sub.user.DynamicType;
import com.hn.d.valley.sub.user.PublishDynamicUIView2;
import com.hn.d.valley.sub.user.PublishVoiceDynamicUIView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 编辑状态对话框
 */

public class PostStatusUIDialog extends UIIDialogRxImpl {

    /**
     * Handed to every publish screen opened from here; it stays null unless setPublishAction was
     * called before the user picks an option.
     */
    Action0 mPublishAction;
    /**
     * Created on the first click of the upload option and reused after that; onActivityResult
     * forwards results to it only once it exists.
     */
    VideoSelectorHelper mVideoSelectorHelper;

    /**
     * Created lazily on the first upload click; it combines selected images into one video file.
     */
    RVideoEdit mVideoEdit;

    /**
     * When true, setup clicks the game activity button as soon as the listeners are bound, which
     * opens the activity publish screen without user input.
     */
    public boolean isPublishNewActivity = false;
    /**
     * Passed unchanged into PublishActivityUIVIew, together with onPublishActivityAction below.
     */
    public boolean isFromGameChat = false;
    public Function2<Integer, Boolean, Unit> onPublishActivityAction = null;
    /**
     * Set this before the view is built. When true, setup hides both publish layouts and shows
     * only the packet layout, and back no longer dismisses that layout.
     */
    public boolean onlyPacketControlLayout = false;
    /**
     * Applied after onlyPacketControlLayout, so if both are true this one wins: it also hides the
     * packet layout and shows only the dynamic layout.
     */
    public boolean onlyStatusControlLayout = false;
    /**
     * Read once during setup to decide the unread badge on the seek option; changing it later has
     * no effect on an open dialog.
     */
    boolean haveNewQuestion = false;

    /**
     * 创建一个发布视频的界面
     */
    public static VideoRecordUIView2 createPublishVideoUIView(Action0 action) {
        // Builds the recorder but does not start it; the caller starts it, as the video option
        // does with mParentILayout.startIView.
        VideoRecordUIView2 videoRecordUIView2 = new VideoRecordUIView2();
        videoRecordUIView2.setPublishAction(action);
        // When the user confirms a video, the recorder screen is replaced in place by a publish
        // screen built from a new VideoStatusInfo holding only the thumbnail path and video path.
        // The same action goes with it, so a finished publish reports back to the caller.
        videoRecordUIView2.setPublishAction(new Action2<UIIViewImpl, VideoStatusInfo>() {
            @Override
            public void call(UIIViewImpl uiiView, VideoStatusInfo videoStatusInfo) {

                PublishDynamicUIView2 newPublishDynamicUIView =
                        new PublishDynamicUIView2(new VideoStatusInfo(videoStatusInfo.getVideoThumbPath(), videoStatusInfo.getVideoPath())).setPublishAction(action);
                uiiView.replaceIView(newPublishDynamicUIView);

            }
        });
        // Opens with the back camera, allows picking an existing video, and marks the recorder as
        // being in publish mode.
        videoRecordUIView2.setUseFrontCamera(false);
        videoRecordUIView2.setDefaultFrontCamera(false);
        videoRecordUIView2.setCanSelectorVideo(true);
        videoRecordUIView2.setPublishVideo(true);
        return videoRecordUIView2;
    }

    /**
     * 打开一个视频录制界面
     */
    public static void openVideoRecord(ILayout uiILayout) {
        // Starts a plain recorder with no publish callback attached, unlike
        // createPublishVideoUIView.
        VideoRecordUIView2 videoRecordUIView2 = new VideoRecordUIView2();
        uiILayout.startIView(videoRecordUIView2);
    }

    FrameLayout mKlgwlAdLayout;

    @Override
    public void onViewCreate(View rootView, UIParam param) {
        super.onViewCreate(rootView, param);

        // The goods option is shown only to users who own a shop. INVISIBLE rather than GONE keeps
        // its slot in the layout, so the other options do not shift.
        if (UserCache.instance().getUserInfoBean().haveShop()) {
            v(R.id.option_goods_view).setVisibility(View.VISIBLE);
        } else {
            v(R.id.option_goods_view).setVisibility(View.INVISIBLE);
        }



    }

    @Override
    protected View inflateDialogView(FrameLayout frameLayout, LayoutInflater layoutInflater) {
        return inflate(R.layout.view_post_status_dialog);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        // Cancel goes through onCancelClick so that subclasses or outside callers can reuse the
        // same closing path.
        click(R.id.cancel_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });

        click(R.id.option_image_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Records the picture-publish event before the image publish screen opens.
                        Action.publishAction_Picture();
                        PublishDynamicUIView2 newPublishDynamicUIView = new PublishDynamicUIView2(DynamicType.IMAGE).setPublishAction(mPublishAction);
                        mParentILayout.startIView(newPublishDynamicUIView);
                    }
                });
            }
        });

        click(R.id.option_video_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        Action.publishAction_Video();
                        // Two recorder flows exist. The isApp2 branch uses the shared factory
                        // above. The other branch builds the older VideoRecordUIView with an
                        // inline callback that does the same swap to a publish screen.
                        if (MainControl.isApp2()) {
                            mParentILayout.startIView(createPublishVideoUIView(mPublishAction));
                        } else {
                            VideoRecordUIView videoRecordUIView = new VideoRecordUIView(new Action2<UIIViewImpl, VideoStatusInfo>() {
                                @Override
                                public void call(UIIViewImpl uiiView, VideoStatusInfo videoStatusInfo) {
                                    PublishDynamicUIView2 newPublishDynamicUIView =
                                            new PublishDynamicUIView2(new VideoStatusInfo(videoStatusInfo.getVideoThumbPath(), videoStatusInfo.getVideoPath())).setPublishAction(mPublishAction);
                                    uiiView.replaceIView(newPublishDynamicUIView);
                                }
                            });
                            mParentILayout.startIView(videoRecordUIView);
                        }

                    }
                });
            }
        });

        click(R.id.option_upload_video_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper and its callbacks are built only once. Choosing a video preview
                // closes this dialog. A confirmed video replaces the current view with a publish
                // screen carrying mPublishAction.
                if (mVideoSelectorHelper == null) {
                    mVideoSelectorHelper = new VideoSelectorHelper(mParentILayout);
                    mVideoSelectorHelper.setOnPreviewVideoAction(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finishDialog();
                            return null;
                        }
                    });
                    mVideoSelectorHelper.setPublishAction(new Action2<UIIViewImpl, VideoStatusInfo>() {
                        @Override
                        public void call(UIIViewImpl uiiView, VideoStatusInfo videoStatusInfo) {
                            PublishDynamicUIView2 newPublishDynamicUIView =
                                    new PublishDynamicUIView2(new VideoStatusInfo(videoStatusInfo.getVideoThumbPath(), videoStatusInfo.getVideoPath())).setPublishAction(mPublishAction);
                            uiiView.replaceIView(newPublishDynamicUIView);
                        }
                    });
                }
                if (mVideoEdit == null) {
                    mVideoEdit = new RVideoEdit();
                }
                // A new loader is built on every click. It accepts images and videos, uses the
                // single mix model, and allows up to 30 selections.
                RMediaLoaderUIView mediaLoaderUIView = new RMediaLoaderUIView();
                MediaLoaderConfig mediaLoaderConfig = new MediaLoaderConfig();
                mediaLoaderConfig.setMediaLoaderType(MediaLoaderConfig.LOADER_TYPE_IMAGE_VIDEO);
                mediaLoaderConfig.setMixSelectorModel(MediaLoaderConfig.MIX_MODEL_SINGLE);
                mediaLoaderConfig.setMaxSelectorLimit(30);
                mediaLoaderUIView.setMediaLoaderConfig(mediaLoaderConfig);
                mediaLoaderUIView.setOnSendButtonClickObserver(new OnSendButtonClickObserver() {
                    @Override
                    public boolean onSendButtonClick(BaseMediaUIView uiBaseImageView, List<MediaItem> selectorDataList) {
                        // Only the first selected item is checked. If it is a video, false is
                        // returned and nothing is intercepted here; the selection observer below
                        // then handles it.
                        if (selectorDataList.get(0).isVideoItem()) {
                            return false;
                        } else {
                            // 将选中的图片合成为视频
                            final String videoOutFilePath = VideoEditUIView.Companion.getVideoOutFilePath();
                            List<String> pathList = new ArrayList<>();
                            for (MediaItem mediaItem : selectorDataList) {
                                pathList.add(mediaItem.getPath());
                            }
                            VideoSelectorHelper.Companion.showDialogProgress("合成中...", mParentILayout);
                            mVideoEdit.imageToVideo(mActivity, pathList, videoOutFilePath, new OnExecCommandListener() {
                                @Override
                                public void onExecProgress(int progress) {
                                    L.w("progress:" + progress);

                                    // The progress value comes straight from the edit callback and
                                    // is passed on to the shared progress dialog without any
                                    // scaling.
                                    VideoSelectorHelper.Companion.updateDialogProgress(progress);
                                }

                                @Override
                                public void onExecSuccess(String message) {

                                    // On success the progress dialog is moved to its last step and
                                    // dismissed, and the media picker screens are closed. The new
                                    // file's duration is then read, narrowed from long to int, and
                                    // pushed with the first selected image's path.
                                    VideoSelectorHelper.Companion.updateDialogProgressStep(4);
                                    VideoSelectorHelper.Companion.dismissDialogProgress();
                                    BaseMediaUIView.Companion.finish(mParentILayout);

                                    long videoDuration = RUtils.getVideoDuration(videoOutFilePath);
                                    String mediaItemPath = selectorDataList.get(0).getPath();
                                    L.i("合成成功: \n" + mediaItemPath + "\n" + videoOutFilePath + "\n" + videoDuration);
                                    mVideoSelectorHelper.onPushAction(mediaItemPath, videoOutFilePath, (int) videoDuration, true, true);
                                }

                                @Override
                                public void onExecFail(String message) {
                                    // On failure the progress dialog closes and an error toast is
                                    // shown. The picker stays open, so the user can try again.
                                    VideoSelectorHelper.Companion.dismissDialogProgress();
                                    T_.error("合成失败");
                                }

                                @Override
                                public void onExecStart() {

                                }
                            });
                            return true;
                        }
                    }
                });
                // Assumes the list holds at least one item and uses only the first. Its path,
                // size, duration and thumbnail are copied into an ImageItem, the form
                // VideoSelectorHelper expects.
                mediaLoaderUIView.setOnMediaSelectorObserver(new OnMediaSelectorObserver() {
                    @Override
                    public void onMediaSelector(List<MediaItem> mediaItemList) {
                        MediaItem mediaItem = mediaItemList.get(0);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = mediaItem.getPath();
                        imageItem.height = mediaItem.getHeight();
                        imageItem.width = mediaItem.getWidth();
                        imageItem.videoDuration = mediaItem.getDuration();
                        imageItem.videoThumbPath = mediaItem.getVideoThumbPath();
                        mVideoSelectorHelper.onVideoSelector(imageItem);
                    }
                });
                // The loader replaces the current view instead of being pushed on top of it.
                // Unlike the other options, this click does not finish the dialog itself.
                mParentILayout.replaceIView(mediaLoaderUIView);
            }
        });

        // The badge padding is 10 times the screen density, so 10 dp in pixels. For example, at
        // density 3.0 it is 30 px.
        RTextView rTextView = (RTextView) v(R.id.option_seek_view);
        rTextView.setNoReadPaddingRight(10 * density());
        rTextView.setShowNoRead(haveNewQuestion);
        click(R.id.option_seek_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Although labelled as the seek option, this opens a bare
                        // VideoRecordUIView2 with no publish callback.
                        mParentILayout.startIView(new VideoRecordUIView2());
                    }
                });
            }
        });

        click(R.id.option_audio_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the dialog finishes. The voice publish screen opens only if
                        // RECORD_AUDIO is granted and RUtils.isAudioRecordable() also passes;
                        // otherwise an error toast is shown.
                        checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean && RUtils.isAudioRecordable()) {
                                    Action.publishAction_Audio();
                                    PublishVoiceDynamicUIView publishVoiceDynamicUIView =
                                            new PublishVoiceDynamicUIView().setPublishAction(mPublishAction);
                                    mParentILayout.startIView(publishVoiceDynamicUIView);
                                } else {
                                    T_.error("对应权限没有打开.");
                                }
                            }
                        });
                    }
                });
            }
        });

        // Gives the cancel view a ripple in the current skin's sub color.
        UI.setBackgroundDrawable(mViewHolder.v(R.id.cancel_view),
                ResUtil.selector(null, ResUtil.generateRippleDrawable(SkinHelper.getSkin().getThemeSubColor())));

        click(R.id.option_goods_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the first piece of the shop id string and the first piece of the
                        // shop name. If the id piece is not a number, the exception is printed and
                        // no screen opens.
                        try {
                            startIView(new ShopCommodityListUIView(
                                    ShopCommodityListUIView.Companion.getIN_STOCK(),
                                    Integer.parseInt(RUtils.split(UserCache.instance().getUserInfoBean().getShop()).get(0)),
                                    UserCache.getUserAccount(),
                                    false,
                                    false,
                                    RUtils.split(UserCache.instance().getUserInfoBean().getShop_name()).get(0)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        click(R.id.game_activity_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the activity publish screen with type 0. This listener is used
                        // only until the game sync answers and rebinds the same view through
                        // gameCountDownView.
                        mParentILayout.startIView(new PublishActivityUIVIew(isFromGameChat, onPublishActivityAction, 0, 1));
                    }
                });
            }
        });

        /**发布 动态 */
        click(R.id.option_dynamic_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps both publish layouts for the dynamic sub-panel and replays its layout
                // animation. onBackPressed reverses this.
                view(R.id.publish_control_layout).setVisibility(View.GONE);
                view(R.id.publish_control_layout2).setVisibility(View.GONE);
                view(R.id.dynamic_control_layout).setVisibility(View.VISIBLE);
                vg(R.id.dynamic_control_layout).startLayoutAnimation();
            }
        });

        click(R.id.option_packet_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the package option by clicking it in code, so both buttons lead to
                // the same package publish screen. That listener is bound further down, which is
                // fine because it is looked up only at click time.
                mViewHolder.clickView(R.id.option_package_view);
            }
        });

        /*********************游戏活动********************/
        gameCountDownView = (GameCountDownView) v(R.id.game_activity_view);
        // gameCountDownView is the same view as game_activity_view. The countdown shows hours and
        // minutes with two-digit seconds.
        gameCountDownView.setShowHour(true);
        gameCountDownView.setShowMin(true);
        gameCountDownView.setTwoSecBit(true);

        click(R.id.game_rain_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // The rain and ask options differ only in the type argument, 0 for rain
                        // and 1 for ask.
                        startIView(new PublishActivityUIVIew(isFromGameChat, onPublishActivityAction, 0, 1));
                    }
                });
            }
        });

        click(R.id.game_ask_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        startIView(new PublishActivityUIVIew(isFromGameChat, onPublishActivityAction, 1, 1));
                    }
                });
            }
        });

        // Starts the sync request before isPublishNewActivity is applied. Because the response
        // arrives asynchronously, the automatic click below reaches whatever listener is bound at
        // that moment.
        checkGameActivity();

        mViewHolder.visible(R.id.game_ask_view);

        if (isPublishNewActivity) {
            mViewHolder.clickView(R.id.game_activity_view);
        }

        click(R.id.option_package_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the image publish screen tagged with the package extend type and
                        // passes no publish action.
                        mParentILayout.startIView(new PublishDynamicUIView2(DynamicType.IMAGE, "EXTEND_TYPE_PACKAGE"));
                    }
                });
            }
        });

        // Applied after all listeners are bound, so these flags only change what is visible at
        // first, not what each button does.
        if (onlyPacketControlLayout) {
            view(R.id.publish_control_layout).setVisibility(View.GONE);
            view(R.id.publish_control_layout2).setVisibility(View.GONE);
            view(R.id.packet_control_layout).setVisibility(View.VISIBLE);
        }

        if (onlyStatusControlLayout) {
            view(R.id.publish_control_layout).setVisibility(View.GONE);
            view(R.id.publish_control_layout2).setVisibility(View.GONE);
            view(R.id.packet_control_layout).setVisibility(View.GONE);
            view(R.id.dynamic_control_layout).setVisibility(View.VISIBLE);
        }
    }

    GameCountDownView gameCountDownView;

    /**
     * Returns this so it can be chained with the other setters before the dialog is shown.
     */
    public PostStatusUIDialog setPublishAction(Action0 publishAction) {
        mPublishAction = publishAction;
        return this;
    }

    /**
     * Has to be called before the content view is built, because the badge is read only during
     * setup.
     */
    public PostStatusUIDialog setHaveNewQuestion(boolean haveNewQuestion) {
        this.haveNewQuestion = haveNewQuestion;
        return this;
    }

    @Override
    public int getDimColor() {
        // Dims with ARGB #FAFFFFFF, which is white at alpha 250 of 255 and almost opaque.
        return Color.parseColor("#FAFFFFFF");
    }

    public void onCancelClick() {
        // Just finishes the dialog; kept as its own method so outside code can close the dialog
        // the same way.
        finishDialog();
    }

    @Override
    public boolean onBackPressed() {
        /*游戏控制面板*/
        if (view(R.id.game_control_layout).getVisibility() == View.VISIBLE) {
            view(R.id.publish_control_layout).setVisibility(View.VISIBLE);
            view(R.id.game_control_layout).setVisibility(View.GONE);
            vg(R.id.publish_control_layout).startLayoutAnimation();
            return false;
        } else if (!onlyStatusControlLayout && view(R.id.dynamic_control_layout).getVisibility() == View.VISIBLE) {
            view(R.id.publish_control_layout).setVisibility(View.VISIBLE);
            view(R.id.dynamic_control_layout).setVisibility(View.GONE);
            vg(R.id.publish_control_layout).startLayoutAnimation();
            return false;
        } else if (!onlyPacketControlLayout && view(R.id.packet_control_layout).getVisibility() == View.VISIBLE) {
            view(R.id.publish_control_layout).setVisibility(View.VISIBLE);
            view(R.id.packet_control_layout).setVisibility(View.GONE);
            vg(R.id.publish_control_layout).startLayoutAnimation();
            return false;
        }
        return super.onBackPressed();
    }

    private void checkGameActivity() {
        // Sends the current account as "rid:<account>" to the activity sync endpoint and maps the
        // reply to SyncGameBean. The subscription is added to this dialog's collection.
        add(Api.service(ActivityService.class).syncgame(Param.buildInfoMap("rid:" + UserCache.getUserAccount()))
                .compose(Rx.transformer(SyncGameBean.class))
                .subscribe(new BaseSingleSubscriber<SyncGameBean>(){
                    @Override
                    public void onSucceed(final SyncGameBean bean) {
                        super.onSucceed(bean);
                        // A null bean leaves the button as it was. At stage -1 the button counts
                        // down from count_down, and when the count reaches zero it switches to the
                        // started state. Any other stage goes straight to that state.
                        if (bean != null) {
                            gameCountDownView.setShowTipText(true);

                            if (bean.getStage() == -1) {
                                gameCountDownView.startCountDown(bean.getCount_down(), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        checkGameChatState(bean);
                                        return null;
                                    }
                                });
                                // Even during the countdown, tapping the button now leads to game
                                // chat, no longer to the activity publish screen.
                                click(gameCountDownView, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finishDialog(new Runnable() {
                                            @Override
                                            public void run() {
                                                jumpToGameChat(bean);
                                            }
                                        });
                                    }
                                });
                            } else {
                                checkGameChatState(bean);
                            }
                        }
                    }

                    // Errors are ignored, so the button keeps its publish-activity click and shows
                    // no countdown.
                    @Override
                    public void onError(int code, String error) {
                    }
                }));
    }

    private void checkGameChatState(SyncGameBean bean) {
        // Sets the started label and binds the click to game chat, replacing the countdown's
        // listener on the same view.
        gameCountDownView.setText("活动已开始");
        click(gameCountDownView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog(new Runnable() {
                    @Override
                    public void run() {
                        jumpToGameChat(bean);
                    }
                });
            }
        });
    }

    private void jumpToGameChat(SyncGameBean bean) {
        // Joins the game chat as the current user. The bean id is converted to text, fixed values
        // -1 and true are passed, and the bean's count_down goes along.
        startIView(new GameChatUIView(UserCache.getUserAvatar(),
                UserCache.instance().getUserInfoBean().getUsername(),
                UserCache.getUserAccount(),
                String.valueOf(bean.getId()),
                -1,
                bean.getCount_down(),
                true
        ));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the video helper only if the upload option has been used at least once;
        // before that they are dropped here.
        super.onActivityResult(requestCode, resultCode, data);
        if (mVideoSelectorHelper != null) {
            mVideoSelectorHelper.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        // Asks for dark status bar icons, which suit the nearly white dim color.
        return true;
    }
}
