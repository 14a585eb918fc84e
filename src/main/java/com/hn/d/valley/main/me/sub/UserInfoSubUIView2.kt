/*
 * Builds the lower half of a user profile as a single grouped recycler list. The sections are
 * communities, personal tags with photos, recent posts, mutual relations, received gifts and basic
 * account fields. The host must call setData first, because setData supplies the gift list and tag
 * bean that the lateinit fields hold, and only then does the content layout build the groups. The
 * gift and info groups are kept in fields so they can be refreshed on their own later. The gift
 * list is reloaded from GiftService after a gift screen or dialog opened from here unloads. Own
 * versus other profile is decided per click and per bind from userInfoBean.uid.
 */
package com.hn.d.valley.main.me.sub

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.angcyo.github.utilcode.utils.ClipboardUtils
import com.angcyo.library.utils.L
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.RRecyclerView
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.recycler.adapter.RExBaseAdapter
import com.angcyo.uiview.recycler.adapter.RGroupAdapter
import com.angcyo.uiview.recycler.adapter.RGroupData
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.ScreenUtil
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.utils.UI
import com.angcyo.uiview.view.IView
import com.angcyo.uiview.view.OnUIViewListener
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.RFlowLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseContentUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.iview.ImagePagerUIView
import com.hn.d.valley.base.iview.RelayPhotoLongClickListener
import com.hn.d.valley.base.oss.OssHelper
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.GiftBean
import com.hn.d.valley.bean.GiftReceiveBean
import com.hn.d.valley.bean.SeekBean
import com.hn.d.valley.bean.UserSkillBean2
import com.hn.d.valley.bean.realm.CommInfoBean
import com.hn.d.valley.bean.realm.IcoInfoBean
import com.hn.d.valley.bean.realm.NewestDiscussPicBean
import com.hn.d.valley.bean.realm.RelationDataBean
import com.hn.d.valley.bean.realm.UserInfoBean
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.main.MyCommunityListUIView
import com.hn.d.valley.control.UserControl
import com.hn.d.valley.control.UserDiscussItemControl
import com.hn.d.valley.main.home.circle.CircleUIViewKt
import com.hn.d.valley.main.me.MyTagsUIView
import com.hn.d.valley.main.me.UserDetailUIView2
import com.hn.d.valley.main.message.gift.GiftListUIView2
import com.hn.d.valley.main.message.gift.GiftRecordTabUIView
import com.hn.d.valley.main.message.gift.GiftService
import com.hn.d.valley.main.message.gift.SendGiftUIDialog
import com.hn.d.valley.main.shop.CooperationShopUIView
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.ContactService
import com.hn.d.valley.sub.MyStatusUIView
import com.hn.d.valley.sub.other.RelationListUIView
import com.hn.d.valley.sub.user.DynamicDetailUIView2
import com.hn.d.valley.utils.PhotoPager
import com.hn.d.valley.widget.HnGlideImageView
import io.realm.Realm
import rx.functions.Action0

/**
 * userInfoBean is a var, and the bind code reads this field rather than the bound bean, so
 * replacing it and then calling updateUserInfoGroup shows the new values; onEditInfoAction is
 * handed on unchanged to MoreInfoUIView.
 */
class UserInfoSubUIView2(var userInfoBean: UserInfoBean, val onEditInfoAction: Action0) : BaseContentUIView() {

    private lateinit var shopListModel: CooperationShopUIView.ShopListModel

    private lateinit var recyclerView: RRecyclerView
    /**
     * One grouped adapter serves every section; loadGift and updateUserInfoGroup reuse this
     * instance for localRefresh, so it must be the one set on recyclerView.
     */
    private lateinit var adapter: RGroupAdapter<String, RGroupData<*>, String>

    /**
     * Set first by setData and replaced by loadGift; the gift group's header and GiftListAdapter
     * read this field rather than their bound bean, so a replacement shows on the next bind.
     */
    private lateinit var mGiftList: UserInfoSubUIView.GiftList

    /**礼物分组*/
    private var giftGroup: RGroupData<UserInfoSubUIView.GiftList>? = null

    /**用户基础信息分组*/
    private var userInfoGroup: RGroupData<UserInfoBean>? = null

