/*
 * Builds the partner application form, a list of rows for phone, address, invitation code,
 * optional QQ, WeChat, email and description, followed by an agreement row and an action button.
 * All rows read from and write to the shared infoBean. Its status string decides, through
 * canModify(), whether rows open input dialogs or are read-only, and which label and action the
 * bottom button gets. Dialog callbacks write the typed text into infoBean and into the row view.
 * agentApply() then validates the required fields, posts everything to AgentService, and moves on
 * to the order screen or closes this one, depending on status.
 */
package com.hn.d.valley.main.shop

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.dialog.UIInputExDialog
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.net.Api
import com.angcyo.uiview.net.RException
import com.angcyo.uiview.net.Rx
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.angcyo.uiview.utils.T_
import com.angcyo.uiview.widget.ItemInfoLayout
import com.angcyo.uiview.widget.PasswordInputEditText
import com.angcyo.uiview.widget.RSoftInputLayout
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.base.Param
import com.hn.d.valley.base.rx.BaseSingleSubscriber
import com.hn.d.valley.bean.CooperateInfoBean
import com.hn.d.valley.bean.ShopOrderBean
import com.hn.d.valley.service.AgentService
import com.hn.d.valley.widget.HnLoading
import com.hn.d.valley.x5.X5WebUIView

/**
 * 申请成为合伙人
 */
class RequestCooperateUIVIew : BaseItemUIView() {

    /**
     * Shared form state: every row bind reads it, every input dialog writes it, and its status
     * field drives canModify() and the button row; a fresh bean is the starting point until
     * something assigns another.
     */
    var infoBean = CooperateInfoBean()
    /**
     * Set each time the invitation-code row binds and read by agentApply(); if that row never
     * bound, the code is sent as an empty string.
     */
    var passwordInputView: PasswordInputEditText? = null
    /**
     * Stays false until the agreement checkbox is ticked; agentApply() refuses to submit while it
     * is false.
     */
    var userAgreement = false

