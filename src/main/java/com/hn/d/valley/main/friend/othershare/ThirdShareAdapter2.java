/*
 * Shows a multi-select list for sharing: first the entries from onPreProvide, then the chats
 * passed to resetData, and one extra empty-tip row at the end when the chat list is empty.
 * getItemLayoutId and onBindCommonView both switch on a row's view type. Holders of type 13 are
 * slide holders registered with one shared ISlideHelper, which slideOpen and slideClose drive.
 * isEditable is set by slideOpen and cleared by slideClose; it decides whether tapping a type 13
 * row changes its selection or passes the item to the control's user-detail action. The checkbox
 * follows selection through onSelectorPosition and onUnSelectorPosition.
 */
package com.hn.d.valley.main.friend.othershare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.widget.GlideImageView;
import com.hn.d.valley.R;
import com.hn.d.valley.bean.FriendBean;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.FuncItem;
import com.hn.d.valley.main.friend.ItemTypes;
import com.hn.d.valley.main.friend.SystemPushItem;
import com.hn.d.valley.main.message.slide.ISlideHelper;
import com.hn.d.valley.main.message.slide.holder.OneSlideViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Positions index into getAllDatas(), except position size() while isEmpty holds, which is the
 * empty-tip row that the data list doesn't contain.
 */
public class ThirdShareAdapter2 extends RModelAdapter<AbsContactItem> {
    /**
     * View type returned for the empty-tip row; getItemLayoutId maps it to empty_layout.
     */
    private static final int EMPTY = 10000;
    /**
     * Set by resetData from the chat list alone, ignoring the pre-provided entries; while true,
     * getItemCount adds one row.
     */
    private boolean isEmpty;
    /**
     * Read both when a type 13 row is bound and when it is tapped, so it must be current before
     * rows rebind.
     */
    private boolean isEditable = false;
    /**
     * Receives each type 13 holder created in createBaseViewHolder.
     */
    private ISlideHelper mISlideHelper = new ISlideHelper();
    private ThirdShareControl2 mFrendsControl;

    public ThirdShareAdapter2(Context context, ThirdShareControl2 control) {
        super(context);
        setModel(RModelAdapter.MODEL_MULTI);
        mFrendsControl = control;
    }

    public void slideOpen() {
        // The flag is set before opening, so rows bound after this call also open in
        // onBindCommonView.
        isEditable = true;
        mISlideHelper.slideOpen();
    }

    public void slideClose() {
        mISlideHelper.slideClose();
        isEditable = false;
        // Leaving edit mode clears every selection, so rows show no selected state once slide mode
        // is closed.
        unSelectorAll(true);
    }

