/*
 * Shows the owner and administrators of one group and lets an admin viewer add or remove
 * administrators. onUILoadData fetches the group's member list, keeps only member types "3" and
 * "2" under "群主" and "管理员" headers, and records their ids in unselectedUser. The adapter always
 * appends an add-admin row, which opens a single-choice member picker and sends the pick to
 * addManager. The title's edit item switches between open and closed slide mode, and the bottom
 * bar's button or a row's long press asks for confirmation before a removal request. gid from the
 * bundle goes into every request.
 */
package com.hn.d.valley.main.message.groupchat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.uiview.base.UIBaseRxView;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.container.ILayout;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.dialog.UIDialog;
import com.angcyo.uiview.github.WaveSideBarView;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.net.Api;
import com.angcyo.uiview.net.RException;
import com.angcyo.uiview.net.Rx;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.RGroupItemDecoration;
import com.angcyo.uiview.recycler.RRecyclerView;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter;
import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.angcyo.uiview.rsen.RefreshLayout;
import com.angcyo.uiview.skin.SkinHelper;
import com.angcyo.uiview.utils.ScreenUtil;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.widget.RTextView;
import com.hn.d.valley.R;
import com.hn.d.valley.base.Param;
import com.hn.d.valley.base.rx.BaseSingleSubscriber;
import com.hn.d.valley.bean.GroupMemberBean;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.control.FriendsControl;
import com.hn.d.valley.main.friend.AbsContactItem;
import com.hn.d.valley.main.friend.FuncItem;
import com.hn.d.valley.main.friend.ItemTypes;
import com.hn.d.valley.main.me.UserDetailUIView2;
import com.hn.d.valley.main.message.groupchat.mute.GroupAdminUser;
import com.hn.d.valley.main.message.groupchat.mute.GroupMuteUser;
import com.hn.d.valley.main.message.slide.ISlideHelper;
import com.hn.d.valley.main.message.slide.holder.OneSlideViewHolder;
import com.hn.d.valley.service.GroupChatService;
import com.hn.d.valley.sub.other.SingleRecyclerUIView;
import com.hn.d.valley.widget.HnGlideImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Func1;

public class GroupManagerSetUIView extends SingleRecyclerUIView<AbsContactItem> {
    /**
     * Bundle key that onViewCreate reads for the group id sent with the member list, add and
     * remove requests.
     */
    public static final String GID = "gid";//群 gid
    /**
     * Bundle key for the flag that decides whether the edit item is shown and which detail view a
     * row click opens.
     */
    public static final String IS_ADMIN = "is_admin";//是否是管理员
    /**
     * Called with true after a removal succeeds; each call site checks it for null first.
     */
    private Action1<Boolean> kictAction;
    /**
     * Group id taken from the bundle; it stays null when onViewCreate gets no UIParam.
     */
    private String gid;
    /**
     * Only set when the bundle carries a GroupAdminUser; it is used only in the GroupMuteUser
     * built when an admin opens a member's detail.
     */
    private String yx_gid;

    /**
     * Found in the inflated layout and made INVISIBLE there, so the index bar never shows on this
     * list.
     */
    private WaveSideBarView sideBarView;
    /**
     * Header decoration callback: draws each group's label band above its first row and a thin
     * divider under every member row.
     */
    public static class GroupManagerSetGroupItem extends FriendsControl.GroupItemCallBack {

        public GroupManagerSetGroupItem(Context mContext, RBaseAdapter mAdapter) {
            super(mContext, mAdapter);
        }

        /**
         * The same 35dp for every position; both draw methods use it for the band height and to
         * centre the text vertically.
         */
        @Override
        public int getGroupHeight(int position) {
            return ScreenUtil.dip2px(35);
        }

