/*
 * Shows a centred dialog for a question-and-answer red packet. On first show it fetches the
 * question detail by qid and fills in the asker's avatar, name, question and amount. It then sets
 * texts and button visibility from the numeric status and from whether the current user is the
 * answerer. Views are bound in loadContentView, and initData runs only after the request returns,
 * so it relies on that binding. The open button leads either to recording an answer (status 1) or
 * to grabRedpacket (status 2), which checks the packet status, grabs it, polls for the result, and
 * then opens a result view or an OpenRedPacketUIDialog carrying the final code.
 */
package com.hn.d.valley.main.message.redpacket;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.UIBaseUIDialog;
import com.hn.d.valley.base.iview.VideoRecordUIView2;
import com.hn.d.valley.base.iview.VideoScrollPlayUIView;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.QuestionBean;
import com.hn.d.valley.bean.VideoQAMsgBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.service.RedPacketService;
import com.hn.d.valley.service.PaidqaService;
import com.hn.d.valley.widget.HnGlideImageView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 问答红包状态
 */

public class QaRedBagStatusUIDialog extends UIBaseUIDialog {
    /**
     * Views in this group are looked up in loadContentView and stay null until then; initData and
     * the click handlers dereference them without checks.
     */
    ImageView ivCancel;
    HnGlideImageView ivIconHead;
    TextView tvUsername;
    TextView tvTip;
    TextView tvRedContent;
    RelativeLayout baseDialogRootLayout;
    TextView tvRedToDetail;
    
    ImageView ivOpen;
    
    /**
     * Parsed from the detail's status in initData and read again at tap time by the open and
     * check-answer handlers. If parsing fails it stays 0, which matches no branch, so both
     * handlers then do nothing.
     */
    int redpacketStatus = 0;
    
    /**
     * 含视频信息
     */
    private VideoQAMsgBean videoQAMsgBean;
    /**
     * Question id given by the caller and sent as the "qid:" entry of the detail request.
     */
    private String mQid;
    //true 表示自己是回答者，false 表示自己是提问者
    private boolean isAnswer;
    
    TextView tv_answer_money;
    TextView tv_check_answer;
    
    
    /**
     * Only stores the arguments; no request is made until the dialog is first shown.
     */
    public QaRedBagStatusUIDialog(String qid, boolean isAnswer) {
        mQid = qid;
        this.isAnswer = isAnswer;
    }
    