    @Override
    public int getItemType(int position) {
        // Only the position right after the last item can become the empty row, and only while
        // isEmpty holds. Any other position must be a valid index into getAllDatas().
        if (position == getAllDatas().size() && isEmpty) {
            return EMPTY;
        } else {
            return getAllDatas().get(position).getItemType();
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Types 8 and 0 share the friends item layout; type 13 and any type not listed here fall
        // back to item_member_select_item_2.
        if (viewType == 7) {
            return R.layout.item_recent_search;
        } else if (viewType == 8) {
            return R.layout.item_friends_item;
        } else if (viewType == 0) {
            return R.layout.item_friends_item;
        } else if (viewType == 13) {
            return R.layout.item_member_select_item_2;
        } else if (viewType == EMPTY) {
            return R.layout.empty_layout;
        } else {
            return R.layout.item_member_select_item_2;
        }
    }

    @Override
    protected RBaseViewHolder createBaseViewHolder(int viewType, View view) {
        // Only type 13 holders are OneSlideViewHolder instances registered with the slide helper,
        // and the cast in onBindCommonView depends on this.
        if (viewType == 13) {
            OneSlideViewHolder holder = new OneSlideViewHolder(view, viewType);
            mISlideHelper.add(holder);
            return holder;
        } else {
            return super.createBaseViewHolder(viewType, view);
        }
    }

    @Override
    protected void onBindCommonView(final RBaseViewHolder holder, final int position, AbsContactItem bean) {
        if (getItemType(position) == EMPTY) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.v(R.id.base_empty_root_layout).getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Puts the tip 100dp below the top; dip2px turns the dp value into pixels for the
            // current screen.
            layoutParams.topMargin = ScreenUtil.dip2px(100.0F);
            holder.v(R.id.base_empty_root_layout).setLayoutParams(layoutParams);

            holder.imgV(R.id.base_empty_image_view).setImageResource(R.drawable.image_nothing);
            holder.tv(R.id.base_empty_tip_view).setText("暂无联系人");
        } else {
            if (holder.getItemViewType() == 7) {
                {
                    // The cast assumes every type 7 item is a FuncItem; another item class here
                    // would throw ClassCastException.
                    final FuncItem funcItem = (FuncItem) bean;
                    ((RelativeLayout) holder.v(R.id.layout_search_view)).setBackgroundColor(ContextCompat
                            .getColor(mContext, R.color.chat_bg_color));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the type 0 branch, this click does not check getOtherLayout()
                            // for null before passing it on.
                            funcItem.onFuncClick(mFrendsControl.getOtherLayout());
                        }
                    });
                }
            } else {
                GlideImageView ivHead = (GlideImageView) holder.v(R.id.iv_item_head);
                TextView tvName = holder.tv(R.id.tv_friend_name);
                // Holders are reused across rows, so any earlier click setup on the head image is
                // removed before this row binds.
                ivHead.setOnClickListener(null);
                ivHead.setClickable(false);

                if (holder.getItemViewType() == 8) {
                    final SystemPushItem pushItem = (SystemPushItem) bean;
                    FriendBean friendBean = pushItem.getFriendBean();
                    // An avatar equal to KLGWL, ignoring case, shows a bundled drawable; any other
                    // value is loaded as a URL.
                    if (ThirdShareControl.KLGWL.equalsIgnoreCase(friendBean.getAvatar())) {
                        ivHead.setImageResource(R.drawable.konglongjun);
                    } else {
                        ivHead.setUrl(friendBean.getAvatar());
                    }
                    tvName.setText(friendBean.getTrueName());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pushItem.onFuncClick(pushItem.getFriendBean());
                        }
                    });
                } else if (holder.getItemViewType() == 0) {
                    final FuncItem funcItem = (FuncItem) bean;

                    ivHead.setImageResource(funcItem.getDrawableRes());
                    tvName.setText(funcItem.getText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFrendsControl.getOtherLayout() != null) {
                                funcItem.onFuncClick(mFrendsControl.getOtherLayout());
                            }
                        }
                    });
                } else if (holder.getItemViewType() == 13) {
                    OneSlideViewHolder oneSlideViewHolder = (OneSlideViewHolder) holder;
                    // A reused holder is rebound first and then opened when edit mode is on, so it
                    // matches the current mode.
                    oneSlideViewHolder.bind();
                    if (isEditable) {
                        oneSlideViewHolder.slideOpen();
                    }

                    final TextView tvGroupCount = holder.tv(R.id.tv_member_count);
                    CheckBox cbFriendIsChecked = (CheckBox) holder.v(R.id.cb_friend_addfirend);
                    final RecentContactItem friendItem = (RecentContactItem) bean;
                    tvName.setText(friendItem.getDisplayName());
                    tvGroupCount.setVisibility(View.GONE);
                    // The checkbox takes no taps itself; a tap reaches the row listener, and
                    // selection changes update the checkbox.
                    cbFriendIsChecked.setClickable(false);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEditable) {
                                // Uses the position captured at bind time; in edit mode the tap
                                // selects through the adapter rather than opening details.
                                setSelectorPosition(position);
                            } else {
                                if (mFrendsControl.getToUserDetailAction() != null) {
                                    // The item passed is the RecentContactItem, while the control
                                    // exposes a raw Action1.
                                    mFrendsControl.getToUserDetailAction().call(friendItem);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onBindModelView(int model, boolean checkOrRadio, RBaseViewHolder holder, int position, AbsContactItem bean) {
        // After the base binding, the checkbox is set to match the flag: true checks it, false
        // clears it.
        super.onBindModelView(model, checkOrRadio, holder, position, bean);
        if (checkOrRadio) {
            onSelectorPosition(holder, position, checkOrRadio);
        } else {
            onUnSelectorPosition(holder, position, checkOrRadio);
        }
    }

    @Override
    protected boolean onUnSelectorPosition(RBaseViewHolder holder, int posInData, boolean fromClick) {
        // Only recent-contact rows contain the checkbox, so other rows are left as they are.
        if (getItemType(posInData) == ItemTypes.RECENT_CONTACT) {
            CheckBox cb = (CheckBox) holder.v(R.id.cb_friend_addfirend);
            cb.setChecked(false);
        }
        // Returns true for every row, including rows with no checkbox.
        return true;
    }

    @Override
    protected boolean onSelectorPosition(RBaseViewHolder holder, int posInData, boolean fromClick) {
        if (getItemType(posInData) == ItemTypes.RECENT_CONTACT) {
            CheckBox cb = (CheckBox) holder.v(R.id.cb_friend_addfirend);
            cb.setChecked(true);
        }
        return true;
    }

    /**
     * With no chats, one more row (right after the entries) shows the empty tip.
     */
    @Override
    public int getItemCount() {
        // Example: two pre-provided entries and no chats give super.getItemCount() 2, so this
        // returns 3 and position 2 is the empty row.
        return super.getItemCount() + (isEmpty ? 1 : 0);
    }

    /**
     * The entries of onPreProvide come first, then the chats.
     */
    @Override
    public void resetData(List<AbsContactItem> data) {
        List<AbsContactItem> items = new ArrayList<>();
        List<? extends AbsContactItem> preItems = onPreProvide();
        if (preItems != null) {
            items.addAll(preItems);
        }
        items.addAll(data);
        // Only the chats decide isEmpty, so pre-provided entries still show above the empty tip.
        isEmpty = data.isEmpty();
        super.resetData(items);
    }

    /**
     * Null here means no leading entries; resetData skips the null, and subclasses override it to
     * add rows.
     */
    protected List<? extends AbsContactItem> onPreProvide() {
        return null;
    }

    public void setSideAction(Action1<List<String>> sideAction) {
    }
    protected void onUserIcoClick(String userId) {

    }
}
