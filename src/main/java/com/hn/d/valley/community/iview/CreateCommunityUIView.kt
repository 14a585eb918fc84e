/*
 * Builds the community application form as a list of single-row items, keeps the user's edits in a
 * CreateCommunityRealm draft, and submits that draft to CommunityService. Each item's onBindView
 * fills its row from the draft and writes edits back into it. The item then rebinds through
 * notifyItemChanged(thisItem) or notifyItemChangedByTag. Picked images come back through
 * onActivityResult, which fills either the cover or the extra picture list together with
 * localImagePathList. Submitting runs checkInputValid, then commit, uploadCover, uploadImage and
 * commit2 in that order. Each step starts the next from its success callback, and any failure
 * hides the loading indicator.
 */
package com.hn.d.valley.community.iview

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.container.UIParam
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.github.luban.Luban.ImageItem
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.equ
import com.angcyo.uiview.kotlin.getColor
import com.angcyo.uiview.kotlin.isFileExists
import com.angcyo.uiview.kotlin.onFocusChange
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.recycler.adapter.RAddPhotoAdapter
import com.angcyo.uiview.recycler.adapter.RBaseAdapter
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.GlideImageView
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.UserVerifiedInfBean
import com.hn.d.valley.community.bean.CreateCommunityRealm
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.shop.UserVerifiedUIView
import com.hn.d.valley.realm.RRealm
import com.hn.d.valley.service.AuthService
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

/**
 * Shared state is the draft, the isNameExist and isBriefLength flags that checkInputValid reads,
 * selectorImageWithCover, which routes picker results, and localImagePathList, which pairs
 * thumbnails with originals.
 */
class CreateCommunityUIView : BaseItemUIView() {

    /**
     * 创建社区的数据本地化, 并且提交需要的数据
     */
    var createCommunityRealm: CreateCommunityRealm = CreateCommunityRealm()

    /**
     * 社区名字是否已被占用
     */
    var isNameExist: Boolean = false

    /**
     * 社区的描述是否过长
     */
    var isBriefLength: Boolean = false

    /**
     * Stays null until loadAuthDetail succeeds; while it is null the "auth" row shows the
     * not-submitted state.
     */
    private var userVerifiedInfoBean: UserVerifiedInfBean? = null

    override fun getTitleBar(): TitleBarPattern = super.getTitleBar().apply {
        setTitleString("申请社区")
    }

    /**是否是选择封面*/
    var selectorImageWithCover = true

    /**
     * While the draft is marked changed, back shows a keep/discard dialog instead of closing.
     * Discarding deletes the stored draft and keeping saves it; either choice then closes the
     * view.
     */
    override fun onBackPressed(): Boolean {
        if (createCommunityRealm.isChange) {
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
            // Returning false leaves the view open behind the dialog, so only the dialog buttons
            // close it.
            return false
        } else {
            return super.onBackPressed()
        }
    }

    override fun onViewCreate(rootView: View, param: UIParam) {
        super.onViewCreate(rootView, param)
        // A status that is not empty means the draft already carries a review result. Only debug
        // builds toast its meaning: "0", "1" or "2" for pending, approved or failed.
        if (!TextUtils.isEmpty(createCommunityRealm.status)) {

            if (BuildConfig.DEBUG) {
                when (createCommunityRealm.status) {
                    "0" -> T_.info("待审核")
                    "1" -> T_.info("审核通过")
                    "2" -> T_.info("审核失败")
                }
            }
        } else {
            // Otherwise any stored draft is loaded and replaces the in-memory one, so a kept edit
            // reappears on the next open.
            RRealm.get<CreateCommunityRealm>(CreateCommunityRealm::class.java) {
                if (it != null) {
                    createCommunityRealm = it

                    // extra_img holds the thumbnail paths and extra_img_raw the original paths,
                    // joined into single strings. They are paired by index, up to the shorter
                    // list, since the raw list leaves out originals that are gone.
                    if (!TextUtils.isEmpty(it.extra_img_raw)) {

                        // Clearing first keeps pairs from an earlier load from mixing with the
                        // ones rebuilt below.
                        localImagePathList.clear()

                        val thumbPaths = RUtils.split(it.extra_img)
                        val rawPaths = RUtils.split(it.extra_img_raw)

                        for (i in 0 until minOf(thumbPaths.size, rawPaths.size)) {
                            localImagePathList.add(ImageItem(rawPaths[i], thumbPaths[i]))
                        }
                    }
                }
            }
        }
    }

