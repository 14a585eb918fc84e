/*
 * Shows who has grabbed one square red packet. The list has a fixed header row with the sender,
 * the amount or status and a range tag, then a section row with the grab count, then one row per
 * grabber. Grabber rows are fetched 20 at a time from RedPacketService.resultlist, with last_id as
 * a cursor. resetData always puts two placeholder beans from onPreProvider first, so adapter
 * positions 0 and 1 map to the header and section types and real grabbers start at position 2. The
 * header and section text comes from the PackageDetailBean given at construction, not from the
 * beans in the list.
 */
package com.hn.d.valley.main.squre;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.github.utilcode.utils.SpannableStringUtils;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseItemDecoration;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.resources.ResUtil;
import com.angcyo.uiview.utils.RUtils;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.TimeUtil;
import com.angcyo.uiview.widget.RSoftInputLayout;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.bean.PackageDetailBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.me.MyProfitUIView;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.redpacket.GrabedRDDetail;
import com.hn.d.valley.main.message.service.RedPacketService;
import com.hn.d.valley.sub.other.SingleRSubscriber;
import com.hn.d.valley.sub.other.SingleRecyclerUIView;
import com.hn.d.valley.widget.HnEmptyRefreshLayout;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 领取该红包的用户
 */

public class SqureRedbagListUIVIew extends SingleRecyclerUIView<GrabedRDDetail.ResultBean> {

    /**
     * Packet detail given to the constructor. The header and section rows read all their text from
     * it, and onBindDataView returns before binding any row, grabber rows included, while it is
     * null.
     */
    private PackageDetailBean grabedRDDetail;



    private String red_id;//红包id
    /**
     * red_id is sent as the redid parameter on every page request. grabedRDDetail is used only for
     * binding and is never reloaded here.
     */
    public SqureRedbagListUIVIew(PackageDetailBean grabedRDDetail, String red_id) {
        this.grabedRDDetail = grabedRDDetail;
        this.red_id=red_id;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        // Keeps the base title bar and sets its background to the same red as the content
        // background set in inflateRecyclerRootLayout.
        return super.getTitleBar()
                .setTitleBarBGColor(ContextCompat.getColor(mActivity, R.color.base_red_d85940))
                .setTitleString("红包详情");
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();

    }