    /**
     * The right-hand help item opens the same help page as the help button in the agreement row.
     */
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("提交联系方式")
            .addRightItem(TitleBarItem("帮助") {
                goHelp()
            })
    }

    /**
     * Rows are appended in a fixed order. The agreement row is added only in editable states, and
     * it comes after the description text row, so it never shifts that row's position.
     */
    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.itemView.apply {
                    // Smart cast of the row view. The default row layout must be an
                    // ItemInfoLayout, or this throws ClassCastException.
                    this as ItemInfoLayout
                    itemText = "手机号码"
                    itemDarkText = value(infoBean.phone, "请输入手机号码")
                    setRightDrawableRes(-1)

                    // In read-only states no click handler is attached, so tapping the row does
                    // nothing.
                    if (canModify()) {
                        holder.clickItem {
                            UIInputExDialog().apply {
                                inputHintString = "请输入手机号码"
                                inputDefaultString = infoBean.phone
                                maxInputLength = 11
                                // The phone-style input mode gets the same 11-character limit as
                                // the dialog.
                                onInitLayoutCallback = {
                                    editText?.setIsPhone(true, maxInputLength)
                                }
                                // Writes the bean and updates this row's text directly, so no
                                // adapter refresh is needed for the change to show.
                                onInputTextResult = {
                                    infoBean.phone = it
                                    itemDarkText = it
                                }
                            }.let { startIView(it) }
                        }
                    }
                }
            }
        })
        items.add(object : SingleItem(Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.itemView.apply {
                    this as ItemInfoLayout
                    itemText = "联系地址"
                    itemDarkText = value(infoBean.address, "请输入联系地址")
                    setRightDrawableRes(-1)

                    if (canModify()) {
                        holder.clickItem {
                            UIInputExDialog().apply {
                                inputHintString = "请输入联系地址(xx省xx市xx区xx街道)"
                                inputDefaultString = infoBean.address
                                maxInputLength = 50
                                // The lambda yields true only when the edit text exists and is
                                // non-empty; a missing edit text yields false.
                                onOkButtonClick = { _, _, _ -> !(editText?.isEmpty() ?: true) }
                                onInputTextResult = {
                                    infoBean.address = it
                                    itemDarkText = it
                                }
                            }.let { startIView(it) }
                        }
                    }
                }
            }
        })
        items.add(object : SingleItem(Type.LINE) {
            // This layout holds both an ItemInfoLayout and a PasswordInputEditText, which is why
            // the views are looked up by id instead of casting itemView.
            override fun getItemLayoutId(): Int = R.layout.item_cooperate_code_layout

            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                val view = holder.v<View>(R.id.base_item_info_layout) as ItemInfoLayout
                view.apply {
                    itemText = "邀请码"
                    itemDarkText = value(infoBean.code, "请输入邀请码(选填)")
                    setRightDrawableRes(-1)
                }

                //密码输入框
                passwordInputView = holder.v<View>(R.id.password_input_view) as PasswordInputEditText?

                passwordInputView!!.setText(infoBean.code)
                // Disabling the field in read-only states keeps a submitted code from being
                // changed.
                passwordInputView!!.isEnabled = canModify()

                if (canModify()) {
                    // Tapping the row only opens the keyboard on the code field. The typed code
                    // stays in the view and is not copied into infoBean; agentApply() reads it
                    // from the view.
                    holder.click(view, View.OnClickListener {
                        RSoftInputLayout.showSoftInput(passwordInputView)
                    })
                }
            }
        })
        items.add(object : SingleItem(Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // Header row that separates the required fields above from the optional ones
                // below.
                holder.tv(R.id.text_view).setText("以下信息选填")
            }

            override fun getItemLayoutId(): Int = R.layout.item_request_cooperate_tip
        })
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.itemView.apply {
                    this as ItemInfoLayout
                    itemText = "QQ"
                    itemDarkText = value(infoBean.qq, "请输入QQ")
                    setRightDrawableRes(-1)

                    if (canModify()) {
                        holder.clickItem {
                            UIInputExDialog().apply {
                                inputHintString = "请输入QQ"
                                inputDefaultString = infoBean.qq
                                maxInputLength = 12
                                // QQ reuses the phone-style numeric input, with the same
                                // 12-character limit as the dialog.
                                onInitLayoutCallback = {
                                    editText?.setIsPhone(true, maxInputLength)
                                }
                                onInputTextResult = {
                                    infoBean.qq = it
                                    itemDarkText = it
                                }
                            }.let { startIView(it) }
                        }
                    }
                }
            }
        })
        items.add(object : SingleItem(Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.itemView.apply {
                    this as ItemInfoLayout
                    itemText = "微信"
                    itemDarkText = value(infoBean.weixin, "请输入微信")
                    setRightDrawableRes(-1)

                    if (canModify()) {
                        holder.clickItem {
                            UIInputExDialog().apply {
                                inputHintString = "请输入微信"
                                inputDefaultString = infoBean.weixin
                                maxInputLength = 30
                                onInitLayoutCallback = {
                                    editText?.setIsText(true)
                                }
                                onInputTextResult = {
                                    infoBean.weixin = it
                                    itemDarkText = it
                                }
                            }.let { startIView(it) }
                        }
                    }
                }
            }
        })
        items.add(object : SingleItem(Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.itemView.apply {
                    this as ItemInfoLayout
                    itemText = "邮箱"
                    itemDarkText = value(infoBean.email, "请输入邮箱")
                    setRightDrawableRes(-1)

                    if (canModify()) {
                        holder.clickItem {
                            UIInputExDialog().apply {
                                inputHintString = "请输入邮箱"
                                inputDefaultString = infoBean.email
                                maxInputLength = 100
                                onInitLayoutCallback = {
                                    editText?.setIsText(true)
                                }
                                // The check passes only when the text is a valid email, so an
                                // empty email fails it; when there is no edit text it yields true.
                                onOkButtonClick = { _, _, _ -> editText?.isEmail() ?: true }
                                onInputTextResult = {
                                    infoBean.email = it
                                    itemDarkText = it
                                }
                            }.let { startIView(it) }
                        }
                    }
                }
            }
        })
        items.add(object : SingleItem(Type.LINE) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.itemView.apply {
                    this as ItemInfoLayout
                    // The description is not shown here; this row only opens the dialog, and its
                    // text appears in the next row.
                    itemText = "描述"
                    setRightDrawableRes(-1)

                    if (canModify()) {
                        holder.clickItem { startInputDes() }
                    }
                }
            }
        })
        items.add(object : SingleItem() {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                // Reuses the tip layout as the description text row, with a white background and
                // the text aligned to the top so multi-line text starts at the row's top edge.
                holder.itemView.setBackgroundColor(Color.WHITE)
                holder.tv(R.id.text_view).apply {
                    text = value(infoBean.brief, "请输入描述")
                    (layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.TOP
                    }.run {
                        // Assigning the params back makes the view apply the changed gravity.
                        layoutParams = this
                    }
                }

                if (canModify()) {
                    holder.clickItem { startInputDes() }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_request_cooperate_tip
        })
        // The agreement row exists only in editable states, which are also the only states where
        // the button can call agentApply(), so the checkbox is always present when its value is
        // needed.
        if (canModify()) {
            items.add(object : SingleItem() {
                override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                    holder.click(R.id.agreement_view, View.OnClickListener {
                        startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2Qw4-MDI2OQ--")))
                    })

                    holder.click(R.id.help_button, View.OnClickListener {
                        goHelp()
                    })

                    // Mirrors the checkbox into userAgreement.
                    holder.cV<CompoundButton>(R.id.check_box).setOnCheckedChangeListener { _, isChecked ->
                        userAgreement = isChecked
                    }
                }

                override fun getItemLayoutId(): Int = R.layout.item_request_cooperate_agreement
            })
        }
        // The argument is 10 scaled by the screen density.
        items.add(object : SingleItem((10 * density()).toInt()) {
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, dataBean: Item?) {
                holder.tv(R.id.text_view).apply {
                    // This default is overridden for status "0", where the pay action must stay
                    // usable even though canModify() returns false.
                    isEnabled = canModify()
                    // Example: status "1" gives a disabled button labelled as pending review with
                    // no click handler; "3" or "4" gives a resubmit action; an unrecognised
                    // status, such as a new form, gives plain submit.
                    when (infoBean.status) {
                        "0" -> {
                            isEnabled = true
                            setText("立即付款")
                            holder.clickItem {
                                CooperOrderPreUIView().apply {
                                    fromType = CooperOrderPreUIView.TYPE_AGENT
                                    // The order bean is derived from the current infoBean, not
                                    // from a server response as in agentApply().
                                    shopOrderBean = ShopOrderBean.get(infoBean)
                                }.let {
                                    replaceIView(it)
                                }
                            }
                        }
                        "1" -> {
                            setText("待审核")
                        }
                        "2" -> {
                            setText("审核通过")
                        }
                        "3", "4" -> {
                            setText("重新提交")
                            holder.clickItem {
                                agentApply()
                            }
                        }
                        else -> {
                            setText("提交")
                            holder.clickItem {
                                agentApply()
                            }
                        }

                    }
                }
            }

            override fun getItemLayoutId(): Int = R.layout.item_button_view
        })
    }

    /**
     * Shared by the description label row and the description text row, so tapping either one
     * opens the same multi-line dialog limited to 300 characters.
     */
    private fun startInputDes() {
        UIInputExDialog().apply {
            inputHintString = "请输入描述"
            inputDefaultString = infoBean.brief
            maxInputLength = 300
            isSingleLine = false
            // Position 8 follows the row order in createItems, so adding or removing a row above
            // shifts which row this refreshes.
            onInputTextResult = {
                infoBean.brief = it
                mExBaseAdapter.notifyItemChanged(8)
            }
        }.let { startIView(it) }
    }

    private fun goHelp() {
        startIView(X5WebUIView(Api.h5Url("/article/detail/MaT2UxxnNdz2Awz-NDE2NA--")))
    }

    /**
     * Example: for phone "" and status "3" it returns the hint text; for the same phone with
     * status "1" it returns "", so read-only forms show blanks instead of prompts; a non-empty
     * value is returned unchanged.
     */
    private fun value(value: String, def: String): String {
        var ret = value
        if (ret.isEmpty()) {
            if (canModify()) {
                ret = def
            } else {
                ret = ""
            }
        }
        return ret
    }

    /**是否可以修改*/
    private fun canModify(): Boolean {
        // Statuses "0", "1" and "2" lock the form; "3", "4" and any other status, including one
        // not yet set, allow editing.
        when (infoBean.status) {
            "0", "1", "2" -> return false
            "3", "4" -> return true
        }
        return true
    }

    /**
     * The checks run in order (phone, then address, then agreement), and the first failure shows a
     * message and stops. QQ, WeChat, email and description are optional and are sent even when
     * empty.
     */
    private fun agentApply() {
        if (infoBean.phone.isEmpty()) {
            T_.info("请输入手机号码")
            return
        }

        if (infoBean.address.isEmpty()) {
            T_.info("请输入联系地址")
            return
        }

        if (!userAgreement) {
            T_.info("请同意合伙人协议")
            return
        }

        // Each entry is a key and value joined by a colon; the invitation code comes from the
        // input view and falls back to "" when the view is null.
        Api.api(AgentService::class.java).agentApply(Param.buildMap(
            "phone:" + infoBean.phone,
            "qq:" + infoBean.qq,
            "weixin:" + infoBean.weixin,
            "email:" + infoBean.email,
            "brief:" + infoBean.brief,
            "address:" + infoBean.address,
            "code:" + (passwordInputView?.string() ?: "")
        )).compose(Rx.transformer(ShopOrderBean::class.java))
            .subscribe(object : BaseSingleSubscriber<ShopOrderBean>() {

            // Shows the loading indicator when the request starts; onEnd hides it.
            override fun onStart() {
                super.onStart()
                HnLoading.show(mParentILayout)
            }

            // For status "3" the screen just closes. Any other status, including "4" and a first
            // submission, moves on to the order screen with the returned order bean.
            override fun onSucceed(bean: ShopOrderBean?) {
                super.onSucceed(bean)
                if (infoBean.status == "3") {
                    finishIView()
                } else {
                    replaceIView(
                        CooperOrderPreUIView().apply {
                            fromType = CooperOrderPreUIView.TYPE_AGENT
                            shopOrderBean = bean
                        }
                    )
                }
            }

            // onEnd receives both error and non-error outcomes, so the loading indicator is hidden
            // whether the request succeeds or fails.
            override fun onEnd(error: Boolean, isNoNetwork: Boolean, e: RException?) {
                super.onEnd(error, isNoNetwork, e)
                HnLoading.hide()
            }

        })
    }
}
