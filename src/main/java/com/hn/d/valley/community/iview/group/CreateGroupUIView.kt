/*
 * Builds a form screen for creating a group inside a community, with rows for name, introduction,
 * avatar and a public switch, plus a submit button. Every row reads from and writes to
 * createGroupBean, while isNameExist and isBriefLength hold validation results from the name check
 * and the intro counter. Submitting runs checkInputValid, then commit, which goes through
 * uploadCover if there is no uploaded avatar URL yet, then commit2 opens the member selector, and
 * its callback calls createGroup to send the request. The chosen avatar comes back through
 * onActivityResult, which stores the local thumbnail path and refreshes the avatar row.
 */
package com.hn.d.valley.community.iview.group

import android.content.Intent
import android.text.TextUtils
import android.widget.CheckBox
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.github.luban.Luban
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.kotlin.longClick
import com.angcyo.uiview.kotlin.onFocusChange
import com.angcyo.uiview.kotlin.onTextChange
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.RUtils
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ExEditText
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.viewpager.TextIndicator
import com.bl.agent.SessionTypeEnum
import com.hn.d.valley.BuildConfig
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.oss.OssControl2
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.community.iview.detail.CommunityDetailUIView
import com.hn.d.valley.community.iview.detail.bean.CommunityDetailBean
import com.hn.d.valley.community.iview.group.bean.CommunityUserBean
import com.hn.d.valley.community.iview.group.bean.CreateGroupBean
import com.hn.d.valley.community.iview.group.bean.GroupAddResult
import com.hn.d.valley.community.service.CommunityService
import com.hn.d.valley.main.message.session.SessionHelper
import com.hn.d.valley.utils.Image
import com.hn.d.valley.widget.HnLoading
import com.lzy.imagepicker.ImagePickerHelper

/**
 * communityDetailBean supplies comm_id, owner, uid and attention_role; commit2 may also set its
 * owner when it is null.
 */