    /**个人标签*/
    private lateinit var seekBean: SeekBean

    /**
     * Attached to the gift list screen and the send-gift dialog opened from gift tiles; when
     * either unloads, received gifts are fetched again so a gift just sent shows up.
     */
    internal var onUIViewListener: OnUIViewListener? = object : OnUIViewListener() {
        override fun onViewUnload(uiview: IView) {
            super.onViewUnload(uiview)
            // The 300 ms wait runs the reload after the child view has finished unloading; on the
            // user's own profile nothing is reloaded.
            postDelayed(300) {
                if (!UserDetailUIView2.isMe(userInfoBean.uid)) {
                    loadGift()
                }
            }
        }
    }

    /**
     * The recycler fills the content layout (-1, -1 is match_parent both ways) and is the only
     * child added here.
     */
    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        recyclerView = RRecyclerView(mActivity)
        baseContentLayout.addView(recyclerView, ViewGroup.LayoutParams(-1, -1))
    }

    override fun getDefaultBackgroundColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * Starting in LOAD means initOnShowContentLayout does not run until setData calls
     * showContentLayout.
     */
    override fun getDefaultLayoutState(): LayoutState {
        return LayoutState.LOAD
    }

    override fun getTitleBar(): TitleBarPattern? {
        return null
    }

    /**
     * Collects the groups in display order: communities, tags, posts and relations, each only when
     * it has data, then gifts and info, which are always added. A profile with no communities,
     * tags, posts or relations therefore lists just gifts and info.
     */
    override fun initOnShowContentLayout() {
        super.initOnShowContentLayout()
        val list = mutableListOf<RGroupData<*>>()

        //圈子分组
        if (!RUtils.isListEmpty(userInfoBean.comm_info)) {
            // A community section appears only when comm_info has entries; it holds one row bound
            // to the whole userInfoBean.
            list.add(object : RGroupData<UserInfoBean>(mutableListOf(userInfoBean)) {
                init {
                    isExpand = true
                }

                override fun getGroupLayoutId(indexInGroup: Int): Int {
                    return R.layout.item_user_sub_comm_info_tip_layout
                }

                override fun getDataLayoutId(indexInData: Int): Int {
                    return R.layout.item_user_sub_discuss_layout
                }

                // Each group adds its own offset (90, 100, 1, 3, 10, 4) to the base item type, so
                // groups that share a data layout, such as item_user_sub_discuss_layout here and
                // in the posts and relations groups, still get different view types.
                override fun getDataItemType(indexInData: Int): Int {
                    return super.getDataItemType(indexInData) + 90
                }

                override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int) {
                    super.onBindGroupView(holder, position, indexInGroup)
                    // The header reads "mine" for the logged-in user's own uid and "TA's" for
                    // anyone else.
                    holder.tv(R.id.text_view).text =
                        if (UserDetailUIView2.isMe(userInfoBean.uid)) {
                            getString(R.string.我的社区)
                        } else {
                            getString(R.string.TA的社区)
                        }
                }

                override fun onBindDataView(holder: RBaseViewHolder, position: Int, indexInData: Int, dataBean: UserInfoBean?) {
                    super.onBindDataView(holder, position, indexInData, dataBean)
                    if (dataBean != null) {
                        // Tapping the row, the inner list or any cover opens the same community
                        // list for this uid.
                        holder.clickItem {
                            startIView(MyCommunityListUIView(dataBean.uid))
                        }

                        holder.v<RRecyclerView>(R.id.recycler_view).apply {
                            // filterIndexed keeps indexes 0 to 4, so at most the first five
                            // communities are shown; eight entries give five covers.
                            adapter = object : RBaseAdapter<CommInfoBean>(mActivity, dataBean.comm_info.filterIndexed { index, _ -> index < 5 }) {
                                override fun getItemLayoutId(viewType: Int): Int {
                                    return R.layout.item_user_comm_layout
                                }

                                override fun onBindView(holder: RBaseViewHolder, position: Int, bean: CommInfoBean) {
                                    holder.v<GlideImageView>(R.id.image_view).apply {
                                        holder.tv(R.id.text_view).text = bean.comm_name
                                        reset()
                                        setUrl(bean.cover)
                                        // The width passed with the item view is a fifth of the
                                        // screen less 50 dp. At 1080 px and density 3 that is
                                        // (1080 - 150) / 5 = 186 px, and density is cut to an int
                                        // first, so 2.75 counts as 2.
                                        UI.setViewWidth(holder.itemView, (ScreenUtil.screenWidth - density().toInt() * 50) / 5)
                                        holder.clickItem {
                                            startIView(MyCommunityListUIView(dataBean.uid))
                                        }
                                    }
                                }
                            }
                            // Inside apply, this is the inner RRecyclerView, so the click is bound
                            // to the nested list as well as to the row.
                            holder.click(this) {
                                startIView(MyCommunityListUIView(dataBean.uid))
                            }
                            holder.clickItem {
                                startIView(MyCommunityListUIView(dataBean.uid))
                            }
                        }
                    }
                }
            })
        }

        //个人标签
        if (seekBean.tags_name.isNotEmpty()) {
            // Shown only when tags_name is not empty; the same row also carries the brief and up
            // to three photos, so a user with photos but no tags gets no section.
            list.add(object : RGroupData<SeekBean>(listOf(seekBean)) {
                init {
                    isExpand = true
                }

                override fun getGroupLayoutId(indexInGroup: Int): Int {
                    return R.layout.item_user_sub_info_tip_layout
                }

                override fun getDataLayoutId(indexInData: Int): Int {
                    return R.layout.item_user_sub_tag_layout
                }

                override fun getDataItemType(indexInData: Int): Int {
                    return super.getDataItemType(indexInData) + 100
                }

                override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int) {
                    super.onBindGroupView(holder, position, indexInGroup)
                    holder.tv(R.id.text_view).text = getString(R.string.个人标签)
                    // Only your own profile opens the tag editor.
                    holder.clickItem {
                        if (UserDetailUIView2.isMe(userInfoBean.uid)) {
                            startIView(MyTagsUIView())
                        }
                    }
                }

                override fun onBindDataView(holder: RBaseViewHolder, position: Int, indexInData: Int, bean: SeekBean) {
                    super.onBindDataView(holder, position, indexInData, bean)

                    //标签控制
                    holder.v<RFlowLayout>(R.id.flow_layout).apply {
                        // The tag string is split into separate text views, each given the same
                        // fixed highlight background.
                        addTextView(RUtils.split(bean.tags_name)) { it.setBackgroundColor(Color.parseColor("#FEEE96")) }
                    }

                    //描述, 简介
                    holder.tv(R.id.user_des).text = bean.brief

                    val image1 = holder.v<GlideImageView>(R.id.image_view1)
                    val image2 = holder.v<GlideImageView>(R.id.image_view2)
                    val image3 = holder.v<GlideImageView>(R.id.image_view3)

                    val images: ArrayList<String> = RUtils.split(bean.images)

                    // All three slots are reset first so a recycled holder does not keep photos
                    // from an earlier bind; unused slots stay INVISIBLE and keep their space, not
                    // GONE.
                    image1.visibility = View.INVISIBLE
                    image2.visibility = View.INVISIBLE
                    image3.visibility = View.INVISIBLE

                    // Only the first three split URLs are used. Two URLs fill image1 and image2
                    // and leave image3 hidden; five URLs still show three.
                    if (images.size >= 1) {
                        showImage(image1, images[0])
                    }
                    if (images.size >= 2) {
                        showImage(image2, images[1])
                    }
                    if (images.size >= 3) {
                        showImage(image3, images[2])
                    }

                    // The photo strip collapses completely only when the split list is empty.
                    holder.view(R.id.image_control_layout)
                        .visibility = if (images.isEmpty()) View.GONE else View.VISIBLE

                    holder.click(image1) {
                        // The index given matches the slot, so the pager opens on the tapped
                        // photo; a hidden slot is INVISIBLE and so gets no tap.
                        onImageClick(images, image1, image2, image3, 0, image1)
                    }
                    holder.click(image2) {
                        onImageClick(images, image1, image2, image3, 1, image2)
                    }
                    holder.click(image3) {
                        onImageClick(images, image1, image2, image3, 2, image3)
                    }
                }

                // Opens the pager over the whole split list, passing all three slot views for
                // PhotoPager.getImageItems to pair with the images. Long presses in the pager go
                // to RelayPhotoLongClickListener.
                private fun onImageClick(
                    images: ArrayList<String>,
                    image1: GlideImageView,
                    image2: GlideImageView,
                    image3: GlideImageView,
                    position: Int,
                    view: View
                ) {
                    ImagePagerUIView.start(mParentILayout,
                        view,
                        PhotoPager.getImageItems(images, listOf(image1, image2, image3), true), position)
                        .setPhotoViewLongClickListener(RelayPhotoLongClickListener(mParentILayout))
                }

                // Loads the OssHelper medium thumbnail of the URL rather than the full image;
                // reset comes before setUrl so the recycled view's old image is cleared.
                private fun showImage(image1: GlideImageView, s: String) {
                    image1.visibility = View.VISIBLE
                    image1.reset()
                    image1.setUrl(OssHelper.getImageThumbM(s))
                }
            })
        }

        //最新动态
        if (userInfoBean.newest_discuss_pic.isNotEmpty()) {
            // Shown only when newest_discuss_pic has items; the header count uses discuss_count
            // from the bean, so it can be larger than the five thumbnails drawn.
            list.add(object : RGroupData<UserInfoBean>(listOf(userInfoBean)) {
                init {
                    isExpand = true
                }

                override fun getGroupLayoutId(indexInGroup: Int): Int {
                    return R.layout.item_user_sub_info_tip_layout
                }

                override fun getDataLayoutId(indexInData: Int): Int {
                    return R.layout.item_user_sub_discuss_layout
                }

                override fun getDataItemType(indexInData: Int): Int {
                    return super.getDataItemType(indexInData) + 1
                }

                override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int) {
                    super.onBindGroupView(holder, position, indexInGroup)
                    holder.tv(R.id.text_view).text = getString(R.string.动态) + "(${userInfoBean.discuss_count})"
                }

                override fun onBindDataView(holder: RBaseViewHolder, position: Int, indexInData: Int, bean: UserInfoBean) {
                    super.onBindDataView(holder, position, indexInData, bean)
                    holder.v<RRecyclerView>(R.id.recycler_view).apply {
                        L.e("call: onBindDataView -> 加载动态:" + bean)
                        // Inside this adapter, bean is the post picture, which shadows the outer
                        // UserInfoBean; only the first five pictures are listed.
                        adapter = object : RBaseAdapter<NewestDiscussPicBean>(mActivity, bean.newest_discuss_pic.filterIndexed { index, _ -> index < 5 }) {
                            override fun getItemLayoutId(viewType: Int): Int {
                                return R.layout.item_user_ico_layout
                            }

                            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: NewestDiscussPicBean) {
                                holder.v<GlideImageView>(R.id.image_view).apply {
                                    holder.view(R.id.text_view).visibility = View.GONE
                                    val play_view = holder.v<View>(R.id.play_view)
                                    play_view.visibility = View.GONE
                                    // Media type 3 uses the URL as is. Type 2 uses the first value
                                    // from getVideoParams and shows the play icon. Any other type
                                    // gets an empty URL, so the tile loads nothing.
                                    val url = if (3 == bean.media_type) {
                                        bean.url
                                    } else if (2 == bean.media_type) {
                                        val params = UserDiscussItemControl.getVideoParams(bean.url)
                                        play_view.visibility = View.VISIBLE
                                        params[0]
                                    } else {
                                        ""
                                    }
                                    reset()
                                    setShowType(0)
                                    setUrl(url)

                                    UI.setViewWidth(holder.itemView, (ScreenUtil.screenWidth - density().toInt() * 50) / 5)
                                    holder.clickItem {
                                        // A thumbnail opens that single post's detail by
                                        // discuss_id, while the row click below opens the whole
                                        // post list.
                                        mParentILayout.startIView(DynamicDetailUIView2(bean.discuss_id))
                                    }
                                }
                            }
                        }
                    }
                    // Own profile opens MyStatusUIView and any other uid opens CircleUIViewKt; the
                    // choice is made at click time from the current userInfoBean.
                    holder.clickItem {
                        if (UserDetailUIView2.isMe(userInfoBean.uid)) {
                            mParentILayout.startIView(MyStatusUIView(userInfoBean.uid))
                        } else {
                            mParentILayout.startIView(CircleUIViewKt(userInfoBean.uid))
                        }
                    }
                }
            })
        }

        //关系
        if (userInfoBean.relation.list.isNotEmpty()) {
            // Appears only when relation.list is non-empty; the row is bound to the relation bean,
            // not to the user bean.
            list.add(object : RGroupData<RelationDataBean>(listOf(userInfoBean.relation)) {
                init {
                    isExpand = true
                }

                override fun getGroupLayoutId(indexInGroup: Int): Int {
                    return R.layout.item_user_sub_info_tip_layout
                }

                override fun getDataLayoutId(indexInData: Int): Int {
                    return R.layout.item_user_sub_discuss_layout
                }

                override fun getDataItemType(indexInData: Int): Int {
                    return super.getDataItemType(indexInData) + 3
                }

                override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int) {
                    super.onBindGroupView(holder, position, indexInGroup)
                    // The count in the header comes from relation.count, not from the list, so
                    // twenty mutual follows can be announced while five avatars are drawn.
                    holder.tv(R.id.text_view).text = "关系 (${userInfoBean.relation.count}位共同关注的人)"
                }

                override fun onBindDataView(holder: RBaseViewHolder, position: Int, indexInData: Int, bean: RelationDataBean) {
                    super.onBindDataView(holder, position, indexInData, bean)
                    val relationRecyclerView = holder.v<RRecyclerView>(R.id.recycler_view).apply {
                        adapter = object : RBaseAdapter<IcoInfoBean>(mActivity, bean.list.filterIndexed { index, _ -> index < 5 }) {
                            override fun getItemLayoutId(viewType: Int): Int {
                                return R.layout.item_user_ico_layout
                            }

                            override fun onBindView(holder: RBaseViewHolder, position: Int, bean: IcoInfoBean) {
                                holder.v<GlideImageView>(R.id.image_view).apply {
                                    reset()
                                    setUrl(bean.avatar)
                                    UI.setViewWidth(holder.itemView, (ScreenUtil.screenWidth - density().toInt() * 50) / 5)
                                    holder.tv(R.id.text_view).text = bean.getUsername()
                                    holder.clickItem {
                                        // Every avatar, the row and the nested list open the same
                                        // relation list for this uid, not the tapped person's
                                        // profile.
                                        mParentILayout.startIView(RelationListUIView(userInfoBean.uid))
                                    }
                                }
                            }
                        }
                    }
                    holder.clickItem {
                        mParentILayout.startIView(RelationListUIView(userInfoBean.uid))
                    }

                    holder.click(relationRecyclerView) {
                        mParentILayout.startIView(RelationListUIView(userInfoBean.uid))
                    }
                }
            })
        }

        //礼物
        giftGroup = object : RGroupData<UserInfoSubUIView.GiftList>(listOf(mGiftList)) {
            init {
                isExpand = true
            }

            override fun getGroupLayoutId(indexInGroup: Int): Int {
                return R.layout.item_user_sub_info_tip_layout
            }

            override fun getDataLayoutId(indexInData: Int): Int {
                return R.layout.item_user_sub_gift_layout
            }

            override fun getDataItemType(indexInData: Int): Int {
                return super.getDataItemType(indexInData) + 10
            }

            override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int) {
                super.onBindGroupView(holder, position, indexInGroup)
                holder.tv(R.id.text_view).apply {
                    // With data_count 0 the header drops the number: "我的礼物" instead of "我的礼物(0)".
                    if (mGiftList.data_count > 0) {
                        text = if (UserDetailUIView2.isMe(userInfoBean.uid)) {
                            "我的礼物(${mGiftList.data_count})"
                        } else {
                            "TA的礼物(${mGiftList.data_count})"
                        }
                    } else {
                        text = if (UserDetailUIView2.isMe(userInfoBean.uid)) {
                            "我的礼物"
                        } else {
                            "TA的礼物"
                        }
                    }
                }
                // Only the owner's header opens the gift record; on another profile the header
                // does nothing.
                holder.clickItem {
                    if (UserDetailUIView2.isMe(userInfoBean.uid)) {
                        startIView(GiftRecordTabUIView(userInfoBean.uid))
                    }
                }
            }

            override fun onBindDataView(holder: RBaseViewHolder, position: Int, indexInData: Int, bean: UserInfoSubUIView.GiftList) {
                super.onBindDataView(holder, position, indexInData, bean)
                holder.v<RRecyclerView>(R.id.recycler_view).apply {
                    // The adapter is built once per view and reused on later binds; resetAllData
                    // rebuilds its list from mGiftList, so a reload from loadGift shows without a
                    // new adapter.
                    setAutoScrollToLastPosition(true)
                    setItemNoAnim()
                    if (adapter == null) {
                        adapter = GiftListAdapter(mActivity, mGiftList)
                    } else {
                        (adapter as GiftListAdapter).resetAllData(mGiftList.data_list)
                    }
                }
            }
        }
        // Always added, even with no gifts, because its first tile is the send-gift or gift-record
        // entry.
        list.add(giftGroup!!)

        //资料
        userInfoGroup = object : RGroupData<UserInfoBean>(listOf(userInfoBean)) {
            init {
                isExpand = true
            }

            override fun getGroupLayoutId(indexInGroup: Int): Int {
                return R.layout.item_user_sub_info_tip_layout
            }

            override fun getDataLayoutId(indexInData: Int): Int {
                return R.layout.item_user_sub_info
            }

            override fun getDataItemType(indexInData: Int): Int {
                return super.getDataItemType(indexInData) + 4
            }

            override fun onBindGroupView(holder: RBaseViewHolder, position: Int, indexInGroup: Int) {
                super.onBindGroupView(holder, position, indexInGroup)
                holder.tv(R.id.text_view).text = "资料"
            }

            // The fields read userInfoBean directly, not bean, so this row reflects the latest
            // assignment to the field when refreshed.
            override fun onBindDataView(holder: RBaseViewHolder, position: Int, indexInData: Int, bean: UserInfoBean) {
                super.onBindDataView(holder, position, indexInData, bean)
                holder.sub(R.id.id_item).apply {
                    setItemDarkText(userInfoBean.uid)
                    holder.sub(R.id.id_item).setOnClickListener {
                        // A tap on the ID row copies the uid and confirms with a toast.
                        ClipboardUtils.copyText(userInfoBean.uid)
                        T_.show(getString(R.string.text_id_had_copy_to_clipboard))
                    }
                }

                // An empty or null signature shows the placeholder text instead of a blank row.
                holder.sub(R.id.signature_item).setItemDarkText(if (TextUtils.isEmpty(userInfoBean.signature)) getString(R.string.signature_empty_tip) else userInfoBean.signature)

                holder.sub(R.id.sex_item).setItemDarkText(UserControl.getSex(mActivity, userInfoBean.sex))

                holder.sub(R.id.created_item).setItemDarkText(userInfoBean.createdTime)

                holder.view(R.id.more_info_view).apply {
                    setOnClickListener {
                        // onEditInfoAction is handed on so the more-info screen can report edits
                        // back to the host.
                        mParentILayout.startIView(MoreInfoUIView(userInfoBean, onEditInfoAction))
                    }
                }
            }
        }
        list.add(userInfoGroup!!)

        // The adapter is created after all groups are collected; groups added to list later would
        // not appear.
        adapter = RGroupAdapter(mActivity, list)
        recyclerView.adapter = adapter
    }

    /**
     * For use after userInfoBean changes; it refreshes only the info group and leaves the other
     * groups' rows alone.
     */
    fun updateUserInfoGroup() {
        userInfoGroup?.localRefresh(recyclerView, adapter)
    }

    /**
     * Must run before the content shows, since the groups read seekBean and mGiftList, both
     * lateinit. skillListModel is accepted but not used here.
     */
    fun setData(skillListModel: UserSkillBean2?,
                shopListModel: CooperationShopUIView.ShopListModel,
                giftList: UserInfoSubUIView.GiftList, seekBean: SeekBean) {
        // Once the layout state is CONTENT, later calls are ignored, so new data after the first
        // call does not replace these fields.
        if (mLayoutState != LayoutState.CONTENT) {
            this.shopListModel = shopListModel
            this.mGiftList = giftList

            this.seekBean = seekBean

            showContentLayout()
        }
    }

    /**
     * True when the profile uid differs from the logged-in account's, meaning someone else's
     * profile.
     */
    private fun isContact(): Boolean {
        return userInfoBean.uid != UserCache.getUserAccount()
    }

    /**
     * Fetches gifts received by this uid; the subscription is added to the view's set, and errors
     * leave the current list and display untouched.
     */
    private fun loadGift() {
        add(Api.api(GiftService::class.java)
            .giftReceived(Param.buildMap("to_uid:" + userInfoBean.uid))
            .compose(Rx.transformer(UserInfoSubUIView.GiftList::class.java))
            .subscribe(object : BaseSingleSubscriber<UserInfoSubUIView.GiftList?>() {
                override fun onSucceed(bean: UserInfoSubUIView.GiftList?) {
                    super.onSucceed(bean)
                    // A null reply or one with an empty data_list is swapped for a fresh GiftList,
                    // so the adapter still gets a list to put its entry tile into.
                    if (bean == null || bean.data_list.size == 0) {
                        mGiftList = UserInfoSubUIView.GiftList()
                    } else {
                        mGiftList = bean
                    }

                    // Calls localRefresh on the gift group with the shared recycler and adapter so
                    // its rows are bound again against the new mGiftList.
                    giftGroup?.localRefresh(recyclerView, adapter)
                }

                override fun onError(code: Int, msg: String) {
                    // errors are ignored here
                }
            }))
    }

    /**
     * Lays out gift tiles where position 0 is always an action tile (send gift or gift record) and
     * the received gifts follow.
     */
    inner class GiftListAdapter : RExBaseAdapter<String, GiftReceiveBean, String> {
        /**
         * When there are two or more gifts and the first has a gift_id, an empty GiftReceiveBean
         * is put in front. With one or zero gifts it is put in front unconditionally: three gifts
         * become four tiles, and none becomes one.
         */
        constructor(context: Context, giftList: UserInfoSubUIView.GiftList) : super(context, giftList.data_list) {
            if (allDatas != null && allDatas.size > 1) {
                if (!TextUtils.isEmpty(allDatas.get(0).gift_id)) {
                    allDatas.add(0, GiftReceiveBean())
                }
            } else {
                allDatas.add(0, GiftReceiveBean())
            }
        }

        /**
         * Same placeholder rule as the constructor, but built in a fresh list that receives all of
         * the given items after it; a null argument yields a list holding just the placeholder.
         */
        override fun resetAllData(allDatas: List<GiftReceiveBean>?) {
            val newDatas = ArrayList<GiftReceiveBean>()
            if (allDatas != null && allDatas.size > 1) {
                if (!TextUtils.isEmpty(allDatas.get(0).gift_id)) {
                    newDatas.add(0, GiftReceiveBean())
                }
            } else {
                newDatas.add(0, GiftReceiveBean())
            }
            if (allDatas != null) {
                newDatas.addAll(allDatas)
            }
            super.resetAllData(newDatas)
        }

        /**
         * The count comes from dataCount alone.
         */
        override fun getItemCount(): Int {
            return dataCount
        }

        /**
         * Each tile gets 10 dp of padding on every side, so 30 px at density 3.
         */
        override fun onBindDataView(holder: RBaseViewHolder, posInData: Int, bean: GiftReceiveBean) {
            super.onBindDataView(holder, posInData, bean)
            val padding = density().toInt() * 10
            holder.itemView.setPadding(padding, padding, padding, padding)

            val imageView = holder.v<HnGlideImageView>(R.id.image_view)
            val textView = holder.tv(R.id.tv_username)

            // The icon side is a fifth of the screen less 100 dp, for example (1080 - 300) / 5 =
            // 156 px at density 3, and is set as both width and height.
            val size = (ScreenUtil.screenWidth - density().toInt() * 100) / 5
            UI.setView(imageView, size, size)

            // Tile 0 shows the send-gift icon on someone else's profile and the gift-record icon
            // on your own. Other tiles show the gift thumbnail with name and owned count, such as
            // "Rose(3)".
            if (isContact() && posInData == 0) {
                imageView.setImageResource(R.drawable.songliwu_icon)
                textView.setText(R.string.text_send_gift)
            } else if (posInData == 0) {
                imageView.setImageResource(R.drawable.songliwu_wanglai_icon)
                textView.setText(R.string.text_gift_record)
            } else {
                imageView.setImageUrl(bean.thumb)
                val name = String.format("%s(%s)", bean.name, bean.own_count)
                textView.text = name
            }

            holder.itemView.setOnClickListener {
                // Relationship 2 and 3 both stop the tap before any gift action. Value 2 offers to
                // lift the block first, and 3 only shows an error toast.
                when (userInfoBean.getRelationship) {
                    2 -> {//黑名单
                        UIDialog.build()
                            .setDialogContent(getString(R.string.in_blacklist_tip, userInfoBean.username))
                            .setOkText(getString(R.string.cancel_blackList_tip))
                            .setOkListener {
                                //接口
                                add(Api.api(ContactService::class.java)
                                    .cancelBlackList(Param.buildMap("to_uid:" + userInfoBean.uid))
                                    .compose(Rx.transformer(String::class.java))
                                    .subscribe(object : BaseSingleSubscriber<String>() {
                                        override fun onSucceed(bean: String) {
                                            T_.show(bean)
                                            // After the block is lifted, the relationship is set
                                            // to 0 in memory, so the next tap goes on to the gift
                                            // actions.
                                            userInfoBean.setGetRelationship(0)
                                        }
                                    }))
                            }.showDialog(mILayout)
                        return@setOnClickListener
                    }
                    3 -> {
                        T_.error(getString(R.string.send_request_faild))
                        return@setOnClickListener
                    }
                    else -> {
                    }
                }

                // On your own profile, tile 0 opens the gift record and gift tiles do nothing. On
                // another profile, tile 0 opens the gift list and gift tiles open the send dialog.
                if (!isContact() && posInData == 0) {
                    mParentILayout.startIView(GiftRecordTabUIView(userInfoBean.uid))
                } else if (isContact() && posInData == 0) {
                    mParentILayout.startIView(GiftListUIView2(userInfoBean.uid).apply {
                        setOnUIViewListener(this@UserInfoSubUIView2.onUIViewListener)
                    })
                } else if (isContact()) {
                    // The dialog's confirm action sends this gift to the profile uid, and its
                    // success callback lowers the cached coin balance.
                    SendGiftUIDialog(GiftBean.create(bean), Action0 {
                        GiftListUIView2.sendGift(mSubscriptions, userInfoBean.uid, "", bean.gift_id) {
                            var realm: Realm? = null
                            try {
                                realm = RRealm.getRealmInstance()
                                // The balance is kept as a string, so it is parsed, reduced and
                                // written back inside a transaction: "120" less a gift of "20"
                                // becomes "100".
                                realm!!.executeTransaction { realm ->
                                    UserCache.instance().userInfoBean.coins = (UserCache.instance().userInfoBean.coins.toInt() - bean.coins.toInt()).toString()
                                }
                            } catch (e: Exception) {
                                // A failure here, including a coin string that does not parse as
                                // an int, is only printed, and the send itself is not undone.
                                e.printStackTrace()
                            } finally {
                                // Closing in finally releases the Realm instance on both success
                                // and failure; it is null-checked because getRealmInstance may
                                // have thrown before assignment.
                                realm?.close()
                            }
                        }
                    }).apply {
                        setOnUIViewListener(this@UserInfoSubUIView2.onUIViewListener)
                        setMoreAction(Action0 {
                        })
                        // The gift can be sent only when enable equals "1"; any other value,
                        // including null or empty, disables it in the dialog.
                        setGiftEnable(bean.enable == "1")
                        mParentILayout.startIView(this)
                    }
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_user_sub_gift_view
        }
    }
}