    override fun createItems(items: MutableList<SingleItem>) {

        // Name row: shows the stored name or a hint, edits it through a 16-length input dialog,
        // and checks whether the name is taken.
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item) {
                val layoutInfo = holder.v<ItemInfoLayout>(R.id.base_item_info_layout)
                layoutInfo.setItemText("社区名字")
                layoutInfo.setItemDarkText(if (TextUtils.isEmpty(createCommunityRealm.name)) "请输入社区名字" else createCommunityRealm.name)
                layoutInfo.setRightDrawableRes(-1)

                layoutInfo.clickIt {
                    val dialog = UIInputExDialog()
                    dialog.setInputHintString("请输入社区名字")
                    dialog.setInputDefaultString(createCommunityRealm.name)
                    dialog.setUseCharLengthFilter(true)
                    dialog.setMaxInputLength(16)
                    dialog.setOnInputTextResult {
                        // Marking the draft changed is what makes onBackPressed offer to keep it.
                        createCommunityRealm.isChange = true
                        createCommunityRealm.name = it
                        // This rebind runs onBindView again, which fires its own silent checkName.
                        // The call below is a second request that also toasts when the name is
                        // taken.
                        notifyItemChanged(thisItem)

                        // The colour is reset to the normal dark text first, so a name that was
                        // red from an earlier taken result stops looking taken until the new
                        // answer arrives.
                        layoutInfo.setItemDarkTextColor(dialog.getColor(R.color.main_text_color_dark))
                        checkName(layoutInfo) {
                            T_.error("社区名字被占用")
                        }
                    }
                    startIView(dialog)
                }

                // Runs on every bind with a no-op error, so a taken name still turns red after the
                // row is rebound or reloaded from the draft.
                checkName(layoutInfo) {

                }
            }

