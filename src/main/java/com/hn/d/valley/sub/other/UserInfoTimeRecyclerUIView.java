/*
 * Shows pages of users as a round avatar and a name, and tapping a row opens that user's detail
 * view. Subclasses fetch the pages and pass each one to setUserInfos, which ends the page load
 * with them. The empty tip changes when isLoadInReadList is overridden to return true.
 */
package com.hn.d.valley.sub.other;

import android.view.View;

import androidx.annotation.NonNull;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.widget.GlideImageView;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.LikeUserInfoBean;
import com.hn.d.valley.main.me.UserDetailUIView2;

import java.util.List;

/**
 * 用户列表 (头像和名字), 点击打开用户资料
 */
public abstract class UserInfoTimeRecyclerUIView extends SingleRecyclerUIView<LikeUserInfoBean> {

    @Override
    protected RExBaseAdapter<String, LikeUserInfoBean, String> initRExBaseAdapter() {
        return new RExBaseAdapter<String, LikeUserInfoBean, String>(mActivity) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_user_info_time_layout;
            }

            @Override
            protected void onBindDataView(@NonNull RBaseViewHolder holder, int posInData, final LikeUserInfoBean dataBean) {
                GlideImageView imageView = holder.gIV(R.id.image_view);
                // Rows are reused, so the image view is reset before this user's avatar is set,
                // with the default avatar as placeholder.
                imageView.reset();
                imageView.setShowType(GlideImageView.SHOW_TYPE_CIRCLE);
                imageView.setPlaceholderRes(R.drawable.default_avatar);
                imageView.setUrl(dataBean.getAvatar());
                holder.tv(R.id.text_view).setText(dataBean.getUsername());
                holder.clickItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail view is started on the parent layout with this row's uid.
                        mParentILayout.startIView(new UserDetailUIView2(dataBean.getUid()));
                    }
                });
            }
        };
    }

    /**
     * 一页用户
     */
    protected void setUserInfos(List<LikeUserInfoBean> userInfos) {
        // Each page is handed straight to the base class as the loaded data.
        onUILoadDataEnd(userInfos);
    }

    /**
     * 是否是看过动态的人的列表
     */
    protected boolean isLoadInReadList() {
        return false;
    }

    @Override
    protected String getEmptyTipString() {
        // For example, a read list with no users shows 还没有人看过 instead of the base tip.
        return isLoadInReadList() ? "还没有人看过" : super.getEmptyTipString();
    }
}
