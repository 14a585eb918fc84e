/*
 * Shows a paged list of the current user's subordinates, loaded from
 * PromotService.subordinateCheck in chunks of 20 and rendered by an inner adapter. onUILoadData
 * builds the request from the cached user account and the running offset field, which the success
 * callback advances by the number of items received. A page value of "1" resets that offset, so a
 * refresh starts again from the first record. SubordinateBean is the element type each response
 * list is converted to, and tapping a row opens UserDetailUIView2 for that row's uid.
 */
package com.hn.d.valley.main.me.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.utils.TimeUtil;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.service.PromotService;
import com.hn.d.valley.sub.other.SingleRecyclerUIView;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.List;

public class SubordinateUIView extends SingleRecyclerUIView<SubordinateUIView.SubordinateBean> {

    /**
     * Count of records already received; it is sent as the server offset for the next page and is
     * only reset when page "1" is requested.
     */
    private int offset;

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar()
                .setTitleString("收益详情");
    }

    @Override
    protected RExBaseAdapter<String, SubordinateBean, String> initRExBaseAdapter() {
        return new SubordinateAdapter(mActivity);
    }

    @Override
    protected boolean hasDecoration() {
        return super.hasDecoration();
    }

    @Override
    protected void onUILoadData(String page) {
        super.onUILoadData(page);
        // For example, if the first load returns 20 items, offset becomes 20, so the next page
        // asks for records starting at 20. A new page "1" sets it back to 0.
        if (page.equals("1")) {
            offset = 0;
        }
        // The subscription is handed to add, and the list converter turns the response into
        // SubordinateBean objects before the callbacks run.
        add(Api.service(PromotService.class)
                .subordinateCheck(Param.buildInfoMap(
                        "uid:" + UserCache.getUserAccount(), "amount:20",
                        "offset:" + offset))
                .compose(Rx.transformerList(SubordinateBean.class))
                .subscribe(new BaseSingleSubscriber<List<SubordinateBean>>() {
                    @Override
                    public void onEnd(boolean isSucceed, boolean isNetError, RException error) {
                        super.onEnd(isSucceed, isNetError, error);
                        // onStart shows the load view and onEnd hides it again. onEnd receives the
                        // success and network-error flags, so the hide does not depend on which
                        // branch ran.
                        hideLoadView();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadView();
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry button simply runs the loading again. It does not
                                // change offset itself.
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onSucceed(List<SubordinateBean> bean) {
                        super.onSucceed(bean);
                        // An empty or null list ends loading without data and leaves offset
                        // unchanged, so a later request repeats the same offset.
                        if (bean == null || bean.isEmpty()) {
                            onUILoadDataEnd();
                        } else {
                            onUILoadDataEnd(bean);
                            // The offset is advanced only after the items have been handed to the
                            // list. It grows by the real count received, which can be fewer than
                            // the 20 requested.
                            offset += bean.size();
                        }
                    }
                }));

    }

    @Override
    public boolean hasNext() {
        return super.hasNext();
    }

    @Override
    protected void onEmptyData(boolean hasError) {
        super.onEmptyData(hasError);
        initOverEmptyLayout("你还没有推荐人额", R.drawable.image_nothing);
    }

    @Override
    protected LayoutState getDefaultLayoutState() {
        // The view starts in the loading state, which the load view shown in onStart continues.
        return LayoutState.LOAD;
    }

    @Override
    public void loadMoreData() {
        super.loadMoreData();
    }

    @Override
    protected boolean hasLastDecoration() {
        return false;
    }

    @Override
    protected boolean isLoadInViewPager() {
        return false;
    }

    private class SubordinateAdapter extends RExBaseAdapter<String, SubordinateBean, String> {

        public SubordinateAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_user_subordinate;
        }

        @Override
        protected void onBindDataView(RBaseViewHolder holder, final int posInData, final SubordinateBean dataBean) {
            super.onBindDataView(holder, posInData, dataBean);

            HnGlideImageView avatarView = (HnGlideImageView) holder.v(R.id.image_view);
            TextView usernameView = holder.tv(R.id.username);
            TextView uploadView = holder.tv(R.id.tv_time);
            ImageView activeView = holder.imgV(R.id.iv_active);

            // created is in seconds
            uploadView.setText(TimeUtil.getDatetime(dataBean.getCreated() * 1000L));
            // Only an activate value of exactly 1 selects the first icon. Any other value,
            // including 0 or an unexpected code, selects the second.
            activeView.setImageResource(dataBean.getActivate() == 1 ? R.drawable.yijihuo_icon : R.drawable.weijihuo_icon);
            avatarView.setImageUrl(dataBean.getAvatar());
            usernameView.setText(dataBean.getUsername());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The int uid is turned into a String by concatenating it with an empty
                    // string, because that is the form the detail view's constructor takes here.
                    startIView(new UserDetailUIView2("" + dataBean.getUid()));
                }
            });
        }
    }
    /**
     * Holds one subordinate row. The adapter reads its fields through the getters for the avatar,
     * name, creation time, activation icon and the uid used for navigation.
     */
    public static class SubordinateBean {

        private String username;
        private String avatar;
        private int uid;
        private int activate;
        /**
         * The value is held in seconds as an int. The binder multiplies it by 1000L so the product
         * is computed as a long. An int product would overflow for present-day values, because
         * 1,500,000,000 × 1000 is far above Integer.MAX_VALUE.
         */
        private int created;
        private int ac_time;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getActivate() {
            return activate;
        }

        public void setActivate(int activate) {
            this.activate = activate;
        }

        public int getCreated() {
            return created;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public int getAc_time() {
            return ac_time;
        }

        public void setAc_time(int ac_time) {
            this.ac_time = ac_time;
        }
    }
}
