/*
 * Builds the community home screen as one multi-type list: a search row, my-community rows, a news
 * block, recommended communities and a recommend control row. onViewCreate reads the current
 * account's cached news and recommended communities from Realm into mBaseDataObject. That value
 * decides whether the screen opens in the loading or the content state, and
 * initOnShowContentLayout shows it. A first-page load chains the news and recommended-community
 * requests, replaces the Realm cache with the fresh results and hands the gathered list to
 * setUIDataList, while later pages only append recommended communities. A notify observer,
 * registered in onViewLoad and removed in onViewUnload, keeps the title-bar dot and the
 * per-community dots current.
 */
package com.hn.d.valley.community.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import com.angcyo.uiview.base.UIBaseView
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.RObserver
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.skin.ISkin
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserVerifiedInfBean
import com.hn.d.valley.cache.RecentContactsCache
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.bean.CommunityNewsModel
import com.hn.d.valley.community.bean.CommunityRealm
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.bean.IExItemData
import com.hn.d.valley.community.bean.RecommendCommunityModel
import com.hn.d.valley.community.bean.RecommendCommunityRealm
import com.hn.d.valley.community.main.holder.CommunityNewsItemHolder
import com.hn.d.valley.community.main.holder.MyCommunityItemHolder
import com.hn.d.valley.community.main.holder.RecommendCommunityItemHolder
import com.hn.d.valley.community.main.holder.RecommendControlItemHolder
import com.hn.d.valley.community.main.holder.SearchItemHolder
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.shop.UserVerifiedUIView
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.widget.HnLoading
import io.realm.RealmModel
import rx.Subscription

/**
 * 社区主页
 */
class CommunityMainUIView : BaseExItemUIView<Int, IExItemData>() {

    /**
     * Companion fields are shared by every instance: needLoadDataOfViewShow is cleared at the end
     * of each first-page load, and createCommunityRealm is overwritten by every successful myApply
     * call.
     */
    companion object {
        /**为true时, 在[onViewShow]中调用[loadData]*/
        var needLoadDataOfViewShow = false

        /**我的社群创建状态*/
        var createCommunityRealm: CreateCommunityRealm = CreateCommunityRealm()

        /**
         * Each item's itemDataType must equal one of these values, which registerItems maps to a
         * layout and a holder class.
         */
        const val ITEM_TYPE_SEARCH = 1
        const val ITEM_TYPE_MY_COMMUNITY = 2
        const val ITEM_TYPE_RECOMMEND_NEWS = 3
        const val ITEM_TYPE_RECOMMEND_COMMUNITY = 4

        const val ITEM_TYPE_RECOMMEND = 5
    }

    /**
     * The order of registration does not matter; getItemTypeFromData matches on the type value
     * alone.
     */
    override fun registerItems(allRegItems: ArrayList<RExItem<Int, IExItemData>>) {
        allRegItems.add(RExItem(ITEM_TYPE_SEARCH, R.layout.item_community_search, SearchItemHolder::class.java))
        allRegItems.add(RExItem(ITEM_TYPE_MY_COMMUNITY, R.layout.item_community_my, MyCommunityItemHolder::class.java))
        allRegItems.add(RExItem(ITEM_TYPE_RECOMMEND_NEWS, R.layout.item_community_news, CommunityNewsItemHolder::class.java))
        allRegItems.add(RExItem(ITEM_TYPE_RECOMMEND_COMMUNITY, R.layout.item_recommend_community, RecommendCommunityItemHolder::class.java))
        allRegItems.add(RExItem(ITEM_TYPE_RECOMMEND, R.layout.item_community_recommend, RecommendControlItemHolder::class.java))
    }

    /**
     * A null item yields a null type rather than a default.
     */
    override fun getItemTypeFromData(data: IExItemData?, position: Int): Int? {
        return data?.itemDataType
    }

