/*
 * Shows the red packet dialog for a square packet. The packet id and status are given at
 * construction. Once shown, it loads the packet detail and fills in the sender's avatar, name and
 * message. Statuses 1, 2, 5, 6, 7 and 8 count as final: the open button is hidden, a fixed message
 * is shown and a link to the claim details appears. For other statuses, tapping open sends a grab
 * request, spins the button and polls while the server reports code 3. A final result reopens a
 * fresh dialog in that status. Any other emitted result reports status 0 and moves on to the claim
 * detail view.
 */
package com.hn.d.valley.main.squre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angcyo.library.utils.L;
import com.angcyo.uiview.anim.RotateAnimation;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.view.DelayClick;
import com.angcyo.uiview.view.IViewAnimationType;
import com.angcyo.uiview.widget.RTextCheckView;
import com.angcyo.uiview.widget.RTextView;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.UIBaseUIDialog;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.GrabedResultBean;
import com.hn.d.valley.bean.PackageDetailBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.redpacket.GrabPacketHelper;
import com.hn.d.valley.main.message.service.RedPacketService;
import com.hn.d.valley.service.SqureService;
import com.hn.d.valley.widget.HnGlideImageView;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 红包弹框对话框,点击红包弹出
 */
public class OpenSqureRedPacketUIDialog extends UIBaseUIDialog {

    public static final String TAG = "OpenSqureRedPacketUIDialog";
    ImageView ivCancel;
    HnGlideImageView ivIconHead;
    TextView tvUsername;
    TextView tvTip;
    RTextView tvRedContent;
    TextView tvRedToDetail;
    RelativeLayout baseDialogRootLayout;
    ImageView ivOpen;
    private String redId;
    /**
     * Optional callback that receives the status after a grab that ended in no final code; the
     * shown code always passes 0.
     */
    private Action1<Integer> action;
    /**
     * Status code that drives the layout. See isFinalStatus for which values hide the open button;
     * status 4 also shows the follow checkbox in initData when the packet is someone else's.
     */
    private int redpacketStatus;
    /**
     * Detail from the first request. It stays null until that request succeeds, and toResultUIView
     * hands it to the detail view.
     */
    private PackageDetailBean grabedRDDetail;


    /**
     * The status alone decides, in initDialogContentView, whether the open button is offered.
     */
    public OpenSqureRedPacketUIDialog(int redpacketStatus, String redId) {
        this.redId = redId;
        this.redpacketStatus = redpacketStatus;
    }

    public OpenSqureRedPacketUIDialog(int redpacketStatus, String redId, Action1<Integer> action) {
        this(redpacketStatus, redId);
        this.action = action;
    }