        /**
         * Draws the pinned header as it is pushed up by the next group. The band spans from
         * -height to groupHeight - height. With a 105px group height and a 10px offset, it spans
         * -10 to 95.
         */
        @Override
        public void onGroupOverDraw(Canvas c, View view, int position, int height) {
            // A negative position has no backing item, so nothing is drawn.
            if (position < 0) return;

            // textPaint is shared by the band and the text, so its colour is set before each of
            // the two draws.
            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            rectF.set(view.getLeft(), -height, view.getRight(), getGroupHeight(position) - height);
            c.drawRect(rectF, textPaint);

            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));
            // The position indexes getAllDatas directly, so adapter positions and data positions
            // must match one to one.
            String groupName = ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();
            textPaint.getTextBounds(groupName, 0, groupName.length(), rect);
            // The baseline is -height + (groupHeight + textHeight) / 2. With 105 and 30 and an
            // offset of 10, that is -10 + 67 = 57, which centres the text in the shifted band.
            c.drawText(groupName, view.getLeft() + ScreenUtil.dip2px(10),
                    -height + (getGroupHeight(position) + rect.height()) / 2, textPaint);
        }

        /**
         * Draws the in-place header: a band of one group height ending at the top of the group's
         * first row.
         */
        @Override
        public void onGroupDraw(Canvas c, final View view, int position) {
            if (position < 0) return;

            textPaint.setColor(mContext.getResources().getColor(R.color.chat_bg_color));
            rectF.set(view.getLeft(), view.getTop() - getGroupHeight(position), view.getRight(), view.getTop());
            c.drawRect(rectF, textPaint);

            textPaint.setColor(mContext.getResources().getColor(R.color.main_text_color_dark));
            String groupName = ((AbsContactItem) mAdapter.getAllDatas().get(position)).getGroupText();
            textPaint.getTextBounds(groupName, 0, groupName.length(), rect);
            // The baseline is top - (groupHeight - textHeight) / 2. With top 300, group height 105
            // and text 30, integer division gives 300 - 37 = 263.
            c.drawText(groupName, view.getLeft() + ScreenUtil.dip2px(10),
                    view.getTop() - (getGroupHeight(position) - rect.height()) / 2, textPaint);
        }

        @Override
        public void onItemDraw(Canvas c, View view, int position) {

            // The add-admin row from onPreProvide gets no divider.
            if (mAdapter.getItemType(position) == ItemTypes.GROUP_ADD_MANAGER) {
                return;
            }

            // The divider is a band of the chat background colour, base_line tall, under the row's
            // bottom edge. It is inset 10dp on the left and 15dp on the right.
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.chat_bg_color));

            int leftPadding = ScreenUtil.dip2px(10);
            int dividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.base_line);
            int rightPadding = ScreenUtil.dip2px(15);

            colorDrawable.setBounds(view.getLeft() + leftPadding,
                    view.getBottom(),
                    view.getRight() - rightPadding,
                    view.getBottom() + dividerHeight);
            colorDrawable.draw(c);
        }
    }

    @Override
    protected TitleBarPattern getTitleBar() {
        // The edit item starts hidden; onViewShowFirst shows it to admins.
        return super.getTitleBar().setTitleString("管理员设置")
                .addRightItem(TitleBarItem.build(getString(R.string.text_edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editItems();
                    }
                }).setVisibility(View.GONE));

    }

    /**
     * The concrete adapter is kept in mGroupMemberAdapter, so the decoration, the delete button
     * and the removal paths can call its own methods.
     */
    @Override
    protected RExBaseAdapter<String, AbsContactItem, String> initRExBaseAdapter() {
        mGroupMemberAdapter = new GroupMemberAdapter(mActivity);
        return mGroupMemberAdapter;
    }

    @Override
    public void onViewCreate(View rootView, UIParam uiParam) {
        super.onViewCreate(rootView, uiParam);
        // Without a UIParam, gid stays null and isAdmin stays false.
        if (uiParam != null) {
            gid = uiParam.getBundle().getString(GID);
            isAdmin = uiParam.getBundle().getBoolean(IS_ADMIN);

            // A failed read or cast of the "GROUP_ADMIN_USER" extra is only printed, and yx_gid
            // stays null.
            try {
                GroupAdminUser groupUserAdmin = (GroupAdminUser) uiParam.getBundle().getSerializable("GROUP_ADMIN_USER");
                if (groupUserAdmin != null) {
                    this.yx_gid = groupUserAdmin.getYx_gid();
                }

            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onViewShowFirst(Bundle savedInstanceState) {
        super.onViewShowFirst(savedInstanceState);
        if (isAdmin) {
            // Index 0 is the edit item, the only right item added in getTitleBar.
            getUITitleBarContainer().showRightItem(0);
        }
    }

    /**
     * The whole list arrives in one request, so no next page is asked for.
     */
    @Override
    public boolean hasNext() {
        return false;
    }

    /**
     * Requests every member of gid on behalf of the current account. The subscriber's hooks show
     * the loading view, the no-network layout with a retry that calls loadData, and the error
     * layout.
     */
    @Override
    protected void onUILoadData(final String action) {
        super.onUILoadData(action);

        Api.api(GroupChatService.class)
                .groupMember(Param.buildMap("uid:" + UserCache.getUserAccount(),
                        "gid:"+gid))
                .compose(Rx.<GroupMemberModel.GroupMemberList>transformer(GroupMemberModel.GroupMemberList.class))
                .subscribe(new BaseSingleSubscriber<GroupMemberModel.GroupMemberList>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadView();
                    }

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        hideLoadView();
                    }

                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                        showNonetLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        showErrorLayout();
                    }

                    @Override
                    public void onSucceed(GroupMemberModel.GroupMemberList groupMemberList) {
                        //成功的返回数据===/
                        if (groupMemberList == null || groupMemberList.getData_list().size() == 0) {
                            onUILoadDataEnd();

                        } else {

                            List<AbsContactItem> itemList = new ArrayList<>();
                            // unselectedUser is rebuilt on each successful load, so it holds the
                            // ids of exactly the rows being shown.
                            unselectedUser.clear();
                            for (GroupMemberBean userBean : groupMemberList.getData_list()) {
                                // Only types "3" and "2" become rows: "3" gets the "群主" header and
                                // "2" gets "管理员". Types 1, 3, 2, 2 give three rows, and the type-1
                                // member is skipped.
                                if ("2".equals(userBean.getMemberType())||"3".equals(userBean.getMemberType())) {
                                    GroupMemberItem item = new GroupMemberItem(userBean);
                                    if ("3".equals(userBean.getMemberType()))
                                        item.setGroupText("群主");
                                    else
                                        item.setGroupText("管理员");

                                    unselectedUser.add(userBean.getUserId());
                                    itemList.add(item);
                                }
                            }

                            onUILoadDataEnd(itemList);
                            onUILoadDataFinish();
                            // Load-more is switched off after the rows are handed over, matching
                            // hasNext returning false.
                            mRExBaseAdapter.setEnableLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public int getDefaultBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * The member-select layout is reused here. Its send button becomes the remove button, and
     * ll_bottom is the bar that animBottom slides in and out.
     */
    @Override
    protected void inflateRecyclerRootLayout(ContentLayout contentLayout, LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.view_member_select, contentLayout);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = (RRecyclerView) rootView.findViewById(R.id.recycler_view);
        ll_bottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        tv_selected = (TextView) rootView.findViewById(R.id.tv_selected);
        btn_delete = (RTextView) rootView.findViewById(R.id.btn_send);
        sideBarView = (WaveSideBarView) rootView.findViewById(R.id.sidebar_friend_index);
        sideBarView.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Headers and dividers come from this decoration, built on the same adapter whose
        // getAllDatas it indexes.
        mRecyclerView.addItemDecoration(new RGroupItemDecoration(new GroupManagerSetGroupItem(mActivity, mGroupMemberAdapter)));
        btn_delete.setText("移除");
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The selection is read when the button is pressed, before the dialog opens, and this
             // list is what the confirm click removes.
             final   List<AbsContactItem> selectedDatas = mGroupMemberAdapter.getSelectorData();

                UIDialog.build()
                        .setDialogContent(mActivity.getString(R.string.text_is_remove_manager))
                        .setOkText(mActivity.getString(R.string.ok))
                        .setCancelText(mActivity.getString(R.string.cancel))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeManager(selectedDatas);
                            }
                        }).showDialog(mParentILayout);
            }
        });
    }

    /**
     * Bottom bar views taken from the layout in inflateRecyclerRootLayout.
     */
    private LinearLayout ll_bottom;
    private TextView tv_selected;
    private RTextView btn_delete;

    private GroupMemberAdapter mGroupMemberAdapter;
    /**
     * Also read when a member row is clicked, to pick which detail view is opened.
     */
    private boolean isAdmin = false;

    /**
     * Adapter for the member rows plus the trailing add-admin row. isEditable mirrors the edit
     * mode, so rows bound later open their slide too.
     */
    private class GroupMemberAdapter extends RExBaseAdapter<String, AbsContactItem, String> {
        private ISlideHelper mISlideHelper = new ISlideHelper();
        private boolean isEditable = false;

        private GroupMemberAdapter(Context context) {
            super(context);
            // Single-selection model, the same model used in the picker options for adding an
            // admin.
            setModel(RModelAdapter.MODEL_SINGLE);
        }

        public void slideOpen() {
            // The flag is set before the slides open, so holders bound after this call also open
            // in onBindDataView.
            isEditable = true;
            mISlideHelper.slideOpen();
            animBottom(true);
        }

        public void slideClose() {
            // Resets the selected counter to 0. It then closes the slides, hides the bottom bar
            // and clears every selection.
            tv_selected.setText(String.format(getString(R.string.text_already_selected_number),0));
            mISlideHelper.slideClose();
            isEditable = false;
            animBottom(false);
            //公用模式下,需要取消item的选中状态
            unSelectorAll(true);

        }

        /**
         * Replaces all rows and then appends onPreProvide's add-admin row, so after each reset
         * that row is last.
         */
        @Override
        public void resetAllData(List<AbsContactItem> datas) {
            mAllDatas.clear();
            mAllDatas.addAll(datas);
            mAllDatas.addAll(onPreProvide());
            notifyDataSetChanged();
        }

        @Override
        protected RBaseViewHolder createBaseViewHolder(int viewType, View itemView) {
            // Only member rows get a slide holder and are registered with the slide helper.
            // onBindDataView casts every row but the add-admin one to OneSlideViewHolder, so member
            // rows need the GROUPMEMBER type.
            if (viewType == ItemTypes.GROUPMEMBER) {
                OneSlideViewHolder holder = new OneSlideViewHolder(itemView, viewType);
                mISlideHelper.add(holder);
                return holder;
            } else {
                return super.createBaseViewHolder(viewType, itemView);
            }
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // The add-admin row uses the button layout; every other type uses the member row
            // layout with its avatar, name and checkbox.
            if (viewType == ItemTypes.GROUP_ADD_MANAGER) {
                return R.layout.item_button_view;
            }
            return R.layout.item_member_select_item;
        }

        /**
         * The view type comes from the item itself, so a row's holder class, layout and divider
         * all follow its item type.
         */
        @Override
        public int getItemType(int position) {
            return getAllDatas().get(position).getItemType();
        }

        @Override
        protected void onBindDataView(final RBaseViewHolder holder, final int posInData, AbsContactItem dataBean) {
            super.onBindDataView(holder, posInData, dataBean);

            if (holder.getItemViewType() == ItemTypes.GROUP_ADD_MANAGER) {
                TextView textView = holder.v(R.id.text_view);
                textView.setBackground(SkinHelper.getSkin().getThemeMaskBackgroundSelector());
                textView.setTextColor(SkinHelper.getSkin().getThemeSubColor());
                textView.setText("添加管理员");
                holder.clickItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // unselectedUser carries the ids of the current owner and admins into the
                        // picker, together with gid.
                        BaseContactSelectAdapter.Options options = new BaseContactSelectAdapter.Options(RModelAdapter.MODEL_SINGLE);
                        GroupMemberSelectUIVIew.start2(mParentILayout, options, unselectedUser,gid, new Action3<UIBaseRxView, List<AbsContactItem>, RequestCallback>() {
                            @Override
                            public void call(UIBaseRxView uiBaseRxView, List<AbsContactItem> list, RequestCallback requestCallback) {
                                // An empty pick only shows a toast; requestCallback is not called,
                                // so the picker gets no success signal.
                                if(list.size()==0){
                                    T_.show("不能为空!");
                                    return;
                                }
                                // The picker is told of success before the add request is sent,
                                // and only the first picked item's member bean goes to addManager.
                                requestCallback.onSuccess("");

                                GroupMemberItem item = (GroupMemberItem) list.get(0);
                                addManager(item.getMemberBean());
                            }
                        });
                    }
                });

            } else {

                OneSlideViewHolder holder1 = (OneSlideViewHolder) holder;
                holder1.bind();
                // Recycled holders are rebound here, so the open slide has to be applied again
                // while edit mode is on.
                if (isEditable) {
                    holder1.slideOpen();
                }
                HnGlideImageView iv_item_head = (HnGlideImageView) holder.v(R.id.iv_item_head);
                TextView tv_friend_name = holder.tv(R.id.tv_friend_name);
                final GroupMemberBean dataBean1=((GroupMemberItem)dataBean).getMemberBean();


                CheckBox cb_friend_addfirend = (CheckBox) holder.v(R.id.cb_friend_addfirend);
                // The checkbox ignores touches; its checked state is set only by
                // onSelectorPosition and onUnSelectorPosition.
                cb_friend_addfirend.setClickable(false);
                iv_item_head.setImageUrl(dataBean1.getUserAvatar());
                tv_friend_name.setText(dataBean1.getDispalyName());
                // On the viewer's own row the checkbox is hidden, and the click and long-press
                // handlers are cleared.
                if(dataBean1.getUserId().equals(UserCache.getUserAccount())){
                    cb_friend_addfirend.setVisibility(View.INVISIBLE);
                    holder.itemView.setOnClickListener(null);
                    holder.itemView.setOnLongClickListener(null);
                }else {
                    cb_friend_addfirend.setVisibility(View.VISIBLE);
                    holder.clickItem(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An admin viewer opens the detail view with a GroupMuteUser built
                            // from yx_gid, gid, and the member's mute flag and join type; other
                            // viewers open the plain detail view.
                            if(isAdmin){
                                GroupMuteUser user = new GroupMuteUser(yx_gid,dataBean1.getUserId(),dataBean1.getIs_mute(),gid,dataBean1.getJoin_type(),"",1,"");
                                mParentILayout.startIView(new UserDetailUIView2(dataBean1.getUserId(),user));
                            }else {
                                mParentILayout.startIView(new UserDetailUIView2(dataBean1.getUserId()));
                            }

                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The row is selected before the dialog opens. The single-bean
                            // removeManager ends in kickSuccess, which deletes the selected rows,
                            // and this row is among them.
                            setSelectorPosition(posInData);

                            UIDialog.build()
                                    .setDialogContent(mActivity.getString(R.string.text_is_remove_manager))
                                    .setOkText(mActivity.getString(R.string.ok))
                                    .setCancelText(mActivity.getString(R.string.cancel))
                                    .setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            removeManager(dataBean1);
                                        }
                                    }).showDialog(mParentILayout);

                            return true;
                        }
                    });

                }

            }
        }

        @Override
        protected void onBindModelView(int model, boolean isInEditModel, RBaseViewHolder holder, int posInData, AbsContactItem dataBean) {
            // The add-admin row has no checkbox, so it skips the model binding.
            if (holder.getItemViewType() == ItemTypes.GROUP_ADD_MANAGER) {
                return;//添加管理员那一行没有勾选框
            }
            super.onBindModelView(model, isInEditModel, holder, posInData, dataBean);
            // The checkbox follows the edit flag passed in: checked when it is true, unchecked
            // when it is false.
            if (isInEditModel) {
                onSelectorPosition(holder, posInData, isInEditModel);
            } else {
                onUnSelectorPosition(holder, posInData, isInEditModel);
            }
        }

        @Override
        protected boolean onUnSelectorPosition(final RBaseViewHolder holder, int posInData, boolean isInEditModel) {
            CheckBox cb_friend_addfirend = (CheckBox) holder.v(R.id.cb_friend_addfirend);
            cb_friend_addfirend.setChecked(false);
            return true;
        }

        @Override
        protected boolean onSelectorPosition(final RBaseViewHolder holder, int posInData, boolean isInEditModel) {
            CheckBox cb_friend_addfirend = (CheckBox) holder.v(R.id.cb_friend_addfirend);
            cb_friend_addfirend.setChecked(true);
            return true;
        }
    }

    /**
     * Animates translationY over 300ms with deceleration: from 48dp to 0 to show the bar, and from
     * 0 to 48dp to hide it. The bar is made VISIBLE on first use, and afterwards hiding only moves
     * it down.
     */
    private void animBottom(boolean animator) {
        if (ll_bottom.getVisibility() == View.GONE) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        float start = 0;
        float end = 0;
        if (animator) {
            start = ScreenUtil.dip2px(48);
        } else {
            end = ScreenUtil.dip2px(48);
        }
        ObjectAnimator translation = ObjectAnimator.ofFloat(ll_bottom, "translationY", start, end);
        translation.setDuration(300);
        translation.setInterpolator(new DecelerateInterpolator());
        translation.start();
    }

    /**
     * Ids of the owner and admins from the last load, passed to the member picker when adding an
     * admin.
     */
    List<String> unselectedUser  =new ArrayList<>();

    /**
     * A null bean is ignored. On success the whole list is reloaded, which shows the new admin and
     * rebuilds unselectedUser.
     */
    private void addManager(GroupMemberBean  bean){
        if(bean==null){
            return;
        }

        add(Api.api(GroupChatService.class).groupAddManager(Param.buildMap("uid:" + UserCache.getUserAccount(),
                "gid:"+gid,"to_uid:"+bean.getUserId())).compose(Rx.<String>transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String s) {
                        super.onSucceed(s);
                        loadData();
                        T_.show("添加成功");
                    }
                    @Override
                    public void onNoNetwork() {
                        super.onNoNetwork();
                    }
                }));
    }

    private void removeManager(GroupMemberBean  bean){
        if(bean==null){
            return;
        }

        // The id leaves unselectedUser before the request is sent, whatever the request's outcome.
        if(unselectedUser.contains(bean.getUserId())){
            unselectedUser.remove(bean.getUserId());
        }

        add(Api.api(GroupChatService.class).removeManager(Param.buildMap(
                "to_uid:"+bean.getUserId(),
                "gid:"+gid))
                .compose(Rx.<String>transformer(String.class))
                .subscribe(new BaseSingleSubscriber<String>() {

                    @Override
                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                        super.onEnd(isError, isNoNetwork, e);
                        // Error code 1044 shows the "not host" message; other errors are left to
                        // the base subscriber.
                        if(isError&&e.getCode()==1044) {
                            T_.show(mActivity.getString(R.string.text_you_are_not_host));
                        }

                    }

                    @Override
                    public void onSucceed(String s) {
                        T_.show(getString(R.string.text_kick_remove_manager));
                        // kickSuccess deletes the rows that are currently selected, not a row
                        // looked up from this bean.
                        kickSuccess();

                    }
                }));
    }

    /**
     * Confirm handler for the bottom button's list. An empty selection shows a toast and sends
     * nothing.
     */
    private void removeManager(List<AbsContactItem> datas){
        if (datas.size()==0){
            T_.show(mActivity.getString(R.string.text_unselected));
            return;
        }
        // Observable.from emits the selected items one at a time. map sends each removal request
        // as a side effect, and the outer subscriber only receives the user ids.
        Observable
                .from(datas)
                .map(new Func1<AbsContactItem, String>() {
                    @Override
                    public String call(AbsContactItem dataBean) {

                        // One removal request is sent per selected item from inside map. Each
                        // success deletes only that item's row.
                        add(Api.api(GroupChatService.class).removeManager(Param.buildMap(
                                 "to_uid:"+((GroupMemberItem)dataBean).getMemberBean().getUserId(),
                                 "gid:"+gid)
                                ).compose(Rx.<String>transformer(String.class))
                                .subscribe(new BaseSingleSubscriber<String>() {
                                    @Override
                                    public void onEnd(boolean isError, boolean isNoNetwork, RException e) {
                                        super.onEnd(isError, isNoNetwork, e);
                                        // Same code-1044 handling as the single-bean removal,
                                        // shown once for each failed request.
                                        if(isError&&e.getCode()==1044) {
                                            T_.show(mActivity.getString(R.string.text_you_are_not_host));
                                        }

                                    }

                                    @Override
                                    public void onSucceed(String s) {
                                        T_.show(getString(R.string.text_kick_remove_manager));
                                        mGroupMemberAdapter.deleteItem(dataBean);
                                        mGroupMemberAdapter.notifyDataSetChanged();
                                        if (kictAction != null) {
                                            kictAction.call(true);
                                        }

                                    }
                                }));

                        // This id reaches only the outer subscriber's onSucceed, which adds
                        // nothing to the base behaviour.
                        return ((GroupMemberItem) dataBean).getMemberBean().getUserId();

                    }

                })
                .subscribe(new BaseSingleSubscriber<String>() {
                    @Override
                    public void onSucceed(String s) {
                        super.onSucceed(s);
                    }
                });
    }

    /**
     * Deletes every selected row, then refreshes the list once and calls kictAction once.
     */
    private void kickSuccess(){
        List<AbsContactItem> selectedDatas = mGroupMemberAdapter.getSelectorData();
        for (AbsContactItem item:selectedDatas){
            mGroupMemberAdapter.deleteItem(item);
        }
        mGroupMemberAdapter.notifyDataSetChanged();

        if (kictAction != null) {
            kictAction.call(true);
        }



    }

    /**
     * The edit item's text holds the mode. "Edit" switches to "cancel" and opens the slides with
     * 48dp of bottom padding, so the last row clears the 48dp bar. "Cancel" switches back, closes
     * the slides and restores 10dp.
     */
    private void editItems() {
        if (mGroupMemberAdapter != null) {
            // The title's first right child is the edit item added in getTitleBar.
            TextView tvEdit = (TextView) getUITitleBarContainer().getRightControlLayout().getChildAt(0);
            if (getString(R.string.text_edit).equals(tvEdit.getText().toString())) {
                tvEdit.setText(getString(R.string.cancel));
                mGroupMemberAdapter.slideOpen();

                mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(), mRecyclerView.getPaddingRight(), ScreenUtil.dip2px(48));
            } else if (getString(R.string.cancel).equals(tvEdit.getText().toString())) {
                tvEdit.setText(getString(R.string.text_edit));
                mGroupMemberAdapter.slideClose();

                mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(), mRecyclerView.getPaddingRight(), ScreenUtil.dip2px(10));
            }
        }
    }


    @Override
    protected boolean hasDecoration() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return super.createBaseItemDecoration().setMarginStart(mActivity.getResources().getDimensionPixelSize(R.dimen.base_xhdpi));
    }

    /**
     * Uses the same text test as editItems: true while the edit item reads "cancel".
     */
    private boolean isInEditModel() {
        TextView tvEdit = (TextView) getUITitleBarContainer().getRightControlLayout().getChildAt(0);
        return getString(R.string.cancel).equals(tvEdit.getText().toString());
    }

    /**
     * Builds the single add-admin item of type GROUP_ADD_MANAGER. Its own action does nothing,
     * because clicks on that row are wired in onBindDataView.
     */
    private List<AbsContactItem> onPreProvide() {//在数据后面追加新数据
        List<AbsContactItem> dataList = new ArrayList<>();
        FuncItem<ILayout> item = new FuncItem<>("添加管理员", ItemTypes.GROUP_ADD_MANAGER, new Action1<ILayout>() {
            @Override
            public void call(ILayout iLayout) {

            }
        });
        // The item gets an empty group label instead of a role header.
        item.setGroupText("");
        dataList.add(item);
        return dataList;
    }

    @Override
    protected boolean isLoadInViewPager() {
        return false;
    }

}
