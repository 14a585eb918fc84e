/*
 * Shows a centered dialog for a red packet reserved for specific people: it lists their icons,
 * says only they can claim it, and loads the packet detail to show the sender and packet type.
 * loadContentView binds every view and then calls initData, which fills the icon list, wires the
 * detail link and starts the network request. A successful response reveals the sender block. The
 * detail link swaps this dialog for a result view of the same packet.
 */
package com.hn.d.valley.main.message.redpacket;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.UIBaseUIDialog;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.realm.IcoInfoBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.message.service.RedPacketService;
import com.hn.d.valley.widget.HnIcoRecyclerView2;

import java.util.List;

/**
 * 红包显示
 */
public class DirectRedPacketUIDialog extends UIBaseUIDialog {
    public static final String TAG = "DirectRedPacketUIDialog";
    /**
     * Packet id, sent in the detail request and passed to the result view.
     */
    private String redId;
    private HnIcoRecyclerView2 hnIcoRecyclerView;
    /**
     * Icons of the people the packet is reserved for, shown as-is in the recycler.
     */
    private List<IcoInfoBean> icons;
    public boolean isAlipayRedPacket = false;

    public DirectRedPacketUIDialog(String redid, List<IcoInfoBean> icons) {
        this.redId = redid;
        this.icons = icons;
    }

    /**
     * Returns this so the flag can be set in a chain right after construction.
     */
    public DirectRedPacketUIDialog setAlipayRedPacket(boolean alipayRedPacket) {
        isAlipayRedPacket = alipayRedPacket;
        return this;
    }

    @Override
    protected View inflateDialogView(FrameLayout baseContentLayout, LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.direct_grab_layout, baseContentLayout);
    }

    ImageView ivCancel;
    TextView tvTip;
    TextView tvRedContent;
    TextView tvRedToDetail;

    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
    }

    /**
     * Must run only after loadContentView has bound tvTip, tvRedToDetail and the recycler, or
     * those fields would still be null.
     */
    private void initData() {
        tvTip.setText("");
        tvRedToDetail.setVisibility(View.VISIBLE);
        tvRedToDetail.setText("查看领取详情>");
        tvRedToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the claim result view for this packet, then closes the dialog.
                toResultUIView();
                finishDialog();
            }
        });
        // Replaces the recycler's data with the list given to the constructor.
        hnIcoRecyclerView.getMaxAdapter().resetData(icons);
        //填充红包相关信息
        fetchRedPacketdetail();
    }

    private void toResultUIView() {
        replaceIView(new GrabedRDResultUIView(redId));
    }

    @Override
    public void loadContentView(View rootView) {
        super.loadContentView(rootView);
        ivCancel = v(R.id.iv_cancel);
        tvTip = v(R.id.tv_tip);
        tvRedContent = v(R.id.tv_red_content);
        tvRedToDetail = v(R.id.tv_red_to_detail);
        hnIcoRecyclerView = v(R.id.rv_headimg_name_icon);

        tvRedContent.setText("只有以上专享的人才可以领取哦");
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialog();
            }
        });
        // Called last so initData sees every field bound above.
        initData();
    }

    private void fetchRedPacketdetail() {
        // Params are built as "key:value" strings with the packet id and the current user's
        // account; the response is parsed into GrabedRDDetail by Rx.transformRedPacket before
        // reaching the subscriber.
        add(Api.service(RedPacketService.class).detail(
                Param.buildInfoMap(
                        "redid:" + redId
                        , "uid:" + UserCache.getUserAccount()
                )
        )
                .compose(Rx.<GrabedRDDetail>transformRedPacket(GrabedRDDetail.class))
                .subscribe(new BaseSingleSubscriber<GrabedRDDetail>() {
                    @Override
                    public void onSucceed(GrabedRDDetail grabedRDDetail) {
                        super.onSucceed(grabedRDDetail);
                        // A null detail leaves the sender block untouched; otherwise it is shown
                        // with the sender's name.
                        if (grabedRDDetail != null) {
                            mViewHolder.visible(R.id.from_control_layout);
                            mViewHolder.tv(R.id.from_user_name_view).setText(grabedRDDetail.getUsername());
                            // A random value of 1 is labelled 拼; any other value, for example 0,
                            // is labelled 普.
                            if (grabedRDDetail.getRandom() == 1) {//拼手气
                                mViewHolder.tv(R.id.from_type_view).setText("拼");
                            } else {
                                mViewHolder.tv(R.id.from_type_view).setText("普");
                            }
                        }
                    }

                    // Failures are ignored, so the sender block stays as the layout defines it.
                    @Override
                    public void onError(int code, String msg) {

                    }
                }));
    }

}
