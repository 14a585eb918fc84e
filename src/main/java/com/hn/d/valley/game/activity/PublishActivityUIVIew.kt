/*
 * Builds the screen where a user publishes a game activity: a row that picks the activity type, a
 * list of reward options with a start-time picker, and a bottom panel that shows the diamond cost
 * and balance and holds the submit button. Tapping a reward row stores its diamond, inc_num and
 * reward values in this class's fields, and the bottom panel reads those fields when it is
 * rebound. Selecting the first reward row flips showNearControlLayout, whose setter rebinds the
 * bottom panel. Submitting checks the time, selection and diamond balance, then fetches the wallet
 * and calls createActivity. That method registers free games directly through the service and
 * sends paid ones through the recharge and pay dialogs.
 */
package com.hn.d.valley.game.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.angcyo.github.utilcode.utils.SpannableStringUtils
import com.angcyo.uiview.RApplication
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIGuideDialog
import com.angcyo.uiview.github.pickerview.OptionDialog
import com.angcyo.uiview.kotlin.decimal
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RModelAdapter
import com.angcyo.uiview.resources.ResUtil
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.view.IView
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.control.RHawk
import com.hn.d.valley.game.ActivityConfigControl
import com.hn.d.valley.game.GameChatUIView
import com.hn.d.valley.game.bean.ActivityConfigBean
import com.hn.d.valley.game.bean.SyncGameBean
import com.hn.d.valley.main.message.groupchat.RequestCallback
import com.hn.d.valley.main.message.redpacket.Constants
import com.hn.d.valley.main.message.redpacket.NewRedPacketUIView
import com.hn.d.valley.main.message.redpacket.PayUIDialog
import com.hn.d.valley.main.message.redpacket.RechargeAndRefundUIDialog
import com.hn.d.valley.main.message.uinfo.DynamicFuncManager2
import com.hn.d.valley.main.wallet.WalletAccount
import com.hn.d.valley.main.wallet.WalletHelper
import com.hn.d.valley.main.wallet.WalletService
import com.hn.d.valley.sub.other.KlgDiamondUIVIew
import com.hn.d.valley.widget.HnCheckBox
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.X5WebUIView
import org.json.JSONObject
import rx.functions.Action1
import java.util.ArrayList

/**
 * fromGameChat decides whether a successful publish closes this view or replaces it with a
 * GameChatUIView. onPublishActivityAction receives the start time in seconds and the private flag,
 * but only on the paid path. activityType picks the rules page, icon and label (0 or 1), and
 * subType is sent with it.
 */
