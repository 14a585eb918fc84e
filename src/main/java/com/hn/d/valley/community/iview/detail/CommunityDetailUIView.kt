/*
 * Shows one community's detail page as a typed RecyclerView list, with title-bar items, a floating
 * publish button and a side menu. A first-page load requests the community detail, then its news
 * list, then a page of discussions. On the first show, each result is added to the adapter as it
 * arrives; on later loads, all rows are collected into one list and applied with a diffed reset.
 * The loaded CommunityDetailBean is shared state: the publish actions, the menu, the follow button
 * and attentionRole all read it, and they do nothing (or return -1) until the detail request has
 * succeeded. Community settings go into a companion SparseArray keyed by the numeric comm_id,
 * which every instance shares.
 */
package com.hn.d.valley.community.iview.detail

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.angcyo.uiview.base.UIInputView
import com.angcyo.uiview.dialog.UIBottomItemDialog
import com.angcyo.uiview.kotlin.abs
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RExItemDecoration
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExItem
import com.angcyo.uiview.recycler.adapter.RExItemAdapter
import com.angcyo.uiview.recycler.adapter.RExItemFactory
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.viewgroup.SliderMenuLayout
import com.hn.d.valley.ConstanLog
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseExItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.constant.Constant
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.bean.ChatSquareItemType
import com.hn.d.valley.community.iview.CommunityAttentionDialog
import com.hn.d.valley.community.iview.detail.bean.CommunityConfig
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.detail.bean.CommunityDiscussDetailBean
import com.hn.d.valley.community.iview.detail.bean.DisableBean
import com.hn.d.valley.community.iview.detail.bean.DiscussListModel
import com.hn.d.valley.community.iview.detail.bean.NewListModel
import com.hn.d.valley.community.iview.detail.bean.TipBean
import com.hn.d.valley.community.iview.detail.holder.ChatSquareItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityDetailGroupItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityDetailItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityDisableItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityEmptyTipItemHolder
import com.hn.d.valley.community.iview.detail.holder.CommunityTipItemHolder
import com.hn.d.valley.community.iview.detail.holder.DiscussListItemHolder
import com.hn.d.valley.community.iview.detail.holder.MenuCommandItemHolder
import com.hn.d.valley.community.iview.detail.holder.MenuGroupItemHolder
import com.hn.d.valley.community.iview.detail.holder.MenuGroupTipItemHolder
import com.hn.d.valley.community.iview.detail.holder.NewListItemHolder
import com.hn.d.valley.community.iview.group.bean.GroupBean
import com.hn.d.valley.community.iview.group.bean.GroupListModel
import com.hn.d.valley.community.iview.publish.PublishCommunityDiscussUIView
import com.hn.d.valley.community.main.CommunityNotifyControl
import com.hn.d.valley.community.main.CommunityPrivateInfoUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.message.groupchat.bean.EmptyBean
import com.hn.d.valley.skin.SkinUtils

/**
 * 社区详情
 */
class CommunityDetailUIView(val comm_id: String) : BaseExItemUIView<Class<*>, IDetailItemDataType>() {

    /**
     * Shared by every instance and keyed by comm_id.toInt(). onViewShowFirst always writes the
     * server settings here. The detail callback writes its own built config only when the key is
     * still absent.
     */
    companion object {
        /**社区配置缓存*/
        public val communityConfigArray: SparseArray<CommunityConfig> = SparseArray<CommunityConfig>()
    }

    /**动画开始*/
    private var isAnimateStart = false

    /**跳转到讨论动态*/
    var jumpToDiscuss: Boolean = false

    /**
     * Set by the detail request's onSucceed, and replaced on each page-1 reload. Code that reads
     * it either skips its work while it is null or relies on it having been loaded.
     */
    var communityDetailBean: CommunityDetailBean? = null

    /**侧边菜单*/
    var exMenuItemAdapter: RExItemAdapter<String, GroupBean>? = null
    /**
     * Created once by initMenuLayout and added to the menu RecyclerView. The null check there
     * stops a second decoration being added.
     */
    var menuItemDecoration: RExItemDecoration? = null

    /**
     * Found in initOnShowContentLayout. Until then it is null, and onBackPressed returns true
     * directly.
     */
    var sliderMenuLayout: SliderMenuLayout? = null

