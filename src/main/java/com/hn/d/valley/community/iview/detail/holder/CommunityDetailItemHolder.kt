/*
 * Binds the header row of a community detail list: avatar, blurred cover, name, brief, follower
 * and discussion counts, certification text, a follow button and a grid of shortcut buttons.
 * onBindItemDataView fills the views, then hands off to initAttentionView and bindControlButton.
 * initAttentionView picks the button's label and click action from the bean's private flag and
 * is_attention. After a follow or unfollow request succeeds, the bean is updated and
 * initAttentionView runs again, so the button switches between the two actions without a full
 * rebind. The follow calls and the follower list use the comm_id field, not the bean's own id.
 */
package com.hn.d.valley.community.iview.detail.holder

import android.view.View
import com.angcyo.library.glide.GlideBlurTransformation
import com.angcyo.uiview.base.UIExItemUIView
import com.angcyo.uiview.kotlin.getDrawable
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExItemHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.RTextView
import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.ChatroomDetailBean
import com.hn.d.valley.community.bean.AttentionBean
import com.hn.d.valley.community.chat.CommunityChatUIView
import com.hn.d.valley.community.iview.CommunityAttentionDialog
import com.hn.d.valley.community.iview.CommunityFollowersUserListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailGroupListUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailRedpacketUIView
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.CommunityDiscussListUIView
import com.hn.d.valley.community.iview.detail.CommunityPhotoListUIView
import com.hn.d.valley.community.iview.detail.IDetailItemDataType
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.main.CommunityMainUIView
import com.hn.d.valley.community.main.CommunityPrivateInfoUIView
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.game.ChatroomService
import com.hn.d.valley.main.me.MeUIView2
import com.hn.d.valley.skin.SkinUtils

class CommunityDetailItemHolder : RExItemHolder<IDetailItemDataType>() {

    /**
     * Starts empty and is never assigned in this class, so the owner must set it before the
     * follow, unfollow or follower-list actions are used.
     */
    var comm_id = ""

    override fun onBindItemDataView(holder: RBaseViewHolder, posInData: Int, dataBean: IDetailItemDataType?) {
        // A null item skips all binding, and any non-null item that is not a CommunityDetailBean
        // throws here.
        val dataBean: CommunityDetailBean? = dataBean as CommunityDetailBean?
        dataBean?.apply {
            //社群图标
            holder.gIV(R.id.image_view).apply {
                reset()
                // A null or empty avatar falls back to the cover URL, so the icon and the
                // background can show the same image.
                setUrl(if (avatar.isNullOrEmpty()) cover else avatar)
                // Type "2" gets icon_renzheng as its mask and every other type gets renzheng_icon.
                maskDrawable =
                    getDrawable(if ("2" == type) R.drawable.icon_renzheng else R.drawable.renzheng_icon)
            }
            //社群背景
            holder.giv(R.id.cover)
                .apply {
                    reset()
                    // The blur transform is set before setUrl so that the load of this URL uses
                    // it.
                    bitmapTransform = GlideBlurTransformation()
                    setUrl(cover)
                }
            // This writes into the bean itself, so the fallback stays for later binds. For any
            // type other than "1", the auth tip then reads "元界认证:未认证" instead of showing null.
            if (company == null) {
                company = "未认证"
            }
            //社群标题
            holder.tv(R.id.name_view).text = name
            //社团简介
            holder.tv(R.id.brief_view).text = brief
            //关注数
            holder.tv(R.id.attention_cnt_tip).text = RUtils.getShortString(attention_cnt)
            //讨论数
            holder.tv(R.id.discuss_cnt_tip).text = RUtils.getShortString(discuss_cnt)
            //认证提示
            holder.tv(R.id.auth_tip_view).text =
                if ("1" == type) "元界认证:已认证" else "元界认证:$company"

            // The follow button is bound before the shortcut grid, and it is bound again on every
            // bind of this row.
            initAttentionView(holder, this)

            holder.click(R.id.attention_cnt_tip) {
                // Passes the holder's comm_id together with the bean's name.
                startIView(CommunityFollowersUserListUIView(comm_id, name))
            }

            holder.click(R.id.discuss_cnt_tip) {
                // The tap does something only when the host is a CommunityDetailUIView; under any
                // other host it does nothing.
                if (exUIView is CommunityDetailUIView) {
                    (exUIView as CommunityDetailUIView).scrollToDiscuss()
                }
            }

            bindControlButton(holder, posInData, this)
        }
    }

