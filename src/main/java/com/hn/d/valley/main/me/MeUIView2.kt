/*
 * Builds the "me" page: a header with avatar, name and ID above a grid of entries. Each entry is a
 * RentItemInfo whose click listener opens another view. The header is filled from the cached user
 * info by bindUserInfo on every show, and again after fetchUserInfo succeeds during content setup,
 * so edits made elsewhere or data newer on the server reach it. Most entries open a view directly.
 * The skill-rental entry first asks the server for the rental state, stores it in
 * RentStateControl, and then chooses between the manager view and the application view.
 */
package com.hn.d.valley.main.me

import com.hn.d.valley.main.home.nearby.NearbyVideoUIView
import com.hn.d.valley.main.home.nearby.NearbyVideoUIView2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.hn.d.valley.game.activity.GameListUIVIew
import androidx.annotation.DrawableRes
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.hn.d.valley.base.Param
import com.hn.d.valley.bean.RentStateBean
import com.hn.d.valley.control.RentStateControl
import com.hn.d.valley.main.rent.RentManagerUIView2
import com.hn.d.valley.main.rent.RentMsgUIView
import com.hn.d.valley.main.rent.RentOrderManagerUIView
import com.hn.d.valley.service.RentService
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.home.circle.CircleUIView
import com.hn.d.valley.main.home.recommend.RecommendUIView3
import com.hn.d.valley.main.me.setting.FeedBackUIView
import com.hn.d.valley.main.me.sub.VipUIView
import com.hn.d.valley.main.shop.CooperStatusUIView
import com.hn.d.valley.main.me.setting.MyWelfareUIView
import com.hn.d.valley.main.wallet.KlGLDBillUIView
import com.hn.d.valley.main.wallet.MyWalletUIView
import com.hn.d.valley.sub.MyStatusUIView
import com.hn.d.valley.sub.other.RechargeCenterUIView

/**
 * 我的: 登录用户的头像, 昵称和 ID, 下面是功能入口的网格
 */
class MeUIView2 : BaseContentUIView() {

    /**
     * 网格里的一个入口: 图标在上, 文字在下, 点击执行 listener
     */
    class RentItemInfo(@DrawableRes val ico: Int, val title: String, val listener: View.OnClickListener)

    companion object {
        /**用户相册的图片地址, photos 是逗号分隔的地址*/
        @JvmStatic
        fun initPhotos(userInfo: UserInfoBean?): List<String> {
            // userInfo may be null; the null-safe access then hands split a null photos value.
            return RUtils.split(userInfo?.photos)
        }
    }

    override fun getTitleResource(): Int {
        return R.string.我的
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        inflate(R.layout.view_me_layout)
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        mViewHolder.gIV(R.id.user_avatar_view).apply {
            showType = GlideImageView.SHOW_TYPE_CIRCLE
            placeholderRes = R.drawable.default_avatar
            // Opens the detail view for the logged-in account, where isMe holds and the action
            // button reads 编辑资料.
            setOnClickListener { startIView(UserDetailUIView2(UserCache.getUserAccount())) }
        }
        // createItems runs once per adapter, so the grid content and order are fixed for this
        // view.
        mViewHolder.v<RRecyclerView>(R.id.recycler_view).adapter =
                object : RBaseAdapter<RentItemInfo>(mActivity, createItems()) {
                    override fun getItemLayoutId(viewType: Int): Int {
                        return R.layout.item_text_action
                    }

                    override fun onBindView(holder: RBaseViewHolder, position: Int, bean: RentItemInfo?) {
                        // A null bean leaves the row unbound.
                        bean ?: return
                        holder.tv(R.id.text_view).apply {
                            RTextView.setTopIco(this, bean.ico)
                            text = bean.title
                        }
                        holder.clickItem {
                            // The listener receives the tapped row view.
                            bean.listener.onClick(it)
                        }
                    }
                }

        //从服务器更新一次资料, 缓存更新后重新显示
        add(UserCache.instance().fetchUserInfo(UserCache.getUserAccount())
                .subscribe(object : BaseSingleSubscriber<UserInfoBean>() {
                    // bindUserInfo reads the cache, not bean, so it relies on fetchUserInfo having
                    // updated the cache by now.
                    override fun onSucceed(bean: UserInfoBean?) {
                        super.onSucceed(bean)
                        bindUserInfo()
                    }
                }))
    }

    override fun onViewShow(bundle: Bundle?) {
        super.onViewShow(bundle)
        // Each show re-reads the cache, so edits made on other screens appear on return.
        bindUserInfo()
    }