    /**
     * getItemTypeFromData uses each row's runtime class as its item type. Each class that can
     * appear in the detail list is therefore paired here with its layout and holder.
     */
    override fun registerItems(allRegItems: ArrayList<RExItem<Class<*>, IDetailItemDataType>>) {
        allRegItems.add(
            RExItem(
                CommunityDetailBean::class.java,
                R.layout.item_community_detail_layout, CommunityDetailItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                CommunityDetailBean.GroupListBean::class.java,
                R.layout.item_community_detail_group, CommunityDetailGroupItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                ChatSquareItemType::class.java,
                R.layout.item_community_detail_chat_square, ChatSquareItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                NewListModel::class.java,
                R.layout.item_community_detail_news, NewListItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                CommunityDiscussDetailBean::class.java,
                R.layout.item_community_detail_discuss_list, DiscussListItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                DisableBean::class.java,
                R.layout.item_community_detail_disable_layout, CommunityDisableItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                TipBean::class.java,
                R.layout.item_community_tip_layout, CommunityTipItemHolder::class.java
            )
        )

        allRegItems.add(
            RExItem(
                EmptyBean::class.java,
                R.layout.item_community_discuss_empty_tip_layout, CommunityEmptyTipItemHolder::class.java
            )
        )
    }

    /**
     * Only the detail-header holder needs the community id. Other holder types are left as the
     * base class created them.
     */
    override fun onCreateItemHolder(itemHolder: RExItemHolder<IDetailItemDataType>) {
        super.onCreateItemHolder(itemHolder)
        if (itemHolder is CommunityDetailItemHolder) {
            itemHolder.comm_id = comm_id
        }
    }

    /**
     * The title starts empty. The detail callback sets it to the community name with
     * setTitleString.
     */
    override fun getTitleString(): String {
        return ""
    }

    override fun getRecyclerRootLayoutId(): Int {
        return R.layout.community_detail_layout
    }

    /**
     * Once the slider layout exists, its requestBackPressed result decides whether the back press
     * is handled.
     */
    override fun onBackPressed(): Boolean {
        return if (sliderMenuLayout != null) {
            sliderMenuLayout!!.requestBackPressed()
        } else {
            true
        }
    }

