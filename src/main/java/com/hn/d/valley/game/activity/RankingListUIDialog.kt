/*
 * Shows a centered ranking dialog for one activity id. Once the views are bound and the list
 * adapter is set, loadData requests the rankboard for the current user and that activity. On
 * success, the header gets the current user's avatar and name from UserCache, and the list is
 * replaced with the returned ranking entries, one row per entry in response order.
 */
package com.hn.d.valley.game.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.angcyo.uiview.base.UIIDialogRxImpl
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.widget.GlideImageView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.game.bean.RankboardBean
import com.hn.d.valley.widget.HnGlideImageView

class RankingListUIDialog(val activityId: String) : UIIDialogRxImpl() {

    /**
     * Assigned in initDialogContentView before loadData runs, so the success handler can use it.
     */
    private lateinit var recyclerView: RRecyclerView

    private var image_view: HnGlideImageView? = null

    private var tvUsername: TextView? = null

    override fun inflateDialogView(
        dialogRootLayout: FrameLayout,
        inflater: LayoutInflater
    ): View {
        setGravity(Gravity.CENTER)

        // Passing dialogRootLayout as the parent attaches the inflated layout to it.
        return inflater.inflate(R.layout.activity_rankinglist_layout, dialogRootLayout)
    }

    override fun initDialogContentView() {
        super.initDialogContentView()

        val dialog = this

        recyclerView = v(R.id.recycler_view)
        image_view = v(R.id.image_view)
        tvUsername = v(R.id.tv_username)

        recyclerView.adapter = object : RBaseAdapter<RankboardBean.RankBoardBean.RanklistBean?>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.rangking_list_item
            }

            override fun onBindView(
                holder: RBaseViewHolder,
                position: Int,
                bean: RankboardBean.RankBoardBean.RanklistBean?
            ) {
                val tv_name = holder.tv(R.id.tv_name)
                tv_name?.text = bean?.username

                val iv_avatar = holder.v<GlideImageView>(R.id.iv_avatar)
                iv_avatar?.reset()
                iv_avatar?.setUrl(bean?.avatar)

                val tv_index = holder.tv(R.id.tv_index)
                // The rank shown comes from the list position, not from the response, so the first
                // row at position 0 shows 1.
                tv_index?.text = (position + 1).toString()

                val tv_score = holder.tv(R.id.tv_score)
                tv_score?.text = bean?.extend?.score.toString()

                val tv_money = holder.tv(R.id.tv_money)
                // The reward is divided by 100 before the 元 suffix is added, so a reward of 2500
                // shows as 25元.
                tv_money?.text = "${bean?.extend?.reward?.div(100).toString()}元"
            }
        }

        click(R.id.close_view) { view -> dialog.finishDialog() }

        // Runs last so that the views and adapter the success handler writes to already exist.
        loadData()
    }

    private fun loadData() {
        add(Api.service(ActivityService::class.java)
            .rankboard(Param.buildInfoMap(
                "uid:${UserCache.getUserAccount()}",
                "activity_id:$activityId"
            ))
            .compose(Rx.transformer(RankboardBean::class.java))
            .subscribe(object : BaseSingleSubscriber<RankboardBean>() {
                override fun onSucceed(bean: RankboardBean) {
                    super.onSucceed(bean)
                    // The header shows the viewer's own avatar and name, not data from the
                    // response.
                    image_view?.setImageUrl(UserCache.getUserAvatar())
                    tvUsername?.text = UserCache.instance().userInfoBean.username
                    recyclerView.adapterRaw.resetData(bean.rankBoard.ranklist)
                }
            })
        )
    }

    override fun enableTouchBack(): Boolean {
        return true
    }


}
