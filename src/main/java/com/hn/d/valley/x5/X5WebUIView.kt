/*
 * Screen hosting one X5WebView that loads url when the content is inflated. The page title fills
 * the title bar unless a subclass returns a non-empty getTitleString. The back key steps back
 * through the page history before leaving, and unloading destroys the web view. When
 * setShareMenu(true) is called before the title bar is built, a share item sends the page title
 * and link through the system chooser.
 */
package com.hn.d.valley.x5

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.angcyo.uiview.container.ContentLayout
import com.angcyo.uiview.model.TitleBarItem
import com.angcyo.uiview.model.TitleBarPattern
import com.hn.d.valley.base.BaseContentUIView
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView

/**
 * 打开一个网页: 标题是网页的标题 (子类可以用 getTitleString 固定), 返回键先回退网页的历史.
 * [setShareMenu] 在标题栏加上分享按钮, 分享网页的标题和链接.
 */
open class X5WebUIView(var url: String) : BaseContentUIView() {

    /**
     * Set in inflateContentLayout and cleared on unload, so it is null before the content exists
     * and after the screen is torn down.
     */
    protected var webView: X5WebView? = null

    private var showShareMenu = false

    /**
     * 标题栏是否显示分享按钮, 需要在界面启动之前设置
     */
    fun setShareMenu(show: Boolean): X5WebUIView {
        showShareMenu = show
        return this
    }

    override fun createTitleBarPattern(): TitleBarPattern {
        val pattern = super.createTitleBarPattern()
        if (showShareMenu) {
            // The flag is read only while the title bar is built, which is why setShareMenu has to
            // run first.
            pattern.addRightItem(TitleBarItem("分享") { shareUrl() })
        }
        return pattern
    }

    override fun inflateContentLayout(baseContentLayout: ContentLayout, inflater: LayoutInflater) {
        val view = X5WebView(mActivity)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setOnWebViewListener(object : X5WebView.OnWebViewListener {
            override fun onPageFinished(webView: WebView, url: String) {
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                //没有固定的标题时, 显示网页的标题
                if (TextUtils.isEmpty(getTitleString())) {
                    setTitleString(title)
                }
            }

            override fun onOpenFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, captureType: String?): Boolean {
                // Returning false declines every file chooser request from the page.
                return false
            }

            override fun onOverScroll(overY: Int) {
            }

            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
            }
        })
        baseContentLayout.addView(view)
        webView = view
        view.loadUrl(url)
    }

    override fun onBackPressed(): Boolean {
        webView?.let {
            // With page history, the view steps back and false is returned so the screen stays
            // open. With no history, true is returned and the back press proceeds normally.
            if (it.canGoBack()) {
                it.goBack()
                return false
            }
        }
        return true
    }

    override fun onViewUnload() {
        super.onViewUnload()
        // Destroyed and nulled on unload, so later back presses or shares skip the web view
        // instead of touching a destroyed one.
        webView?.destroy()
        webView = null
    }

    private fun shareUrl() {
        // Prefers the live page title. It falls back to the screen's title string when there is no
        // web view or the page reports no title.
        val title = webView?.title ?: getTitleString()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        // With no title the shared text is just the URL; otherwise the title and URL are joined by
        // a space.
        intent.putExtra(Intent.EXTRA_TEXT, if (TextUtils.isEmpty(title)) url else "$title $url")
        mActivity.startActivity(Intent.createChooser(intent, "分享"))
    }
}
