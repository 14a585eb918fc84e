/*
 * Drives a form screen for applying for a community: createItems builds rows that each read and
 * edit one CreateCommunityRealm draft, and every edit sets the draft's isChange flag. Image rows
 * record selectorImageType before opening ImagePickerHelper, and onActivityResult reads that field
 * to decide whether the compressed result becomes the cover, the avatar or the extra pictures.
 * Submitting runs checkInputValid and then commit, which uploads the cover, the avatar and the
 * extra pictures one after another through OssControl2. It then posts the collected remote URLs
 * and the text fields to CommunityService.apply. The draft is saved through RRealm on a kept back
 * press, a failed upload or a failed submit, and deleted after a successful submit or a discard.
 */
package com.hn.d.valley.community.iview

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.equ
import com.angcyo.uiview.kotlin.getColor
import com.angcyo.uiview.kotlin.isFileExists
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.skin.SkinHelper
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.viewgroup.RTabLayout
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserVerifiedInfBean
import com.hn.d.valley.bean.realm.Tag
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

/**
 * 社区创建, 修改
 */
class CreateCommunity2UIView : BaseItemUIView() {

    /**
     * Values for selectorImageType: each picker click sets one of them just before opening the
     * picker, and onActivityResult branches on it to route the picked images.
     */
    companion object {
        const val TYPE_COVER = 1
        const val TYPE_AVATAR = 2
        const val TYPE_EXTRA_IMG = 3
    }

    /**创建对应的 实体*/
    var createCommunityRealm = CreateCommunityRealm()

    /**本地图片路径列表, 与远程一一对应*/
    var localImagePathList: MutableList<Luban.ImageItem> = ArrayList()

    /**个人信息, 是否认证*/
    private var userVerifiedInfoBean: UserVerifiedInfBean? = null

    /**选择的图片类型*/
    var selectorImageType = 0

    /**社区名字, 是否存在*/
    var isNameExist = false

    /**简介, 是否超过长度*/
    var isBriefLength = false

    /**
     * The title text is fixed, whether the draft is new or has a status and is being resubmitted.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar()
                .setTitleString("申请社区")
                .setFloating(true)
    }

    override fun onBackPressed(): Boolean {
        // Only an edited draft triggers the dialog. Keeping it saves the draft through
        // RRealm.saveAndDelete, and discarding it deletes the stored CreateCommunityRealm records;
        // both choices then close the screen.
        if (createCommunityRealm.isChange) {
            //更改了内容
            UIDialog.build()
                    .setDialogContent("将此次编辑保留?")
                    .setOkText("保留")
                    .setCancelText("不保留")
                    .setCancelClick { dialog, view ->
                        RRealm.delete(CreateCommunityRealm::class.java)
                        finishIView()
                    }
                    .setOkClick { dialog, view ->
                        RRealm.saveAndDelete(createCommunityRealm)
                        finishIView()
                    }
                    .showDialog(mParentILayout)
            // Returning false here keeps the screen open while the dialog waits, because only the
            // two dialog buttons call finishIView.
            return false
        }
        // With no edits, back falls through to the default handling from BaseItemUIView.
        return super.onBackPressed()
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)
        // A non-empty status marks a draft that already has a review state ("0", "1" or "2", as
        // the debug toasts below show), so no stored draft is loaded over it.
        if (!TextUtils.isEmpty(createCommunityRealm.status)) {
            if (BuildConfig.DEBUG) {
                //测试的时候, 允许更改
                when (createCommunityRealm.status) {
                    "0" -> {
                        T_.info("待审核")
                    }
                    "1" -> {
                        T_.info("审核通过")
                    }
                    "2" -> {
                        T_.info("审核失败")
                    }
                }
            }
        } else {
            // With no status, a stored draft, if one exists, replaces the in-memory one; a null
            // result leaves the fresh CreateCommunityRealm in place.
            RRealm.get(CreateCommunityRealm::class.java) {
                it?.let {
                    //恢复草稿箱
                    createCommunityRealm = it
                    // The local entries of extra_img and extra_img_raw are paired by index.
                    // Remote URLs in extra_img have no raw path, so the loop skips them.
                    if (!TextUtils.isEmpty(it.extra_img_raw)) {
                        // Cleared first so that the pairs rebuilt below are the only local
                        // entries, with none left from an earlier state.
                        localImagePathList.clear()
                        // Example: if extra_img splits into [an http URL, c1, c2] and
                        // extra_img_raw into [r1, r2], the filter leaves [c1, c2], and the loop
                        // pairs (r1, c1) and (r2, c2).
                        val extraList = RUtils.split(it.extra_img).filter { url -> !url.startsWith("http") }
                        val extraRawList = RUtils.split(it.extra_img_raw)
                        // minOf stops the loop at the shorter list, so differing counts cannot
                        // index past either end.
                        for (index in 0 until minOf(extraList.size, extraRawList.size)) {
                            localImagePathList.add(
                                    Luban.ImageItem(extraRawList[index], extraList[index])
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The header row at position 0 gets item type 0; every other position keeps the base class's
     * rule.
     */
    override fun getDataItemType(posInData: Int): Int {
        if (posInData == 0) {
            return posInData
        }
        return super.getDataItemType(posInData)
    }