    /**功能入口, 只有已经有界面的功能*/
    private fun createItems(): List<RentItemInfo> {
        // Entries are added in the order they appear in the grid.
        val list = mutableListOf<RentItemInfo>()
        list.add(RentItemInfo(R.drawable.icon_longdou_chongzhizhongxin, "龙豆记录", View.OnClickListener {
            startIView(KlGLDBillUIView())
        }))
        list.add(RentItemInfo(R.drawable.qianbao_n, "我的钱包", View.OnClickListener {
            startIView(MyWalletUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_open_hongbao, getString(R.string.我的收益), View.OnClickListener {
            startIView(MyIncomeSelectorUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_longzuan_chongzhizhongxin, "充值中心", View.OnClickListener {
            startIView(RechargeCenterUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_xiaohuangguan_vip, "VIP", View.OnClickListener {
            startIView(VipUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_me_welfare, getString(R.string.元界公益), View.OnClickListener {
            startIView(MyWelfareUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_me_feedback, "意见反馈", View.OnClickListener {
            startIView(FeedBackUIView())
        }))
        list.add(RentItemInfo(R.drawable.biaoqing_fabudongtai_n, "我的动态", View.OnClickListener {
            startIView(MyStatusUIView(UserCache.getUserAccount()))
        }))
        list.add(RentItemInfo(R.drawable.guanzhu_fujinshiping_blue_n, "我的关注", View.OnClickListener {
            startIView(CircleUIView(UserCache.getUserAccount()))
        }))
        list.add(RentItemInfo(R.drawable.longyoudongtai, "龙友动态", View.OnClickListener {
            startIView(RecommendUIView3())
        }))
        list.add(RentItemInfo(R.drawable.shoucang_shangdian_n, "我的收藏", View.OnClickListener {
            startIView(MyCollectUIView2())
        }))
        list.add(RentItemInfo(R.drawable.renzheng_icon, "我要合作", View.OnClickListener {
            startIView(CooperStatusUIView(CooperStatusUIView.NOT_AUTH))
        }))
        //出租: 已是出租用户时管理技能, 否则申请
        list.add(RentItemInfo(R.drawable.command_rent_selector, "技能出租", View.OnClickListener {
            // The state is requested at tap time, so the choice below uses current server data,
            // not data from when the page opened.
            add(Api.service(RentService::class.java).state(Param.buildInfoMap())
                    .compose(Rx.transformer(RentStateBean::class.java))
                    .subscribe(object : BaseSingleSubscriber<RentStateBean>() {
                        override fun onSucceed(bean: RentStateBean) {
                            // Stored so that other rental views can read the same state through
                            // RentStateControl.
                            RentStateControl.stateBean = bean
                            // A user with a seller skill goes to skill management, anyone else to
                            // the application view; both receive bean.state.
                            startIView(if (RentStateControl.haveSellerSkill(bean)) RentManagerUIView2(bean.state) else RentMsgUIView(bean.state))
                        }
                    }))
        }))
        list.add(RentItemInfo(R.drawable.command_rent_selector, "我出售的", View.OnClickListener {
            // 0 selects sold orders and 1, two entries below, selects bought orders, matching the
            // two titles.
            startIView(RentOrderManagerUIView(0))
        }))
        list.add(RentItemInfo(R.drawable.command_rent_selector, "我买到的", View.OnClickListener {
            startIView(RentOrderManagerUIView(1))
        }))
        list.add(RentItemInfo(R.drawable.icon_duanshipin_faxian, "附近视频", View.OnClickListener {
            startIView(NearbyVideoUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_shequcelan, getString(R.string.社区), View.OnClickListener {
            startIView(CommunityMainUIView())
        }))
        list.add(RentItemInfo(R.drawable.icon_duanshipin_faxian, "短视频", View.OnClickListener {
            // Shares its icon with 附近视频 above but opens a different view.
            startIView(NearbyVideoUIView2())
        }))
        list.add(RentItemInfo(R.drawable.icon_youxi_faxian, "红包游戏", View.OnClickListener {
            startIView(GameListUIVIew())
        }))
        return list
    }

    /**显示登录用户的头像, 昵称和 ID*/
    private fun bindUserInfo() {
        // Read straight from the cache on each call; there is no null check here.
        val userInfo = UserCache.instance().userInfoBean
        mViewHolder.gIV(R.id.user_avatar_view).apply {
            // bindUserInfo runs on every show, so the image view is reset before it gets a new
            // URL.
            reset()
            setUrl(userInfo.avatar)
        }
        mViewHolder.tv(R.id.user_name_view).text = userInfo.username
        // Shows the uid after a fixed prefix, e.g. uid 10086 becomes "ID: 10086".
        mViewHolder.tv(R.id.tv_uid).text = "ID: ${userInfo.uid}"
    }
}