    @Override
    protected View inflateDialogView(FrameLayout baseContentLayout, LayoutInflater baseInflater) {
        setGravity(Gravity.CENTER);
        return baseInflater.inflate(R.layout.pay_squre_grab_layout, baseContentLayout);
    }

    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);

        // Requests the packet detail with package_info:1 and fills the views when it arrives. A
        // null reply leaves the views as they were inflated.
        add(Api.api(SqureService.class)
                .squrePackageDetail(Param.buildMap(new String[]{"package_id:" + redId, "package_info:1"}))
                .compose(Rx.transformer(PackageDetailBean.class))
                .subscribe(new BaseSingleSubscriber<PackageDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSucceed(PackageDetailBean packageDetailBean) {
                        if (packageDetailBean == null) {
                            return;
                        }
                        initData(packageDetailBean);
                    }
                }));
    }

    /**
     * Stores the detail for later navigation and shows the sender. The sender's numeric uid is
     * turned into a string and compared with the current account. On a match the follow checkbox
     * is hidden and the claim-details link is shown, whatever the status.
     */
    private void initData(PackageDetailBean packageDetailBean) {
        grabedRDDetail = packageDetailBean;
        //头像
        ivIconHead.setImageUrl(grabedRDDetail.getPackage_info().getAvatar());
        //昵称
        tvUsername.setText(grabedRDDetail.getPackage_info().getUsername());

        if ((grabedRDDetail.getPackage_info().getUid() + "").equals(UserCache.getUserAccount())) {
            RTextCheckView cbAttention = mViewHolder.v(R.id.cb_attention);
            cbAttention.setVisibility(View.GONE);
            tvRedToDetail.setVisibility(View.VISIBLE);
            tvRedToDetail.setText("查看领取详情>");
            tvRedToDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toResultUIView();
                    finishDialog();
                }
            });
        } else if (redpacketStatus == 4) {
            // Status 4 on someone else's packet shows the follow checkbox.
            RTextCheckView cbAttention = mViewHolder.v(R.id.cb_attention);
            cbAttention.setVisibility(View.VISIBLE);
        }


        // A final status keeps its message; otherwise tvRedContent shows content, or the shop
        // name or packageContent when content is empty.
        String content = grabedRDDetail.getDetail().getContent();
        String packageContent = grabedRDDetail.getDetail().getPackage_content();
        tvTip.setText(content);

        if (isFinalStatus()) {
            // The status message set in initDialogContentView stays.
        } else if ("1".equals(grabedRDDetail.getDetail().getType())) {
            String shopContent;
            // Type "1" prefers the shop name from extra. TextUtils.isEmpty also treats null as
            // empty, so a null name falls back to the package content.
            if (!TextUtils.isEmpty(grabedRDDetail.getDetail().getExtra().getShop_name())) {
                shopContent = grabedRDDetail.getDetail().getExtra().getShop_name();
            } else {
                shopContent = packageContent;
            }
            tvRedContent.setText(shopContent);
        } else {
            tvRedContent.setText(packageContent);
        }

        // tvTip only keeps the content as text and is hidden; the content is shown through
        // tvRedContent instead.
        tvTip.setVisibility(View.GONE);

        // This runs after the type branch, so it overwrites whatever that branch put into
        // tvRedContent.
        if (!isFinalStatus() && !TextUtils.isEmpty(content)) {
            tvRedContent.setText(content);
        }


    }

    /**
     * Any value outside 1, 2, 5, 6, 7 and 8 (for example 0 or 4) counts as not final and keeps the
     * open button usable.
     */
    private boolean isFinalStatus() {
        return redpacketStatus == 1 || redpacketStatus == 2 || redpacketStatus == 5
                || redpacketStatus == 6 || redpacketStatus == 7 || redpacketStatus == 8;
    }

    private String composeShopAddress(PackageDetailBean packageDetailBean) {
        if (packageDetailBean.getDetail().getExtra() != null) {
            return packageDetailBean.getDetail().getExtra().getCity() + packageDetailBean.getDetail().getExtra().getCounty() + packageDetailBean.getDetail().getExtra().getAddress();
        }
        return "";
    }

    @Override
    public void loadContentView(View contentView) {
        super.loadContentView(contentView);
    }

    /**
     * Binds the view fields that initData and the click handlers read. It then picks one of two
     * layouts from the status.
     */
    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        ivCancel = (ImageView) v(R.id.iv_cancel);
        ivIconHead = (HnGlideImageView) v(R.id.iv_icon_head);
        tvUsername = (TextView) v(R.id.tv_username);
        tvTip = (TextView) v(R.id.tv_tip);
        tvRedContent = (RTextView) v(R.id.tv_red_content);
        baseDialogRootLayout = (RelativeLayout) v(R.id.base_dialog_root_layout);
        tvRedToDetail = (TextView) v(R.id.tv_red_to_detail);
        ivOpen = (ImageView) v(R.id.iv_open);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });

        // The open button stays in the layout but is invisible. Each of the six final codes writes
        // its own message into tvRedContent.
        if (isFinalStatus()) {

            ivOpen.setVisibility(View.INVISIBLE);


            if (redpacketStatus == 6) {
                tvRedContent.setText(R.string.text_red_packet_expore);
            }

            if (redpacketStatus == 7) {
                tvRedContent.setText(R.string.text_rp_already_grabed);
            }

            if (redpacketStatus == 2) {
                tvRedContent.setText("差一点就抢到了~");
            }

            if (redpacketStatus == 1) {
                tvRedContent.setText(R.string.text_rp_already_grabed);
            }

            if (redpacketStatus == 5) {
                tvRedContent.setText("红包已领取");
            }
            if (redpacketStatus == 8) {
                tvRedContent.setText("不能抢，没有权限");
            }

            // Final statuses offer no follow option, only the link to the claim details, which
            // closes this dialog after opening the detail view.
            RTextCheckView cbAttention = mViewHolder.v(R.id.cb_attention);
            cbAttention.setVisibility(View.GONE);

            tvRedToDetail.setVisibility(View.VISIBLE);
            tvRedToDetail.setOnClickListener(new DelayClick() {
                @Override
                public void onRClick(View view) {
                    toResultUIView();

                    finishDialog();
                }
            });


        } else {

            // Checks the follow box in a posted task, so it runs after the current UI work.
            // Because toResultUIView reads this box, the detail view gets attention=true unless
            // the user unchecks it.
            post(new Runnable() {
                @Override
                public void run() {
                    RTextCheckView cbAttention = mViewHolder.v(R.id.cb_attention);
                    cbAttention.setChecked(true);
                }
            });

            // One tap both starts the grab request and starts the spin; the spin repeats until the
            // dialog closes.
            ivOpen.setOnClickListener(new DelayClick() {
                @Override
                public void onRClick(View view) {
                    grabRedpacket();
                    startAnimation(view);

                }
            });
        }


    }

    /**
     * Clears any earlier animation so repeated calls do not stack. The pivot arguments are half
     * the measured width and height, so the view needs to have been measured for the spin to
     * centre on it.
     */
    public void startAnimation(View view) {
        view.clearAnimation();

        RotateAnimation mRotateAnim = new RotateAnimation(view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);

        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRotateAnim.setRepeatMode(Animation.RESTART);

        view.startAnimation(mRotateAnim);
    }


    /**
     * Sends the grab request for the current account and this packet. The extend field marks it as
     * a square packet. The reply is reduced to one status code, delivered on the main thread.
     */
    private void grabRedpacket() {
        add(Api.api(SqureService.class)
                .squrePick(Param.buildMap(new String[]{"uid:" + UserCache.getUserAccount(), "package_id:" + redId,
                        "extend:{\"square_redbag\":\"1\"}"}))
                .compose(Rx.transformer(GrabedResultBean.class)).subscribeOn(Schedulers.io()).flatMap(new Func1<GrabedResultBean, Observable<Integer>>() {

            @Override
            public Observable<Integer> call(final GrabedResultBean grabedResultBean) {

                // -1 stands for a missing reply. It matches none of the branches below, so the
                // stream ends empty and onSucceed never runs.
                int resultCode = -1;

                if (grabedResultBean != null) {
                    resultCode = grabedResultBean.getCode();
                }

                if (3 == resultCode) {
                    //红包处理中

                    Func1<Long, Observable<Integer>> shootFunc = new Func1<Long, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(Long lucky) {
                            // Each subscription builds a fresh result request, which is what lets
                            // retry send it again.
                            Observable<ResponseBody> observable = Api.service(RedPacketService.class).result(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:" + redId));

                            // 获取结果
                            return observable.compose(new Observable.Transformer<ResponseBody, Integer>() {
                                @Override
                                public Observable<Integer> call(Observable<ResponseBody> responseBodyObservable) {
                                    return responseBodyObservable.map(new Func1<ResponseBody, Integer>() {
                                        @Override
                                        public Integer call(ResponseBody body) {
                                            Integer integer = GrabPacketHelper.parseResult(body);

                                            // Still processing: this attempt waits 500 ms and then
                                            // fails so that retry resubscribes. If every attempt
                                            // fails, this text becomes the error message.
                                            if (3 == integer) {
                                                //  重试
                                                try {
                                                    Thread.sleep(500);
                                                } catch (InterruptedException e) {
                                                }
                                                throw new IllegalArgumentException("服务器繁忙,请稍后再试.");

                                            }

                                            return integer;
                                        }
                                    }).subscribeOn(Schedulers.io());
                                }
                            });

                        }
                    };


                    // Starting from one dummy value lets retry(10) rerun shootFunc. That gives at
                    // most 11 polls, at least 500 ms apart, before the error reaches onEnd.
                    return Observable.just(0L)
                            .observeOn(Schedulers.io())
                            .flatMap(shootFunc)
                            .retry(10); // 重试10次吧

                } else if (5 == resultCode) {
                    //红包已领取
                    return Observable.just(5);
                } else if (7 == resultCode) {
                    return Observable.just(7);
                } else if (6 == resultCode) {
                    return Observable.just(6);
                } else if (1 == resultCode) {
                    return Observable.just(1);
                } else if (2 == resultCode) {
                    return Observable.just(2);
                } else if (8 == resultCode) {
                    return Observable.just(8);
                } else if (0 == resultCode) {
                    return Observable.just(0);
                }
                // Any unlisted code, such as 3 never reaching here or -1, emits nothing.
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSingleSubscriber<Integer>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onEnd(boolean isError, boolean isCancel, RException e) {
                super.onEnd(isError, isCancel, e);
                if (isError) {
                    L.i(TAG, e.getMsg());
                    T_.show(e.getMsg());
                    finishDialog();
                }
            }

            @Override
            public void onSucceed(final Integer beans) {
                L.i(TAG, beans);
                postDelayed(1000, new Runnable() {
                    @Override
                    public void run() {
                        finishDialog();
                        if (beans == 5) {
                            startIView(new OpenSqureRedPacketUIDialog(5, redId));
                        } else if (6 == beans) {
                            startIView(new OpenSqureRedPacketUIDialog(6, redId));
                        } else if (7 == beans) {
                            startIView(new OpenSqureRedPacketUIDialog(7, redId));
                        } else if (1 == beans) {
                            startIView(new OpenSqureRedPacketUIDialog(1, redId));
                        } else if (2 == beans) {
                            startIView(new OpenSqureRedPacketUIDialog(2, redId));
                        } else if (8 == beans) {
                            startIView(new OpenSqureRedPacketUIDialog(8, redId));
                        } else {
                            redpacketStatus = 0;

                            if (action != null) {
                                action.call(redpacketStatus);
                            }
                            toResultUIView();
                        }
                    }
                });
            }
        }));

    }


    /**
     * Opens the claim detail view with the loaded detail and the follow-box state. It replaces
     * this dialog and uses the scale-to-max animation.
     */
    private void toResultUIView() {
        boolean isAttantion = isAttantion();

        SqureRedbagDetailUIView2 redbagDetailUIView;
        redbagDetailUIView = new SqureRedbagDetailUIView2(redId + "", grabedRDDetail)
                .setAttention(isAttantion);
        redbagDetailUIView.setAnimationType(IViewAnimationType.SCALE_TO_MAX);
        replaceIView(redbagDetailUIView);
    }

    /**
     * True by default for statuses that are not final, because of the posted setChecked in
     * initDialogContentView.
     */
    private boolean isAttantion() {
        RTextCheckView cbAttention = mViewHolder.v(R.id.cb_attention);
        return cbAttention.isChecked();
    }
}
