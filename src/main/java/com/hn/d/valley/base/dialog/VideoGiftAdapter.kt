/*
 * Binds each reward entry to a row showing the giver's display name, avatar, a fixed line of text
 * and the gift thumbnail. Tapping the gift area opens a gift playback dialog for that gift's id.
 * Load-more requests go to the callback the owner passes in, and the empty state shows a
 * placeholder image with a "no gifts" message.
 */
package com.hn.d.valley.base.dialog

import android.content.Context
import com.angcyo.uiview.container.ILayout
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.widget.ItemShowStateLayout
import com.hn.d.valley.R
import com.hn.d.valley.bean.RewardModel
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.kotlin.getUserDisplayName
import com.hn.d.valley.main.message.gift.GiftPlayUIDialog
import com.hn.d.valley.widget.HnExTextView
import com.hn.d.valley.widget.HnGlideImageView

/**
 * 视频的礼物适配器
 */
class VideoGiftAdapter(val context: Context, val ilayout: ILayout, val onLoadMore: () -> Unit) : RBaseAdapter<RewardModel.DataListBean>(context) {
    override fun onBindView(holder: RBaseViewHolder, position: Int, bean: RewardModel.DataListBean) {

        holder.v<HnExTextView>(R.id.content_ex_view).apply {
            maxShowLine = 3
            onImageSpanClick = UserDiscussItemControl.createSpanClick(ilayout)
            // The text is the same for every row and does not come from the bean.
            text = "送了一个礼物"
        }
        holder.tv(R.id.user_name_view).text =
            getUserDisplayName(bean.user_info.username, bean.user_info.uid)

        holder.v<HnGlideImageView>(R.id.glide_image_view).setImageThumbUrl(bean.user_info.avatar)

        holder.gIV(R.id.gift_image_view).apply {
            // Holders are reused across positions, so the view is reset before the new URL is set.
            reset()
            setUrl(bean.gift_info.thumb)
        }

        holder.click(R.id.gift_control_layout) {
            GiftPlayUIDialog.show(ilayout, bean.gift_info.id)
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_video_gift_layout
    }

    override fun onLoadMore() {
        // The base adapter handles load-more first, and then the owner's callback runs.
        super.onLoadMore()
        onLoadMore.invoke()
    }

    override fun onBindShowStateView(showStateLayout: ItemShowStateLayout, showState: Int) {
        super.onBindShowStateView(showStateLayout, showState)
        // This runs after the base binding, so the empty layout gets this placeholder image and
        // text.
        showStateLayout.initEmptyLayout(R.drawable.image_nothing, "暂无礼物")
    }
}