    /**
     * Checks run in order: private, then followed, then not followed. Example: private with
     * is_attention 0 shows "+申请" and opens the private info page. Public with is_attention 1 hides
     * the button but still binds it to unfollow. Public with is_attention 0 shows "+关注" and
     * follows. A private community keeps its apply action even when already followed.
     */
    fun initAttentionView(holder: RBaseViewHolder, dataBean: CommunityDetailBean) {
        holder.visible(R.id.follow_button, dataBean.is_attention != 1)
        holder.tv(R.id.follow_button).text = if (dataBean.isPrivate()) "+申请" else "+关注"

        if (dataBean.isPrivate()) {
            holder.click(R.id.follow_button) {
                startIView(CommunityPrivateInfoUIView(dataBean.comm_id, dataBean))
            }
        } else if (dataBean.is_attention == 1) {
            unAttention(holder, dataBean)
        } else {
            attention(holder, dataBean)
        }
    }

    /**
     * On success, sets is_attention to 1 and re-runs initAttentionView, which hides the button and
     * rebinds it to unAttention. It also flags the main page to reload when it is next shown, and
     * reloads the host list.
     */
    private fun attention(holder: RBaseViewHolder, dataBean: CommunityDetailBean) {
        holder.tv(R.id.follow_button).text = "+关注"
        holder.click(R.id.follow_button) { view ->
            add(Api.api(CommunityService::class.java).attention(Param.buildMap("comm_id:$comm_id"))
                .compose(Rx.transformer(AttentionBean::class.java))
                .subscribe(object : BaseSingleSubscriber<AttentionBean>() {
                    override fun onSucceed(bean: AttentionBean?) {
                        super.onSucceed(bean)

                        dataBean.is_attention = 1
                        initAttentionView(holder, dataBean)
                        CommunityMainUIView.needLoadDataOfViewShow = true
                        (exUIView as UIExItemUIView<*, *>?)?.loadData(true)

                        // A null response still leaves the followed state and the reloads in
                        // place; it only skips the dialog.
                        bean ?: return

                        // The dialog appears unless agree is exactly "1"; a null agree also shows
                        // it.
                        if ("1" != bean.agree) {
                            startIView(
                                CommunityAttentionDialog(
                                    bean.fans_count,
                                    dataBean.name
                                )
                            )
                        }
                    }
                })
            )
        }
    }

