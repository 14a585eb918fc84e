/*
 * Web view configured the same way by both constructors, with JavaScript and DOM storage on and
 * pages fitted to the screen width. Its WebViewClient keeps http and https links inside the view
 * and hands other schemes to the system. Its WebChromeClient and the scroll overrides forward page
 * finish, progress, title, file-chooser and scroll events to one optional OnWebViewListener,
 * passing null strings on as empty ones.
 */
package com.hn.d.valley.x5

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView

/**
 * 应用的网页控件: 开启 js, 链接在本控件内打开, 页面的进度, 标题, 选择文件和滚动通过 [OnWebViewListener] 回调
 */
open class X5WebView : WebView {

    /**
     * Holds a single listener: setting a new one replaces the old, and null stops all callbacks.
     */
    private var onWebViewListener: OnWebViewListener? = null

    constructor(context: Context) : super(context) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // A wide viewport with overview mode lays pages out at their viewport width and zooms out
        // so the whole width fits the view.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                //http 链接在当前页面打开, 其他的 (tel:, mailto: ...) 交给系统
                if (request.url.scheme.orEmpty().startsWith("http")) {
                    return false
                }
                try {
                    // Other schemes, such as tel:, open through an ACTION_VIEW intent. If no app
                    // handles them the link is silently dropped, and returning true keeps the view
                    // from loading it.
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                super.onPageFinished(view, url)
                // A null url reaches the listener as an empty string.
                onWebViewListener?.onPageFinished(this@X5WebView, url ?: "")
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                onWebViewListener?.onProgressChanged(this@X5WebView, newProgress)
            }

            override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
                super.onReceivedTitle(view, title)
                onWebViewListener?.onReceivedTitle(this@X5WebView, title ?: "")
            }

            override fun onShowFileChooser(webView: android.webkit.WebView,
                                           filePathCallback: android.webkit.ValueCallback<Array<Uri>>,
                                           fileChooserParams: FileChooserParams): Boolean {
                // With no listener, the request is declined by returning false.
                val listener = onWebViewListener ?: return false
                // Adapts the single-Uri callback the listener expects to the platform's array
                // callback. A chosen Uri becomes a one-element array, while null stays null, which
                // the platform treats as a cancel.
                val callback = object : ValueCallback<Uri> {
                    override fun onReceiveValue(value: Uri?) {
                        filePathCallback.onReceiveValue(value?.let { arrayOf(it) })
                    }
                }
                // Only the first accepted MIME type is passed on, and capture is reported as the
                // literal "camera" or null.
                return listener.onOpenFileChooser(callback,
                        fileChooserParams.acceptTypes?.firstOrNull(),
                        if (fileChooserParams.isCaptureEnabled) "camera" else null)
            }
        }
    }

    fun setOnWebViewListener(listener: OnWebViewListener?) {
        onWebViewListener = listener
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Reports only vertical over-scroll at a clamped edge, passing the clamped scrollY, for
        // example 0 when the page is pulled past its top.
        if (clampedY) {
            onWebViewListener?.onOverScroll(scrollY)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Every scroll change is forwarded, so the listener runs on each scroll step, including
        // during flings.
        onWebViewListener?.onScroll(l, t, oldl, oldt)
    }

    /**
     * Every method is abstract, so implementers must supply all six, even as empty bodies.
     */
    interface OnWebViewListener {
        fun onPageFinished(webView: WebView, url: String)

        fun onProgressChanged(view: WebView, newProgress: Int)

        fun onReceivedTitle(webView: WebView, title: String)

        /**
         * 网页要选择文件, 返回 true 表示已经处理 (选择之后回调 valueCallback)
         */
        fun onOpenFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, captureType: String?): Boolean

        fun onOverScroll(overY: Int)

        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