    override fun areItemTypeTheSame(): Boolean = false

    /**
     * Row order, which the scrollTo positions in checkInputValid depend on. For type "1": header
     * 0, name 1, brief 2, tag 3, private 4, tip 5, text intro 6, pictures 7, button 8. For type
     * "2": the tag row drops out and the enterprise name takes position 5, so the text intro is
     * again at 6 and the pictures at 7.
     */
    override fun createItems(items: MutableList<SingleItem>) {

        //头像, 背景
        items.add(object : SingleItem("avatar") {
            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_top
            }

            // Binds the type tabs, the avatar and the cover, all from createCommunityRealm.
            // Rebinding the "avatar" tag after a pick refreshes the images.
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                (holder.v<RTabLayout>(R.id.tab_layout)).apply {
                    setOnTabLayoutListener(object : RTabLayout.OnTabLayoutListener() {

                        // The selected tab's text takes the skin's theme sub color, and unselected
                        // tabs go back to main_text_color_dark.
                        override fun onSelectorItemView(tabLayout: RTabLayout, itemView: View, index: Int) {
                            super.onSelectorItemView(tabLayout, itemView, index)
                            if (itemView is TextView) {
                                itemView.setTextColor(SkinHelper.getSkin().themeSubColor)
                            }
                        }

                        override fun onUnSelectorItemView(tabLayout: RTabLayout, itemView: View, index: Int) {
                            super.onUnSelectorItemView(tabLayout, itemView, index)
                            if (itemView is TextView) {
                                itemView.setTextColor(this@CreateCommunity2UIView.getColor(R.color.main_text_color_dark))
                            }
                        }

                        // Tab 1 maps to type "2", and every other index maps to "1". The tag row
                        // and the enterprise-name row in createItems are included or left out
                        // based on this value.
                        override fun onTabSelector(tabLayout: RTabLayout, fromIndex: Int, toIndex: Int) {
                            super.onTabSelector(tabLayout, fromIndex, toIndex)
                            // Reselecting the same tab does not mark the draft as edited.
                            if (fromIndex != toIndex) {
                                createCommunityRealm.isChange = true
                            }

                            if (toIndex == 1) {
                                createCommunityRealm.type = "2"
                            } else {
                                createCommunityRealm.type = "1"
                            }
                            // The refresh is posted, so it runs after this tab callback has
                            // returned and not inside it.
                            this@CreateCommunity2UIView.post {
                                this@CreateCommunity2UIView.refreshLayout()
                            }
                        }
                    })

                    // Restores the tab from the draft's type without animation; a type other than
                    // "1" or "2" leaves the selection untouched.
                    if ("1" == createCommunityRealm.type) {
                        setCurrentItem(0, false)
                    } else if ("2" == createCommunityRealm.type) {
                        setCurrentItem(1, false)
                    }
                }

                // Shows the avatar path or URL when one is set. Tapping it starts a single-image
                // pick with any earlier picker selection cleared.
                holder.gIV(R.id.avatar).apply {
                    if (!TextUtils.isEmpty(createCommunityRealm.avatar)) {
                        setUrl(createCommunityRealm.avatar)
                    }
                    clickIt {
                        selectorImageType = TYPE_AVATAR
                        ImagePickerHelper.clearAllSelectedImages()
                        ImagePickerHelper.startImagePicker(mActivity, true, true, false, 1)

                        // The 340 x 300 size is scaled by density to pixels; at density 3 that
                        // gives 1020 x 900 for both pairs of output-size arguments.
                        val w = (340 * density()).toInt()
                        val h = (300 * density()).toInt()
                        ImagePickerHelper.setOutPutSize(w, h, w, h)
                    }
                }
                // Shows the cover path or URL only when one is set; the change_cover button below
                // opens the picker.
                holder.gIV(R.id.cover).apply {
                    if (!TextUtils.isEmpty(createCommunityRealm.cover)) {
                        setUrl(createCommunityRealm.cover)
                    }
                }

                // The cover pick sets TYPE_COVER so onActivityResult writes the result to cover
                // and not to avatar. It passes false where the avatar pick passes true, and it
                // sets no output size.
                holder.click(R.id.change_cover) {
                    selectorImageType = TYPE_COVER
                    ImagePickerHelper.clearAllSelectedImages()
                    ImagePickerHelper.startImagePicker(mActivity, true, false, false, 1)
                }


            }
        })

        // Community name row: it shows the name or a hint, edits it through an input dialog capped
        // at 16 under the char-length filter, and checks availability with the server.
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                (holder.v<ItemInfoLayout>(R.id.base_item_info_layout)).apply {
                    setItemText("社区名字")
                    setItemDarkText(if (TextUtils.isEmpty(createCommunityRealm.name)) {
                        "请输入社区名字"
                    } else {
                        createCommunityRealm.name
                    })

                    clickIt {
                        val dialog = UIInputExDialog()
                        dialog.setInputHintString("请输入社区名字")
                        dialog.setInputDefaultString(createCommunityRealm.name)
                        dialog.setUseCharLengthFilter(true)
                        dialog.setMaxInputLength(16)
                        // A confirmed input stores the name and rebinds this row, and then asks
                        // the server whether the new name is taken.
                        dialog.setOnInputTextResult {
                            createCommunityRealm.isChange = true
                            createCommunityRealm.name = it
                            notifyItemChanged(thisItem)
                            // Resets the text color to dark before the check, so a red color from
                            // an earlier taken name does not stay once a new name is entered.
                            setItemDarkTextColor(dialog.getColor(R.color.main_text_color_dark))
                            // This callback shows the taken-name error only when checkName finds
                            // the name taken; checkName also turns the text red and sets
                            // isNameExist.
                            checkName(this@CreateCommunity2UIView, this@apply) {
                                T_.error("社区名字被占用")
                            }
                        }
                        startIView(dialog)
                    }
                    // Every bind rechecks the current name with an empty callback, so isNameExist
                    // and the red color follow the server without a toast.
                    checkName(this@CreateCommunity2UIView, this@apply) {
                    }
                }
            }
        })
        // Brief row: it works like the name row with an 80-length cap and has no server check.
        items.add(object : SingleItem(SingleItem.Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                (holder.v<ItemInfoLayout>(R.id.base_item_info_layout)).apply {
                    setItemText("社区介绍")
                    setItemDarkText(if (TextUtils.isEmpty(createCommunityRealm.brief)) {
                        "请输入社区介绍"
                    } else {
                        createCommunityRealm.brief
                    })

                    clickIt {
                        val dialog = UIInputExDialog()
                        dialog.setInputHintString("请输入社区介绍")
                        dialog.setInputDefaultString(createCommunityRealm.brief)
                        dialog.setUseCharLengthFilter(true)
                        dialog.setMaxInputLength(80)
                        dialog.setOnInputTextResult {
                            createCommunityRealm.isChange = true
                            createCommunityRealm.brief = it
                            notifyItemChanged(thisItem)
                        }
                        startIView(dialog)
                    }
                }
            }
        })
        // The tag row exists only for type "1", which is why the later rows move when the tab
        // changes.
        if ("1" == createCommunityRealm.type) {
            items.add(object : SingleItem(SingleItem.Type.LINE) {
                override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                    (holder.v<ItemInfoLayout>(R.id.base_item_info_layout)).apply {
                        setItemText("社区标签")
                        setItemDarkText(createCommunityRealm.tag_name)

                        clickIt {
                            val tagUIView = SelectorCommunityTagUIView()
                            // Preselects the current tag in the picker only when a tag name is
                            // stored; the id and name are copied into a new Tag.
                            if (!TextUtils.isEmpty(createCommunityRealm.tag_name)) {
                                val tag = Tag()
                                tag.id = createCommunityRealm.tag
                                tag.name = createCommunityRealm.tag_name
                                tagUIView.selectorTag = tag
                            }
                            // A null result from the tag screen leaves the draft unchanged.
                            tagUIView.onTagListener = {
                                if (it != null) {
                                    createCommunityRealm.isChange = true
                                    createCommunityRealm.tag = it.id
                                    createCommunityRealm.tag_name = it.name
                                    notifyItemChanged(thisItem)
                                }
                            }
                            startIView(tagUIView)
                        }

                    }
                }
            })
        }

        // The "auth" tag lets loadAuthDetail rebind this row.
        items.add(object : SingleItem(SingleItem.Type.LINE, "auth") {

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view_ex
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                val itemView = holder.v<ItemInfoLayout>(R.id.item_info_layout)
                val tipView = holder.tv(R.id.tip_view)

                tipView.text = "开启后游客进入社区需要申请"

                val switchView = holder.cb(R.id.switch_view)
                // The switch itself does not take taps; the row click below flips the value, and
                // the rebind then shows it.
                switchView.isClickable = false

                val private = createCommunityRealm.is_private
                // Checked only for is_private "1"; an empty value shows as off.
                switchView.isChecked = "1".equ(private)

                itemView.apply {
                    setItemText("私密社区")
                    clickIt {
                        createCommunityRealm.isChange = true
                        // Writes the opposite of the state shown: a checked switch stores "0" and
                        // an unchecked one stores "1".
                        createCommunityRealm.is_private = if (switchView.isChecked) "0" else "1"
                        notifyItemChanged(thisItem)
                    }
                }
            }
        })

        // Static notice row; its layout carries all the content, so there is nothing to bind.
        items.add(object : SingleItem() {
            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_info_tip
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
            }
        })

        //企业才有
        if ("2" == createCommunityRealm.type) {
            // Enterprise-name row, present only for type "2". checkInputValid requires it only for
            // that type, and the input is capped at 20.
            items.add(object : SingleItem(SingleItem.Type.LINE) {
                override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                    (holder.v<ItemInfoLayout>(R.id.base_item_info_layout)).apply {
                        setItemText("企业名称")
                        setItemDarkText(if (TextUtils.isEmpty(createCommunityRealm.extra_name)) {
                            "请输入企业名称"
                        } else {
                            createCommunityRealm.extra_name
                        })

                        clickIt {
                            val dialog = UIInputExDialog()
                            dialog.setInputHintString("请输入企业名称")
                            dialog.setInputDefaultString(createCommunityRealm.extra_name)
                            dialog.setUseCharLengthFilter(true)
                            dialog.setMaxInputLength(20)
                            dialog.setOnInputTextResult {
                                createCommunityRealm.isChange = true
                                createCommunityRealm.extra_name = it
                                notifyItemChanged(thisItem)
                            }
                            startIView(dialog)
                        }

                    }
                }
            })
        }
        // Text introduction row, capped at 300; checkInputValid requires it for both types.
        items.add(object : SingleItem(SingleItem.Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                (holder.v<ItemInfoLayout>(R.id.base_item_info_layout)).apply {
                    setItemText("文字介绍")
                    setItemDarkText(if (TextUtils.isEmpty(createCommunityRealm.extra_desc)) {
                        "请输入文字介绍"
                    } else {
                        createCommunityRealm.extra_desc
                    })

                    clickIt {
                        val dialog = UIInputExDialog()
                        dialog.setInputHintString("请输入文字介绍")
                        dialog.setInputDefaultString(createCommunityRealm.extra_desc)
                        dialog.setUseCharLengthFilter(true)
                        dialog.setMaxInputLength(300)
                        dialog.setOnInputTextResult {
                            createCommunityRealm.isChange = true
                            createCommunityRealm.extra_desc = it
                            notifyItemChanged(thisItem)
                        }
                        startIView(dialog)
                    }

                }
            }
        })


        // Picture grid row, tagged "pic" so onActivityResult can rebind it after a pick.
        items.add(object : SingleItem(SingleItem.Type.TOP_LINE, "pic") {
            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_extra_img
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.reV(R.id.recycler_view).apply {
                    // The adapter is built only once per RecyclerView, so a rebind reuses it and
                    // only resets its data at the end of this method.
                    if (adapter == null) {
                        adapter = object : RAddPhotoAdapter<String>(mActivity) {
                            override fun getAddViewImageResource(position: Int): Int {
                                return R.drawable.shangchuanzhaopian_zhaopianqiang
                            }

                            override fun onBindAddView(imageView: GlideImageView?) {
                                super.onBindAddView(imageView)
                                // The add tile clears the picker selection and then preselects the
                                // local raw paths still in the grid, so those files show as
                                // already chosen.
                                imageView?.clickIt {
                                    selectorImageType = TYPE_EXTRA_IMG
                                    ImagePickerHelper.clearAllSelectedImages()
                                    ImagePickerHelper.addSelectedPath2(getLocalImagePathList(adapter as RBaseAdapter<String>))
                                    // The picker limit leaves room for remote images: with 3 http
                                    // URLs in the grid the picker allows 9 - 3 = 6.
                                    ImagePickerHelper.startImagePicker(
                                            mActivity,
                                            true,
                                            false,
                                            false,
                                            true,
                                            9 - getUrlImagePathList(adapter as RBaseAdapter<String>).size
                                    )
                                }
                            }

                            // After a removal both stored lists are rebuilt from what the grid
                            // still holds: extra_img from every entry, and extra_img_raw from the
                            // raw paths of the local ones.
                            override fun onDeleteItemAfter() {
                                super.onDeleteItemAfter()
                                createCommunityRealm.isChange = true
                                //移除的时候, 改变远程地址列表
                                createCommunityRealm.extra_img =
                                        RUtils.connect((adapter as RBaseAdapter<String>).allDatas)
                                createCommunityRealm.extra_img_raw =
                                        RUtils.connect(getLocalImagePathList(adapter as RBaseAdapter<String>))
                            }
                        }.apply {
                            // Three pictures per line, nine at most, with delete mode on and the
                            // given width excluded.
                            setExcludeWidth((20 * density()).toInt())
                            setItemCountLine(3)
                            setMaxPhotoCount(9)
                            setDeleteModel(true)
                        }
                    }

                    // Every bind reloads the grid from extra_img, so the stored string, and not
                    // the adapter, is the source the grid shows.
                    val urlList = RUtils.split(createCommunityRealm.extra_img)
                    (adapter as RAddPhotoAdapter<String>).resetData(urlList)
                }
            }
        })

        // Submit button row: its label depends on status, and it is disabled while status is "0".
        items.add(object : SingleItem(SingleItem.Type.TOP, -1) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_button_view
            }

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item?) {
                holder.tv(R.id.text_view).apply {
                    // Any existing status means an earlier submission, so the label offers
                    // resubmission.
                    text = if (!TextUtils.isEmpty(createCommunityRealm.status)) {
                        "重新提交"
                    } else {
                        "提交审核"
                    }

                    if ("0" == createCommunityRealm.status) {
                        text = "待审核"
                        isEnabled = false
                    }

                    // Nothing is sent until every check in checkInputValid passes; commit then
                    // starts the upload chain.
                    clickIt {
                        if (checkInputValid()) {
                            commit()
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs every activity result through Image.onActivityResult; when that returns null, nothing
     * happens. Otherwise the compressed items are routed by selectorImageType, with a loading
     * indicator shown from start to end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val observable =
                Image.onActivityResult(mActivity, requestCode, resultCode, data)
        observable?.apply {
            subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
                override fun onStart() {
                    super.onStart()
                    HnLoading.show(mILayout, false)
                }

                override fun onSucceed(strings: ArrayList<Luban.ImageItem>) {
                    if (BuildConfig.DEBUG) {
                        Luban.logFileItems(mActivity, strings)
                    }
                    strings.let {
                        if (selectorImageType == TYPE_COVER) {
                            createCommunityRealm.isChange = true
                            // Only the first item is used, and its compressed thumbPath becomes
                            // the cover.
                            createCommunityRealm.cover = it[0].thumbPath
                            //清除远程url
                            createCommunityRealm.coverUrl = ""
                            // Clearing coverUrl makes commit upload the new cover instead of
                            // skipping that step; the avatar branch does the same with avatarUrl.
                            notifyItemChangedByTag("avatar")
                        } else if (selectorImageType == TYPE_AVATAR) {
                            createCommunityRealm.isChange = true
                            createCommunityRealm.avatar = it[0].thumbPath
                            //清除远程url
                            createCommunityRealm.avatarUrl = ""
                            notifyItemChangedByTag("avatar")
                        } else if (selectorImageType == TYPE_EXTRA_IMG) {
                            //merge local image & remote image

                            val extraList = mutableListOf<String>().apply {
                                // Keeps the remote URLs already in extra_img ahead of the new
                                // pick; any earlier local paths are dropped from this list.
                                addAll(
                                        getUrlImagePathList(RUtils.split(createCommunityRealm.extra_img))
                                )
                            }

                            val extraRawList = mutableListOf<String>()

                            //这里使用缓存图片所以使用 thumbPath, 如果使用原图就用 path
                            it.forEach { item ->
                                extraList.add(item.thumbPath)
                                // The raw paths are collected in the same order as the thumbPaths,
                                // so the two joined strings pair up by index, as onViewCreate
                                // expects.
                                extraRawList.add(item.path)
                            }

                            //重置
                            localImagePathList.clear()
                            // The local list is replaced by this result, so an earlier local image
                            // stays only if the picker returned it again.
                            localImagePathList.addAll(it)

                            createCommunityRealm.isChange = true
                            createCommunityRealm.extra_img = RUtils.connect(extraList)
                            createCommunityRealm.extra_img_raw = RUtils.connect(extraRawList)
                            // Clearing extraImgUrl drops the uploaded extra-image URLs, which
                            // uploadImage fills again on the next commit.
                            createCommunityRealm.extraImgUrl = ""
                            notifyItemChangedByTag("pic")
                        }
                    }
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    HnLoading.hide()
                }
            })
        }
    }

    /**
     * Fetches the user's verification details from AuthService, stores them and rebinds the "auth"
     * row; errors are ignored and leave the field as it was.
     */
    private fun loadAuthDetail() {
        val loadService = Api.api<AuthService>(AuthService::class.java)
                .detail(Param.buildMap())
        add(loadService
                .compose(Rx.transformer(UserVerifiedInfBean::class.java))
                .subscribe(object : BaseSingleSubscriber<UserVerifiedInfBean>() {
                    override fun onSucceed(bean: UserVerifiedInfBean?) {
                        userVerifiedInfoBean = bean
                        notifyItemChangedByTag("auth")
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
        )
    }

    /**获取本地图片的path*/
    fun getLocalImagePathList(adapter: RBaseAdapter<String>): List<String> {
        // Walks the grid in order and maps each entry to the raw path of a local item with the
        // same thumbPath. Remote URLs find no match, and raw files that no longer exist are
        // skipped, so the result can be shorter than the grid.
        val list = mutableListOf<String>()
        for (url in adapter.allDatas) {
            for (item in localImagePathList) {
                if (item.thumbPath == url) {
                    if (item.path.isFileExists()) {
                        list.add(item.path)
                    }
                }
            }
        }
        return list
    }

    /**
     * Returns the raw path for a thumbPath when that file exists, or an empty string when no item
     * matches or the file is gone.
     */
    private fun getLocalImagePathFromThumbPath(thumbPath: String): String {
        for (item in localImagePathList) {
            if (item.thumbPath == thumbPath) {
                if (item.path.isFileExists()) {
                    return item.path
                }
            }
        }
        return ""
    }

    /**获取服务器的图片路径*/
    private fun getUrlImagePathList(adapter: RBaseAdapter<String>): List<String> {
        // Keeps only the grid entries that start with "http", which also matches https; these
        // count against the picker limit.
        val list = mutableListOf<String>()
        for (url in adapter.allDatas) {
            if (url.startsWith("http")) {
                list.add(url)
            }
        }
        return list
    }

    /**
     * Same "http" prefix filter as the overload above, but over a plain list; onActivityResult
     * uses it on the split extra_img.
     */
    private fun getUrlImagePathList(adapter: List<String>): List<String> {
        val list = mutableListOf<String>()
        for (url in adapter) {
            if (url.startsWith("http")) {
                list.add(url)
            }
        }
        return list
    }

    /**
     * The checks run in a fixed order, and the first failure shows its error, scrolls to its row
     * and stops, so one tap reports at most one problem.
     */
    private fun checkInputValid(): Boolean {
        if (isNameExist) {
            T_.error("社区名字重复, 请修改!")
            // Position 1 is the name row in both layouts (see createItems).
            mRecyclerView.scrollTo(1, true)
            return false
        }
        if (isBriefLength) {
            T_.error("社区介绍过长, 请修改!")
            mRecyclerView.scrollTo(2, true)
            return false
        }
        if (TextUtils.isEmpty(createCommunityRealm.name)) {
            T_.error("请输入名字!")
            mRecyclerView.scrollTo(1, true)
            return false
        }
        // The enterprise name is required only for type "2"; its row sits at position 5 only in
        // that layout.
        if (TextUtils.isEmpty(createCommunityRealm.extra_name) && "2" == createCommunityRealm.type) {
            T_.error("请输入企业名称!")
            mRecyclerView.scrollTo(5, true)
            return false
        }
        if (TextUtils.isEmpty(createCommunityRealm.brief)) {
            T_.error("请输入介绍")
            mRecyclerView.scrollTo(2, true)
            return false
        }

        // Both images live in the header row at position 0, so the cover and avatar failures
        // scroll to the same place.
        if (TextUtils.isEmpty(createCommunityRealm.cover)) {
            T_.error("请选择背景!")
            mRecyclerView.scrollTo(0, true)
            return false
        }
        if (TextUtils.isEmpty(createCommunityRealm.avatar)) {
            T_.error("请选择头像!")
            mRecyclerView.scrollTo(0, true)
            return false
        }
        if (TextUtils.isEmpty(createCommunityRealm.extra_desc)) {
            T_.error("文字介绍必填, 请修改!")
            mRecyclerView.scrollTo(6, true)
            return false
        }
        if (TextUtils.isEmpty(createCommunityRealm.extra_img)) {
            T_.error("图片必填, 请修改!")
            mRecyclerView.scrollTo(7, true)
            return false
        }
        return true
    }

    /**
     * Uploads run as a chain: cover, then avatar, then extra images, then the submit. Each step
     * starts from the previous step's success callback. When coverUrl is already set, the chain
     * starts at the avatar, and when avatarUrl is also set, at the extra images.
     */
    private fun commit() {
        // The loading indicator shown here is hidden either by onUploadError or by commit2's
        // onEnd.
        HnLoading.show(mParentILayout)

        // A resubmit or retry skips uploads that already have a URL. For example, with coverUrl
        // set and avatarUrl empty, the chain starts at uploadAvatar. The extra images always
        // upload, because no check skips them.
        if (TextUtils.isEmpty(createCommunityRealm.coverUrl)) {
            uploadCover()
        } else if (TextUtils.isEmpty(createCommunityRealm.avatarUrl)) {
            uploadAvatar()
        } else {
            uploadImage()
        }
    }

    /**
     * Uploads the local cover path, stores the resulting URL and continues with uploadAvatar; a
     * failure ends the chain through onUploadError.
     */
    private fun uploadCover() {
        val ossControl = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadSucceed(remoteUrlList: MutableList<String>) {
                createCommunityRealm.coverUrl = OssControl2.getUrl(remoteUrlList[0])
                uploadAvatar()
            }

            override fun onUploadFailed(code: Int, msg: String?) {
                onUploadError()
            }

            override fun onUploadStart() {

            }
        })
        // The list holds just the cover, so only remoteUrlList[0] is read on success.
        ossControl.uploadCircleImg(mutableListOf(createCommunityRealm.cover))
    }
    
    /**
     * Second step: stores the avatar URL and continues with uploadImage, or ends the chain through
     * onUploadError on failure.
     */
    private fun uploadAvatar() {
        val ossControl = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadSucceed(remoteUrlList: MutableList<String>) {
                createCommunityRealm.avatarUrl = OssControl2.getUrl(remoteUrlList[0])
                uploadImage()
            }

            override fun onUploadFailed(code: Int, msg: String?) {
                onUploadError()
            }

            override fun onUploadStart() {

            }
        })
        ossControl.uploadCircleImg(mutableListOf(createCommunityRealm.avatar))
    }

    /**
     * Last upload step: stores the joined URL list in extraImgUrl and then sends the form through
     * commit2.
     */
    private fun uploadImage() {
        val ossControl = OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadSucceed(remoteUrlList: MutableList<String>) {
                createCommunityRealm.extraImgUrl = RUtils.connect(OssControl2.getUrlList(remoteUrlList))
                commit2()
            }

            override fun onUploadFailed(code: Int, msg: String?) {
                onUploadError()
            }

            override fun onUploadStart() {

            }
        })
        // Every entry of extra_img is passed to the upload, the remote URLs kept from earlier
        // included.
        val extraImgUrlArray = RUtils.split(createCommunityRealm.extra_img)
        ossControl.uploadCircleImg(extraImgUrlArray)
    }

    /**
     * Runs through post, hides the loading indicator, reports the failure and saves the draft, so
     * any URLs already stored are kept for the next commit.
     */
    private fun onUploadError() {
        post {
            HnLoading.hide()
            T_.error("上传失败")
            RRealm.saveAndDelete(createCommunityRealm)
        }
    }

    /**
     * Sends the form to CommunityService.apply, with each field given as a "key:value" string for
     * Param.buildMap. The images are sent as the uploaded URLs, not the local paths, and
     * is_private is sent under the key "private".
     */
    private fun commit2() {
        val api = Api.api<CommunityService>(CommunityService::class.java)
        add(api.apply(Param.buildMap(*arrayOf(
                "name:${createCommunityRealm.name}",
                "brief:${createCommunityRealm.brief}",
                "cover:${createCommunityRealm.coverUrl}",
                "avatar:${createCommunityRealm.avatarUrl}",
                "tag:${createCommunityRealm.tag}",
                "extra_desc:${createCommunityRealm.extra_desc}",
                "extra_name:${createCommunityRealm.extra_name}",
                "extra_img:${createCommunityRealm.extraImgUrl}",
                "type:${createCommunityRealm.type}",
                "private:${createCommunityRealm.is_private}"
        )))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        // On success the stored draft is removed, the server's message is shown
                        // and the screen closes.
                        RRealm.delete(CreateCommunityRealm::class.java)
                        T_.show(bean)

                        finishIView()
                    }

                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                        // A failed request keeps the draft, with its uploaded URLs, so a retry can
                        // skip the image steps already finished.
                        if (isError) {
                            RRealm.saveAndDelete(createCommunityRealm)
                        }
                    }
                }))
    }

    /**
     * @param onNameExist 名字存在时的回调
     * */
    private fun checkName(view: CreateCommunity2UIView, itemInfoLayout: ItemInfoLayout, onNameExist: () -> Unit) {
        // An empty name makes no request and leaves isNameExist as it was.
        if (TextUtils.isEmpty(view.createCommunityRealm.name)) {
            return
        }
        val service = Api.api<CommunityService>(CommunityService::class.java)
        view.add(service.checkName(Param.buildMap("name:${view.createCommunityRealm.name}"))
                .compose(Rx.transformer(String::class.java))
                .subscribe(object : BaseSingleSubscriber<String>() {
                    // Request errors are ignored, so isNameExist keeps its last value.
                    override fun onError(code: Int, msg: String?) {
                    }

                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        // The server answers "0" for a name that is taken. Any other answer clears
                        // isNameExist but does not reset the red text color; the name dialog does
                        // that before it rechecks.
                        if ("0" == bean) {
                            view.isNameExist = true
                            itemInfoLayout.setItemDarkTextColor(itemInfoLayout.getColor(R.color.base_dark_red))
                            onNameExist()
                        } else {
                            view.isNameExist = false
                        }
                    }
                }))
    }

    override fun hasScrollListener(): Boolean = true

    override fun hasScrollVisibleTitle(): Boolean = false

}
