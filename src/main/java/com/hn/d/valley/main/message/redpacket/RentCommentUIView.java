/*
 * Shows a seller's rental details and the buyers' comments on them, one page at a time, in a
 * single list. The first load zips the seller-detail request with the first comment page. The
 * detail is kept in skillCommentModel for the header and comment-count rows, and later loads fetch
 * only the comments after the lastId cursor. After resetData, the data list starts with
 * placeholder beans from onPreProvider: header, section and, when the detail holds no comments, an
 * empty-state row. Item types are therefore chosen by position, and real comments begin at index 2
 * or 3. An empty page either marks the list as ended or resets it to only the placeholders.
 */
package com.hn.d.valley.main.message.redpacket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseItemDecoration;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.TimeUtil;
import com.angcyo.uiview.widget.GlideImageView;
import com.angcyo.uiview.widget.RRatingBar;
import com.angcyo.uiview.widget.RTextView;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.bean.SkillCommentModel;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.service.RentService;
import com.hn.d.valley.sub.other.SingleRSubscriber;
import com.hn.d.valley.sub.other.SingleRecyclerUIView;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func2;

/**
 * 出租评论
 */
public class RentCommentUIView extends SingleRecyclerUIView<SkillCommentModel.CommentListBean> {
    /**
     * Paging cursor holding the id of the last comment received, sent as lastid. While it is
     * empty, the next load counts as the first one and also fetches the seller detail.
     */
    private String lastId = "";
    /**
     * Seller's user id, sent as touid in both requests.
     */
    private String toUid;
    /**
     * Set when the seller detail's comment_list is empty. It adds a third placeholder row and
     * makes position 2 the empty-state item.
     */
    private boolean isEmpty;
    /**
     * Seller detail from the first load. While it is null, onBindDataView binds nothing.
     */
    private SkillCommentModel skillCommentModel;

    public RentCommentUIView(String toUid) {
        this.toUid = toUid;
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().setTitleString("出租详情");
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();

    }

    @Override
    public void onViewShowFirst(Bundle bundle) {
        super.onViewShowFirst(bundle);

    }

    @Override
    public int getDefaultBackgroundColor() {
        return getColor(R.color.chat_bg_color);
    }

    /**
     * The same overlay is shown whether the empty result came from a refresh or a load-more, since
     * isRefresh is not read.
     */
    @Override
    protected void onEmptyData(boolean isRefresh) {
        initOverEmptyLayout("无数据", R.drawable.image_nothing);
    }

