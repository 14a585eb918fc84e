/*
 * Binds one chat row. convert inflates the subclass's content layout into the bubble once, then
 * sets the time, avatar side, name, bubble background and send status from the message and the one
 * before it. Last, it calls inflateContentView and bindContentView so the subclass fills its
 * content. Holders are reused across messages, so these parts are set again on every convert.
 * MsgItemViews gives raw-typed subclasses a generic findViewById over the row view.
 */
package com.hn.d.valley.main.message.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angcyo.uiview.base.UIBaseRxView;
import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;
import com.hn.d.valley.cache.UserCache;
import com.hn.d.valley.widget.HnGlideImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

/**
 * 一条聊天消息的 holder: 时间, 左右的头像和名字, 气泡里是子类的内容 ({@link #getContentResId()});
 * 居中的消息 ({@link #isMiddleItem()}) 只有 msgTimeView
 */
public abstract class MsgViewHolderBase<A extends BaseMultiAdapter, VH extends RBaseViewHolder> extends MsgItemViews {

    protected final A adapter;
    /**聊天界面 (点击打开别的界面时用)*/
    public final UIBaseView mUIBaseView;
    protected Context context;
    protected RBaseViewHolder mItemViewHolder;
    public IMMessage message;
    protected int position;
    /**时间 (居中的消息也显示在这里)*/
    protected TextView msgTimeView;
    /**内容 (气泡)*/
    protected FrameLayout contentContainer;
    /**发送的状态 (发送失败, 已读)*/
    protected TextView statusSendingView;
    /**item 的根布局*/
    protected View itemRootLayout;

    public MsgViewHolderBase(A adapter) {
        this.adapter = adapter;
        this.mUIBaseView = adapter.mUIBaseView;
    }

    /**聊天界面*/
    public UIBaseView getUIBaseView() {
        return mUIBaseView;
    }

    /**请求交给聊天界面管理, 界面关闭时取消*/
    public void add(Subscription subscription) {
        // Only a UIBaseRxView holds subscriptions; on any other screen the subscription is not
        // added here.
        if (mUIBaseView instanceof UIBaseRxView) {
            ((UIBaseRxView) mUIBaseView).add(subscription);
        }
    }

    /**重新绑定这条消息*/
    @SuppressWarnings("unchecked")
    public void notifyItemChanged(IMMessage message) {
        adapter.notifyItemChanged(message);
    }

    /**内容的布局, 0 表示没有*/
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    /**收到的消息显示发送者的名字*/
    protected boolean needShowFrom() {
        return isReceivedMessage();
    }

    /**和上一条消息相差 5 分钟以上时显示时间*/
    protected boolean needShowTime(long oldTime, long nowTime) {
        // Times are in milliseconds, and 5 * 60 * 1000 = 300000. So messages at 10:00:00 and
        // 10:05:00 share one time label, while 10:05:01 gets its own.
        return nowTime - oldTime > 5 * 60 * 1000;
    }

    /**别人发的消息 (显示在左边)*/
    public boolean isReceivedMessage() {
        // Compares the cached account with the sender, so it needs a non-null cached account.
        return !UserCache.getUserAccount().equals(message.getFromAccount());
    }

    public void convert(VH holder, IMMessage data, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds the whole row.
        convert(holder, data, position, false);
    }

    public void convert(VH holder, IMMessage data, int position, boolean isScrolling) {
        this.mItemViewHolder = holder;
        this.view = holder.itemView;
        this.itemRootLayout = view;
        this.context = view.getContext();
        this.message = data;
        this.position = position;
        msgTimeView = holder.v(R.id.message_item_time);
        contentContainer = holder.v(R.id.message_item_content);
        // Inflates only into an empty container, so a reused row keeps the content view it got
        // first.
        if (contentContainer.getChildCount() == 0 && getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }

        IMMessage previous = adapter.getPrevious(position);
        // The first row always shows a time.
        boolean showTime = previous == null || needShowTime(previous.getTime(), data.getTime());
        msgTimeView.setText(showTime ? new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(data.getTime())) : "");
        // A middle item keeps the time view visible even with empty text, since its content is
        // shown there.
        msgTimeView.setVisibility(showTime || isMiddleItem() ? View.VISIBLE : View.GONE);

        //居中的消息: 没有头像, 名字和气泡
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        HnGlideImageView left = holder.v(R.id.message_item_portrait_left);
        HnGlideImageView right = holder.v(R.id.message_item_portrait_right);
        // The unused side is INVISIBLE, not GONE, so the row keeps room for both avatars; a middle
        // item drops both.
        left.setVisibility(middle ? View.GONE : received ? View.VISIBLE : View.INVISIBLE);
        right.setVisibility(middle ? View.GONE : received ? View.INVISIBLE : View.VISIBLE);
        HnGlideImageView avatar = received ? left : right;
        avatar.setImageThumbUrl(data.orgMsg.getSenderFaceUrl());
        // Reads the message field at click time, which is the message last bound to this holder.
        avatar.setOnClickListener(v -> adapter.onAvatarClicked(v, message));
        holder.tv(R.id.message_item_nickname).setText(needShowFrom() && !middle ? data.orgMsg.getSenderNickname() : "");
        ((LinearLayout) holder.v(R.id.message_item_content_wrap)).setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        // Resource 0 removes the bubble; otherwise the left or right bubble follows who sent the
        // message.
        contentContainer.setBackgroundResource(middle || !isShowBubble() ? 0 : received ? R.drawable.bubble_box_left_n : R.drawable.bubble_box_right_n_blue);
        //自己发的消息: 发送失败, 单聊的已读
        statusSendingView = holder.tv(R.id.message_item_read);
        statusSendingView.setVisibility(View.VISIBLE);
        // Only for own messages: status 3 shows a send failure, and otherwise only session type 1
        // shows the read state.
        statusSendingView.setText(middle || received ? "" : data.orgMsg.getStatus() == 3 ? "发送失败"
                : data.orgMsg.getSessionType() != 1 ? "" : data.orgMsg.isRead() ? "已读" : "未读");
        // Runs after the shared parts are set, so a subclass can override the visibility or text
        // set above.
        inflateContentView();
        bindContentView();
    }

    /**长按消息*/
    public void onItemLongClick() {
    }
}

/**
 * item 的 View; 不带泛型, 这样用原始类型 MsgViewHolderBase 的子类也能直接 findViewById
 */
abstract class MsgItemViews {
    protected View view;

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) view.findViewById(id);
    }
}