    /**
     * The mirror of attention: success sets is_attention to 0 and rebinds the button back to a
     * follow action. The response body is read only as a String and is not used.
     */
    private fun unAttention(holder: RBaseViewHolder, dataBean: CommunityDetailBean) {
        holder.tv(R.id.follow_button).text = "取消关注"
        holder.click(R.id.follow_button) { view ->
            add(Api.api(CommunityService::class.java).unAttention(Param.buildMap("comm_id:$comm_id"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)

                        dataBean.is_attention = 0
                        initAttentionView(holder, dataBean)
                        CommunityMainUIView.needLoadDataOfViewShow = true
                        (exUIView as UIExItemUIView<*, *>?)?.loadData(true)
                    }
                })
            )
        }
    }

    //绑定控制按钮
    private fun bindControlButton(
        holder: RBaseViewHolder,
        posInData: Int,
        dataBean: CommunityDetailBean
    ) {
        // Rebuilt on every bind, so the listeners always capture the current bean.
        val list = mutableListOf<MeUIView2.RentItemInfo>()

        val listener = View.OnClickListener {
            startIView(CommunityDiscussListUIView(dataBean))
        }
        val listener2 = View.OnClickListener {
            // Reads communityDetailBean from the host, so the host must be a CommunityDetailUIView
            // with that bean loaded when the button is tapped.
            startIView(
                CommunityDetailGroupListUIView(
                    ((exUIView as CommunityDetailUIView).communityDetailBean)!!
                ).apply {
                    // When the group list reports a load, the detail page reloads so its data
                    // matches.
                    onLoadDataCallback = {
                        if (exUIView is CommunityDetailUIView) {
                            (exUIView as CommunityDetailUIView).loadData(true)
                        }
                    }
                })
        }
        // Requests chatroom detail for the bean's rid, then checks two rules in order before
        // opening the chat: a blacklisted user is stopped first, and a visitor is stopped only if
        // visitors may not join.
        val listener3 = View.OnClickListener {
            //获取聊天室详情
            add(Api.service(ChatroomService::class.java)
                .detail(Param.buildInfoMap("rid:${dataBean.rid}"))
                .compose(Rx.transformer(ChatroomDetailBean::class.java))
                .subscribe(object : BaseSingleSubscriber<ChatroomDetailBean>() {
                    override fun onSucceed(bean: ChatroomDetailBean?) {
                        super.onSucceed(bean)
                        bean ?: return
                        //判断聊天室是否允许进入
                        if (bean.in_black == 1) {
                            //被限制进入
                            T_.error("进入被限制, 请联系社区管理员")
                            return
                        }

                        //判断自己是否是社群的游客, 是游客 并且聊天室不支持游客进入, 则提示
                        if (dataBean.attention_role < 0 &&
                            bean.property.visitor_joinable == 0
                        ) {
                            //游客不允许进入
                            T_.error("游客不允许进入")
                            return
                        }
                        startIView(CommunityChatUIView(dataBean))
                    }
                })
            )
        }
        val listener4 = View.OnClickListener {
            //社群相册
            startIView(CommunityPhotoListUIView(dataBean))
        }
        val listener5 = View.OnClickListener {
            startIView(CommunityDetailRedpacketUIView())
        }

        // The skin value picks only the icon colour; the five buttons and their order are the same
        // in each case. Any skin other than 1, 2 or 3 leaves the list empty, so the grid shows no
        // buttons.
        when (SkinUtils.getSkin()) {
            1 -> {
                //orange
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_jinghua_orange, "精华", listener))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_xiangguanqun_orange, "社群", listener2))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_liaotianguangchang_orange, "聊天室", listener3))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_xiangce_orange, "相册", listener4))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_shequhongbao_orange, "红包", listener5))
            }
            2 -> {
                //green
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_jinghua_green, "精华", listener))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_xiangguanqun_green, "社群", listener2))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_liaotianguangchang_green, "聊天室", listener3))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_xiangce_green, "相册", listener4))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_shequhongbao_green, "红包", listener5))
            }
            3 -> {
                //blue
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_jinghua_blue, "精华", listener))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_xiangguanqun_blue, "社群", listener2))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_liaotianguangchang_blue, "聊天室", listener3))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_xiangce_blue, "相册", listener4))
                list.add(MeUIView2.RentItemInfo(R.drawable.icon_shequhongbao_blue, "红包", listener5))
            }
        }

        // The adapter is made only on the first bind. Later binds swap in the new list, so the
        // listeners from the latest bind replace the old ones.
        if (holder.rv(R.id.recycler_view).adapter == null) {
            holder.rv(R.id.recycler_view).adapter =
                object : RBaseAdapter<MeUIView2.RentItemInfo>(activity, list) {
                    override fun getItemLayoutId(viewType: Int): Int {
                        return R.layout.item_text_action
                    }

                    override fun onBindView(
                        holder: RBaseViewHolder,
                        position: Int,
                        bean: MeUIView2.RentItemInfo?
                    ) {
                        bean ?: return
                        holder.tv(R.id.text_view).apply {
                            // The icon is set as the text view's top drawable, so the icon sits
                            // above the title.
                            RTextView.setTopIco(this, bean.ico)
                            text = bean.title
                        }
                        // A tap anywhere on the cell runs that entry's listener.
                        holder.clickItem {
                            bean.listener.onClick(it)
                        }
                    }
                }
        } else {
            (holder.rv(R.id.recycler_view).adapter as RBaseAdapter<MeUIView2.RentItemInfo>).resetData(
                list
            )
        }
    }
}