class PublishActivityUIVIew(val fromGameChat: Boolean = false,
                            val onPublishActivityAction: ((Int, Boolean) -> Unit)? = null,
                            var activityType: Int = 0, var subType: Int = 1) : BaseItemUIView() {

    private var etTime: TextView? = null
    private var rewardAdapter: RModelAdapter<ActivityConfigBean.DefaultRewardNumBean>? = null
    /**
     * diamond, inc_num and reward keep these defaults until a reward row is tapped. The
     * preselection at the reward list does not overwrite them.
     */
    var diamond: String = "15"
    var inc_num: String = "1"
    var reward: String = "100"
    /**
     * Filled from loadDiamondRemain and compared against diamond on submit and against reward / 15
     * in createActivity.
     */
    var diamondRemain = 0
    var tvDiamond: TextView?=null
    private var tvConsume: TextView? = null
    var checkBox: CheckBox? = null
    /**
     * The update is posted instead of notifying at once, so the bottom item (adapter position 2)
     * is rebound after the current call returns. The selector callbacks set this flag from inside
     * the reward adapter's binding.
     */
    var showNearControlLayout:Boolean = false
        set(value){
            field = value
            mExBaseAdapter?.let { adapter -> post { adapter.notifyItemChanged(2) } }
        }
    private var nearItemHeight:Int? = 0
    private var nearItemView:View? = null
    private var tipItemView:View? = null

    override fun getTitleBar(): TitleBarPattern {

        val rightItems = mutableListOf<TitleBarItem>()
        // The rules item opens the protocol page that matches activityType. Any value other than 0
        // or 1 opens nothing.
        rightItems.add(TitleBarItem.build().setTextColor(getColor(R.color.main_text_color))
                .setText("规则")
                .setListener {
            when(activityType){
                0->{startIView(X5WebUIView(Constants.ACTIVITY_PROTOCOL).setShareMenu(true))}
                1->{startIView(X5WebUIView(Constants.ACTIVITY_QA_PROTOCOL).setShareMenu(true))}
            }
        })
        return super.getTitleBar()
                .setShowBackImageView(true)
                .setBackImageRes(R.drawable.back_black)
                .setTitleBarBGColor(getColor(R.color.white))
                .setShowTitleBarBottomLine(true)
                .setBottomTitleBarLineColor(getColor(R.color.line_color))
                .setTitleTextColor(getColor(R.color.main_text_color))
                .setRightItems(rightItems)
    }

    override fun getTitleString(): String {
        return "发起游戏"
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onViewShow(viewShowCount: Long) {
        super.onViewShow(viewShowCount)

    }

    override fun onViewHide() {
        super.onViewHide()
    }

    override fun createItems(items: MutableList<SingleItem>) {
        mActivity.resources.getDimensionPixelSize(R.dimen.base_line)
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.activity_qa_tpe_option

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // The selection callback resets the icon, stores the chosen id and type (falling
                // back to 1 and 0 when it gets null), then reapplies the icon and label for the
                // new type.
                setResByType(holder)
                holder.click(R.id.tv_more) {
                    //选择活动
                    startIView(SelectActivityTypeUIView(activityType){
                        holder.imgV(R.id.tv_qa_type)?.setImageResource(R.drawable.icon_hongbaoyu_weixuanze)
                        subType = it?.id ?: 1
                        activityType = it?.type ?: 0
                        setResByType(holder)
                    })
                }
            }

        })
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.publish_activity_view

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val rv = holder.v<RRecyclerView>(R.id.recycler_view)
                etTime = holder.v<TextView>(R.id.et_time)
                // Model 2 is the adapter's selection mode. The selector callbacks below restyle
                // the rows and drive the checkbox and the near flag.
                rewardAdapter = object :
                    RModelAdapter<ActivityConfigBean.DefaultRewardNumBean>(mActivity) {
                    init {
                        setModel(2)
                    }

                    override fun getItemLayoutId(viewType: Int): Int = R.layout.activity_config_item

                    override fun onBindCommonView(holder: RBaseViewHolder, posInData: Int, bean: ActivityConfigBean.DefaultRewardNumBean?) {
                        holder.tv(R.id.tv_reward).text = bean?.diamond.toString()
                        // A row with num 0 is labelled as a trial. Any other num reads as a prize
                        // for the top num players.
                        if (bean?.num == 0) {
                            holder.tv(R.id.tv_num).text = "试玩"
                        } else {
                            holder.tv(R.id.tv_num).text = "前" + bean?.num.toString() + "名有奖"
                        }
                        // Only a tap copies the row's values into the fields used by the bottom
                        // panel and the diamond check. Selecting a row by code leaves them
                        // unchanged.
                        holder.itemView.setOnClickListener {
                            this.selectorPosition = posInData
                            diamond = bean?.diamond.toString()
                            inc_num = bean?.inc_num.toString()
                            reward = bean?.reward.toString()
                        }
                    }

                    override fun onBindModelView(model: Int, isSelector: Boolean, holder: RBaseViewHolder, posInData: Int, bean: ActivityConfigBean.DefaultRewardNumBean?) {
                        if (isSelector) {
                            onSelectorPosition(holder, posInData, isSelector)
                        } else {
                            onUnSelectorPosition(holder, posInData, isSelector)
                        }
                    }

                    override fun onSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                        val drawable = ResUtil.generateRippleRoundMaskDrawable(1f,
                                Color.WHITE,
                                SkinHelper.getSkin().themeDarkColor,
                                ContextCompat.getColor(RApplication.getApp(), com.angcyo.uiview.R.color.base_color_disable),
                                SkinHelper.getSkin().themeSubColor)
                        viewHolder.tv(R.id.tv_reward).background = drawable
                        viewHolder.tv(R.id.tv_reward).setTextColor(getColor(R.color.white))
                        // Selecting the first option checks the checkbox and shows the near
                        // layout. Any other selection hides it, and unselecting leaves the
                        // checkbox following the near flag.
                        checkBox?.isChecked = (position == 0)
                        showNearControlLayout = (position == 0)
                        return true
                    }

                    override fun onUnSelectorPosition(viewHolder: RBaseViewHolder, position: Int, isSelector: Boolean): Boolean {
                        viewHolder.tv(R.id.tv_reward).setBackgroundColor(getColor(R.color.base_chat_bg_color))
                        viewHolder.tv(R.id.tv_reward).setTextColor(getColor(R.color.main_text_color))
                        checkBox?.isChecked = showNearControlLayout
                        return true
                    }
                }
                rv.adapter = rewardAdapter
                // If the config is not loaded yet, a loading overlay is shown. When the callback
                // fires it hides the overlay and rebinds this item, so this code runs again and
                // reads the config a second time.
                val defaultConfigReward = ActivityConfigControl.getDefaultConfigReward {
                    HnLoading.hide()
                    notifyItemChanged(1)
                }
                if (RUtils.isListEmpty(defaultConfigReward)) {
                    HnLoading.show(mParentILayout)
                } else {
                    rv.adapterRaw.resetData(defaultConfigReward)
                }
                // Preselects the second option only when there are more than two. This runs on
                // every bind, so a rebind after loading selects index 1 again.
                if (rewardAdapter!!.itemCount > 2) {
                    rewardAdapter?.selectorPosition = (1)
                }
                // The displayed value is in minutes, and the submit handler parses it as an Int.
                etTime?.text = "2"
                val optionList = ArrayList<String>()
                // Builds 26 labels: index 0 is 1 minute, index 1 is 2 minutes, and each later
                // index i is (i - 1) * 5 minutes, so index 2 is 5 and index 25 is 120.
                for (i in 0..25) {
                    if (i == 0) {
                        optionList.add("1分钟")
                    } else {
                        optionList.add(if (i == 1) "2分钟" else "${(i - 1) * 5}分钟")
                    }
                }
                holder.click(R.id.item_input){
                    // Maps the picked index back to the same minute values as the labels, for
                    // example index 3 gives "10". This keeps etTime numeric for the later toInt.
                    startIView(OptionDialog(optionList){i,str->
                        etTime?.setText(if (i != 0) (if (i != 1) ((i - 1) * 5).toString() else "2") else "1")
                    })
                }
                // The guide overlay points at tip_view. It shows until its finish button stores
                // the flag, and debug builds show it every time.
                if (!RHawk.isShowPublishGameGuide() || BuildConfig.DEBUG) {
                    startIView(UIGuideDialog(R.layout.guide_publish_game, listOf(holder.view(R.id.tip_view))).apply {
                        setOnFinishButtonClick {
                            RHawk.setShowPublishGameGuide(true)
                        }
                    }, UIParam(true, false).setLaunchMode(2))
                }
            }
        })

        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int = R.layout.item_publish_activity_bottom

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {

                // Exactly one of the near layout and the tip layout is visible, and the flag
                // decides which.
                holder.view(R.id.near_control_layout)?.visibility = if(showNearControlLayout)View.VISIBLE else View.GONE
                holder.view(R.id.tip_control_layout)?.visibility = if(!showNearControlLayout)View.VISIBLE else View.GONE

                checkBox = holder.v<HnCheckBox>(R.id.radio_view)
                val drawable = ResUtil.selector(
                    getDrawable(R.drawable.icon_morenxuanze),
                    getDrawable(R.drawable.icon_morenxuanze),
                    getDrawable(R.drawable.icon_yixuanze),
                    getDrawable(R.drawable.icon_morenxuanze)
                )
                checkBox?.setButtonDrawable(drawable)
                // The checkbox cannot be tapped. Its state comes only from the reward selector
                // callbacks and from showNearControlLayout.
                checkBox?.setClickable(false)
                checkBox?.isChecked = showNearControlLayout
                holder.v<TextView?>(R.id.btn_submit)?.setText("发起")
                tvDiamond = holder.tv(R.id.tv_diamond_remain)
                tvConsume = holder.tv(R.id.tv_comsume)
                // The cost shown is the diamond value of the last tapped row. The same text is
                // later passed to the recharge dialog as its content.
                tvConsume?.setText(SpannableStringUtils.getBuilder("消耗龙钻: ").append(diamond).setForegroundColor(SkinHelper.getSkin().themeSubColor).create())
                // reward is divided by 100 before formatting, so the default "100" shows as 1.0
                // with two decimals. The pay-limit messages use the same unit conversion.
                holder.tv(R.id.tip_view1).setText(SpannableStringUtils.getBuilder("元界赞助").append("￥" + (reward.toFloat() / 100F).decimal(2, false)).setForegroundColor(SkinHelper.getSkin().themeSubColor).setTextSize((20 * density()).toInt()).append("红包奖励").create())
                holder.tv(R.id.tip_view2).setText(SpannableStringUtils.getBuilder("红包广场领取上限增加").append(inc_num).setForegroundColor(SkinHelper.getSkin().themeSubColor).setTextSize((20 * density()).toInt()).append("次(当日有效)").create())
                // Refreshes the balance on every bind. A failed request leaves diamondRemain at
                // its previous value.
                loadDiamondRemain(object : BaseSingleSubscriber<Int>() {
                    override fun onSucceed(bean: Int?) {
                        super.onSucceed(bean)
                        tvDiamond?.text = bean?.toString()
                        diamondRemain = bean ?: 0
                    }
                })
                // When the near option is active, the private-game control is hidden and
                // unchecked. This keeps a near game from being submitted as private.
                if(showNearControlLayout)//附近
                {
                    holder.gone(R.id.sm_game_control_layout)
                    holder.cV(R.id.sm_game_check_box).isChecked = false
                }
                else if (TextUtils.equals(DynamicFuncManager2.instance().load().private_room, "1")) {
                    holder.visible(R.id.sm_game_control_layout)
                    holder.click(R.id.sm_game_click_layout) {

                        // Only VIP users can toggle the private box. Other users get a notice and
                        // the box is forced off.
                        if (TextUtils.equals(UserCache.instance().userInfoBean.is_vip, "1")) {
                            holder.cV(R.id.sm_game_check_box).isChecked = !holder.cV(R.id.sm_game_check_box).isChecked
                        } else {
                            T_.info("只有会员才可以发起私密游戏")
                            holder.cV(R.id.sm_game_check_box).isChecked = false
                        }
                    }
                }

                holder.click(R.id.see_button){
                    replaceIView(KlgDiamondUIVIew())
                }

                val view: View = holder.v<TextView>(R.id.btn_submit)

                holder.click(view) {
                    // Falls back to 2 minutes only when etTime is null.
                    val time = etTime?.text?.toString()?.toInt() ?: 2
                    if (time <= 0) {
                        T_.show("请选择游戏开始时间")
                        return@click
                    }

                    if (rewardAdapter?.selectorData?.size == 0) {
                        T_.show("请选择红包金额")
                        return@click
                    }
                    // The first selected row supplies the reward and the num that are sent as the
                    // reward and copy_num.
                    val selectorData = rewardAdapter?.selectorData?.get(0)
                    // The checkbox state becomes allow_range: "2" when the near option is checked,
                    // otherwise "0".
                    val model = if (checkBox!!.isChecked) "2" else "0"
                    // An unparseable diamond counts as 0, which lets the check pass. With the
                    // defaults, a balance of 14 against diamond "15" opens the recharge prompt.
                    if (diamondRemain < (diamond.toIntOrNull() ?: 0)) {
                        UIDialog.build().setDialogContent("龙钻不足, 前往充值?")
                                .setOkListener {
                                    // Confirming simulates a tap on see_button, which replaces
                                    // this view with the diamond page.
                                    holder.clickView(R.id.see_button)
                                }
                                .showDialog(mParentILayout)
                    } else {
                        // Before publishing, the wallet is fetched to make sure a payment PIN
                        // exists. The overlay is hidden on both success and error.
                        WalletHelper.getInstance().fetchWallet(object : RequestCallback<WalletAccount> {
                            override fun onStart() {
                                HnLoading.show(mILayout)
                            }

                            override fun onSuccess(o: WalletAccount) {
                                HnLoading.hide()
                                if (o.hasPin()) {
                                    // Converts minutes to seconds, so 5 minutes gives 300. Debug
                                    // builds always start after 10 seconds.
                                    val start_time = time.toLong() * 60
                                    createActivity(activityType, subType, model, selectorData?.reward, selectorData?.num.toString(), "", if (BuildConfig.DEBUG) {
                                        10
                                    } else {
                                        start_time
                                    }, holder.cV(R.id.sm_game_check_box).isChecked)
                                } else {
                                    //未设置支付密码
                                    NewRedPacketUIView.showPinDialog(mActivity, mILayout)
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                HnLoading.hide()
                            }
                        })


                    }
                }


            }
        })
    }

    private fun setResByType(holder: RBaseViewHolder?) {
        when (activityType) {
            0 -> {
                holder?.imgV(R.id.tv_qa_type)?.setImageResource(R.drawable.icon_hongbaoyu_weixuanze)
                holder?.tv(R.id.tv_more)?.setText("红包雨")
            }
            1 -> {
                holder?.imgV(R.id.tv_qa_type)?.setImageResource(R.drawable.icon_quweiwenda_weixuanze)
                holder?.tv(R.id.tv_more)?.setText("趣味问答")
            }
        }
    }

    /**
     * Two paths depend on reward. A reward of 0 registers the game directly with no payment. Any
     * other reward checks the diamond balance against reward / 15 and then opens the recharge
     * dialog, which leads into the pay dialog that creates the activity.
     */
    private fun createActivity(
            type: Int = 0,
            subtype: Int = 1, allow_range: String = "", reward: Int? = 0, copy_num: String = "", send_gift: String = "", start_time: Long = 0,
            is_private:Boolean = false) {
        val rid = UserCache.getUserAccount()
        // rid is the account string. buildPayParams parses it as an Int for both uid and rid.
        val jsonObject = buildPayParams(rid, start_time, type, subtype, allow_range, reward!!, copy_num, send_gift)

        val params = PayUIDialog.Params()
        val hashMap = params
                .setType(6)
                .setBalance(WalletHelper.getInstance().walletAccount.money)
                .setJsonParams(jsonObject).setMoney(reward)
        // The same "key:value" strings feed the pay dialog's build params and, on the free path,
        // Param.buildInfoMap. pay_way is always 1, and private is sent as 1 or 0.
        val arg = arrayOf("rid:$rid", "type:" + type, "subtype:" + subtype, "allow_range:" + allow_range, "reward:" + reward,
                "copy_num:" + copy_num, "send_gift:" + send_gift, "start_time:$start_time", "pay_way:1", "private:" + if(is_private) 1 else 0)
        hashMap.setBuildParams(*arg)
        if (reward == 0) {
        add(Api.service(ActivityService::class.java).register(Param.buildInfoMap(*arg)).compose(Rx.transformer(String::class.java)).subscribe(object :BaseSingleSubscriber<String>(){
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                // 501 means a game is already running. For 502, msg carries the allowed number of
                // publishes per 24 hours.
                when (code) {
                    501 -> {
                        T_.show("游戏进行中")
                    }
                    502 -> {
                        T_.show("${reward.toFloat() / 100}元游戏24小时内只能发布${msg}次")
                    }
                }
            }

            override fun onSucceed(bean: String?) {
                super.onSucceed(bean)
                if (fromGameChat) {
                    finishIView()
                } else {
                    // The returned string is passed to the chat view as its fourth argument, or an
                    // empty string if the result is null.
                    replaceIView(GameChatUIView(UserCache.getUserAvatar(), UserCache.instance().userInfoBean.username, rid, bean ?: "", type, start_time.toInt(), false).apply {
                        isSelfPublish = true
                        isPrivate = is_private
                    })
                }
            }
        }))
            return
        }
        // Only the paid path asks the pay dialog to check the password.
        hashMap.isJudgePwd(true)
        // Integer division: a reward of 300 needs 20 diamonds, so a balance of 19 opens the
        // recharge prompt. After recharging, the diamond page callback reloads the balance.
        if ((reward / 15 > diamondRemain)) {
            UIDialog.build().setDialogContent("现有钻石不足以发起该额度的游戏！").setOkText("去充值").setOkListener {
                startIView(KlgDiamondUIVIew({
                    loadDiamondRemain(object : BaseSingleSubscriber<Int>() {
                        override fun onSucceed(bean: Int?) {
                            super.onSucceed(bean)
                            tvDiamond?.text = bean?.toString()
                            diamondRemain = bean ?: 0
                        }
                    })
                }))
            }.showDialog(mParentILayout)
            return
        }
        val rechargeAndRefundUIDialog = RechargeAndRefundUIDialog(
                Action1 { aInt ->
                    if (aInt == 0 && aInt != null) {
                        val activityUIVIew = PayUIDialog({ code, msg ->
                            when (code) {
                                502 -> {
                                    UIDialog.build().setDialogContent("${reward.toFloat() / 100}元游戏24小时内只能发布${msg}次").setOkListener { finishIView() }.showDialog(mParentILayout)
                                }
                                else -> {
                                    if (fromGameChat) {
                                        // When started from a game chat, the caller's action runs
                                        // after this view finishes and receives the start time in
                                        // seconds and the private flag.
                                        finishIView {
                                            onPublishActivityAction?.invoke(start_time.toInt(), is_private)
                                        }
                                    } else {
                                        replaceIView(GameChatUIView(UserCache.getUserAvatar(), UserCache.instance().userInfoBean.username, rid, msg!!, type, start_time.toInt(), false).apply {
                                            isSelfPublish = true
                                            isPrivate = is_private
                                        })
                                    }
                                }
                            }
                        }, hashMap                               )
                        // The pay dialog's createActivity runs right after construction, inside
                        // the recharge callback.
                        activityUIVIew.createActivity()
                    }
                }, hashMap
        )
        startIView(rechargeAndRefundUIDialog.setContent(tvConsume?.text.toString()))

    }

    /**
     * Builds the JSON payload for the pay dialog. rid, allow_range and copy_num must be numeric
     * strings, because toInt throws on anything else.
     */
    private fun buildPayParams(
            rid: String, start_time: Long,
            type: Int,
            subtype: Int, allow_range: String, reward: Int, copy_num: String, send_gift: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("uid", rid.toInt())
        jsonObject.put("rid", rid.toInt())
        jsonObject.put("start_time", start_time)
        jsonObject.put("type", type)
        jsonObject.put("subtype", subtype)
        jsonObject.put("allow_range", allow_range.toInt())
        jsonObject.put("reward", reward)
        jsonObject.put("copy_num", copy_num.toInt())

        // send_gift is written as 0 whatever the argument holds.
        jsonObject.put("send_gift", 0)
        return jsonObject
    }

    /**
     * Sends the account as rid to syncgame and parses the reply as SyncGameBean. The subscription
     * is registered through add, like the other requests here.
     */
    private fun syncActivityStatus(baseSingleSubscriber: BaseSingleSubscriber<SyncGameBean>) {
        val rid = UserCache.getUserAccount()
        val params = Param.buildInfoMap("rid:" + rid)
        add(Api.service(ActivityService::class.java)
                .syncgame(params)
                .compose(Rx.transformer(SyncGameBean::class.java))
                .subscribe(baseSingleSubscriber))

    }

    /**
     * Asks the wallet service for the diamond balance of this account with coin_type 0. The reply
     * is parsed as an Int and delivered to the given subscriber.
     */
    private fun loadDiamondRemain(baseSingleSubscriber: BaseSingleSubscriber<Int>) {
        val rid = UserCache.getUserAccount()
        val params = Param.buildInfoMap("uid:" + rid, "coin_type:0")
        add(Api.service(WalletService::class.java)
                .diamondRemain(params)
                .compose(Rx.transformer(Int::class.java))
                .subscribe(baseSingleSubscriber))
    }

}
