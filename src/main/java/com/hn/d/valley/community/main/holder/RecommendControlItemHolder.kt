/*
 * Binds the refresh control of the community recommendations. Its icon and text are tinted by the
 * current skin, and a tap spins the icon while CommunityMainUIView reloads. The spin is stopped
 * through the view's onLoadDataEnd callback, which is set again on each tap.
 */
package com.hn.d.valley.community.main.holder

import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.resources.AnimUtil
import com.angcyo.uiview.skin.SkinHelper
import com.hn.d.valley.R
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.skin.SkinUtils

/**
 * 社区推荐控制
 */
class RecommendControlItemHolder : RExItemHolder<IExItemData>() {

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IExItemData?) {

        val skin = SkinUtils.getSkin()
        // Skin 3 selects the blue icon, 2 the green one, and any other value the orange one.
        when (skin) {
            3 -> holder.imgV(R.id.refresh_tip_view).setImageResource(R.drawable.icon_huanyihuan_blue)
            2 -> holder.imgV(R.id.refresh_tip_view).setImageResource(R.drawable.icon_huanyihuan_green)
            else -> holder.imgV(R.id.refresh_tip_view).setImageResource(R.drawable.icon_huanyihuan_orange)
        }
        holder.tv(R.id.refresh_text_view).setTextColor(SkinHelper.getSkin().themeSubColor)

        holder.click(R.id.refresh_view) {
            // The rotation keeps running until onLoadDataEnd clears it.
            holder.view(R.id.refresh_tip_view).startAnimation(AnimUtil.rotateAnimation(true))

            // When exUIView is null, apply is skipped and the tap only starts the spin, with
            // nothing to stop it.
            val mainUIView: CommunityMainUIView? = exUIView as CommunityMainUIView?
            mainUIView?.apply {
                loadData("", true)
                // The callback is assigned right after loadData is called and replaces any earlier
                // one, so only this holder's icon is cleared.
                onLoadDataEnd = {
                    holder.view(R.id.refresh_tip_view).clearAnimation()
                }
            }
        }
    }
}
