/*
 * Renders a custom chat message about community events as a centred card with a time, a text and
 * up to two buttons, and drives the server calls those buttons make. On bind, the message's custom
 * element JSON is parsed into a DataBean. Both buttons are then hidden, and extend_type picks
 * which buttons to show and what each one calls. Requests go through CommunityService; most
 * subscriptions are handed to add(), while the resubmit path keeps its own in mySubscribe. For
 * create-group approvals, the handled state lives in two places: the message's local extension
 * JSON, which survives rebinds, and isRequest with requestMsgId on the holder, which blocks a
 * second tap before the row refreshes.
 */
package com.hn.d.valley.main.message.chat.viewholder

import android.text.TextUtils
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.bl.agent.IMMarkCode
import com.bl.agent.IMSDK
import com.bl.agent.entity.IMMessage
import com.google.gson.Gson
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.iview.CreateCommunity2UIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.message.attachment.CommunityApplyAttachment
import com.hn.d.valley.main.message.chat.BaseMultiAdapter
import org.json.JSONObject
import rx.Subscription

/**
 * desc: 社区申请及相关通知.
 */
class MsgViewHolderCommunityApply(adapter: BaseMultiAdapter<RBaseViewHolder>) : MsgViewHolderBaseKt(adapter) {

    ///是否请求过, true 表示按钮已经处理过了
    var isRequest = false

    /** The message isRequest was set for; for any other message the holder starts unhandled */
    var requestMsgId: String? = null

    /**
     * Holds the one myApply request started by the "去修改>>" button. Any earlier one is unsubscribed
     * before a new one is stored, so repeated taps never have two requests running at once.
     */
    var mySubscribe: Subscription? = null

    /**
     * Card layout with time_view, msg_view, card_root_layout, left_button and right_button, which
     * are the ids onBindContentView looks up on each bind.
     */
    override fun getContentResId(): Int {
        return R.layout.item_community_apply
    }

    /**
     * Does nothing, because every view is fetched through the holder by id in onBindContentView.
     */
    override fun inflateContentView() {

    }

    /**
     * Returns false for every message of this type, so the card is drawn with no chat bubble
     * around it.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * Returns true for every message of this type, so the row is treated as a middle item rather
     * than a sent or received one.
     */
    override fun isMiddleItem(): Boolean {
        return true
    }

    /**
     * Uses the base rule for showing time unchanged; the card also sets its own time_view from the
     * payload's created field.
     */
    override fun needShowTime(oldTime: Long, nowTime: Long): Boolean {
        return super.needShowTime(oldTime, nowTime)
    }

