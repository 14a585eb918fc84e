/*
 * Shows the members of one group as a list sorted and grouped by a letter label, with a side
 * letter bar for jumping between groups and an optional single or multi selection. A load requests
 * up to 500 members, gives each a group label, and the adapter sorts them, rebuilds the side bar
 * letters and binds rows. Row clicks update the shared selectorUserList through onUserChecked,
 * which also refreshes the title bar button. In selection modes, Config.onItemClick runs a server
 * check on each selected member and deselects those that fail. The title bar button closes the
 * view and hands selectorUserList to onUserSelectorObserver.
 */
package com.hn.d.valley.community.iview

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.github.WaveSideBarView
import com.angcyo.uiview.kotlin.isNumber
import com.angcyo.uiview.kotlin.toPinyin
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RExGroupItemDecoration
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.bean.CheckBean
import com.hn.d.valley.community.iview.group.bean.CommunityUserBean
import com.hn.d.valley.community.iview.group.bean.UserModel
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.sub.other.SingleRecyclerUIView2
import com.hn.d.valley.widget.HnLoading

/**
 * 社群成员列表
 */
class CommunityGroupUserListUIView(val comm_id: String,
                                   val gid: String) : SingleRecyclerUIView2<CommunityUserBean>() {

    override fun getTitleString(): String {
        return config.getTitleString()
    }

    /**
     * The right button starts INVISIBLE and only appears after updateRightItemString sees a
     * non-empty selection; its click closes the view and then passes the current selectorUserList
     * to the observer.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .addRightItem(TitleBarItem.build(config.getRightItemString()) {
                    for (bean in selectorUserList) {
                        if (bean.canResultStatus == 1 || bean.canResultStatus == 3) {
                            break
                        }
                    }
                    finishIView {
                        onUserSelectorObserver?.invoke(selectorUserList)
                    }
                }.setVisibility(View.INVISIBLE))
    }

    override fun inflateRecyclerRootLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val contentView = inflater.inflate(R.layout.view_community_group_user_list, baseContentLayout)

        mRefreshLayout = contentView.findViewById(R.id.refresh_layout)
        mRecyclerView = contentView.findViewById(R.id.recycler_view)

        slideBarView = contentView.findViewById(R.id.side_bar_view)

        // Jumps to the first row whose groupText equals the touched letter; if no row has that
        // label, the list does not move.
        slideBarView.setOnTouchLetterChangeListener { isTouch, letter ->
            mRExBaseAdapter?.allDatas?.apply {
                for (index in 0 until this.size) {
                    if (this[index].groupText == letter) {
                        mRecyclerView?.scrollToFirst(index)
                        break
                    }
                }
            }
        }
    }

    //观察者
    var onUserSelectorObserver: ((List<CommunityUserBean>) -> Unit)? = null

    /**
     * Shared selection state: rows read it when binding their checkbox, onUserChecked writes it,
     * and Config.onItemClick checks membership to decide whether to run the server check.
     */
    internal val selectorUserList = mutableListOf<CommunityUserBean>()
    /**
     * Members here can be added but never removed through onUserChecked, so a pre-selected member
     * stays selected.
     */
    val fixedUserList = mutableListOf<CommunityUserBean>()

    /**
     * Adds a member at most once on check and removes it on uncheck, except that unchecking a
     * member in fixedUserList is ignored; every accepted change refreshes the title bar button.
     */
    internal fun onUserChecked(isChecked: Boolean, bean: CommunityUserBean) {
        if (fixedUserList.contains(bean) && !isChecked) {
            //已经选中的元素, 不能取消
            return
        }

        if (isChecked) {
            if (!selectorUserList.contains(bean)) {
                selectorUserList.add(bean)
            }
        } else {
            selectorUserList.remove(bean)
        }
        updateRightItemString()
    }

    private fun updateRightItemString() {
        // Assumes the title bar's first right view is the RTextView added in getTitleBar; any
        // other view type makes this cast throw.
        val rTextView = getUITitleBarContainer().getRightView(0) as RTextView

        if (RUtils.isListEmpty(selectorUserList)) {
            rTextView.setVisibility(View.INVISIBLE)
            rTextView.text = "确定"
        } else {
            rTextView.setVisibility(View.VISIBLE)
            // Single-select mode (1) shows the plain label, while the other modes append the
            // count, so three selected members read "确定(3)".
            if (config.getSelectorModel() == 1) {
                rTextView.text = "确定"
            } else {
                rTextView.text = "确定(${selectorUserList.size})"
            }
        }
    }

    lateinit var slideBarView: WaveSideBarView

    /**
     * Holds each distinct group label once, in the sorted row order, and is rebuilt on every data
     * update before being given to the side bar.
     */
    internal val lettersList = mutableListOf<String>()

    override fun initRExBaseAdapter(): RExBaseAdapter<String, CommunityUserBean, String> {
        return object : RExBaseAdapter<String, CommunityUserBean, String>(mActivity) {
            override fun getItemLayoutId(viewType: Int): Int {
                return R.layout.item_community_user_selector
            }

            override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, dataBean: CommunityUserBean?) {
                super.onBindDataView(holder, posInData, dataBean)
                dataBean?.apply {
                    holder.giv(R.id.image_view).apply {
                        reset()
                        setUrl(dataBean.user_avatar)
                        setShowMaskDrawable("1" == dataBean.is_auth)
                    }
                    holder.tv(R.id.name_view).text = dataBean.getShowNameString()

                    holder.visible(R.id.tip_view1, dataBean.comm_role == 1)
                    holder.visible(R.id.tip_view2, dataBean.is_contact == 1)

                    val button = holder.cb(R.id.check_box)
                    button.layoutParams.apply {
                        val params = this as ConstraintLayout.LayoutParams
                        // Sets the checkbox's end margin to 30 dp by scaling with the screen
                        // density, so 2.0 density gives 60 px.
                        params.marginEnd = (density() * 30).toInt()
                        button.layoutParams = params
                    }

                    // Mode 0 is free browsing, so the checkbox is hidden there and shown in both
                    // selection modes.
                    holder.visible(R.id.check_box, config.getSelectorModel() != 0)

                    // The checked state is derived from selectorUserList on every bind, so
                    // recycled rows cannot carry a stale check.
                    button.isChecked = selectorUserList.contains(this)

                    holder.clickItem {
                        if (config.getSelectorModel() == 0) {

                        } else if (config.getSelectorModel() == 1) {
                            // Clicking the already selected row in single-select mode returns
                            // early, so Config.onItemClick is not called again for it.
                            if (button.isChecked) {
                                return@clickItem
                            } else {
                                button.isChecked = true
                            }
                            //单选模式
                            for (bean in selectorUserList.toList()) {
                                onUserChecked(false, bean)
                                notifyItemChanged(bean)
                            }
                            onUserChecked(true, this)
                        } else {
                            //多选模式
                            button.isChecked = !button.isChecked

                            // In multi-select mode the toggled checkbox state decides whether the
                            // member is added or removed.
                            onUserChecked(button.isChecked, this)
                        }
                        // Runs after the selection has changed, so Config.onItemClick sees the
                        // member already in selectorUserList when it was just checked.
                        config.onItemClick(it, this@CommunityGroupUserListUIView, this)
                    }
                }
            }

            override fun onUpdateDataBefore(datas: MutableList<CommunityUserBean>) {
                super.onUpdateDataBefore(datas)

                // Puts "我" first and "#" last and orders all other labels by string comparison;
                // labels B, 我, #, A sort to 我, A, B, #.
                datas.sortWith(Comparator { o1, o2 ->
                    if (o1.groupText == o2.groupText) {
                        return@Comparator 0
                    } else if (o1.groupText == "我" || o2.groupText == "#") {
                        return@Comparator -1
                    } else if (o2.groupText == "我" || o1.groupText == "#") {
                        return@Comparator 1
                    } else {
                        return@Comparator o1.groupText.compareTo(o2.groupText)
                    }
                })

                lettersList.clear()

                // Collects labels in sorted order, so the side bar letters match the order of the
                // groups in the list.
                for (bean in datas) {
                    if (!lettersList.contains(bean.groupText)) {
                        lettersList.add(bean.groupText)
                    }
                }

                slideBarView.setLetters(lettersList)
            }
        }
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return RExGroupItemDecoration(object : RExGroupItemDecoration.GroupCallBack {
            override fun getGroupText(position: Int): String {
                // Supplies the header text for each position; a position with no item gets an
                // empty label.
                val itemData = mRExBaseAdapter.getItemData(position)
                return itemData?.groupText ?: ""
            }
        })
    }

    override fun onUILoadData(page: String, extend: String?) {
        super.onUILoadData(page, extend)

        // Requests the members of gid in a single call capped at 500 with an empty page value, so
        // no later page is requested here.
        var observable = Api.api(CommunityService::class.java).groupMember(
                Param.buildMap("gid:$gid",
                        "page:",
                        "limit:500")
        ).compose(Rx.transformer(UserModel::class.java))
        add(observable.subscribe(object : BaseSingleSubscriber<UserModel>() {
            override fun onSucceed(bean: UserModel?) {
                super.onSucceed(bean)

                // A null response body throws here because of the non-null assertion.
                for (bean in bean!!.data_list) {
                    // The current user is labelled "我" no matter what their name gives, and a name
                    // whose pinyin form is numeric is labelled "#", which the adapter's comparator
                    // then places first and last.
                    var firstLetter = bean.getShowNameString().toPinyin()
                    if (bean.user_id == UserCache.getUserAccount()) {
                        firstLetter = "我"
                    } else if (firstLetter.isNumber()) {
                        firstLetter = "#"
                    }
                    bean.groupText = firstLetter
                }

                onUILoadDataEnd(bean.data_list)
            }
        }))
    }

    override fun hasDecoration(): Boolean {
        return true
    }

    var config = Config()

    class Config {
        open fun getTitleString(): String {
            return "社群成员列表"
        }

        /**成员选择器模式*/
        open fun getSelectorModel(): Int {
            return 1
        }

        //右边按钮文本
        open fun getRightItemString(): String {
            return "确定"
        }

        //右边按钮的点击事件
        open fun onRightItemClick(
                view: View,
                uiview: CommunityGroupUserListUIView,
                selectorList: List<CommunityUserBean>
        ) {
        }

        // Mode 0 opens the member's detail page; in selection modes only a member that is
        // currently selected is checked, so unchecking a member does nothing here.
        open fun onItemClick(
                view: View,
                uiview: CommunityGroupUserListUIView,
                bean: CommunityUserBean
        ) {
            if (getSelectorModel() == 0) {
                //自由交互
                uiview.startIView(UserDetailUIView2(bean.user_id))
                return
            }

            if (uiview.selectorUserList.contains(bean)) {
                // Status 2 means a check is already in flight or has passed, so nothing more is
                // done.
                if (bean.canResultStatus == 2) {
                } else if (bean.canResultStatus == 3) {
                    // Codes 10 to 15 each show a fixed message, code 1 shows nothing, and any
                    // other code shows its raw number.
                    when (bean.canResultStatusCode) {
                        1 -> {
                            //允许
                        }
                        10 -> {
                            T_.error("总群聊数达到上限")
                        }
                        11 -> {
                            T_.error("非社区成员")
                        }
                        12 -> {
                            T_.error("区长创建社群数达上限")
                        }
                        13 -> {
                            T_.error("管理员创建社群数达上限")
                        }
                        14 -> {
                            T_.error("普通成员创建社群数达上限")
                        }
                        15 -> {
                            T_.error("普通成员申请正在审核中")
                        }
                        else -> {
                            T_.error("错误:${bean.canResultStatusCode}")
                        }
                    }
                    uiview.onUserChecked(false, bean)
                    uiview.mRExBaseAdapter.notifyItemChanged(bean)
                } else {
                    // Marking the member before the request stops a second click from starting
                    // another check while this one runs.
                    bean.canResultStatus = 1
                    bean.canResultStatus = 2

                    //验证是否符合条件
                    val addGroupCheck = Api.api(CommunityService::class.java)
                            .addGroupCheck(
                                    Param.buildMap("comm_id:${uiview.comm_id}",
                                            "to_uid:${bean.user_id}")
                            ).compose(Rx.transformer(CheckBean::class.java))
                    uiview.add(addGroupCheck.subscribe(object : BaseSingleSubscriber<CheckBean>() {
                        override fun onSucceed(s: CheckBean?) {
                            super.onSucceed(s)
                            // Once a response arrives the status becomes 3 and the returned code
                            // is stored, so a later click can replay its message without asking
                            // the server again.
                            bean.canResultStatus = 3
                            s?.apply {
                                bean.canResultStatusCode = s.code
                                when (s.code) {
                                    1 -> {
                                        //允许
                                    }
                                    10 -> {
                                        T_.error("总群聊数达到上限")
                                    }
                                    11 -> {
                                        T_.error("非社区成员")
                                    }
                                    12 -> {
                                        T_.error("区长创建社群数达上限")
                                    }
                                    13 -> {
                                        T_.error("管理员创建社群数达上限")
                                    }
                                    14 -> {
                                        T_.error("普通成员创建社群数达上限")
                                    }
                                    15 -> {
                                        T_.error("普通成员申请正在审核中")
                                    }
                                    else -> {
                                        T_.error("错误:${s.code}")
                                    }
                                }
                                // Only code 1 passes and sets the status back to 2; any other code
                                // removes the member from the selection and redraws its row to
                                // uncheck it.
                                if (s.code == 1) {
                                    //通过
                                    bean.canResultStatus = 2
                                } else {
                                    //不通过
                                    uiview.onUserChecked(false, bean)
                                    uiview.mRExBaseAdapter.notifyItemChanged(bean)
                                }
                            }
                        }

                        // Runs when the request finishes; the loading view is hidden in every
                        // case, and on error the status is reset to 1 and the member is deselected
                        // so a later selection checks again.
                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                            if (isError) {
                                bean.canResultStatus = 1
                                uiview.onUserChecked(false, bean)
                                uiview.mRExBaseAdapter.notifyItemChanged(bean)
                            }
                        }
                    }))
                }
            }
        }
    }
}