    /**
     * Right items are added in order, so index 0 is the create icon and index 1 is the
     * unread-message icon; showRightItemNoRead(0/1) and getRightView(0) depend on this order.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .addRightItem(TitleBarItem.build(R.drawable.icon_chuangjianchenggong) {
                    //点击创建

                    startIView(MyCommunityListUIView())
                })
                .addRightItem(TitleBarItem.build(R.drawable.icon_xiaoxitishi_shequ) {
                    //点击未读消息

                })
                .setShowBackImageView(true)
                .setTitleString(getString(R.string.社区))
    }

    /**加载用户认证的状态*/
    private fun loadAuthDetail(isVerifiedListener: () -> Unit) {
        // HnLoading is shown in onStart and hidden in onEnd, and isVerifiedListener runs only when
        // the returned status is "1".
        add(Api.api(AuthService::class.java).detail(Param.buildMap())
                .compose(Rx.transformer(UserVerifiedInfBean::class.java))
                .subscribe(object : BaseSingleSubscriber<UserVerifiedInfBean>() {
                    override fun onStart() {
                        super.onStart()
                        HnLoading.show(mParentILayout)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)

                    }

                    // The OK button replaces the dialog with UserVerifiedUIView in mode i, handing
                    // it the bean (which may be null) and marking that it came from the community
                    // screen; mode defaults to adding a new verification.
                    private fun goVerified(
                        view: CommunityMainUIView,
                        bean: UserVerifiedInfBean?,
                        i: Int = UserVerifiedUIView.ADD_USER_AUTHENTICATION
                    ) {
                        val dialog = UIDialog.build()
                        dialog.setDialogContent("创建社区需要先实名")
                        dialog.setOkText("去实名")
                        dialog.setOkListener {
                            val userVerifiedUIView = UserVerifiedUIView(i)
                            userVerifiedUIView.mVerifiedBean = bean
                            userVerifiedUIView.isFromCommunity = true

                            dialog.replaceIView(userVerifiedUIView)

                        }
                        dialog.showDialog(view.mParentILayout)
                    }

                    // A null bean opens the add mode; "1" runs the listener; "2" only shows a
                    // toast; any other status opens the info mode with the existing bean.
                    override fun onSucceed(bean: UserVerifiedInfBean?) {
                        if (bean == null) {
                            goVerified(this@CommunityMainUIView, bean)
                            return
                        }

                        val status = bean.status

                        if (status == "1") { //已认证

                            isVerifiedListener()

                        } else if (status == "2") { //认证中

                            T_.info("实名审核中，通过后即可创建社区.")

                        } else {
                            goVerified(
                                this@CommunityMainUIView,
                                bean,
                                UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO
                            )
                        }
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                    }
                })
        )
    }

    override fun getDefaultBackgroundColor(): Int {
        return getColor(R.color.base_chat_bg_color)
    }

    /**
     * With no cached data from onViewCreate the screen starts in LOAD and waits for the network;
     * with cache it shows content at once.
     */
    override fun getDefaultLayoutState(): UIBaseView.LayoutState {
        if (mBaseDataObject == null) {
            return UIBaseView.LayoutState.LOAD
        }
        return UIBaseView.LayoutState.CONTENT
    }

    override fun onLoadContentViewAfter() {
        super.onLoadContentViewAfter()

    }

    /**
     * On every show the screen reloads if the companion flag is set, re-checks the community
     * application, and refreshes the message dot on right item 1 from the recent-contact unread
     * count.
     */
    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)

        if (needLoadDataOfViewShow) {
            loadData(true)
        }
        myApply {
            // Only status 1 (application approved) changes the create icon and tags it "have"; 0
            // and -1 leave it unchanged.
            if (it == 1) {
                val createView = getUITitleBarContainer().getRightView(0) as ImageView
                createView.tag = "have"
                createView.setImageResource(R.drawable.icon_chuangjianchenggong)
            }
        }

        val recentContactUnreadCount: Int = RecentContactsCache.instance()
            .getRecentContactUnreadCount("19")
        getUITitleBarContainer().showRightItemNoRead(1, recentContactUnreadCount > 0)

    }

    /**
     * copyFromRealm returns unmanaged copies, so the list stays usable after the Realm block ends.
     */
    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)

        RRealm.exe {
            val result = ArrayList<RealmModel>()

            //1.查找社区消息
            val findAll = it.where(CommunityNewsModel::class.java)
                .equalTo("login_uid", UserCache.getUserAccount())
                .findAll()

            // Only the first cached news model is kept, while all cached recommended communities
            // are added after it.
            if (!RUtils.isListEmpty(findAll)) {
                result.add(it.copyFromRealm(findAll.first()!!))
            }

            //2.查找推荐社区
            val findAll1 = it.where(RecommendCommunityRealm::class.java)
                .equalTo("login_uid", UserCache.getUserAccount())
                .findAll()

            if (!RUtils.isListEmpty(findAll1)) {
                result.addAll(it.copyFromRealm(findAll1))
            }

            // mBaseDataObject stays null when nothing is cached, which getDefaultLayoutState reads
            // as the loading state.
            if (!RUtils.isListEmpty(result)) {
                mBaseDataObject = result
            }
        }
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()

        // The dot on right item 0 reflects CommunityNotifyControl's pending notifications.
        getUITitleBarContainer().showRightItemNoRead(0, CommunityNotifyControl.haveCommunityNotify())

        mBaseDataObject?.let {
            // Cached data is applied synchronously (async = false) so it is in place as the
            // content layout appears.
            setUIDataList(it as MutableList<IExItemData>, false)
        }
    }

    override fun initAdapter(baseAdapter: RExBaseAdapter<String, IExItemData, String>) {
        super.initAdapter(baseAdapter)
        // Load more starts off; setUIDataList enables it only after a full first page of
        // recommended communities.
        baseAdapter.isAutoEnableLoadMore = false
    }

    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        // Pages above 1 only fetch more recommended communities; page 1 rebuilds the whole list.
        if (page > 1) {
            //更多

            loadMoreRecommendCommunity()

        } else {
            //第一页
            val datas = mutableListOf<IExItemData>()
            // datas is filled inside the chain: news first, then recommended communities, so the
            // list keeps that order.
            add(Rx.just(page)
                .flatMap {
                    Api.api(CommunityService::class.java).recommendNews(Param.buildMap())
                        .compose(Rx.transformer(CommunityNewsModel::class.java))
                }
                .flatMap {
                    //推荐新闻
                    if (it != null) {
                        // Each block is added and its Realm table replaced only when its data_list
                        // is non-empty; for example, empty news with 20 communities yields 20
                        // items and leaves the old news cache untouched.
                        if (!RUtils.isListEmpty(it.data_list)) {
                            datas.add(it)

                            RRealm.delete(CommunityNewsModel::class.java)
                            RRealm.save(it)
                        }
                    }
                    Api.api(CommunityService::class.java).recommendCommunity(Param.buildMap())
                        .compose(Rx.transformer(RecommendCommunityModel::class.java))
                }
                .flatMap {
                    //推荐社区
                    if (it != null) {

                        if (!RUtils.isListEmpty(it.data_list)) {

                            datas.addAll(it.data_list)

                            RRealm.delete(RecommendCommunityRealm::class.java)
                            RRealm.save(it.data_list)
                        }
                    }

                    // The final emission only lets the chain complete; onSucceed ignores it and
                    // uses datas.
                    Rx.just(page)
                }
                .subscribe(object : BaseSingleSubscriber<Any>() {
                    override fun onSucceed(bean: Any?) {
                        super.onSucceed(bean)
                        setUIDataList(datas)
                    }

                    // onEnd receives isError but runs its steps regardless of it: the companion
                    // flag is cleared, the UI reset, and onLoadDataEnd invoked.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        needLoadDataOfViewShow = false
                        resetUI()
                        onLoadDataEnd?.invoke()
                    }
                }))
        }
    }

    private fun loadMoreRecommendCommunity() {
        // The page value comes from the base view's paging state, and each response is passed to
        // onUILoadFinish; a null bean skips that call.
        add(
            Api.api(CommunityService::class.java).recommendCommunity(Param.buildMap("page:$page"))
                .compose(Rx.transformer(RecommendCommunityModel::class.java))
                .subscribe(object : BaseSingleSubscriber<RecommendCommunityModel>() {
                    override fun onSucceed(bean: RecommendCommunityModel?) {
                        super.onSucceed(bean)
                        bean?.let {
                            onUILoadFinish(it.data_list)
                        }
                    }
                })
        )
    }

    /**
     * The caller's list is modified in place because the search row is inserted at index 0.
     */
    private fun setUIDataList(datas: MutableList<IExItemData>, async: Boolean = true) {
        for (i in 0 until datas.size) {
            val data = datas[i]
            if (data is CommunityNewsModel || data is RecommendCommunityRealm) {
                break
            }
        }

        //顶部的搜索项
        datas.add(0, IExItemData { ITEM_TYPE_SEARCH })

        showContentLayout()
        // Rows of the same model type compare through the model's own areContentsTheSame; other
        // pairs fall back to the default comparison.
        mExBaseAdapter.resetData(async, datas, object : RBaseAdapter.RDiffCallback<IExItemData>() {
            override fun areContentsTheSame(oldData: IExItemData, newData: IExItemData): Boolean {
                if (oldData is CommunityRealm && newData is CommunityRealm) {
                    return oldData.areContentsTheSame(newData)
                }
                if (oldData is CommunityNewsModel && newData is CommunityNewsModel) {
                    return oldData.areContentsTheSame(newData)
                }
                if (oldData is RecommendCommunityRealm && newData is RecommendCommunityRealm) {
                    return oldData.areContentsTheSame(newData)
                }
                return super.areContentsTheSame(oldData, newData)
            }
        })

        // When fewer recommended communities than DEFAULT_PAGE_DATA_COUNT arrive on page 1, load
        // more stays disabled.
        if (page == 1) {
            //推荐社区满一页时才允许加载更多
            if (exItemAdapter!!.getDataByItemType(ITEM_TYPE_RECOMMEND_COMMUNITY).size >= Constant.DEFAULT_PAGE_DATA_COUNT) {
                exItemAdapter!!.setEnableLoadMore(true)
            }
        }
    }

    /**
     * The callback ignores its arguments and recomputes state from CommunityNotifyControl on each
     * change.
     */
    val observer = RObserver<ArrayMap<String, Int>> { t, e ->
        getUITitleBarContainer().showRightItemNoRead(
            0, CommunityNotifyControl.haveCommunityNotify()
        )

        mRecyclerView?.let { recyclerView ->
            RBaseAdapter.localRefresh(recyclerView) { holder, position ->
                val itemHolderByPosition = exItemAdapter?.getItemHolderByPosition(position)
                if (itemHolderByPosition != null) {
                    // Only MyCommunityItemHolder rows are touched; their data is cast to
                    // CommunityRealm to look up the notify count by comm_id, and new_notify_view
                    // is toggled when that count is above zero.
                    if (itemHolderByPosition is MyCommunityItemHolder) {
                        val exItemAdapter1 = exItemAdapter!!
                        val dataByIndex: IExItemData? = exItemAdapter1.getDataByIndex(position)
                        val communityRealm = (dataByIndex as CommunityRealm)
                        val comm_id: String = communityRealm.comm_id
                        val communityNotify: Int = CommunityNotifyControl.getCommunityNotify(comm_id)

                        holder.invisible(R.id.new_notify_view, communityNotify > 0)
                    }
                }
            }
        }

    }

    /**
     * Registration here and removal in onViewUnload keep the observer tied to the view's loaded
     * lifetime.
     */
    override fun onViewLoad() {
        super.onViewLoad()
        CommunityNotifyControl.observeCommunityNotify(true, observer)
    }

    override fun onViewUnload(uiParam: UIParam) {
        super.onViewUnload(uiParam)
        CommunityNotifyControl.observeCommunityNotify(false, observer)
    }

    override fun onSkinChanged(skin: ISkin) {
        super.onSkinChanged(skin)
        // Rebinding every item lets the holders pick up the new skin.
        mExBaseAdapter?.updateAllItem()
    }

    /**重新加载数据后, 需要回调*/
    var onLoadDataEnd: (() -> Unit)? = null

    /**
     * Kept so that the next myApply call can cancel a request still in flight before starting
     * another.
     */
    var myApplySubscribe: Subscription? = null

    /**
     * 检查当前是否已经申请创建社群.
     *
     * @param listener  1.=已经创建成功 0=没有创建 -1=审核中
     */
    private fun myApply(listener: (status: Int) -> Unit) {
        myApplySubscribe?.unsubscribe()
        myApplySubscribe = Api.api(CommunityService::class.java).myApply(Param.buildMap())
            .compose(Rx.transformer(CreateCommunityRealm::class.java))
            .subscribe(object : BaseSingleSubscriber<CreateCommunityRealm>() {
                override fun onSucceed(bean: CreateCommunityRealm?) {
                    super.onSucceed(bean)
                    // A null response is replaced with an empty CreateCommunityRealm, so the
                    // companion field is never null.
                    createCommunityRealm = bean ?: CreateCommunityRealm()

                    // Status "1" with com_status "1" maps to 1, status "1" with any other
                    // com_status maps to -1, and every other status maps to 0.
                    val status = when (createCommunityRealm.status) {
                        "1" -> when (createCommunityRealm.com_status) {
                            "1" -> 1
                            else -> -1
                        }
                        else -> 0
                    }
                    // The listener runs only from onSucceed, so a failed request never reports a
                    // status.
                    listener(status)
                }
            })
    }

}