class CreateGroupUIView(val communityDetailBean: CommunityDetailBean) :
    BaseItemUIView() {
    /**
     * Holds all the form values across row rebinds, so a recycled row shows what was entered
     * before; createGroup builds its request from these fields.
     */
    var createGroupBean = CreateGroupBean()

    /**名字是否已经被占用*/
    var isNameExist = false

    /**简介是否过长*/
    var isBriefLength = false

    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("建社群")
    }

    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(
                holder: RBaseViewHolder,
                posInData: Int,
                itemDataBean: Item
            ) {
                // Re-binding this row shows the stored name, or a hint when it is empty.
                holder.v<ItemInfoLayout>(R.id.base_item_info_layout).let { layout ->
                    layout.itemText = "社群名字"

                    layout.setItemDarkText(
                        if (TextUtils.isEmpty(createGroupBean.name)) {
                            "输入2-8个汉字"
                        } else {
                            createGroupBean.name
                        }
                    )
                    layout.setRightDrawableRes(-1)

                    // Tapping opens an input dialog prefilled with the current name; on confirm
                    // the name is saved, the row is refreshed and its text colour reset before the
                    // name is checked again.
                    layout.clickIt {
                        val uiInputExDialog = UIInputExDialog()
                        uiInputExDialog.inputHintString = "请输入社群名字"
                        uiInputExDialog.inputDefaultString = createGroupBean.name
                        uiInputExDialog.isUseCharLengthFilter = true
                        uiInputExDialog.maxInputLength = 16
                        uiInputExDialog.setOnInputTextResult {
                            createGroupBean.name = it
                            notifyItemChanged(thisItem)
                            layout.setItemDarkTextColor(uiInputExDialog.getColor(R.color.main_text_color_dark))

                            // This check shows a toast when the name is taken; the rebind from
                            // notifyItemChanged runs its own check with no toast.
                            checkName(layout) {
                                T_.error("社群名字被占用")
                            }
                        }

                        startIView(uiInputExDialog)
                    }

                    // Every bind re-checks the stored name with an empty callback, so isNameExist
                    // and the red colour follow the latest server answer without a toast.
                    checkName(layout) {

                    }
                }
            }

            /**
             * @param onNameExist 名字已经存在之后的回调
             * */
            fun checkName(layout: ItemInfoLayout, onNameExist: () -> Unit) {
                // An empty name sends no request and leaves isNameExist as it was.
                if (TextUtils.isEmpty(createGroupBean.name)) {
                    return
                }
                add(
                    Api.api(CommunityService::class.java)
                        .checkGroupName(
                            Param.buildMap(
                                "comm_id:${communityDetailBean.comm_id}",
                                "name:${createGroupBean.name}"
                            )
                        )
                        .compose(Rx.transformer(String::class.java))
                        .subscribe(object : BaseSingleSubscriber<String>() {
                            override fun onSucceed(bean: String) {
                                super.onSucceed(bean)
                                // A response of "0" is treated as the name being taken: the flag
                                // is set and the name text turns red; any other value clears the
                                // flag.
                                if (bean == "0") {
                                    isNameExist = true
                                    layout.setItemDarkTextColor(this@CreateGroupUIView.getColor(R.color.base_dark_red))

                                    onNameExist()
                                } else {
                                    isNameExist = false
                                }
                            }

                            // Errors are ignored, so a failed request keeps the previous
                            // isNameExist value.
                            override fun onError(code: Int, msg: String?) {
                            }

                        })
                )
            }
        })

        items.add(object : SingleItem(Type.TOP_LINE) {
            override fun onBindView(
                holder: RBaseViewHolder,
                posInData: Int,
                itemDataBean: Item
            ) {
                holder.tv(R.id.tip_view).text = "社群简介"
                val editText = holder.exV(R.id.edit_text) as ExEditText
                val indicatorView = holder.v(R.id.text_indicator_view) as TextIndicator

                editText.setHint("请输入社群简介")
                // The 32 limit is applied to the edit text, and the indicator bound next reports
                // through isInputCountValid whether the count is within range.
                editText.setMaxLength(32) //限制长度
                indicatorView.setupEditText(editText)//绑定输入, 显示数量

                editText.setText(createGroupBean.introduce)

                // isBriefLength is refreshed on both focus change and text change, so
                // checkInputValid sees the latest state. Gaining focus scrolls to row 1, this
                // intro row; losing focus hides the keyboard.
                editText.onFocusChange {
                    isBriefLength = !indicatorView.isInputCountValid
                    if (it) {
                        mRecyclerView.scrollTo(1, true)
                    } else {
                        hideSoftInput()
                    }
                }

                // Each edit is copied into createGroupBean.introduce, so the text survives rebinds
                // and reaches createGroup.
                editText.onTextChange {
                    isBriefLength = !indicatorView.isInputCountValid
                    createGroupBean.introduce = it
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_create_community_brief
        })

        items.add(object : SingleItem(Type.TOP_LINE) {
            override fun onBindView(
                holder: RBaseViewHolder,
                posInData: Int,
                itemDataBean: Item
            ) {
                holder.tv(R.id.tip_view).text = "社群头像"
                holder.gIV(R.id.image_view).let {
                    // avatar holds a local thumbnail path set in onActivityResult, and it is shown
                    // only once one has been picked.
                    if (!TextUtils.isEmpty(createGroupBean.avatar)) {
                        it.setUrl(createGroupBean.avatar)
                    }
                    it.clickIt {
                        // Clearing earlier selections first keeps an old pick out of this one; the
                        // chosen image comes back through onActivityResult.
                        ImagePickerHelper.clearAllSelectedImages()
                        ImagePickerHelper.startImagePicker(mActivity, true, true, false, 1)

                        // The output size is 340 by 300 scaled by screen density, so at density 3
                        // the crop comes out as 1020 by 900 pixels.
                        val width = density() * 340
                        val height = density() * 300
                        ImagePickerHelper.setOutPutSize(
                            width.toInt(),
                            height.toInt(),
                            width.toInt(),
                            height.toInt()
                        )
                    }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_create_community_cover
        })


        items.add(object : SingleItem(Type.TOP) {
            override fun onBindView(
                holder: RBaseViewHolder,
                posInData: Int,
                itemDataBean: Item
            ) {
                holder.tv(R.id.tip_view).text = "非公开社群只有群成员和区长能看到"

                // The listener is attached before the checked state is restored from
                // createGroupBean, so later user toggles update is_private: checked gives "0",
                // unchecked gives "1".
                holder.v<CheckBox>(R.id.switch_view).let { switchView ->
                    switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            createGroupBean.is_private = "0"
                        } else {
                            createGroupBean.is_private = "1"
                        }
                    }
                    switchView.isChecked = createGroupBean.is_private == "0"
                }

                holder.v<ItemInfoLayout>(R.id.item_info_layout).let {
                    it.itemText = "公开"
                    // Tapping the row toggles the checkbox, which goes through the same listener
                    // and updates is_private.
                    it.clickIt {
                        holder.v<CheckBox>(R.id.switch_view).let { switchView ->
                            switchView.isChecked = !switchView.isChecked
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_switch_view_ex
        })


        // density() is truncated to an Int before multiplying, so at density 2.75 the value passed
        // is 2 times 30, which is 60.
        items.add(object : SingleItem(density().toInt() * 30) {
            override fun onBindView(
                holder: RBaseViewHolder,
                posInData: Int,
                itemDataBean: Item
            ) {
                holder.tv(R.id.text_view).let {
                    it.text = "选择社区成员"
                    it.clickIt {
                        // Normal submit runs validation before commit, so the upload and request
                        // never start with bad input.
                        if (checkInputValid()) {
                            commit()
                        }
                    }
                    // In debug builds a long press calls commit2 directly, skipping validation and
                    // the avatar upload.
                    if (BuildConfig.DEBUG) {
                        it.longClick {
                            commit2()
                        }
                    }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_button_view
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image.onActivityResult may return null, and then nothing is subscribed and the form is
        // left unchanged.
        Image.onActivityResult(mActivity, requestCode, resultCode, data)
            ?.subscribe(object : BaseSingleSubscriber<ArrayList<Luban.ImageItem>>() {
                override fun onStart() {
                    super.onStart()
                    HnLoading.show(mILayout, false)
                }

                override fun onSucceed(strings: ArrayList<Luban.ImageItem>) {
                    if (BuildConfig.DEBUG) {
                        Luban.logFileItems(mActivity, strings)
                    }
                    // Only the first result is used. avatarUrl is cleared so the next commit
                    // uploads this new image instead of reusing an older uploaded URL.
                    createGroupBean.avatar = strings[0].thumbPath
                    createGroupBean.avatarUrl = ""

                    // Index 2 is the avatar row, the third item added in createItems.
                    notifyItemChanged(2)
                }

                override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                    super.onEnd(isError, isNoNetwork, e)
                    HnLoading.hide()
                }
            })
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast, scrolls to its row (0
     * name, 1 intro, 2 avatar) and stops. For example a one-character name that is not taken and
     * has a valid intro fails the length check. The intro itself may be empty.
     */
    private fun checkInputValid(): Boolean {
        if (isNameExist) {
            T_.error("社群名字重复, 请修改!")
            mRecyclerView.scrollTo(0, true)
            return false
        }

        if (isBriefLength) {
            T_.error("社群介绍过长, 请修改!")
            mRecyclerView.scrollTo(1, true)
            return false
        }

        if (TextUtils.isEmpty(createGroupBean.name)) {
            T_.error("名字不能为空!")
            mRecyclerView.scrollTo(0, true)
            return false
        }

        // length counts UTF-16 characters, so any two characters pass this check.
        if (createGroupBean.name.length < 2) {
            T_.error("名字长度不够, 至少2个汉字!")
            mRecyclerView.scrollTo(0, true)
            return false
        }

        if (TextUtils.isEmpty(createGroupBean.avatar)) {
            T_.error("请选择封面!")
            mRecyclerView.scrollTo(2, true)
            return false
        }

        return true
    }

    /**准备提交, 图片进行上传操作*/
    private fun commit() {
        // The loading overlay stays up through the upload; commit2 hides it, and createGroup shows
        // it again for the request.
        HnLoading.show(mParentILayout)
        // If an upload already succeeded and the avatar has not changed since, the existing URL is
        // reused and the upload is skipped.
        if (TextUtils.isEmpty(createGroupBean.avatarUrl)) {
            uploadCover()
        } else {
            commit2()
        }
    }

    private fun uploadCover() {
        OssControl2(object : OssControl2.OnUploadListener {
            override fun onUploadStart() {

            }

            override fun onUploadSucceed(uploadList: MutableList<String>) {
                // The first uploaded path is turned into a URL and stored in avatarUrl, which
                // createGroup sends as the avatar.
                createGroupBean.avatarUrl = OssControl2.getUrl(uploadList[0])
                commit2()
            }

            override fun onUploadFailed(code: Int, msg: String?) {
                // On failure avatarUrl stays empty, so the next submit tries the upload again.
                HnLoading.hide()
                T_.error("封面上传失败, 请重试!")
            }
        }).uploadCircleImg(mutableListOf(createGroupBean.avatar))
    }

    /*通过选用户*/
    private fun commit2() {
        HnLoading.hide()
        val communitySelectorUserUIView =
            CommunitySelectorUserUIView(communityDetailBean.comm_id)
        // When owner is missing, one is made from the community uid so the owner can still be
        // added as a fixed user below.
        if (communityDetailBean.owner == null) {
            communityDetailBean.owner = CommunityDetailBean.OwnerBean().apply {
                uid = communityDetailBean.uid
            }
        }

        /*添加固定的用户*/
        communitySelectorUserUIView.fixedUserList.add(CommunityUserBean().apply {
            // The community owner is always added as a fixed member, filled by copying matching
            // fields from the owner bean.
            RBaseViewHolder.fill(communityDetailBean.owner, this)
        })
        // The current user is added as a second fixed member only when they are not the owner, so
        // the owner never appears twice.
        if (!TextUtils.equals(communityDetailBean.owner.uid, UserCache.getUserAccount())) {
            communitySelectorUserUIView.fixedUserList.add(CommunityUserBean().apply {
                val userInfoBean = UserCache.instance().userInfoBean
                uid = UserCache.getUserAccount()
                username = userInfoBean.username
                is_auth = userInfoBean.is_auth
                avatar = UserCache.getUserAvatar()
            })
        }

        // Confirming with no selection calls the user-selector callback with an empty list, so the
        // group is still created, with to_uid built from an empty builder.
        communitySelectorUserUIView.onEmptySelectorObserver = {
            communitySelectorUserUIView.onUserSelectorObserver?.invoke(ArrayList())
        }

        communitySelectorUserUIView.onUserSelectorObserver = {
            val stringBuilder = StringBuilder()
            val map = HashMap<String, String>()
            for (user in it) {
                // Each uid is followed by a comma, so two users u1 and u2 give "u1,u2," before
                // RUtils.safe is applied.
                stringBuilder.append(user.uid).append(",")
            }
            createGroupBean.to_uid = RUtils.safe(stringBuilder)

            createGroup() //请求网络, 建群
        }
        // The selector's callbacks drive the next step, and createGroup runs only after the user
        // confirms there.
        startIView(communitySelectorUserUIView)
    }

    private fun createGroup() {
        //is_apply：0=否，1=是
        val isApply = if (communityDetailBean.attention_role == 0) 1 else 0
        val params = Param.buildMap(
            "to_uid:${createGroupBean.to_uid}",
            "avatar:${createGroupBean.avatarUrl}",
            "name:${createGroupBean.name}",
            "is_private:${createGroupBean.is_private}",
            "comm_id:${communityDetailBean.comm_id}",
            "is_apply:$isApply",
            "introduce:${createGroupBean.introduce}"
        )

        HnLoading.show(mParentILayout)
        // With is_apply 1 the response is read as a String, shown as a toast, and the screen
        // closes.
        if (isApply == 1) {
            add(
                Api.api(CommunityService::class.java).groupAdd(params)
                    .compose(Rx.transformer(String::class.java))
                    .subscribe(object : BaseSingleSubscriber<String>() {
                        override fun onSucceed(bean: String?) {
                            super.onSucceed(bean)
                            T_.show(bean)
                            finishIView()
                        }

                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                        }
                    })
            )
        } else {
            // With is_apply 0 the response is parsed as GroupAddResult. After the screen closes,
            // any open CommunityDetailUIView is reloaded and, if a result came back, a team chat
            // session is opened with its yx_gid.
            add(
                Api.api(CommunityService::class.java).groupAdd(params)
                    .compose(Rx.transformer(GroupAddResult::class.java))
                    .subscribe(object : BaseSingleSubscriber<GroupAddResult>() {
                        override fun onSucceed(bean: GroupAddResult?) {
                            super.onSucceed(bean)
                            finishIView {
                                iLayout.findIViewByClass(CommunityDetailUIView::class.java)?.let {
                                    it.loadData(true)
                                }

                                bean?.let {
                                    SessionHelper.startTeamSession(
                                        mParentILayout,
                                        it.yx_gid,
                                        SessionTypeEnum.Team
                                    )
                                }
                            }
                        }

                        // onEnd runs for success and for failure, so the overlay shown before the
                        // request is always hidden.
                        override fun onEnd(isError: Boolean, isNoNetwork: Boolean, e: RException?) {
                            super.onEnd(isError, isNoNetwork, e)
                            HnLoading.hide()
                        }
                    })
            )
        }
    }
}