    /**
     * Handles two things on each scroll: the follow button in the title bar, and the floating
     * publish button.
     */
    override fun onRecyclerViewScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
        verticalScrollOffset: Int
    ) {
        super.onRecyclerViewScrolled(recyclerView, dx, dy, verticalScrollOffset)
        // The view with id follow_button is added only by checkTitleFollowButton, so this is null
        // until the detail has loaded for a user who does not follow.
        val rightViewById = uiTitleBarContainer.getRightViewById(R.id.follow_button)
        if (rightViewById != null) {
            // These returns leave the whole method. The publish-button handling below is therefore
            // also skipped while the bean is null or while is_attention is 1.
            val detailBean = communityDetailBean ?: return
            if (detailBean.is_attention == 1) {
                return
            }
            //超出标题栏, 显示关注按钮
            if (verticalScrollOffset > uiTitleBarContainer.measuredHeight) {
                rightViewById.visibility = View.VISIBLE
            } else {
                rightViewById.visibility = View.GONE
            }
        }

        // The tag is set to "can_show" in the detail callback only for members (attention_role >=
        // 0). For anyone else, the publish button is never animated by scrolling.
        if (mViewHolder.imgV(R.id.publish_button).tag != null) {
            // Small scroll steps are ignored, so jitter under 20 px in either direction does not
            // toggle the button.
            if (dy.abs() < 20) {
                //只处理dy大于20的情况
                return
            }

            if (dy > 0) {
                //向下滚动
                if (verticalScrollOffset > 100 * density()) {
                    hidePublishButton()
                }
            } else {
                //向上滚动
                showPublishButton()
            }
        }
    }

    /**
     * Slides the button up from one button-height below its place to 0 over 300 ms. isAnimateStart
     * blocks a second show or hide while any slide is running, so requests made during a slide are
     * dropped.
     */
    private fun showPublishButton() {
        val imgV = mViewHolder.imgV(R.id.publish_button)
        if (imgV.visibility != View.VISIBLE && !isAnimateStart) {
            //显示按钮
            imgV.visibility = View.VISIBLE
            // Sets the starting offset before the animation, so the button enters from below
            // instead of jumping into place.
            imgV.translationY = imgV.measuredHeight.toFloat()
            imgV.animate().translationY(0f).setDuration(300)
                .withEndAction {
                    isAnimateStart = false
                }
                .start()
            // Set right after start(). The end action clears the flag when the slide finishes.
            isAnimateStart = true
        }
    }

    /**
     * Slides the button down by its own height. It becomes INVISIBLE only in the end action, so
     * while it slides it still counts as visible, and the isAnimateStart flag is what blocks an
     * overlapping show.
     */
    private fun hidePublishButton() {
        val imgV = mViewHolder.imgV(R.id.publish_button)
        if (imgV.visibility != View.INVISIBLE && !isAnimateStart) {
            //隐藏按钮
            imgV.animate().translationY(imgV.measuredHeight.toFloat()).setDuration(300)
                .withEndAction {
                    isAnimateStart = false
                    imgV.visibility = View.INVISIBLE
                }.start()
            isAnimateStart = true
        }
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.WHITE
    }

    /**
     * The title bar floats over the content. Both right items start GONE and are found later by
     * their tags "publish" and "menu". The menu item opens CommunityMenuUIView only after the
     * detail bean has loaded.
     */
    override fun getTitleBar(): TitleBarPattern? {
        return super.getTitleBar()
            .setFloating(true)
            .addRightItem(
                TitleBarItem.build(R.drawable.icon_fabuxiaoxi) {
                    onPublishClick()
                }
                    .setVisibility(View.GONE)
                    .setTag("publish")
            )
            .addRightItem(
                TitleBarItem.build(R.drawable.icon_shequcelan) {
                    communityDetailBean?.let {
                        startIView(CommunityMenuUIView(it))
                    }
                }
                    .setVisibility(View.GONE)
                    .setTag("menu")
            )
    }

    /**发布动作*/
    private fun onPublishClick() {
        communityDetailBean?.let {
            val detailBean = it
            // A negative role means the user is not a member. An error toast is shown and no
            // dialog is built.
            if (detailBean.attention_role < 0) {
                //无权限
                T_.error("管理员以上权限才可以发动态，可联系管理员更改权限设置")
                return
            }

            val itemDialog = UIBottomItemDialog.build()
            //角色为2时, 可发消息到所有社群
            if (detailBean.getAttention_role() == 2) {
                // The broadcast entry needs role 2 and at least one group in the community.
                if (detailBean.getGroup_cnt().toInt() > 0) {
                    itemDialog.addItem(itemDialog.getString(R.string.发消息到所有社群)) {
                        // An input screen is opened from the dialog. Its send request is
                        // registered through this screen's add, not the input view's own add.
                        itemDialog.startIView(object : UIInputView() {
                            override fun getTitleString(): String {
                                return getString(R.string.发消息到所有社群)
                            }

                            override fun getRightItemString(): String {
                                return getString(R.string.发送)
                            }

                            override fun onInputTextResult(text: String) {
                                super.onInputTextResult(text)
                                // Empty input sends nothing. Non-empty text is posted with the
                                // community id, and the server's reply string is shown as a toast.
                                if (text.length > 0) {
                                    val body: Map<String, String>
                                    body = Param.buildMap(
                                        "comm_id:${communityDetailBean!!.comm_id}",
                                        "msg:$text"
                                    )
                                    this@CommunityDetailUIView.add(
                                        Api.api(CommunityService::class.java).sendCommMsg(body)
                                            .compose(Rx.transformer(String::class.java))
                                            .subscribe(object : BaseSingleSubscriber<String>() {
                                                override fun onSucceed(bean: String?) {
                                                    super.onSucceed(bean)
                                                    T_.show(bean)
                                                }
                                            })
                                    )
                                }
                            }

                            override fun getHintInputString(): String {
                                return getString(R.string.请输入消息)
                            }

                            override fun getInputViewHeight(): Int {
                                return (120 * density()).toInt()
                            }
                        })
                    }
                }
            }

            //发社区新闻
            if (detailBean.getAttention_role() >= 1) {
                // The news entry needs role 1 or above and news_level of at least 1. Unlike the
                // discussion entry, the publish screen also receives the loaded detail bean.
                if (detailBean.getNews_level().toInt() >= 1) {
                    itemDialog.addItem(itemDialog.getString(R.string.发社区新闻)) {
                        val view = PublishCommunityDiscussUIView(comm_id)
                        view.publishType = PublishCommunityDiscussUIView.PublishType.NEWS
                        view.communityDetailBean = communityDetailBean
                        // After a successful publish, the whole page reloads from page 1, so the
                        // new post shows up in the list.
                        view.onPublishObserve = {
                            loadData(true)
                        }
                        itemDialog.startIView(view)
                    }
                }
            }

            //发社区动态 讨论
            if (detailBean.getAttention_role() >= 0) {
                // The discussion entry is also gated on news_level, and needs it to be 0 or more.
                if (detailBean.getNews_level().toInt() >= 0) {
                    itemDialog.addItem(itemDialog.getString(R.string.发社区动态)) {
                        val view = PublishCommunityDiscussUIView(comm_id)
                        view.publishType = PublishCommunityDiscussUIView.PublishType.DISCUSS
                        view.onPublishObserve = {
                            loadData(true)
                        }
                        itemDialog.startIView(view)
                    }
                }
            }

            itemDialog.showDialog(mParentILayout)
        }
    }

    /**
     * Fetches the community settings once, when the view first shows, alongside the detail load.
     */
    override fun onViewShowFirst(bundle: Bundle?) {
        super.onViewShowFirst(bundle)

        //更新社区设置
        val callBack =
            object : BaseSingleSubscriber<CommunityConfig>() {
                override fun onSucceed(bean: CommunityConfig?) {
                    super.onSucceed(bean)
                    bean?.let {
                        // Always overwrites the cache entry for this id. comm_id.toInt() throws if
                        // the id is not a decimal integer.
                        communityConfigArray.put(comm_id.toInt(), it)
                    }
                }

                // Errors only go through the base handling. The cache is left unchanged, so the
                // detail callback's config can fill the key.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }
            }

        add(
            Api.api(CommunityService::class.java)
                .getSetting(Param.buildMap("comm_id:$comm_id"))
                .compose(Rx.transformer(CommunityConfig::class.java))
                .subscribe(callBack)
        )
    }

    /**
     * For page 2 and later, only discussions are fetched. They are added to the adapter's current
     * rows and applied through the diffed-reset path in loadDiscussList. Page 1 starts the detail,
     * news and discussion chain.
     */
    override fun onUILoadData(page: Int, extend: String?) {
        super.onUILoadData(page, extend)
        if (page > 1) {
            /*加载更多的讨论列表*/
            loadDiscussList(mExBaseAdapter.getAllDatas(), "loadMore")
            return
        }

        val callback = object : BaseSingleSubscriber<CommunityDetailBean>() {
            override fun onSucceed(bean: CommunityDetailBean) {
                super.onSucceed(bean)
                // The bean is stored before anything else, so the title-bar actions work as soon
                // as this callback runs.
                communityDetailBean = bean
                setTitleString(bean.name)

                // Overwrites the server's comm_id with the id this view was created with. Later
                // code, such as the cache key, the broadcast request and the private-apply screen,
                // then uses the same id as the requests.
                bean.comm_id = comm_id

                ConstanLog.e("bean group_cnt:${bean.group_cnt}")
                ConstanLog.e("bean owner:${bean.owner?.username} || ${bean.owner?.uid}")
                ConstanLog.e("bean: $bean")

                // A config filled with fixed strings is built here. It only reaches the cache
                // through the absence check below.
                val config = CommunityConfig()

                val system = CommunityConfig.SystemBean()

                val group_cnt = CommunityConfig.SystemBean.GroupCntBean()
                group_cnt.owner = "1"
                group_cnt.normal = "2"
                group_cnt.admin = "3"

                system.admin_cnt = "4"
                system.total_group = "5"
                system.group_cnt = group_cnt

                val localBean = CommunityConfig.LocalBean()
                localBean.news_level = "6"
                localBean.push_group = "7"
                localBean.discuss_level = "8"
                localBean.gallery_level = "9"

                config.local = localBean
                config.system = system

                // This is stored only when no entry exists for the key, so a getSetting response
                // from onViewShowFirst is kept and a later one replaces it.
                // toInt throws if comm_id is not a decimal integer.
                if (communityConfigArray.indexOfKey(bean.comm_id.toInt()) < 0) {
                    communityConfigArray.put(bean.comm_id.toInt(), config)
                }

                val list = mutableListOf<IDetailItemDataType>()
                // The content layout is shown before the rows are built, on every successful
                // detail response.
                showContentLayout()
                // A status of "0" replaces the list with a single disabled row. News, discussions
                // and the follow-button check are all skipped.
                if ("0" == bean.status) {
                    //社区被禁用
                    list.add(DisableBean())
                    mExBaseAdapter.resetAllData(list)
                    return
                }

                // Members get the publish button tag that turns on the scroll handling, and the
                // menu item is shown. For non-members, both the "publish" and "menu" title items
                // are hidden.
                if (bean.attention_role >= 0) {
                    if (bean.attention_role >= 0) {
                        mViewHolder.view(R.id.publish_button).tag = "can_show"
                        showPublishButton()
                    } else {
                        uiTitleBarContainer.hideRightItemByTag("publish")
                    }
                    uiTitleBarContainer.showRightItemByTag("menu")
                } else {
                    //非成员
                    uiTitleBarContainer.hideRightItemByTag("publish")
                    uiTitleBarContainer.hideRightItemByTag("menu")
                }

                // The header row is always the first row of the rebuilt list.
                list.add(bean)
                // On the first show, the header is displayed at once. Later news and discussion
                // rows are then appended to the adapter. On other loads, the header waits in the
                // list until loadDiscussList applies it together with the other rows.
                if (extend == "onViewShowFirst") {
                    //不等二次请求成功, 立马显示bean
                    mExBaseAdapter.resetAllData(list)
                }

                // A private community the user has not joined stops after the header row. No news
                // or discussions are requested for it.
                if (bean.isPrivate && bean.attention_role < 0) {
                    //私有社区, 未加入
                } else {
                    loadNewsList(list, extend)
                }
                // Runs for members and non-members alike, so the follow or apply button matches
                // the newly loaded bean.
                checkTitleFollowButton()
            }

            // resetUI runs when the detail request ends, whether it succeeded or failed.
            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                resetUI()
            }
        }
        add(
            Api.api(CommunityService::class.java)
                .detail(Param.buildMap("comm_id:$comm_id"))
                .compose(Rx.transformer(CommunityDetailBean::class.java))
                .subscribe(callback)
        )
    }

    /**检查标题右边关注按钮, 逻辑处理*/
    private fun checkTitleFollowButton() {
        // A private community shows an "apply" button that opens the private-info screen. A public
        // one shows a "+follow" button that calls the attention API. Both are built by
        // initBarItem, so they start GONE and the scroll handler reveals them.
        communityDetailBean?.let {
            // An existing follow button is kept, so a call never leaves two of them.
            // Following users get none.
            if (it.is_attention == 1) {
                //已关注
                uiTitleBarContainer.getRightViewById(R.id.follow_button)?.let {
                    uiTitleBarContainer.rightControlLayout.removeView(it)
                }
            } else if (uiTitleBarContainer.getRightViewById(R.id.follow_button) == null) {
                //未关注
                if (communityDetailBean!!.isPrivate) {
                    //私有社区
                    uiTitleBarContainer.addRightItemView(
                        TitleBarItem.build(getString(R.string.申请)) {
                            startIView(
                                CommunityPrivateInfoUIView(
                                    communityDetailBean!!.comm_id,
                                    communityDetailBean!!
                                )
                            )
                        }.initBarItem()
                    )
                } else {
                    //社区
                    uiTitleBarContainer.addRightItemView(
                        TitleBarItem.build("+" + getString(R.string.关注)) {
                            // The follow request is registered through this screen's add.
                            add(
                                Api.api(CommunityService::class.java)
                                    .attention(Param.buildMap("comm_id:$comm_id"))
                                    .compose(Rx.transformer(AttentionBean::class.java))
                                    .subscribe(object : BaseSingleSubscriber<AttentionBean>() {
                                        override fun onSucceed(bean: AttentionBean?) {
                                            super.onSucceed(bean)
                                            // Marking the bean as followed makes the scroll
                                            // handler stop changing the follow button's
                                            // visibility, and the button is then removed.
                                            communityDetailBean!!.is_attention = 1
                                            checkTitleFollowButton()
                                            if (bean != null) {
                                                // After following, a dialog with the fan count and
                                                // the community name is shown unless the response's
                                                // agree field is "1".
                                                if ("1" != bean.agree) {
                                                    startIView(
                                                        CommunityAttentionDialog(
                                                            bean.getFans_count(),
                                                            communityDetailBean!!.getName()
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    })
                            )
                        }.initBarItem()
                    )
                }
            }
        }
    }

    /**加载社区新闻*/
    private fun loadNewsList(
        list: MutableList<IDetailItemDataType>,
        extend: String?
    ) {
        // Requests the news list. Success or failure both lead on to the discussion list, which
        // keeps the page loading even when news fails.
        add(Api.api(CommunityService::class.java)
            .newsList(Param.buildMap("comm_id:$comm_id"))
            .compose(Rx.transformer(NewListModel::class.java))
            .subscribe(object : BaseSingleSubscriber<NewListModel>() {
                override fun onEnd(
                    isError: Boolean,
                    isNoNetwork: Boolean,
                    error: RException?
                ) {
                    super.onEnd(isError, isNoNetwork, error)
                    // On failure, discussions are loaded from here. On success, onSucceed starts
                    // them instead.
                    if (isError) {
                        loadDiscussList(list, extend)
                    }
                }

                override fun onSucceed(bean: NewListModel?) {
                    super.onSucceed(bean)
                    // An interrupted task returns before the discussion load, so that chain stops
                    // here.
                    if (isInterruptTask()) {
                        return
                    }

                    bean?.let {
                        // An empty or missing news list adds no row. On the first show, the news
                        // row goes straight into the adapter. Otherwise it is added to the list
                        // being built.
                        if (!RUtils.isListEmpty(it.data_list)) {
                            if (extend == "onViewShowFirst") {
                                mExBaseAdapter.addLastItem(it)
                            } else {
                                list.add(it)
                            }
                        }
                    }

                    loadDiscussList(list, extend)
                }
            })
        )
    }

    /**加载讨论列表*/
    private fun loadDiscussList(list: MutableList<IDetailItemDataType>, extend: String?) {
        // Requests the current page of discussions using the page field. On the first show, rows
        // are appended to the adapter. Otherwise, the whole collected list is applied with a diff.
        add(Api.api(CommunityService::class.java)
            .discussList(Param.buildMap("comm_id:$comm_id", "page:$page"))
            .compose(Rx.transformer(DiscussListModel::class.java))
            .subscribe(object : BaseSingleSubscriber<DiscussListModel>() {

                override fun onSucceed(bean: DiscussListModel?) {
                    super.onSucceed(bean)
                    if (isInterruptTask()) {
                        return
                    }

                    if (bean != null) {
                        // Read before anything is added, so it is the position the next row will
                        // take. For example, with a header row and a news row already shown, it is
                        // 2, which is where the tip or empty row lands.
                        val allDataCount = mExBaseAdapter.allDataCount

                        if (extend == "onViewShowFirst") {
                            // Only page 1 gets a leading row: an empty-state row when there are no
                            // discussions, or a tip row titled with the discussion heading.
                            if (page == 1) {
                                if (RUtils.isListEmpty(bean.data_list)) {
                                    mExBaseAdapter.addLastItem(EmptyBean())
                                } else {
                                    mExBaseAdapter.addLastItem(TipBean(getString(R.string.社区动态)))
                                }
                            }

                            mExBaseAdapter.appendAllData(bean.data_list)

                            // Scrolls to the position captured above, which is the tip or empty
                            // row and not the first discussion.
                            if (jumpToDiscuss) {
                                //滚动到第一个
                                mRecyclerView
                                    ?.scrollToFirst(allDataCount)
                            }
                        } else {

                            if (page == 1) {
                                if (RUtils.isListEmpty(bean.data_list)) {
                                    list.add(EmptyBean())
                                } else {
                                    list.add(TipBean(getString(R.string.社区动态)))
                                }
                            }

                            list.addAll(bean.data_list)

                            // Applies the collected rows with a diff instead of a full reset, so
                            // unchanged rows keep their views.
                            mExBaseAdapter.resetDataAsync(
                                list,
                                object : RBaseAdapter.RDiffCallback<IDetailItemDataType>() {
                                    // Detail, group and discussion beans compare through their own
                                    // areContentsTheSame. Chat-square rows always count as
                                    // unchanged. Any other pairing returns false, so news, tip,
                                    // empty and disabled rows are rebound on each reset.
                                    override fun areContentsTheSame(
                                        oldData: IDetailItemDataType,
                                        newData: IDetailItemDataType
                                    ): Boolean {
                                        if (oldData is CommunityDetailBean && newData is CommunityDetailBean) {
                                            return oldData.areContentsTheSame(newData)
                                        } else if (oldData is CommunityDetailBean.GroupListBean && newData is CommunityDetailBean.GroupListBean) {
                                            return oldData.areContentsTheSame(newData)
                                        } else if (oldData is ChatSquareItemType && newData is ChatSquareItemType) {
                                            return true
                                        } else if (oldData is CommunityDiscussDetailBean && newData is CommunityDiscussDetailBean) {
                                            return oldData.areContentsTheSame(newData)
                                        } else {
                                            return false
                                        }
                                    }
                                }
                            )
                        }

                        //加载更多状态处理
                        if (bean.data_list.size >= Constant.DEFAULT_PAGE_DATA_COUNT) {
                            mExBaseAdapter.setEnableLoadMore(true)
                            mExBaseAdapter.setLoadMoreEnd()
                        } else {
                            if (page > 1) {
                                mExBaseAdapter.setNoMore(true)
                            }
                        }
                    }
                }

                // resetUI runs when the discussion request ends, after success or failure.
                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    resetUI()
                }
            }))
    }

    /**
     * The data's runtime class is the item type that registerItems matched against. Null data
     * gives a null type.
     */
    override fun getItemTypeFromData(data: IDetailItemDataType?, position: Int): Class<*>? {
        return if (data != null) {
            data.javaClass
        } else {
            null
        }
    }

    /**滚动*/
    fun scrollToDiscuss() {
        // Scrolls to the first discussion row, if one is loaded. When there is no discussion row,
        // the call does nothing.
        exItemAdapter?.apply {
            val index =
                getIndexByItemType(CommunityDiscussDetailBean::class.java).firstOrNull()
            index?.let {
                mRecyclerView?.scrollToFirst(it)
            }
        }
    }

    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        // The slider's callback always refuses to slide, so gestures cannot open the side menu.
        sliderMenuLayout = v(R.id.slider_menu_layout)
        sliderMenuLayout?.setSliderCallback(object : SliderMenuLayout.SimpleSliderCallback() {
            override fun canSlider(menuLayout: SliderMenuLayout, event: MotionEvent): Boolean {
                return false
            }
        })

        //清除社区消息
        CommunityNotifyControl.clearCommunityNotify(comm_id)
        val publishButton = mViewHolder.imgV(R.id.publish_button)
        // Skin ids 2 and 3 pick the green and blue icons. Any other skin gets the orange icon.
        val skin = SkinUtils.getSkin()
        publishButton.setImageResource(
            when (skin) {
                2 -> R.drawable.icon_fabuxiaoxi_green
                3 -> R.drawable.icon_fabuxiaoxi_blue
                else -> R.drawable.icon_fabuxiaoxi_orange
            }
        )
        // The floating button runs the same publish flow as the title bar's publish item.
        click(R.id.publish_button) {
            onPublishClick()
        }
    }

    override fun onShowContentLayout() {
        super.onShowContentLayout()
    }

    override fun hasScrollListener(): Boolean = true

    /**
     * Creates the menu decoration and adapter only once. Each later call just resets the menu rows
     * from createMenuItems.
     */
    private fun initMenuLayout() {
        if (menuItemDecoration == null) {
            val itemDecoration = RExItemDecoration()
            // Offsets and drawing for each menu row are delegated to the holder at that position.
            // A position with no holder gets neither.
            itemDecoration.setItemDecorationCallback(object : RExItemDecoration.SingleItemCallback() {


                override fun getItemOffsets2(
                    outRect: Rect,
                    position: Int,
                    edge: Int
                ) {
                    exMenuItemAdapter?.getItemHolderByPosition(position)
                        ?.getItemOffsets(itemDecoration, outRect, position, edge)
                }

                override fun draw(
                    canvas: Canvas,
                    paint: TextPaint,
                    itemView: View,
                    offsetRect: Rect,
                    itemCount: Int,
                    position: Int
                ) {
                    exMenuItemAdapter?.getItemHolderByPosition(position)
                        ?.draw(itemDecoration, canvas, paint, itemView, offsetRect, itemCount, position)
                }
            })
            menuItemDecoration = itemDecoration
            mViewHolder.reV(R.id.menu_recycler_view).addItemDecoration(menuItemDecoration!!)
        }
        if (exMenuItemAdapter == null) {
            // Menu rows are typed by GroupBean.type: "command", "group_tip" and "group". These
            // strings must match the keys registered below.
            exMenuItemAdapter = object : RExItemAdapter<String, GroupBean>(
                mActivity!!,
                object : RExItemFactory<String, GroupBean>() {
                    override fun registerItems(allRegItems: ArrayList<RExItem<String, GroupBean>>) {

                        allRegItems.add(
                            RExItem(
                                "command",
                                R.layout.community_menu_command, MenuCommandItemHolder::class.java
                            )
                        )

                        allRegItems.add(
                            RExItem(
                                "group_tip",
                                R.layout.community_menu_group_tip, MenuGroupTipItemHolder::class.java
                            )
                        )

                        allRegItems.add(
                            RExItem(
                                "group",
                                R.layout.community_menu_group, MenuGroupItemHolder::class.java
                            )
                        )

                    }

                    override fun getItemTypeFromData(data: GroupBean?): String? {
                        return data?.type
                    }

                    override fun onCreateItemHolder(itemHolder: RExItemHolder<GroupBean>) {
                        super.onCreateItemHolder(itemHolder)

                        // Editing the community info from a command row reloads the detail page
                        // from page 1.
                        if (itemHolder is MenuCommandItemHolder) {
                            itemHolder.onInfoEdit = {
                                loadData(true)
                            }
                        }
                    }
                }) {
                override fun onLoadMore() {
                    super.onLoadMore()
                }
            }
            exMenuItemAdapter?.initItemFactory(this)
            mViewHolder.reV(R.id.menu_recycler_view).adapter = exMenuItemAdapter
        }

        // The adapter's own instance is passed in so that createMenuItems can append group rows to
        // it later.
        exMenuItemAdapter?.resetData(exMenuItemAdapter?.run { createMenuItems(this) })
    }

    /**菜单部分*/
    fun createMenuItems(adapter: RExItemAdapter<String, GroupBean>): List<GroupBean> {
        val list = ArrayList<GroupBean>()
        list.add(GroupBean("command", getString(R.string.社区信息)))
        when (attentionRole) {
            0 -> {
                list.add(GroupBean("command", getString(R.string.消息通知)))
                list.add(GroupBean("command", getString(R.string.申请建群)))
                list.add(GroupBean("command", getString(R.string.解散群)))
                // Role 0 comes from a loaded bean, since attentionRole returns -1 while
                // communityDetailBean is null.
                if (communityDetailBean!!.is_attention == 1) {
                    list.add(GroupBean("command", getString(R.string.取消关注)))
                } else {
                    list.add(GroupBean("command", getString(R.string.关注)))
                }
            }
            1 -> {
                list.add(GroupBean("command", getString(R.string.消息通知)))
                list.add(GroupBean("command", getString(R.string.建群)))
                list.add(GroupBean("command", getString(R.string.解散群)))
                list.add(GroupBean("command", getString(R.string.权限设置)))
            }
            2 -> {
                list.add(GroupBean("command", getString(R.string.设置管理员)))
                list.add(GroupBean("command", getString(R.string.消息通知)))
                list.add(GroupBean("command", getString(R.string.建群)))
                list.add(GroupBean("command", getString(R.string.解散群)))
                list.add(GroupBean("command", getString(R.string.权限设置)))
            }
        }

        list.add(GroupBean("group_tip", getString(R.string.我建立的社群)))

        // The user's groups in this community are requested using the cached account as to_uid.
        add(
            Api.api(CommunityService::class.java)
                .myGroup(Param.buildMap("comm_id:$comm_id", "to_uid:${UserCache.getUserAccount()}"))
                .compose(Rx.transformer(GroupListModel::class.java))
                .subscribe(object : BaseSingleSubscriber<GroupListModel>() {
                    override fun onSucceed(bean: GroupListModel) {
                        super.onSucceed(bean)
                        // The groups are appended to the same adapter when the request succeeds,
                        // after this method has returned its list. All items are then refreshed.
                        adapter.appendAllData(bean.data_list)
                        adapter.updateAllItem()
                    }
                })
        )

        return list
    }

    /*获取社区关注的角色, 关系*/
    val attentionRole: Int
        get() {
            // Returns -1 while no detail is loaded, the same value the code uses to mean a
            // non-member.
            return (communityDetailBean ?: return -1).attention_role
        }

    /**
     * The apply and follow buttons share the id follow_button. This lets the scroll handler and
     * checkTitleFollowButton find whichever one exists. Both start GONE, with a 10 dp right margin
     * and a 30 dp height.
     */
    private fun TitleBarItem.initBarItem() =
        setVisibility(View.GONE)
            .setId(R.id.follow_button)
            .setRightMargin((10 * density()).toInt())
            .setItemHeight((30 * density()).toInt())
            .setTextColor(SkinHelper.getSkin().themeSubColor)
            .setItemBgResId(R.drawable.base_white_round_shape)
}
