/*
 * Builds a two-row wallet settings screen, with one row for the payment PIN and one for binding
 * Alipay. Each row's status label and click action come from the shared
 * MyWalletUIView.walletAccount. Until that account is loaded, the rows show the red not-set and
 * not-bound labels and have no click action attached. Every time the view is shown, loadAccount
 * fetches the wallet through WalletHelper, stores it in that shared field and rebinds the rows.
 * This is how changes made on the child screens appear when the user returns.
 */
package com.hn.d.valley.main.wallet

import android.os.Bundle
import android.view.View
import com.angcyo.library.utils.L
import com.angcyo.uiview.base.Item
import com.angcyo.uiview.base.SingleItem
import com.angcyo.uiview.dialog.UIDialog
import com.angcyo.uiview.kotlin.clickIt
import com.angcyo.uiview.model.TitleBarPattern
import com.angcyo.uiview.recycler.RBaseViewHolder
import com.hn.d.valley.R
import com.hn.d.valley.base.BaseItemUIView
import com.hn.d.valley.cache.UserCache
import com.hn.d.valley.main.me.setting.BindPhoneUIView
import com.hn.d.valley.main.message.groupchat.RequestCallback

class MyWalletSettingUIView : BaseItemUIView() {
    override fun getTitleBar(): TitleBarPattern {
        return super.getTitleBar().setTitleString("设置")
    }



    override fun createItems(items: MutableList<SingleItem>) {
        items.add(object : SingleItem() {
            // The label starts red and switches to the dark "set" text only when the loaded
            // account has a PIN. A null account keeps the default text and attaches no click
            // handler.
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val textView = holder.tv(R.id.base_ex_text_tip_view)
                textView.setVisibility(View.VISIBLE)
                textView.setText("为了你的资金安全, 请设置支付密码")
                val itemInfoLayout = holder.item(R.id.base_item_info_layout)
                itemInfoLayout.setItemText("支付密码")
                val dark_text_view = itemInfoLayout.getDarkTextView()
                dark_text_view.setTextColor(getColor(R.color.base_red))
               dark_text_view.setText("未设置")
                MyWalletUIView.walletAccount?.let {
                    walletAccount->
                    if (walletAccount.hasPin()) {
                        dark_text_view.setText("已设置")
                        dark_text_view.setTextColor(getColor(R.color.base_text_color_dark))
                    }
                    itemInfoLayout.clickIt {
                        // hasPin is read at click time from the same captured account used to draw
                        // the label. The PIN is reset through the bound phone, so one is bound first.
                        if (!UserCache.instance().isBindPhone) {
                            toBindPhone()
                        } else if (walletAccount.hasPin()) {
                            // With a PIN already set, this opens PayPwdSettingUIView and rebinds
                            // this list once that view unloads.
                            val view = PayPwdSettingUIView()
                            view.onIViewUnload = { view.updateItemsLayout() }
                            startIView(view)
                        } else {
                            startIView(ChangePayPwdUIview(2, "")
                            )
                        }
                    }

                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.base_item_info_layout_ex
            }
        })

        // The second row passes ten density units to SingleItem, for example 30 on a screen with
        // density 3.0.
        items.add(object : SingleItem(density().toInt() * 10) {
            // Follows the same pattern as the PIN row: red "not bound" by default, dark "bound"
            // only when the loaded account has Alipay, and a click action only when an account
            // exists.
            override fun onBindView(holder: RBaseViewHolder, posInData: Int, itemDataBean: Item) {
                val textView = holder.tv(R.id.base_ex_text_tip_view)
                textView.setVisibility(View.VISIBLE)
                textView.setText("请确认绑定的账号为本人所有")
                val itemInfoLayout = holder.item(R.id.base_item_info_layout)
                itemInfoLayout.setItemText("绑定支付宝")
                val dark_text_view = itemInfoLayout.getDarkTextView()
                dark_text_view.setTextColor(getColor(R.color.base_red))
                dark_text_view.setText("未绑定")
                MyWalletUIView.walletAccount?.let {
                    walletAccount ->
                    if (walletAccount.hasAlipay()) {
                        dark_text_view.setText("已绑定")
                        dark_text_view.setTextColor(getColor(R.color.base_text_color_dark))
                    }
                    // The child view receives the current Alipay state and a callback that calls
                    // loadAccount, which refetches the wallet and rebinds these rows.
                    itemInfoLayout.clickIt { startIView(BindAliPayTipUIView(walletAccount.hasAlipay(), { loadAccount() })) }
                }
            }

            override fun getItemLayoutId(): Int {
                return R.layout.base_item_info_layout_ex
            }
        })

    }

    /**
     * Reloading on every show is what refreshes both labels after the user comes back from the PIN
     * or binding screens.
     */
    override fun onViewShow(bundle: Bundle?, fromClz: Class<*>?) {
        super.onViewShow(bundle, fromClz)
        loadAccount()
    }

    /**
     * Asks the user to bind a phone. OK opens BindPhoneUIView, and cancel runs an empty listener.
     */
    fun toBindPhone() {
        UIDialog.build().setDialogContent(mActivity.getString(R.string.text_please_bind_phone))
                .setOkText(mActivity.getString(R.string.text_bind_phone))
                .setCancelText(mActivity.getString(R.string.cancel))
                .setCancelListener { view ->
                }
                .setOkListener { view ->
                    startIView(BindPhoneUIView())
                }.showDialog(mParentILayout)
    }

    /**
     * onStart shows the loading view, and both outcomes hide it. On success the fetched account
     * replaces MyWalletUIView.walletAccount before the rows are rebound, because onBindView reads
     * that field. On error the previous account, which may be null, stays in place and the failure
     * is only logged.
     */
    private fun loadAccount(){
        WalletHelper.getInstance().fetchWallet(object: RequestCallback<WalletAccount> {
            override fun onSuccess(bean: WalletAccount) {
                hideLoadView()
                MyWalletUIView.walletAccount = bean
                updateItemsLayout()
            }

            override fun onError(code: Int, msg: String) {
                L.e("MyWalletUIView", "->code:$code msg:$msg" )
                hideLoadView()
            }

            override fun onStart() {
                showLoadView()
            }
        })
    }

    companion object {
        var walletAccount: WalletAccount? = null
    }

}