    @Override
    protected void onUILoadData(final String tag) {
        super.onUILoadData(tag);
        // Both observables are built on every call, but the detail request is only subscribed when
        // lastId is empty. The comment request asks for 20 items after lastId.
        Observable<SkillCommentModel> detail = Api.service(RentService.class)
                .sellerDetail(Param.buildInfoMap("touid:" + toUid))
                .compose(Rx.transformer(SkillCommentModel.class));
        Observable<List<SkillCommentModel.CommentListBean>> commentList = Api.service(RentService.class)
                .commentList(Param.buildInfoMap("touid:" + toUid, "limit:20", "lastid:" + lastId))
                .compose(Rx.transformerList(SkillCommentModel.CommentListBean.class, 0));
        SingleRSubscriber<List<SkillCommentModel.CommentListBean>> subscription = new SingleRSubscriber<List<SkillCommentModel.CommentListBean>>(this) {
            @Override
            public void onResult(List<SkillCommentModel.CommentListBean> bean) {
                // empty
                if (bean == null || bean.size() == 0) {
                    if (!mRExBaseAdapter.isItemEmpty() && !TextUtils.isEmpty(lastId)) {
                        //设置加载状态成功
                        onUILoadDataFinish();
                        // setNoMore is posted to the view's message queue, so it runs after the
                        // synchronous work of onUILoadDataFinish.
                        RentCommentUIView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                mRExBaseAdapter.setNoMore(true);
                            }
                        });
                    } else {
                        //设置加载状态成功
                        onUILoadDataFinish();
                        mRExBaseAdapter.resetData(null);
                        mRExBaseAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The cursor advances before the page is handed on. For example, a page whose
                    // last item has id 57 makes the next request send lastid:57.
                    lastId = bean.get(bean.size() - 1).getId() + "";
                    onUILoadDataEnd(bean);
                }
            }
        };
        // zip waits for both responses and emits once. The combiner stores the detail as a side
        // effect and passes only the comment list on to the subscriber.
        if (TextUtils.isEmpty(lastId)) {
            //第一次加载，两个都要加载
            add(Observable.zip(detail, commentList, new Func2<SkillCommentModel, List<SkillCommentModel.CommentListBean>, List<SkillCommentModel.CommentListBean>>() {
                @Override
                public List<SkillCommentModel.CommentListBean> call(SkillCommentModel skillCommentModel, List<SkillCommentModel.CommentListBean> commentListBeans) {
                    // With no detail, onUILoadDataEnd() is called without data, yet the comment
                    // list is still returned and delivered to the subscriber.
                    if (skillCommentModel == null) {
                        RentCommentUIView.this.skillCommentModel = skillCommentModel;
                        onUILoadDataEnd();
                    } else if (skillCommentModel == null || skillCommentModel.getComment_list().size() == 0) {
                        isEmpty = true;
                        RentCommentUIView.this.skillCommentModel = skillCommentModel;
                    } else {
                        RentCommentUIView.this.skillCommentModel = skillCommentModel;
                    }
                    return commentListBeans;
                }
            }).subscribe(subscription));
        } else {
            //只需要调用评论即可，
            add(commentList.subscribe(subscription));
        }
    }

    /**
     * Builds the fixed leading rows: two blank beans stand in for the header (position 0) and the
     * comment-count section (position 1), plus one for the empty-state row when isEmpty. These
     * beans carry no data; their rows are bound from skillCommentModel or from fixed text.
     */
    public List<SkillCommentModel.CommentListBean> onPreProvider() {
        List<SkillCommentModel.CommentListBean> preProviderList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SkillCommentModel.CommentListBean memberBean = new SkillCommentModel.CommentListBean();
            preProviderList.add(memberBean);
        }
        if (isEmpty) {
            SkillCommentModel.CommentListBean addEmptyBean = new SkillCommentModel.CommentListBean();
            preProviderList.add(addEmptyBean);
        }
        return preProviderList;
    }


    @Override
    protected RExBaseAdapter initRExBaseAdapter() {
        return new CommentUserAdpater(mActivity);
    }

    @Override
    protected RBaseItemDecoration initItemDecoration() {
        // Works only with a vertical LinearLayoutManager. The header gets a base_xhdpi gap below
        // it and every other row a divider-sized gap, while divider drawables are drawn only under
        // rows past position 2.
        return new RBaseItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                // i counts the visible children from the first visible position, so dividers are
                // drawn only from adapter position 3 on.
                int firstPos = layoutManager.findFirstVisibleItemPosition();

                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View childAt = layoutManager.findViewByPosition(firstPos + i);
                    if (childAt != null && layoutManager.getOrientation() == RecyclerView.VERTICAL && firstPos + i > 2) {
                        drawDrawableH(c, childAt);
                    }
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                    // Position 0 is the seller header row, which gets the larger gap.
                    if (pos == 0) {
                        outRect.set(0, 0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.base_xhdpi));
                    } else {
                        outRect.set(0, 0, 0, (int) mDividerSize);
                    }
                }
            }
        }.setMarginStart(mActivity.getResources().getDimensionPixelSize(R.dimen.base_xhdpi));
    }


    @Override
    public UIBaseView.LayoutState getLayoutState() {
        return LayoutState.LOAD;
    }

    /**
     * Maps a 0-100 score to 1-5 stars in 20-point bands whose upper bounds are inclusive: 0 to 20
     * gives 1, 45 gives 3, and 81 to 100 gives 5. Negative scores give 0 and anything above 100
     * gives 5. Every int falls into one branch, so the initial value of 1 is always replaced.
     */
    public static int getStars(int score) {
        int star = 1;
        if (score < 0) {
            star = 0;
        } else if (score > 100) {
            star = 5;
        } else if (score >= 0 && score <= 20) {
            star = 1;
        } else if (score > 20 && score <= 40) {
            star = 2;
        } else if (score > 40 && score <= 60) {
            star = 3;
        } else if (score > 60 && score <= 80) {
            star = 4;
        } else if (score > 80 && score <= 100) {
            star = 5;
        }

        return star;
    }

    /**
     * Adapter whose first rows are the placeholders from onPreProvider, with each item type picked
     * by position. Every type except the default comment row is bound from the view's
     * skillCommentModel or fixed text rather than from the bean.
     */
    private class CommentUserAdpater extends RExBaseAdapter<String, SkillCommentModel.CommentListBean, String> {
        /**
         * View types for the header, the comment-count row and the empty-state row. Any other
         * position uses the base adapter's type and the comment layout.
         */
        static final int SKILL_TOP = 10001;
        static final int SKILL_SECTION = 10002;
        static final int EMPTY = 10003;

        public CommentUserAdpater(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            switch (viewType) {
                case SKILL_TOP:
                    return R.layout.item_skill_detail_top;
                case SKILL_SECTION:
                    return R.layout.item_single_main_text_view;
                case EMPTY:
                    return R.layout.empty_layout;
                default:
                    return R.layout.item_skill_detail_layout;
            }
        }

        @Override
        protected int getDataItemType(int position) {
            // Positions 0 and 1 are always the header and the section. Position 2 is the empty row
            // only while isEmpty is set; otherwise it is the first comment.
            if (position == 0) {
                return SKILL_TOP;
            } else if (position == 1) {
                return SKILL_SECTION;
            } else if (position == 2 && isEmpty) {
                return EMPTY;
            } else {
                return super.getDataItemType(position);
            }
        }

        @Override
        protected void onBindDataView(final RBaseViewHolder holder, int posInData, final SkillCommentModel.CommentListBean dataBean) {
            // Until the seller detail arrives, every row is left unbound, comment rows included.
            if (skillCommentModel == null) {
                return;
            }
            if (SKILL_TOP == getItemType(posInData)) {
                HnGlideImageView headIv = (HnGlideImageView) holder.v(R.id.iv_item_head);
                TextView userNameTv = (TextView) holder.v(R.id.tv_username);
                RRatingBar ratingBar = (RRatingBar) holder.v(R.id.ratingbar);
                TextView starAndLevel = (TextView) holder.v(R.id.tv_level);
                TextView yuyueTv = (TextView) holder.v(R.id.tv_yuyue);
                TextView jiedanTx = (TextView) holder.v(R.id.tv_receive);
                TextView responseTx = (TextView) holder.v(R.id.tv_response);
                TextView lastJiedanTx = (TextView) holder.v(R.id.tv_time);

                // Scores use a 0-100 scale, so dividing by 20 gives stars. A score of 90 shows 4.5
                // stars and the text 4.5星卖家.
                ratingBar.setCurRating(skillCommentModel.getScore() / 20f);
                ratingBar.setEnabled(false);
                headIv.setImageUrl(skillCommentModel.getAvatar());
                userNameTv.setText(skillCommentModel.getUsername());
                starAndLevel.setText(String.format(Locale.CHINA, "%.1f星卖家", skillCommentModel.getScore() / 20f));
                yuyueTv.setText("预约数:" + skillCommentModel.getOrder_num());
                jiedanTx.setText("接单数:" + skillCommentModel.getPick_num());
                // The response time is multiplied by 1000 before formatting. Further down, the
                // last pick time is multiplied by 1000L so that product is computed as a long.
                responseTx.setText("平均响应时长:" + TimeUtil.getElapseTimeForShow2(skillCommentModel.getResponse_time() * 1000));
                // A zero last pick time hides that row.
                if (skillCommentModel.getLast_pick_time() == 0) {
                    lastJiedanTx.setVisibility(View.GONE);
                } else {
                    lastJiedanTx.setText("最近接单:" + TimeUtil.getTimeShowString(skillCommentModel.getLast_pick_time() * 1000L, false));
                }

            } else if (SKILL_SECTION == getItemType(posInData)) {
                holder.itemView.setBackgroundResource(R.drawable.base_white_bg_selector);
                TextView sectionTx = holder.tv(R.id.text_view);
                sectionTx.setTextColor(RentCommentUIView.this.getColor(R.color.main_text_color_dark));
                // The count comes from the detail's comment_num, not from how many comments are
                // loaded.
                sectionTx.setText(String.format(Locale.CHINA, "评论(%d)", skillCommentModel.getComment_num()));

            } else if (EMPTY == getDataItemType(posInData)) {
                // The root's params are overwritten so the empty layout wraps its content below a
                // 40dp top margin inside the list. Its image is then hidden, leaving only the tip
                // text.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.v(R.id.base_empty_root_layout).getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = ScreenUtil.dip2px(40);
                holder.v(R.id.base_empty_root_layout).setLayoutParams(layoutParams);
                holder.imgV(R.id.base_empty_image_view).setVisibility(View.GONE);
                holder.tv(R.id.base_empty_tip_view).setText("还没有评价哦,快去对卖家添加评价吧");
            } else {
                GlideImageView headIv = (GlideImageView) holder.v(R.id.avatar_view);
                RTextView userNameTv = (RTextView) holder.v(R.id.user_name_view);
                TextView evaluateTimeTv = (TextView) holder.v(R.id.tv_evaluate_ta);
                RRatingBar ratingBar = (RRatingBar) holder.v(R.id.ratingbar_ta);
                TextView contentTv = (TextView) holder.v(R.id.tv_content_ta);

                ratingBar.setEnabled(false);
                //时间
                if (dataBean.getComment_time() == 0) {
                    evaluateTimeTv.setVisibility(View.GONE);
                } else {
                    evaluateTimeTv.setVisibility(View.VISIBLE);
                    evaluateTimeTv.setText(TimeUtil.getTimeShowString(dataBean.getComment_time() * 1000L, false));
                }

                // Anonymous comments show the default avatar and 匿名. They show 我评论(匿名) instead
                // when the commenter's uid equals the logged-in account parsed as an integer.
                if (dataBean.getIs_anon() == 1) {
                    userNameTv.setText("匿名");
                    if (dataBean.getUid() == Integer.valueOf(UserCache.getUserAccount())) {
                        userNameTv.setText("我评论(匿名)");
                    } else {
                        userNameTv.setText("匿名");
                    }
                    // This empty listener replaces any profile-opening listener left on a reused
                    // holder, so tapping an anonymous avatar does nothing.
                    headIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    headIv.setImageResource(R.drawable.default_avatar);
                } else {
                    headIv.setUrl(dataBean.getAvatar());
                    // Tapping a named commenter's avatar opens that user's detail page by uid.
                    headIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startIView(new UserDetailUIView2(dataBean.getUid() + ""));
                        }
                    });
                    userNameTv.setText(dataBean.getUsername());
                }

                // The grade uses the same 0-100 scale as the seller score, so a grade of 60 shows
                // 3 stars.
                ratingBar.setCurRating(dataBean.getGrade() / 20f);
                if (TextUtils.isEmpty(dataBean.getComment())) {
                    contentTv.setText("无评论");
                } else {
                    contentTv.setText(dataBean.getComment());
                }
            }
        }

        @Override
        public void resetData(List<SkillCommentModel.CommentListBean> datas) {
            mAllDatas.clear();
            mAllDatas.addAll(onPreProvider());
            if (datas != null) {
                mAllDatas.addAll(datas);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasNext() {
        // Always reports more data. The end of the list is marked instead by setNoMore when a
        // later page comes back empty.
        return true;
    }

    @Override
    protected boolean isLoadInViewPager() {
        return false;
    }
}
