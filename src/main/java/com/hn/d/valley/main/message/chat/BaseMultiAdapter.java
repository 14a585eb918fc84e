/*
 * Maps each chat message to a holder class and turns that class into a view type. For each row
 * view it builds one holder object by reflection and keeps it in the view's tag, so binding hands
 * the message to that holder's convert. All rows share one item layout; holders differ only in
 * what they put inside it.
 */
package com.hn.d.valley.main.message.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.angcyo.uiview.base.UIBaseView;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.recycler.adapter.RBaseAdapter;
import com.bl.agent.entity.IMMessage;
import com.hn.d.valley.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息的适配器: 每种消息一个 {@link MsgViewHolderBase} 子类 (由 {@link #getViewHolderClass(IMMessage)} 决定),
 * 每个 item 一个 holder 对象, 放在 itemView 的 tag 里
 */
public abstract class BaseMultiAdapter<VH extends RBaseViewHolder> extends RBaseAdapter<IMMessage> {

    /**聊天界面*/
    public final UIBaseView mUIBaseView;
    /**
     * A view type is the index of its class in this list. Classes are added in first-seen order,
     * so a number keeps its meaning for the adapter's lifetime.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    public BaseMultiAdapter(Context context, UIBaseView uiBaseView) {
        super(context);
        mUIBaseView = uiBaseView;
    }

    /**消息对应的 holder*/
    protected abstract Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message);

    @Override
    public int getItemType(int position) {
        Class<? extends MsgViewHolderBase> clazz = getViewHolderClass(mAllDatas.get(position));
        if (!holderClasses.contains(clazz)) {
            holderClasses.add(clazz);
        }
        return holderClasses.indexOf(clazz);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.msg_item_layout;
    }

    @NonNull
    @Override
    public RBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RBaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        try {
            // Each holder class needs a public constructor taking BaseMultiAdapter; without one,
            // creating the row fails with IllegalStateException.
            holder.itemView.setTag(R.id.tag, holderClasses.get(viewType).getConstructor(BaseMultiAdapter.class).newInstance(this));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return holder;
    }

    @Override
    protected void onBindView(@NonNull RBaseViewHolder holder, int position, IMMessage bean) {
        ((MsgViewHolderBase) holder.itemView.getTag(R.id.tag)).convert(holder, bean, position, false);
    }

    /**上一条消息 (显示时间用), 没有时为 null*/
    public IMMessage getPrevious(int position) {
        // Returns null for the first row or a position past the end; for example, position 0 gives
        // null and position 3 gives the row at 2.
        return position > 0 && position <= mAllDatas.size() ? mAllDatas.get(position - 1) : null;
    }

    /**点击头像*/
    public void onAvatarClicked(View view, IMMessage message) {
    }
}