    /**
     * Binds nothing when msg or its customElem is null. Otherwise it parses customElem.data with
     * Gson into CommunityApplyAttachment.DataBean and sets the time and text. It resets both
     * buttons and the card click, then branches on extend_type. Types not listed in the when show
     * only the time and the text.
     */
    override fun onBindContentView(holder: RBaseViewHolder, msg: IMMessage?) {
        // Local hook run after a join request is decided. It is called when checkJoin succeeds,
        // and also when it fails with a server error code above 1000.
        fun handleMessage() {
        }

        msg?.let { message ->
            message.orgMsg.customElem?.let { customElem ->

                val json = customElem.data

                // Handled flag for the message: "1" means the user already answered it, and any
                // other value shows the reject and accept buttons. Only the create-group branch
                // fills it from stored data; the other branches set it to "0" themselves.
                var localEx = "0"

                // The fields read below are created, msg, extend_type, gid, uid, apply_id,
                // comm_id, comm_name and group_name.
                val dataBean =
                        Gson().fromJson<CommunityApplyAttachment.DataBean>(
                                json,
                                CommunityApplyAttachment.DataBean::class.java
                        )

                // created is treated as seconds and scaled to milliseconds. The 1000L literal
                // makes the product a Long, so for example 1500000000 becomes 1500000000000
                // without overflowing an Int.
                holder.timeV(R.id.time_view).setTime(dataBean.created * 1000L)

                holder.tv(R.id.msg_view).text = dataBean.msg

                // Holders are reused across rows, so both buttons are hidden first. Each branch
                // shows only the ones it needs, and branches that show none, such as group
                // dissolve, leave both hidden.
                holder.gone(R.id.left_button)
                holder.gone(R.id.right_button)

                // Replaces any card click set by an earlier bind. Without this, a recycled row
                // could still open a community page from a previous message.
                holder.click(R.id.card_root_layout) {
                }

                // Dispatches on the notice type from the payload. Several types share identical
                // button handling, as the grouped labels below show.
                when (dataBean.extend_type) {
                    "community_apply_fail" -> {
                        // Failed community application: one button lets the user reopen and edit
                        // their application.
                        holder.visible(R.id.right_button)
                        holder.tv(R.id.right_button).text = "去修改>>"
                        holder.click(R.id.right_button) {
                            // The edit only runs while the cached user has no comm_info. It
                            // fetches the user's own pending application and opens the create page
                            // with it filled in. If the user already has a community, the toast
                            // reports the message as expired.
                            if (UserCache.instance().userInfoBean!!.comm_info == null) {
                                mySubscribe?.unsubscribe()
                                // Cancels a still-running fetch from an earlier tap before
                                // starting a new one.
                                mySubscribe = Api.api(CommunityService::class.java).myApply(
                                        Param.buildMap()
                                ).compose(Rx.transformer(CreateCommunityRealm::class.java))
                                        .subscribe(object :
                                                BaseSingleSubscriber<CreateCommunityRealm>() {
                                            override fun onSucceed(bean: CreateCommunityRealm?) {
                                                super.onSucceed(bean)

                                                // Opens the second step of community creation with
                                                // the application data returned by myApply.
                                                getUIBaseView().startIView(CreateCommunity2UIView().apply {
                                                    createCommunityRealm = bean!!
                                                })
                                            }
                                        })
                            } else {
                                T_.error("消息已过期")
                            }
                        }
                    }
                    "community_group_invite" -> {
                        // Set to "0" directly, so the check below always takes the branch with
                        // both reject and accept buttons for group invitations.
                        localEx = "0"

                        if (TextUtils.equals(localEx, "1")) {
                            holder.visible(R.id.left_button)
                            holder.tv(R.id.left_button).text = "已处理"
                            holder.click(R.id.left_button) {

                            }
                        } else {
                            holder.visible(R.id.left_button)
                            holder.visible(R.id.right_button)
                            holder.tv(R.id.left_button).text = "拒绝"
                            holder.tv(R.id.right_button).text = "同意"

                            holder.click(R.id.left_button) {

                            }

                            // Accepting an invitation sends groupJoin with the group id, join_type
                            // 4 and the inviter's uid. The subscription is handed to add() instead
                            // of being kept in mySubscribe.
                            holder.click(R.id.right_button) {
                                add(
                                        Api.api(CommunityService::class.java).groupJoin(
                                                Param.buildMap(
                                                        "gid:${dataBean.gid}",
                                                        "join_type:4",//4 社群管理员邀请
                                                        "invitor:${dataBean.uid}"
                                                )
                                        )
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        // A response body of exactly "2" means the user
                                                        // joined at once. Any other value, including null,
                                                        // is reported as waiting for review.
                                                        if ("2" == bean) {
                                                            T_.show("加入成功")
                                                        } else {
                                                            T_.show("请等待审核")
                                                        }
                                                    }
                                                })
                                )
                            }

                        }
                    }

                    "community_group_join_apply" -> {
                        //小群主接受加群申请
                        localEx = "0"

                        // localEx was just set to "0", so join applications always show both
                        // buttons and never the "已处理" state.
                        if (TextUtils.equals(localEx, "1")) {
                            holder.visible(R.id.left_button)
                            holder.tv(R.id.left_button).text = "已处理"
                            holder.click(R.id.left_button) {

                            }
                        } else {
                            holder.visible(R.id.left_button)
                            holder.visible(R.id.right_button)
                            holder.tv(R.id.left_button).text = "拒绝"
                            holder.tv(R.id.right_button).text = "同意"

                            // Reject sends checkJoin with pass:0. to_uid is the applicant's uid
                            // from the payload and apply_id identifies the application. The
                            // server's reply text is shown as the toast.
                            holder.click(R.id.left_button) {
                                add(
                                        Api.api(CommunityService::class.java)
                                                .checkJoin(
                                                        Param.buildMap(
                                                                "gid:${dataBean.gid}",
                                                                "to_uid:${dataBean.uid}",
                                                                "apply_id:${dataBean.apply_id}",
                                                                "pass:0"
                                                        )
                                                )
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)
                                                        handleMessage()
                                                    }

                                                    // An error code above 1000 still runs handleMessage,
                                                    // the same as success. Codes of 1000 or below only
                                                    // get the base error handling.
                                                    override fun onError(code: Int, msg: String?) {
                                                        super.onError(code, msg)
                                                        if (code > 1000) {
                                                            handleMessage()
                                                        }
                                                    }
                                                })
                                )
                            }

                            // Accept is the same checkJoin call with pass:1.
                            holder.click(R.id.right_button) {
                                add(
                                        Api.api(CommunityService::class.java)
                                                .checkJoin(
                                                        Param.buildMap(
                                                                "gid:${dataBean.gid}",
                                                                "to_uid:${dataBean.uid}",
                                                                "apply_id:${dataBean.apply_id}",
                                                                "pass:1"
                                                        )
                                                )
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)
                                                        handleMessage()
                                                    }

                                                    override fun onError(code: Int, msg: String?) {
                                                        super.onError(code, msg)
                                                        if (code > 1000) {
                                                            handleMessage()
                                                        }
                                                    }
                                                })
                                )
                            }
                        }
                    }
                    "community_group_create_apply" -> {
                        //是否处理了创建社群申请
                        try {
                            // Reads the message's local extension JSON. When it is empty, parsing
                            // is skipped. When the JSON is malformed or lacks
                            // is_handle_create_group, the exception is caught and logged, and
                            // localEx stays "0".
                            val ex = message.orgMsg.localEx
                            if (!TextUtils.isEmpty(ex)) {
                                val jsonObject = JSONObject(ex)
                                localEx = jsonObject.getString("is_handle_create_group")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Once the request is handled, only the left button is shown, with the
                        // handled label. Its click does nothing, and the right button stays hidden
                        // from the reset above.
                        if (TextUtils.equals(localEx, "1")) {
                            holder.visible(R.id.left_button)
                            holder.tv(R.id.left_button).text = "已处理"
                            holder.click(R.id.left_button) {

                            }
                        } else {
                            holder.visible(R.id.left_button)
                            holder.visible(R.id.right_button)
                            holder.tv(R.id.left_button).text = "拒绝"
                            holder.tv(R.id.right_button).text = "同意"

                            // isRequest is a holder field, so it is recomputed on every bind. For
                            // example, after the holder handled message A, requestMsgId is A. When
                            // the holder is rebound to message B, the IDs differ, so isRequest
                            // becomes false and B's buttons work.
                            isRequest = TextUtils.equals(requestMsgId, message.clientMsgID)

                            // Reject for a request to create a small group. A second tap after a
                            // successful submit only shows the "already submitted" toast.
                            holder.click(R.id.left_button) {
                                //小群申请, 社群审批
                                if (isRequest) {
                                    T_.show("已经提交过了")
                                    return@click
                                }

                                // Sends checkGroupCreate with pass:0 for this group id and
                                // application id.
                                add(
                                        Api.api(CommunityService::class.java)
                                                .checkGroupCreate(
                                                        Param.buildMap(
                                                                "gid:${dataBean.gid}",
                                                                "apply_id:${dataBean.apply_id}",
                                                                "pass:0"
                                                        )
                                                )
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)

                                                        // Stores {"is_handle_create_group":"1"} as the
                                                        // message's local extension in the current recent
                                                        // conversation. On the next bind, the parse near the
                                                        // top of this branch reads it back and shows the
                                                        // handled state.
                                                        val jsonObject = JSONObject()
                                                        jsonObject.put("is_handle_create_group", "1")

                                                        IMSDK.IMAgent.setMessageLocalEx(
                                                                IMMarkCode.recentContact.getConversationID(),
                                                                message.clientMsgID, jsonObject.toString()
                                                        )
                                                        // Marks this holder as used for this message, so
                                                        // taps made before the refresh are blocked by the
                                                        // guard.
                                                        isRequest = true
                                                        requestMsgId = message.clientMsgID
                                                        // Asks the adapter to rebind this message's row. The
                                                        // rebind picks up the stored flag and the changed
                                                        // button layout.
                                                        notifyItemChanged(message)
                                                    }
                                                })
                                )
                            }

                            // Accept for the same request, with the same guard, call and
                            // bookkeeping as reject, except that it sends pass:1.
                            holder.click(R.id.right_button) {
                                //小群申请, 社群审批
                                if (isRequest) {
                                    T_.show("已经提交过了")
                                    return@click
                                }

                                add(
                                        Api.api(CommunityService::class.java)
                                                .checkGroupCreate(
                                                        Param.buildMap(
                                                                "gid:${dataBean.gid}",
                                                                "apply_id:${dataBean.apply_id}",
                                                                "pass:1"
                                                        )
                                                )
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)
                                                        val jsonObject = JSONObject()
                                                        jsonObject.put("is_handle_create_group", "1")

                                                        IMSDK.IMAgent.setMessageLocalEx(
                                                                IMMarkCode.recentContact.getConversationID(),
                                                                message.clientMsgID, jsonObject.toString()
                                                        )
                                                        isRequest = true
                                                        requestMsgId = message.clientMsgID
                                                        notifyItemChanged(message)
                                                    }
                                                })
                                )
                            }


                        }

                    }

                    "community_group_join_rejected",
                    "community_group_create_success",
                    "community_group_create_fail",
                    "community_attention_apply_success",
                    //被取消管理员
                    "community_manager_revoke",
                    //被指定管理员
                    "community_manager_assign" -> {
                        // Notices in this group only lead to the community page. A tap on the card
                        // forwards to the right button through clickView, so both open the detail
                        // view for comm_id.
                        holder.visible(R.id.right_button)
                        holder.tv(R.id.right_button).text = "进入社区>>"
                        holder.click(R.id.card_root_layout) {
                            holder.clickView(R.id.right_button)
                        }
                        holder.click(R.id.right_button) {
                            getUIBaseView().startIView(CommunityDetailUIView(dataBean.comm_id))
                        }
                    }
                    "community_group_dissolve" -> {
                        // For a group dissolve, the text is built from the community and group
                        // names only when the server sent no msg. Otherwise the msg set earlier
                        // stays. No buttons are shown.
                        if (TextUtils.isEmpty(dataBean.msg)) {
                            holder.tv(R.id.msg_view).text =
                                    "${dataBean.comm_name} 的社群 ${dataBean.group_name} 已解散."
                        }
                    }

                    "community_apply_success" -> {
                        // Handled the same way as the grouped notices above: the button and the
                        // card both open the community detail page for comm_id.
                        holder.visible(R.id.right_button)
                        holder.tv(R.id.right_button).text = "进入社区>>"
                        holder.click(R.id.card_root_layout) {
                            holder.clickView(R.id.right_button)
                        }
                        holder.click(R.id.right_button) {

                            getUIBaseView().startIView(CommunityDetailUIView(dataBean.comm_id))
                        }
                    }

                    "community_attention_apply" -> {
                        // Set to "0" directly, so follow applications always show both buttons.
                        localEx = "0"

                        if (TextUtils.equals(localEx, "1")) {
                            holder.visible(R.id.left_button)
                            holder.tv(R.id.left_button).text = "已处理"
                            holder.click(R.id.left_button) {

                            }
                        } else {
                            holder.visible(R.id.left_button)
                            holder.visible(R.id.right_button)
                            holder.tv(R.id.left_button).text = "拒绝"
                            holder.tv(R.id.right_button).text = "同意"

                            // Reject sends checkAttention with the community id, application id
                            // and pass:0, then toasts the reply. Nothing is written to the
                            // message's local extension, so the buttons stay visible after this
                            // bind.
                            holder.click(R.id.left_button) {
                                add(
                                        Api.api(CommunityService::class.java)
                                                .checkAttention(
                                                        Param.buildMap(
                                                                "comm_id:${dataBean.comm_id}",
                                                                "apply_id:${dataBean.apply_id}",
                                                                "pass:0"
                                                        )
                                                )
                                                .compose(Rx.transformer(String::class.java))
                                                .subscribe(object : BaseSingleSubscriber<String>() {
                                                    override fun onSucceed(bean: String?) {
                                                        super.onSucceed(bean)
                                                        T_.show(bean)
                                                    }
                                                })
                                )
                            }

                            // Accept is the same checkAttention call with pass:1, and its reply is
                            // also shown as a toast.
                            holder.click(R.id.right_button) {
                                add(
                                        Api.api(CommunityService::class.java)
                                                .checkAttention(
                                                        Param.buildMap(
                                                                "comm_id:${dataBean.comm_id}",
                                                                "apply_id:${dataBean.apply_id}",
                                                                "pass:1"
                                                        )
                                                )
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
                    }
                }


            }
        }
    }
}