    @Override
    protected void inflateRecyclerRootLayout(ContentLayout contentLayout, LayoutInflater inflater) {
        // Builds the hierarchy by hand: soft-input layout, then refresh layout, then recycler,
        // each filling its parent (-1 is MATCH_PARENT). The content is red while the recycler
        // itself is white.
        contentLayout.setBackgroundResource(R.color.base_red_d85940);
        mRootSoftInputLayout = new RSoftInputLayout(mActivity);
        mRefreshLayout = new HnEmptyRefreshLayout(mActivity);
        mRecyclerView = new RRecyclerView(mActivity);
        mRecyclerView.setBackgroundResource(R.color.default_base_white);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(-1, -1));
        mRootSoftInputLayout.addView(mRefreshLayout, new ViewGroup.LayoutParams(-1, -1));
        contentLayout.addView(mRootSoftInputLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);
    }

    @Override
    protected void onEmptyData(boolean forceRefresh) {
        // Shown through the base class's empty handling. The text and image are fixed, whatever
        // the load result was.
        initOverEmptyLayout("无红包详情", R.drawable.image_nothing);
    }

    /**
     * Pages by cursor: last_id is empty on the first request and afterwards holds the id of the
     * last row received, with 20 rows per request.
     */
    @Override
    protected void onUILoadData(String page) {
        super.onUILoadData(page);

        // Each request sends redid, limit:20 and lastid built from the current last_id, so the
        // same cursor field drives both the first page and later pages.
        add(Api.service(RedPacketService.class)
                .resultlist(Param.buildInfoMap("redid:"+ red_id, "limit:20","lastid:"+last_id))
                .compose(Rx.transformerList(GrabedRDDetail.ResultBean.class, 0))
                .subscribe(new SingleRSubscriber<List<GrabedRDDetail.ResultBean>>(this) {
                    @Override
                    protected void onResult(List<GrabedRDDetail.ResultBean> bean) {
                        // An empty page ends paging. If nothing is listed yet, or this was the
                        // first request (empty last_id), the list is reset to just the two
                        // placeholder rows. Otherwise the rows already loaded stay and the no-more
                        // footer is set in a posted Runnable, which runs after onUILoadDataFinish.
                        if (bean == null || bean.size() == 0) {
                            hasNext = false;
                            if (mRExBaseAdapter.isItemEmpty() || TextUtils.isEmpty(last_id)) {
                                onUILoadDataFinish();

                                mRExBaseAdapter.resetData(null);
                                mRExBaseAdapter.notifyDataSetChanged();
                            } else {
                                onUILoadDataFinish();
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRExBaseAdapter.setNoMore(true);
                                    }
                                });
                            }
                        } else {
                            // Moves the cursor to the last row of this page. For example, if the
                            // page ends with id 57, the next request sends lastid:57.
                            last_id = bean.get((bean.size() - 1)).getId() + "";
                            onUILoadDataEnd(bean);
                        }
                    }
                }));
    }

    /**
     * Two empty beans that fill positions 0 and 1. Their fields are never read, because the header
     * and section rows bind from grabedRDDetail.
     */
    public List<GrabedRDDetail.ResultBean> onPreProvider() {
        GrabedRDDetail.ResultBean headBean = new GrabedRDDetail.ResultBean();
        GrabedRDDetail.ResultBean topBean = new GrabedRDDetail.ResultBean();
        List<GrabedRDDetail.ResultBean> augs = new ArrayList<>();
        augs.add(headBean);
        augs.add(topBean);
        return augs;
    }

    @Override
    protected RExBaseAdapter initRExBaseAdapter() {
        // The adapter is an inner class, so it can read grabedRDDetail and call isMyRedbag and
        // startIView on this screen.
        return new GrabedUserAdpater(mActivity);
    }

    /**
     * True when the cached current account equals the sender uid in the packet detail. This one
     * check decides where the amount and status text go and whether grabber avatars can be
     * clicked.
     */
    public boolean isMyRedbag(PackageDetailBean bean) {
        return UserCache.getUserAccount().equals(bean.getDetail().getUid());
    }

    @Override
    public int getDefaultBackgroundColor() {
        return getColor(R.color.base_chat_bg_color);
    }

    @Override
    protected RBaseItemDecoration initItemDecoration() {
        // The decorator leaves room under every row in getItemOffsets and draws into that space in
        // onDraw.
        return new RBaseItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Casts without checking, so this depends on the recycler using a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int firstPosIndex = layoutManager.findFirstVisibleItemPosition();//当前第一个可见item的position
                for (int i = 0; i < layoutManager.getChildCount(); i++) {//可见item的总数量
                    int childAdapterPosition = firstPosIndex + i;//当前遍历view position

                    View childView = layoutManager.findViewByPosition(childAdapterPosition);//当前遍历的view
                    if (childView == null) {
                        continue;
                    }
                    int orientation = layoutManager.getOrientation();

                    if (orientation == LinearLayoutManager.VERTICAL) {
                        // drawDrawableH is called for every visible child except the first one in
                        // this loop.
                        if (i > 0) {
                            drawDrawableH(c, childView);
                        }

                    }

                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Every row gets a bottom gap of mDividerSize in vertical lists, including the
                    // header and section rows. In horizontal lists outRect is left as it is.
                    outRect.set(0, 0, 0, (int) mDividerSize);
                }
            }

        }.setMarginStart(0);
    }

    @Override
    protected boolean isLoadInViewPager() {
        return false;
    }

    /**
     * Maps positions to view types, binds the header from grabedRDDetail, and keeps the two
     * placeholder rows ahead of the real data in resetData.
     */
    class GrabedUserAdpater extends RExBaseAdapter<String, GrabedRDDetail.ResultBean, String> {

        static final int RPDETAIL = 10001;//红包具体信息
        static final int ITEM_SECTION = 10002;

        public GrabedUserAdpater(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Any type other than the two header types falls to item_message_chat_search, which is
            // reused as the grabber row layout.
            switch (viewType) {
                case RPDETAIL:
                    return R.layout.item_redpacket_squre_grabed_result;
                case ITEM_SECTION:
                    return R.layout.item_single_main_text_view_bottom;
                default:
                    return R.layout.item_message_chat_search;
            }
        }

        @Override
        public int getDataItemType(int position) {
            // Position 0 is always the detail header and position 1 is always the section row,
            // matching the two beans that resetData puts first. Later positions keep the base
            // type.
            if (position == 0) {
                return RPDETAIL;
            } else if (position == 1) {
                return ITEM_SECTION;
            }
            return super.getDataItemType(position);
        }

        @Override
        protected void onBindDataView(RBaseViewHolder holder, int position, GrabedRDDetail.ResultBean dataBean) {
            if (grabedRDDetail==null){
                return;
            }
            if (RPDETAIL == getDataItemType(position)) {
                HnGlideImageView head = (HnGlideImageView) holder.v(R.id.iv_icon_head);
                TextView userName = (TextView) holder.v(R.id.tv_username);
                TextView detail = (TextView) holder.v(R.id.tv_tip);

                if (grabedRDDetail!=null){
                    head.setImageUrl(grabedRDDetail.getPackage_info().getAvatar());
                    userName.setText(grabedRDDetail.getPackage_info().getUsername());
                    TextView walletTV = (TextView) holder.v(R.id.tv_red_to_wallet);

                    TextView tvTag=holder.tv(R.id.tv_tag);
                    // Gives the range tag a rounded border 1dp wide in the title-bar red.
                    tvTag.setBackground(ResUtil.generateRoundBorderDrawable(4,ResUtil.dpToPx(mContext.getResources(), 1), Color.parseColor("#d85940")));
                    // range_type is compared as a string. Any value other than "1" or "2" shows
                    // the same label as "0".
                    switch (grabedRDDetail.getDetail().getRange_type()){
                        case "0":
                            holder.tv(R.id.tv_tag).setText("2公里");
                            break;
                        case "1":
                            holder.tv(R.id.tv_tag).setText("全国");
                            break;
                        case "2":
                            holder.tv(R.id.tv_tag).setText("全市");
                            break;
                        default:
                            holder.tv(R.id.tv_tag).setText("2公里");
                    }

                    // Clicking the header avatar opens the sender's profile, using the uid from
                    // the packet detail.
                    mViewHolder.click(head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入发红包用户的个人页面
                            startIView(new UserDetailUIView2(grabedRDDetail.getDetail().getUid()));
                        }
                    });

                    // For the sender, detail shows their own grabbed amount. It is stored in cents
                    // and shown with two decimals, so 1250 becomes "12.50 元", with " 元" at half
                    // size.
                    if (isMyRedbag(grabedRDDetail)) {
                        detail.setTextColor(getColor(R.color.main_text_color));
                        detail.setPadding(0, ScreenUtil.dip2px(15), 0, ScreenUtil.dip2px(5));
                        detail.setText(SpannableStringUtils.getBuilder(RUtils.decimal(((float) grabedRDDetail.getPackage_info().getMygrabmoney()) / 100f, 2, false)).setBold().append(" 元").setBold().setProportion(0.5f).create());
                    }
                    // Anyone whose grabbed amount is above zero sees that amount and a visible
                    // wallet link that opens MyProfitUIView.
                    if (grabedRDDetail.getPackage_info().getMygrabmoney() > 0) {
                        detail.setTextColor(getColor(R.color.main_text_color));
                        detail.setPadding(0, ScreenUtil.dip2px(15), 0, ScreenUtil.dip2px(5));

                        detail.setText(SpannableStringUtils.getBuilder(RUtils.decimal(((float) grabedRDDetail.getPackage_info().getMygrabmoney()) / 100f, 2, false)).setBold().append(" 元").setBold().setProportion(0.5f).create());

                        walletTV.setVisibility(View.VISIBLE);
                        mViewHolder.click(walletTV, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startIView(new MyProfitUIView());
                            }
                        });
                    } else {
                        // The status is checked in a fixed order: expired first, then fully
                        // grabbed, then still being handed out. For example, status 100 with num
                        // 10 and grabnum 10 gives "红包派发完".
                        if (grabedRDDetail.getPackage_status() == 101) {//过期
                            updateDetailText(detail, walletTV, grabedRDDetail, "已过期");
                        } else if (grabedRDDetail.getPackage_info().getNum() <= grabedRDDetail.getPackage_info().getGrabnum()) {//被领取完
                            updateDetailText(detail, walletTV, grabedRDDetail, "红包派发完");
                        } else {
                            updateDetailText(detail, walletTV, grabedRDDetail, "红包派发中");
                        }

                        // The sender's status goes into walletTV, made visible in grey, while
                        // detail keeps the amount set above. Other users get the grey status in
                        // detail instead.
                        if (isMyRedbag(grabedRDDetail)) {
                            walletTV.setVisibility(View.VISIBLE);
                            walletTV.setTextSize(19f);
                            walletTV.setTextColor(Color.parseColor("#c0c0c0"));
                        } else {
                            detail.setTextSize(19f);
                            detail.setTextColor(Color.parseColor("#c0c0c0"));
                        }
                    }
                }

            } else if (ITEM_SECTION == getDataItemType(position)) {
                ((TextView) holder.v(R.id.text_view)).setTextColor(getColor(R.color.main_text_color_dark));
                ((TextView) holder.v(R.id.text_view)).setText(String.format(Locale.CHINA, "已领取%d份", grabedRDDetail.getPackage_info().getGrabnum()));
            } else {
                    // A grabber row: avatar, name, grab time and amount from the row's own bean.
                    holder.itemView.setBackgroundResource(R.color.default_base_white);
                    HnGlideImageView ico_view = (HnGlideImageView) holder.v(R.id.ico_view);
                    TextView recent_name_view = holder.tv(R.id.recent_name_view);
                    TextView msg_content_view = holder.tv(R.id.msg_content_view);
                    TextView msg_time_view = holder.tv(R.id.msg_time_view);
                    TextView tv_text = holder.tv(R.id.tv_rp_desc);

                    ico_view.setImageUrl(dataBean.getAvatar());
                    recent_name_view.setText(dataBean.getUsername());
                    // created is in seconds. Multiplying by 1000L turns it into milliseconds and
                    // does the math in long, so it cannot overflow int.
                    msg_content_view.setText(TimeUtil.getTimeShowString(dataBean.getCreated() * 1000L, true));
                    // The amount is converted from cents by float division, with no fixed
                    // decimals, so 150 shows as "1.5元".
                    msg_time_view.setText(((float) dataBean.getMoney()) / 100f + "元");

                    holder.click(ico_view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the packet's sender can open a grabber's profile from the
                            // avatar.
                            if (isMyRedbag(grabedRDDetail)) {
                                startIView(new UserDetailUIView2(dataBean.getUid() + ""));
                            }
                        }
                    });

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    tv_text.setText(R.string.text_lucky_best);
                    tv_text.setTextColor(getColor(R.color.main_text_color));
                    // The best-luck text is set but hidden. INVISIBLE still keeps its space in the
                    // row layout.
                    tv_text.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Sends the status text to walletTV for the sender and to detailTV for anyone else,
         * matching where the amount is or is not shown.
         */
        private void updateDetailText(TextView detailTV, TextView walletTV, PackageDetailBean grabedRDDetail, String text) {
            if (isMyRedbag(grabedRDDetail)) {
                walletTV.setText(text);
            } else {
                detailTV.setText(text);
            }
        }

        @Override
        protected void onBindModelView(int modelType, boolean isItemSelect, RBaseViewHolder modelHolder, int posInModel, GrabedRDDetail.ResultBean model) {
            // Passes to the base binding only when getItemType for posInModel equals the base
            // class's own data type for that position.
            if (getItemType(posInModel) == super.getDataItemType(posInModel))
                super.onBindModelView(modelType, isItemSelect, modelHolder, posInModel, model);
        }

        @Override
        public void resetData(List<GrabedRDDetail.ResultBean> datas) {
            // Clears and re-adds the two placeholders before the data, so the header and section
            // rows stay even when datas is null. For example, 20 grabbers give 22 items.
            mAllDatas.clear();
            mAllDatas.addAll(onPreProvider());
            if (datas != null) {
                mAllDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }
}