    @Override
    protected View inflateDialogView(FrameLayout baseContentLayout, LayoutInflater inflater) {
        // Gravity is set before inflating. Inflating with a non-null root attaches the layout to
        // baseContentLayout and returns that root.
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.qa_redbag_layout, baseContentLayout);
    }
    
    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
        // Runs once on first show. Rx.transformer turns the reply into a VideoQAMsgBean, and add()
        // registers the subscription with the dialog. Nothing else fills the views, so until this
        // succeeds they keep their layout defaults.
        add(Api.api(PaidqaService.class).getQuesDetail(Param.buildMap("qid:" + mQid))
                .compose(Rx.transformer(VideoQAMsgBean.class))
                .subscribe(new BaseSingleSubscriber<VideoQAMsgBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    
                    @Override
                    public void onSucceed(VideoQAMsgBean video) {
                        // A null result leaves every view as the layout set it and installs no
                        // handlers on the open button or the check-answer text.
                        if (video == null) {
                            return;
                        }
                        initData(video);
                    }
                }));
        
    }
    
    /**
     * Caches the detail for the click handlers, fills the header, and parses status, amount and
     * pay id. It then picks one status branch for the asker or answerer side and finally installs
     * the click handlers, which only act from this point on.
     */
    private void initData(VideoQAMsgBean video) {
        videoQAMsgBean = video;
        
        VideoQAMsgBean.UserInfoBean user_infoBean = video.getUser_info_ask();
        ivIconHead.setImageUrl(user_infoBean.getAvatar());
        tvUsername.setText(user_infoBean.getUsername());
        tvTip.setText("给你发了一个视频红包");
        
        tvRedContent.setText(video.getQuestion());
        
        // The raw money string is shown first and replaced below by the formatted value; if status
        // or money fails to parse, the raw string stays. Status is parsed first, so a bad status
        // also skips the formatting. Example: money "150" becomes "1.50 元".
        tv_answer_money.setText(video.getMoney());
        tv_answer_money.setVisibility(View.VISIBLE);
        try {
            redpacketStatus = Integer.valueOf(videoQAMsgBean.getStatus());
            //金额以分为单位
            tv_answer_money.setText(String.format("%.2f 元", Float.valueOf(videoQAMsgBean.getMoney()) / 100f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays 0 when pay_id is missing or not numeric, in which case the status query below is
        // sent with "redid:0". The grab path passes getPay_id() directly and does not use this
        // number.
        long payid = 0;
        try {
            
            payid = Long.valueOf(videoQAMsgBean.getPay_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Each side handles statuses 1 to 4; any other value leaves texts and visibilities as the
        // layout set them.
        if (!isAnswer) {//自己是提问者，，那么原路退回，领取，
            if (redpacketStatus == 1) {
                tv_check_answer.setText("对方还未回答");
                ivOpen.setVisibility(View.GONE);
                
                tvRedToDetail.setText("红包48小时内未领取,金额将原路退回到您的钱包");
                
            } else if (redpacketStatus == 2) {//有答案 查看答案
                // ivOpen is left as the layout set it. With status 2, tapping this text opens the
                // answer through checkAnswer.
                tv_check_answer.setText("查看答案>");
                tvRedToDetail.setText("对方已回答");
                
                
            } else if (redpacketStatus == 3) {//已退款
                tv_check_answer.setText("已退款");
                tvRedToDetail.setText("对方未回答您的问题,红包原路退回");
            } else if (redpacketStatus == 4) { //视频删除
                tv_check_answer.setVisibility(View.GONE);
                ivOpen.setVisibility(View.GONE);
                tvRedToDetail.setText("视频已被删除");
                
            }
            
        } else {//如果自己是回答者，，，那么回答问题，领取问答红包，金额转入
            // For the answerer, status 1 shows only the open button, whose handler then starts
            // recording an answer.
            if (redpacketStatus == 1) {
                tv_answer_money.setVisibility(View.GONE);
                
                tv_check_answer.setVisibility(View.GONE);
                ivOpen.setVisibility(View.VISIBLE);
                tvRedToDetail.setText("回答问题即可领取红包");
                
                
            } else if (redpacketStatus == 2) {
                
                //判断是否已经抢了
                add(Api.service(RedPacketService.class).status(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:" + payid))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<ResponseBody, Integer>() {
                            // Parses the status reply as JSON: "code" becomes the result and
                            // "data" the message. A body that cannot be read or parsed yields 0.
                            // Codes above 99 are thrown as RException and end in the subscriber's
                            // error path. For example, {"code":4} returns 4, while
                            // {"code":101,"data":"x"} throws RException(101, "x").
                            @Override
                            public Integer call(ResponseBody responseBody) {
                                int code = 0;
                                String msg = "error";
                                try {
                                    String string = responseBody.string();
                                    JSONObject object = new JSONObject(string);
                                    msg = object.optString("data");
                                    code = object.optInt("code");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (code > 99) {
                                    throw new RException(code, msg);
                                }
                                return code;
                            }
                        })
                        .subscribe(new BaseSingleSubscriber<Integer>() {
                            // Only code 4 shows the open button with the open icon. Every other
                            // code below 100, including 0 from a failed parse, shows the
                            // check-answer text instead. redpacketStatus stays 2 in both cases, so
                            // ivOpen's handler grabs and the text's handler opens the answer.
                            @Override
                            public void onSucceed(Integer integer) {
                                //4 已发送未领取
                                if (4 == integer) {
                                    tv_check_answer.setText("");
                                    tv_check_answer.setVisibility(View.GONE);
                                    ivOpen.setVisibility(View.VISIBLE);
                                    ivOpen.setImageResource(R.drawable.icon_open_hongbao);
                                    tvRedToDetail.setText("已回答问题,请领取红包");
                                    
                                } else {
                                    tv_check_answer.setText("查看答案");
                                    ivOpen.setVisibility(View.GONE);
                                    tvRedToDetail.setText("已回答");
                                }
                            }
                        }));
                
            } else if (redpacketStatus == 3) {
                tv_check_answer.setText("已退款");
                ivOpen.setVisibility(View.GONE);
                tvRedToDetail.setText("对方未回答您的问题,红包原路退回");
            } else if (redpacketStatus == 4) { //视频删除
                tv_check_answer.setVisibility(View.GONE);
                ivOpen.setVisibility(View.GONE);
                tvRedToDetail.setText("视频已被删除");
                
            }
            
        }
        
        tvRedToDetail.setOnClickListener(new DelayClick() {
            @Override
            public void onRClick(View view) {
                
                
            }
        });
        // Reads redpacketStatus at tap time and does not look at isAnswer. Status 1 starts the
        // answer recorder and closes the dialog. Status 2 starts the grab and spins the button,
        // and the grab's subscriber closes the dialog later.
        ivOpen.setOnClickListener(new DelayClick() {
            @Override
            public void onRClick(View v) {
                if (redpacketStatus == 1) {
                    // The next view is started before finishDialog is called.
                    answerQuestion();
                    finishDialog();
                    
                } else if (redpacketStatus == 2) {
                    grabRedpacket(videoQAMsgBean.getPay_id());
                    startAnimation(v);
                }
                
            }
        });
        // Uses a plain listener, unlike ivOpen's DelayClick, and acts only for status 2.
        tv_check_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redpacketStatus == 2) {
                    checkAnswer();
                    finishDialog();
                }
            }
        });
    }
    
    /**
     * Builds a QuestionBean from the cached detail and the asker's info. It then opens the video
     * player with the current user's account, avatar and name, plus the detail's vid and url. It
     * reads videoQAMsgBean, which is set before status 2 can ever be assigned, so the click guard
     * keeps it non-null here.
     */
    private void checkAnswer() {
        QuestionBean q = new QuestionBean();
        q.setQuestion(videoQAMsgBean.getQuestion());
        q.setQid(videoQAMsgBean.getQid());
        VideoQAMsgBean.UserInfoBean user_info_ask = videoQAMsgBean.getUser_info_ask();//提问者
        q.setUid(user_info_ask.getUid());
        q.setAvator(user_info_ask.getAvatar());
        q.setUsername(user_info_ask.getUsername());
        VideoScrollPlayUIView videoUI9PatchAnswerUIView = new VideoScrollPlayUIView(
                UserCache.getUserAccount(),
                videoQAMsgBean.getVid(),
                UserCache.getUserAvatar(),
                videoQAMsgBean.getUrl()
                , UserCache.instance().getUserInfoBean().getUsername(), q,
                false);
        videoUI9PatchAnswerUIView.setNeedLoadVideoDetail(false);
        startIView(videoUI9PatchAnswerUIView);
        
    }
    
    
    /**
     * Builds the same QuestionBean as checkAnswer and hands it to the video recorder view instead
     * of the player.
     */
    private void answerQuestion() {
        QuestionBean q = new QuestionBean();
        q.setQuestion(videoQAMsgBean.getQuestion());
        q.setQid(videoQAMsgBean.getQid());
        VideoQAMsgBean.UserInfoBean user_info_ask = videoQAMsgBean.getUser_info_ask();//提问者
        q.setUid(user_info_ask.getUid());
        q.setAvator(user_info_ask.getAvatar());
        q.setUsername(user_info_ask.getUsername());
        VideoRecordUIView2 fragment = new VideoRecordUIView2();
        fragment.setQuestionBean(q);
        startIView(fragment);
        
    }
    
    
    /**
     * Called with the inflated content; binds each view field by id. The cancel icon only closes
     * the dialog.
     */
    @Override
    public void loadContentView(View view) {
        super.loadContentView(view);
        ivCancel = v(R.id.iv_cancel);
        ivIconHead = v(R.id.iv_icon_head);
        tvUsername = v(R.id.tv_username);
        tvTip = v(R.id.tv_tip);
        tvRedContent = v(R.id.tv_red_content);
        baseDialogRootLayout = v(R.id.base_dialog_root_layout);
        tvRedToDetail = v(R.id.tv_red_to_detail);
        ivOpen = v(R.id.iv_open);
        tv_answer_money = v(R.id.tv_answer_money);
        tv_check_answer = v(R.id.tv_check_answer);
        
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });
    }
    
    /**
     * Log tag used by the grab subscriber.
     */
    public static final String TAG = QaRedBagStatusUIDialog.class.getSimpleName();
    
    
    /**
     * Clears any running animation so a repeated tap starts fresh, then passes half the measured
     * width and height to RotateAnimation; a 120 by 80 view gives 60 and 40.
     */
    public void startAnimation(View view) {
        view.clearAnimation();
        RotateAnimation rotateAnimation = new RotateAnimation(view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
        view.startAnimation(rotateAnimation);
    }
    
    /**
     * Called only from the grab subscriber's fallback, for codes that none of the dialog cases
     * match. It uses replaceIView rather than startIView.
     */
    private void toResultUIView(String redId) {
        GrabedRDResultUIView fragment = new GrabedRDResultUIView(redId);
        replaceIView(fragment);
    }
    
    
    /**
     * Chains four steps: query the packet status, grab when it is 4, poll the result when the grab
     * yields 3, then map the final code to a view on the main thread. Codes outside the accepted
     * sets become empty streams, which end the chain with onCompleted, so the dialog just closes.
     */
    private void grabRedpacket(final String redId) {
        add(Api.service(RedPacketService.class).status(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:" + redId)).subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Integer>() {
                    // Same parsing as the status check in initData: unreadable replies give 0, and
                    // codes above 99 become RException errors.
                    @Override
                    public Integer call(ResponseBody responseBody) {
                        int code = 0;
                        String msg = "error";
                        try {
                            String string = responseBody.string();
                            JSONObject object = new JSONObject(string);
                            msg = object.optString("data");
                            code = object.optInt("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (code > 99) {
                            throw new RException(code, msg);
                        }
                        return code;
                    }
                })
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    // Only code 4 makes a network grab, with an empty second argument. Codes 1, 2,
                    // 5, 6, 7 and 8 pass through unchanged, and 0, 3 or any other code emits
                    // nothing.
                    @Override
                    public Observable<Integer> call(final Integer code) {
                        if (4 == code) {
                            return OpenRedPacketUIDialog.grabRedBag(redId, "");
                        } else if (5 == code) {
                            return Observable.just(5);
                        } else if (7 == code) {
                            return Observable.just(7);
                        } else if (6 == code) {
                            return Observable.just(6);
                        } else if (1 == code) {
                            return Observable.just(1);
                        } else if (2 == code) {
                            return Observable.just(2);
                        } else if (8 == code) {
                            return Observable.just(8);
                        }
                        return Observable.empty();
                    }
                })
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    // Codes 1, 2, 5, 6, 7 and 8 pass through again, and a 3 from the grab starts
                    // result polling. Anything else, including 4, emits nothing.
                    @Override
                    public Observable<Integer> call(Integer code) {
                        // Each retry resubscribes from just(0L), so the result request is sent
                        // again. With retry(10) that is up to 11 requests, each reply of 3 costing
                        // a 500 ms sleep, before the last exception reaches onEnd.
                        if (3 == code) {
                            //结果未出时重试查询，最多 10 次
                            return
                                    Observable.just(0L).observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<Integer>>() {
                                        @Override
                                        public Observable<Integer> call(Long aLong) {
                                            return Api.service(RedPacketService.class).result(Param.buildInfoMap("uid:" + UserCache.getUserAccount(), "redid:" + redId)).compose(new Observable.Transformer<ResponseBody, Integer>() {
                                                @Override
                                                public Observable<Integer> call(Observable<ResponseBody> responseBodyObservable) {
                                                    return responseBodyObservable
                                                            .map(new Func1<ResponseBody, Integer>() {
                                                                @Override
                                                                public Integer call(ResponseBody responseBody) {
                                                                    // A parsed 3 sleeps 500 ms on the io thread and then
                                                                    // throws, which is what makes retry send the request
                                                                    // again. Any other code, including ones no branch
                                                                    // below names, is returned and reaches onSucceed.
                                                                    int code = GrabPacketHelper.parseResult(responseBody);
                                                                    if (3 == code) {
                                                                        try {
                                                                            Thread.sleep(500);
                                                                        } catch (InterruptedException e) {
                                                                        }
                                                                        throw new IllegalArgumentException("服务器繁忙,请稍后再试.");
                                                                    }
                                                                    return code;
                                                                }
                                                            }).subscribeOn(Schedulers.io());
                                                }
                                            });
                                        }
                                    }).retry(10);
                        } else if (5 == code) {
                            return
                                    Observable.just(5);
                        } else if (7 == code) {
                            return
                                    Observable.just(7);
                        } else if (6 == code) {
                            return
                                    Observable.just(6);
                        } else if (1 == code) {
                            return
                                    Observable.just(1);
                        } else if (2 == code) {
                            return
                                    Observable.just(2);
                        } else if (8 == code) {
                            return
                                    Observable.just(8);
                        }
                        return Observable.empty();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleSubscriber<Integer>() {
                    // Runs after onSucceed has started the next view, or right away when the chain
                    // emitted nothing, closing the dialog in both cases.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        finishDialog();
                    }
                    
                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        if (isError) {
                            L.i(TAG, e.getMsg());
                            T_.show(e.getMsg());
                            
                            finishDialog();
                        }
                    }
                    
                    @Override
                    public void onSucceed(Integer integer) {
                        L.i(TAG, integer);
                        if (integer == 5) {//已抢完
                            startIView(new OpenRedPacketUIDialog(5, ""));
                            return;
                        }
                        if (6 == integer) {//已过期
                            startIView(new OpenRedPacketUIDialog(6, ""));
                            return;
                        }
                        if (7 == integer) {//已领完
                            startIView(new OpenRedPacketUIDialog(7, ""));
                            return;
                        }
                        
                        if (1 == integer) {//去支付
                            startIView(new OpenRedPacketUIDialog(1, ""));
                            return;
                        }
                        if (2 == integer) {//已领过
                            startIView(new OpenRedPacketUIDialog(2, ""));
                            return;
                        }
                        if (8 == integer) {//已取消
                            startIView(new OpenRedPacketUIDialog(8, ""));
                            return;
                        }
                        // Reached only through result polling, when the parsed result is a code
                        // outside those six; for example, a result code of 0 opens the result view
                        // for this redId.
                        toResultUIView(redId);
                    }
                }));
    }
}