            /**检测名称*/
            private fun checkName(
                layoutInfo: ItemInfoLayout,
                error: () -> Unit
            ) {
                // With no name there is nothing to ask the server, and isNameExist keeps its last
                // value.
                if (TextUtils.isEmpty(createCommunityRealm.name)) {
                    return
                }
                add(Api.api(CommunityService::class.java)
                        .checkName(Param.buildMap("name:${createCommunityRealm.name}"))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String?) {
                                super.onSucceed(bean)
                                // The server answer "0" is treated as taken; any other answer,
                                // including null, clears the flag. Only the taken case recolours
                                // the row red and calls error, so a free name never resets the
                                // colour here.
                                if (bean == "0") {
                                    isNameExist = true
                                } else {
                                    isNameExist = false
                                }
                                if (isNameExist) {
                                    layoutInfo.setItemDarkTextColor(layoutInfo.getColor(R.color.base_dark_red))
                                    error()
                                }
                            }

                            // Errors are swallowed and leave isNameExist unchanged, so a failed
                            // check neither blocks nor allows submission by itself.
                            override fun onError(code: Int, msg: String?) {

                            }
                        }))
            }
        })

        // Brief row: a multi-line edit whose length is tracked by the TextIndicator bound to it.
        items.add(object : SingleItem(Type.TOP_LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item) {
                val editText = holder.exV<ExEditText>(R.id.edit_text)
                val textIndicatorView = holder.v<TextIndicator>(R.id.text_indicator_view)
                textIndicatorView.setupEditText(editText)

                editText.setText(createCommunityRealm.brief)

                editText.onFocusChange {
                    // isBriefLength is refreshed only on focus changes, so checkInputValid sees
                    // the count valid as of the last time focus entered or left the field.
                    isBriefLength = !textIndicatorView.isInputCountValid
                    if (it) {
                        mRecyclerView.scrollTo(1, true)
                    } else {
                        hideSoftInput()
                    }
                }

                // isChange is recomputed from whether the text differs from the stored brief, and
                // the new text is then stored.
                editText.onTextChange {
                    createCommunityRealm.isChange = !TextUtils.equals(createCommunityRealm.brief, it)
                    createCommunityRealm.brief = it
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_brief
            }
        })

        // Cover row, tagged "cover" so onActivityResult can rebind it after a pick.
        items.add(object : SingleItem(Type.TOP_LINE, "cover") {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val imageView = holder.gIV(R.id.image_view)
                if (!TextUtils.isEmpty(createCommunityRealm.cover)) {
                    imageView.setUrl(createCommunityRealm.cover)
                }
                imageView.clickIt {
                    // Tells onActivityResult that the next picker result is the cover and not the
                    // extra pictures.
                    selectorImageWithCover = true

                    // Previous selections are cleared so the single-image picker starts empty.
                    ImagePickerHelper.clearAllSelectedImages()
                    ImagePickerHelper.startImagePicker(mActivity, true, true, false, 1)

                    // The output size is 340 by 300 density-independent pixels converted to
                    // pixels; at density 3.0 this gives 1020 by 900.
                    val width = (340 * density()).toInt()
                    val height = (300 * density()).toInt()
                    ImagePickerHelper.setOutPutSize(width, height, width, height)
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_cover
            }
        })

        // Real-name verification row. Its text follows userVerifiedInfoBean.status: "1" verified,
        // "2" under review, "3" failed, anything else or no bean not submitted.
        items.add(object : SingleItem(Type.TOP, "auth") {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val layoutInfo = holder.v<ItemInfoLayout>(R.id.base_item_info_layout)
                layoutInfo.setItemText("实名验证")
                layoutInfo.setItemDarkTextColor(Color.parseColor("#FF1C1C"))

                if (userVerifiedInfoBean == null) {
                    layoutInfo.setItemDarkText("未提交")
                    layoutInfo.clickIt {
                        startIView(UserVerifiedUIView())
                    }
                } else {
                    // Every known status opens UserVerifiedUIView in its info-display mode, while
                    // the not-submitted cases open it in its default mode.
                    when (userVerifiedInfoBean?.status) {
                        "1" -> {
                            layoutInfo.setItemDarkText("已认证")
                            layoutInfo.clickIt {
                                startIView(UserVerifiedUIView(UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO))
                            }
                        }
                        "2" -> {
                            layoutInfo.setItemDarkText("审核中")
                            layoutInfo.clickIt {
                                startIView(UserVerifiedUIView(UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO))
                            }
                        }
                        "3" -> {
                            layoutInfo.setItemDarkText("认证失败")
                            layoutInfo.clickIt {
                                startIView(UserVerifiedUIView(UserVerifiedUIView.SHOW_USER_AUTHENTICATION_INFO))
                            }
                        }
                        else -> {
                            layoutInfo.setItemDarkText("未提交")
                            layoutInfo.clickIt {
                                startIView(UserVerifiedUIView())
                            }
                        }
                    }
                }
            }
        })

        // Started while the items are still being added. Its result rebinds every item tagged
        // "auth", which includes both the verification row and the private switch below.
        loadAuthDetail()

        // Private-community switch. The switch itself ignores taps, so the whole row flips
        // is_private between "1" (on) and "0" (off).
        items.add(object : SingleItem(Type.LINE, "auth") {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val layoutInfo = holder.v<ItemInfoLayout>(R.id.item_info_layout)
                holder.tv(R.id.tip_view).text = "开启后游客进入社区需要申请"
                val switchView = holder.cb(R.id.switch_view)
                // Making the switch unclickable keeps its checked state driven only by is_private
                // through the rebind below.
                switchView.isClickable = false
                switchView.isChecked = "1".equ(createCommunityRealm.is_private)
                layoutInfo.setItemText("私密社区")

                // The new value is taken from the switch's current state. For example, checked
                // means "1" is stored as "0", and the rebind then unchecks it.
                layoutInfo.clickIt {
                    createCommunityRealm.is_private = if (switchView.isChecked) "0" else "1"
                    notifyItemChanged(thisItem)
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_switch_view_ex
            }
        })

        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val radioGroup = holder.v<RadioGroup>(R.id.type_group)
                // The listener is set before check() is called below, so the initial check also
                // runs it. That sets type and shows or hides the company-name field to match the
                // draft.
                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    createCommunityRealm.type = if (checkedId == R.id.type_2) {
                        holder.visible(R.id.extra_name_item_info_layout)
                        "2" //企业
                    } else {
                        // Choosing the individual type ("1") erases any company name, so a later
                        // switch back to the company type ("2") needs it entered again.
                        createCommunityRealm.extra_name = ""
                        holder.gone(R.id.extra_name_item_info_layout)
                        "1" //个体
                    }
                }
                // Any type other than "2", including an empty one, selects the individual option.
                radioGroup.check(if (createCommunityRealm.type == "2") R.id.type_2 else R.id.type_1)

                val layoutInfo = holder.v<ItemInfoLayout>(R.id.extra_name_item_info_layout)
                layoutInfo.setItemText("企业名称")
                layoutInfo.setItemDarkText(if (TextUtils.isEmpty(createCommunityRealm.extra_name)) "请输入企业名称" else createCommunityRealm.extra_name)
                layoutInfo.setRightDrawableRes(-1)

                layoutInfo.clickIt {
                    UIInputExDialog()
                            .setInputHintString("请输入企业名称")
                            .setInputDefaultString(createCommunityRealm.extra_name)
                            .also {
                                it.setUseCharLengthFilter(true)
                                it.setMaxInputLength(40)
                            }
                            .setOnInputTextResult {
                                createCommunityRealm.isChange = true
                                createCommunityRealm.extra_name = it
                                notifyItemChanged(thisItem)
                            }
                            .let { startIView(it) }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_type
            }
        })

        // Text description row; its edit handling matches the brief row, storing into extra_desc.
        items.add(object : SingleItem(Type.TOP_LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val editText = holder.exV<ExEditText>(R.id.edit_text)

                editText.setText(createCommunityRealm.extra_desc)

                editText.onFocusChange {
                    if (it) {
                        mRecyclerView.scrollTo(5, true)
                    } else {
                        hideSoftInput()
                    }
                }

                // As with the brief, isChange reflects only whether this latest text differs from
                // the stored one.
                editText.onTextChange {
                    createCommunityRealm.isChange = !TextUtils.equals(createCommunityRealm.extra_desc, it)
                    createCommunityRealm.extra_desc = it
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_extra_desc
            }
        })

        // Extra pictures grid, tagged "pic", holding thumbnail paths and remote URLs mixed in one
        // list.
        items.add(object : SingleItem(Type.TOP_LINE, "pic") {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val recyclerView = holder.reV(R.id.recycler_view)

                // The adapter is created once per view holder; later binds only reset its data
                // from the draft.
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = object : RAddPhotoAdapter<String>(mActivity) {
                        override fun onDeleteItemAfter() {
                            super.onDeleteItemAfter()

                            createCommunityRealm.isChange = true

                            // After a delete, extra_img is rebuilt from what the adapter still
                            // holds, and extra_img_raw keeps only the originals that still exist
                            // for the local thumbnails left.
                            createCommunityRealm.extra_img = RUtils.connect((recyclerView.adapter as RBaseAdapter<String>).allDatas)

                            createCommunityRealm.extra_img_raw = RUtils.connect(getLocalImagePathList(recyclerView.adapter as RBaseAdapter<String>))
                        }

                        override fun getAddViewImageResource(viewHolderPosition: Int): Int {
                            return R.drawable.tianjia_dianpu_pic
                        }

                        override fun onBindAddView(holder: GlideImageView?) {
                            super.onBindAddView(holder)
                            holder?.clickIt {
                                selectorImageWithCover = false
                                ImagePickerHelper.clearAllSelectedImages()
                                // The local pictures already shown are passed back as selected,
                                // and the limit is 9 minus the remote URLs. For example, with 3
                                // URLs and 2 local pictures, the picker may return up to 6
                                // pictures, and its result replaces the 2 local ones.
                                ImagePickerHelper.addSelectedPath2(getLocalImagePathList(recyclerView.adapter as RBaseAdapter<String>))
                                ImagePickerHelper.startImagePicker(mActivity, true, false, false, true, 9 - getUrlImagePathList(recyclerView.adapter as RBaseAdapter<String>).size)
                            }
                        }
                    }.apply {

                        // Grid layout: 3 pictures per row, at most 9, with 20 density-independent
                        // pixels kept out of the width, and delete mode on.
                        excludeWidth = (density() * 20).toInt()
                        itemCountLine = 3

                        maxPhotoCount = 9
                        isDeleteModel = true
                    }
                }

                // Splitting the joined string gives the adapter the current list in stored order.
                val urls = RUtils.split(createCommunityRealm.extra_img)
                (recyclerView.adapter as RAddPhotoAdapter<String>).resetData(urls)
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_create_community_extra_img
            }
        })

        // Submit button. It says submit when there is no status and resubmit otherwise, and is
        // disabled while the status is "0".
        items.add(object : SingleItem(Type.TOP, -1) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                holder.itemView.setBackgroundColor(Color.WHITE)

                val textView = holder.tv(R.id.text_view)

                textView.text = if (TextUtils.isEmpty(createCommunityRealm.status)) {
                    "提交审核"
                } else {
                    "重新提交"
                }

                if (createCommunityRealm.status == "0") {
                    textView.text = "待审核"
                    textView.isEnabled = false
                }

                textView.clickIt {
                    if (checkInputValid()) {
                        commit()
                    }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.item_button_view
            }
        })

    }

    /**
     * Picker results are passed through Image.onActivityResult. When it returns null for this
     * request, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = Image.onActivityResult(mActivity, requestCode, resultCode, data)
        result?.subscribe(object : BaseSingleSubscriber<ArrayList<ImageItem>>() {
            override fun onStart() {
                super.onStart()
                HnLoading.show(mILayout, false)
            }

            override fun onSucceed(strings: ArrayList<ImageItem>) {

                if (BuildConfig.DEBUG) {
                    Luban.logFileItems(mActivity, strings)
                }

                // A cover pick takes the first item's thumbnail. Clearing coverUrl makes commit
                // upload the new cover again.
                if (selectorImageWithCover) {
                    createCommunityRealm.isChange = true
                    createCommunityRealm.cover = strings[0].thumbPath
                    createCommunityRealm.coverUrl = ""

                    notifyItemChangedByTag("cover")
                } else {
                    val localPathList: MutableList<String> = ArrayList()

                    val urlPathList = getUrlImagePathList(RUtils.split(createCommunityRealm.extra_img))
                    localPathList.addAll(urlPathList)

                    val rawList = mutableListOf<String>()

                    strings.forEach {
                        localPathList.add(it.thumbPath)
                        rawList.add(it.path)
                    }
                    // localImagePathList is replaced by this pick, so the thumbnail-to-original
                    // lookups only know the latest selection.
                    localImagePathList.clear()
                    localImagePathList.addAll(strings)

                    createCommunityRealm.isChange = true
                    createCommunityRealm.extra_img = RUtils.connect(localPathList)
                    createCommunityRealm.extra_img_raw = RUtils.connect(rawList)
                    // extraImgUrl is cleared whenever the pictures change; uploadImage sets it
                    // again on submit.
                    createCommunityRealm.extraImgUrl = ""

                    notifyItemChangedByTag("pic")
                }
            }

            override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(isError, isNoNetwork, e)
                HnLoading.hide()
            }
        })
    }

    /**
     * 根据适配器中的缩略图, 获取存在的本地原图路径
     */
    fun getLocalImagePathList(adapter: RBaseAdapter<String>): List<String> {
        val localPathList = mutableListOf<String>()
        adapter.allDatas.forEach { thumbPath ->
            localImagePathList.forEach {
                if (it.thumbPath == thumbPath && it.path.isFileExists()) {
                    localPathList.add(it.path)
                }
            }
        }
        return localPathList
    }

    /**
     * Returns the first existing original for the thumbnail, or an empty string when none is
     * found.
     */
    private fun getLocalImagePathFromThumbPath(thumbPath: String): String {
        localImagePathList.forEach {
            if (it.thumbPath == thumbPath && it.path.isFileExists()) {
                return it.path
            }
        }
        return ""
    }

    /**
     * Entries are kept when they start with "http", which also covers "https"; local paths are
     * dropped.
     */
    private fun getUrlImagePathList(adapter: RBaseAdapter<String>): List<String> {
        val urlPathList = mutableListOf<String>()
        adapter.allDatas.forEach {
            if (it.startsWith("http")) {
                urlPathList.add(it)
            }
        }
        return urlPathList
    }

    /**
     * Same filter applied to a plain list, used when there is no adapter at hand.
     */
    private fun getUrlImagePathList(adapter: List<String>): List<String> {
        val urlPathList = mutableListOf<String>()
        adapter.forEach {
            if (it.startsWith("http")) {
                urlPathList.add(it)
            }
        }
        return urlPathList
    }

    /**本地缓存的图片数据*/
    var localImagePathList: MutableList<ImageItem> = ArrayList()

    /**
     * Fetches the user's verification details; a success may set the bean to null, which the row
     * shows as not submitted.
     */
    private fun loadAuthDetail() {
        add(Api.api(AuthService::class.java)
                .detail(Param.buildMap())
                .compose(Rx.transformer(UserVerifiedInfBean::class.java))
                .subscribe(object : BaseSingleSubscriber<UserVerifiedInfBean>() {
                    override fun onSucceed(bean: UserVerifiedInfBean?) {
                        userVerifiedInfoBean = bean
                        notifyItemChangedByTag("auth")
                    }

                    override fun onError(errorCode: Int, msg: String?) {

                    }
                })
        )
    }

    /**检查输入数据合法性*/
    private fun checkInputValid(): Boolean {
        // Checks run in a fixed order and stop at the first failure. That failure toasts and
        // scrolls the list to a position in the form.
        if (isNameExist) {
            T_.error("社区名字重复, 请修改!")
            mRecyclerView.scrollTo(0, true)
            return false
        }
        if (isBriefLength) {
            T_.error("社区介绍过长, 请修改!")
            mRecyclerView.scrollTo(1, true)
            return false
        }

        // An empty name is reported only after the taken-name and brief-length flags, so a taken
        // name wins even when both apply.
        if (TextUtils.isEmpty(createCommunityRealm.name)) {
            T_.error("请输入名字!")
            mRecyclerView.scrollTo(0, true)
            return false
        }
        // The company name is required only when type is "2".
        if (TextUtils.isEmpty(createCommunityRealm.extra_name)) {
            if ("2" == createCommunityRealm.type) {
                T_.error("请输入企业名称!")
                mRecyclerView.scrollTo(4, true)
                return false
            }
        }

        if (TextUtils.isEmpty(createCommunityRealm.brief)) {
            T_.error("请输入介绍")
            mRecyclerView.scrollTo(1, true)
            return false
        }

        // The cover is required as a local path; coverUrl alone does not pass this check.
        if (TextUtils.isEmpty(createCommunityRealm.cover)) {
            T_.error("请选择封面!")
            mRecyclerView.scrollTo(2, true)
            return false
        }

        if (TextUtils.isEmpty(createCommunityRealm.extra_desc)) {
            T_.error("文字介绍必填, 请修改!")
            mRecyclerView.scrollTo(5, true)
            return false
        }

        // At least one extra picture is required, whether a local thumbnail or a remote URL.
        if (TextUtils.isEmpty(createCommunityRealm.extra_img)) {
            T_.error("图片必填, 请修改!")
            mRecyclerView.scrollTo(6, true)
            return false
        }

        return true
    }

    private fun commit() {
        // The loading indicator is hidden in commit2's onEnd, or when an upload fails.
        HnLoading.show(mParentILayout)
        // The cover upload is skipped once coverUrl is set, for example after a failed submit that
        // already uploaded it. Picking a new cover clears coverUrl and brings the upload back.
        if (TextUtils.isEmpty(createCommunityRealm.coverUrl)) {
            uploadCover()
        } else {
            uploadImage()
        }
    }

    /**上传封面*/
    private fun uploadCover() {
        OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {

            }

            // A failed upload stops the chain here, so commit2 is never reached and the draft is
            // not saved by this path.
            override fun onUploadFailed(code: Int, msg: String?) {
                HnLoading.hide()
                T_.error(msg)
            }

            // Only the first returned path is used, since exactly one cover is uploaded.
            override fun onUploadSucceed(filePathList: MutableList<String>) {
                createCommunityRealm.coverUrl = OssControl2.getUrl(filePathList[0])
                uploadImage()
            }
        }).apply {
            uploadCircleImg(mutableListOf(createCommunityRealm.cover))
        }
    }

    /**上传图片*/
    private fun uploadImage() {
        OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {

            }

            override fun onUploadFailed(code: Int, msg: String?) {
                HnLoading.hide()
                T_.error(msg)
            }

            // The uploaded paths become URLs, are joined into extraImgUrl, and the submit request
            // follows.
            override fun onUploadSucceed(filePathList: MutableList<String>) {
                createCommunityRealm.extraImgUrl = RUtils.connect(OssControl2.getUrlList(filePathList))
                commit2()
            }
        }).apply {
            // Every entry of extra_img is handed to the uploader, including entries that are
            // already remote URLs.
            uploadCircleImg(RUtils.split(createCommunityRealm.extra_img))
        }
    }

    /**
     * Sends the collected fields, using the uploaded coverUrl and extraImgUrl rather than the
     * local paths.
     */
    private fun commit2() {
        add(
                Api.api(CommunityService::class.java)
                        .apply(Param.buildMap(
                                "name:${createCommunityRealm.name}",
                                "brief:${createCommunityRealm.brief}",
                                "cover:${createCommunityRealm.coverUrl}",
                                "extra_desc:${createCommunityRealm.extra_desc}",
                                "extra_name:${createCommunityRealm.extra_name}",
                                "extra_img:${createCommunityRealm.extraImgUrl}",
                                "type:${createCommunityRealm.type}",
                                "private:${createCommunityRealm.is_private}"
                        ))
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                    // On success the stored draft is deleted, the server's message is shown, and
                    // the view closes.
                    override fun onSucceed(bean: String?) {
                        super.onSucceed(bean)
                        RRealm.delete(CreateCommunityRealm::class.java)
                        T_.show(bean)
                        finishIView()
                    }

                    // onEnd runs on success and failure alike, so the loading indicator shown in
                    // commit is always hidden here.
                    override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                        super.onEnd(isError, isNoNetwork, e)
                        HnLoading.hide()
                        // On failure the draft, including any URLs uploaded so far, is kept for a
                        // later retry.
                        if (isError) {
                            RRealm.saveAndDelete(createCommunityRealm)
                        }
                    }
                })

        )
    }
}
