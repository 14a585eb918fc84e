/*
 * Lists share targets. reset wraps FriendBeans as ContactItems and sorts them by group. It puts
 * onPreProvide's items in front and reports the friends' index letters to the side action, then
 * hands everything to RModelAdapter. Binding branches on FuncItem versus ContactItem. Func rows
 * call their action with the control's other layout. A contact row tap goes to the control's
 * user-detail action, while an avatar tap goes to onUserIcoClick, which subclasses may override
 * along with onPreProvide.
 */
package com.hn.d.valley.main.friend.othershare;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.widget.GlideImageView;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.control.ContactGroupStrategy;
import com.hn.d.valley.control.FriendsControl;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.ContactItem;
import com.hn.d.valley.main.friend.FuncItem;
import com.hn.d.valley.main.friend.ItemTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/**
 * 分享选择好友的列表: onPreProvide 的功能项在前, 好友按首字母分组在后
 */
public class ThirdShareAdapter extends RModelAdapter<AbsContactItem> {

    private ThirdShareControl mControl;
    private Action1<List<String>> mSideAction;

    public ThirdShareAdapter(Context context, ThirdShareControl control) {
        super(context);
        mControl = control;
    }

    /**
     * @param datas 好友列表 (FriendBean)
     */
    @Override
    public void reset(List datas) {
        // Elements that are neither FriendBean nor AbsContactItem are dropped. AbsContactItems
        // pass through and take part in the sort.
        List<AbsContactItem> friends = new ArrayList<>();
        for (Object data : datas) {
            if (data instanceof FriendBean) {
                friends.add(new ContactItem((FriendBean) data));
            } else if (data instanceof AbsContactItem) {
                friends.add((AbsContactItem) data);
            }
        }
        // Only the friends are sorted, so the pre-provided items keep their own order at the top.
        final ContactGroupStrategy groupStrategy = new FriendGroupStrategy();
        Collections.sort(friends, new Comparator<AbsContactItem>() {
            @Override
            public int compare(AbsContactItem o1, AbsContactItem o2) {
                return groupStrategy.compare(o1.getGroupText(), o2.getGroupText());
            }
        });

        List<AbsContactItem> items = new ArrayList<>();
        // onPreProvide is asked on every reset, so a subclass can return fresh items each time;
        // null means none.
        List<? extends AbsContactItem> preItems = onPreProvide();
        if (preItems != null) {
            items.addAll(preItems);
        }
        items.addAll(friends);

        // Letters come from the friends alone, so pre-provided rows add none. A side action set
        // after reset gets letters only from the next reset.
        if (mSideAction != null) {
            mSideAction.call(FriendsControl.generateIndexLetter(friends));
        }
        super.reset(items);
    }

    @Override
    public int getItemType(int position) {
        return getAllDatas().get(position).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // SEARCH rows get their own layout. Every other type, FUNC included, shares the friend row
        // layout.
        if (viewType == ItemTypes.SEARCH) {
            return R.layout.item_recent_search;
        }
        return R.layout.item_friends_item;
    }

    @Override
    protected void onBindCommonView(RBaseViewHolder holder, int position, AbsContactItem bean) {
        // Rows that are neither FuncItem nor ContactItem get no binding and no click listener
        // here.
        if (bean instanceof FuncItem) {
            final FuncItem funcItem = (FuncItem) bean;
            // A SEARCH FuncItem only gets the row click below, because its layout has no avatar or
            // name to fill.
            if (bean.getItemType() != ItemTypes.SEARCH) {
                ((GlideImageView) holder.v(R.id.iv_item_head)).setImageResource(funcItem.getDrawableRes());
                holder.tv(R.id.tv_friend_name).setText(funcItem.getText());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw FuncItem skips generic checks, so the item's T must accept whatever
                    // getOtherLayout returns, or the action fails at call time.
                    funcItem.onFuncClick(mControl.getOtherLayout());
                }
            });
        } else if (bean instanceof ContactItem) {
            final FriendBean friendBean = ((ContactItem) bean).getFriendBean();
            GlideImageView ivHead = (GlideImageView) holder.v(R.id.iv_item_head);
            TextView tvName = holder.tv(R.id.tv_friend_name);
            // An avatar equal to KLGWL, ignoring case, shows a bundled drawable instead of being
            // loaded as a URL.
            if (ThirdShareControl.KLGWL.equalsIgnoreCase(friendBean.getAvatar())) {
                ivHead.setImageResource(R.drawable.konglongjun);
            } else {
                ivHead.setUrl(friendBean.getAvatar());
            }
            tvName.setText(friendBean.getTrueName());
            // The avatar has its own listener, so a tap on it goes only to onUserIcoClick (empty
            // here) and not to the user-detail action.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserIcoClick(friendBean.getUid());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A control without a user-detail action leaves contact row taps doing
                    // nothing.
                    if (mControl.getToUserDetailAction() != null) {
                        mControl.getToUserDetailAction().call(friendBean);
                    }
                }
            });
        }
    }

    /**
     * 在好友之前需要展示的数据
     */
    protected List<? extends AbsContactItem> onPreProvide() {
        return null;
    }

    /**
     * 右边索引栏的字母
     */
    public void setSideAction(Action1<List<String>> sideAction) {
        mSideAction = sideAction;
    }

    protected void onUserIcoClick(String userId) {

    }

    /**
     * 星标好友在前, 然后 A-Z, "#" 最后
     */
    private static final class FriendGroupStrategy extends ContactGroupStrategy {
        FriendGroupStrategy() {
            // "☆" takes order 0 and the letters start at 1, so starred friends come before A to Z.
            add("☆", 0, "星标好友");
            addABC(1);
        }
    }
}
