/*
 * Shows a web page full screen inside a WebView. The start URL comes from intent extras, and a
 * user id is appended as a query parameter when one is present. WebViewClient and WebChromeClient
 * callbacks show and hide the loading overlay. On a load error they swap the WebView for
 * NormalErrorView once and report the error through PageStayTimer. TopicJsBridge is exposed to
 * page script with this activity as its NavigationListener, and its navigation callbacks are
 * posted to the main handler. Opening a topic page sets reloadPending, so that onResume tells the
 * page it is visible again. While online, back presses are first offered to the page script.
 */
package com.norbefen.money.cn.topic.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isVisible

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.ui.HappyGoWebActivity
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.NormalErrorView

import app.telemetry.ActivityUtils as AppNavigator
import app.telemetry.BaseScreen
import app.telemetry.DeviceInfo4
import app.telemetry.KeyboardHeightFixer
import app.telemetry.Logger8
import app.telemetry.PageStayTimer
import app.telemetry.StringDecryptor
import app.telemetry.TopicJsBridge
import app.telemetry.WebViewSecurity

/**
 * Topic 网页容器
 * 主要特性：
 * 1. 顶部无标题栏（requestWindowFeature(Window.FEATURE_NO_TITLE)）
 * 2. 全屏（FLAG_FULLSCREEN）
 */
class TopicWebActivity : BaseScreen(), TopicJsBridge.NavigationListener {

    /**
     * Navigation callbacks post through this handler so that starting activities and touching
     * reloadPending happen on the main looper, whatever thread the bridge calls from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set after a topic page is opened and cleared in onResume, so the visibility notice is sent
     * once per return.
     */
    private var reloadPending = false
    /**
     * Once true it stays true. The error view remains shown, and back finishes the activity
     * without asking the page.
     */
    private var errorShown = false

    /**
     * Lazy, so findViewById runs only after setContentView. Its first use is in configureWebView.
     */
    private val mTopicJsInterface: TopicJsBridge by lazy {
        TopicJsBridge(this, findViewById(R.id.web_view), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after content is
        // added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_topic_web)
        KeyboardHeightFixer.attach(this)

        // 点击关闭
        findViewById<NormalErrorView>(R.id.error_layout).onClose = {
            finish()
        }
        configureWebView(findViewById(R.id.web_view))
    }

    private fun configureWebView(webView: WebView) {
        bbase.cbj().caz(webView)
        bbase.cbj().cay(webView).caz(this)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the overlay. onProgressChanged reaching 100 does the same, so whichever
                // fires first hides it.
                isDeclaredActivity()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // On API 23 and above, the base implementation forwards main-frame errors to the
                // older overload below. That overload returns early there, so each error is
                // reported only once.
                super.onReceivedError(view, request, error)
                // This fires for any failing request, including subresources, not only the main
                // page.
                showErrorDialog()
                if (Build.VERSION.SDK_INT >= 23) {
                    PageStayTimer.companion.reportWithCount(
                        TopicWebActivity::class.java.simpleName,
                        request?.url?.toString(),
                        error?.errorCode,
                        error?.description?.toString()
                    )
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // On API 23 and above the newer overload has already shown the error and reported
                // it.
                if (Build.VERSION.SDK_INT >= 23) return
                showErrorDialog()
                PageStayTimer.companion.reportWithCount(
                    TopicWebActivity::class.java.simpleName,
                    failingUrl,
                    errorCode,
                    description
                )
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100.
                if (newProgress >= 100) {
                    isDeclaredActivity()
                }
            }
        }

        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = true

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.textZoom = 100
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.databasePath = applicationContext.cacheDir.absolutePath

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Page script reaches the bridge under this name. The bridge then calls back into
        // onTopicPage and onFeedPage.
        webView.addJavascriptInterface(mTopicJsInterface, StringDecryptor.decode(""))
        WebViewSecurity.instance.secureWebView(webView)

        val authorize = intent.getStringExtra(StringDecryptor.decode(""))
        val userId = intent.getStringExtra(StringDecryptor.decode(""))
        // If userId is null or empty, authorize is loaded unchanged. With authorize X?a=1 and
        // userId 42, the URL becomes X?a=1&key=42, where key is the decoded parameter name.
        val loadUrl = if (userId.isNullOrEmpty()) {
            authorize
        } else {
            Uri.parse(authorize).buildUpon()
                .appendQueryParameter(StringDecryptor.decode(""), userId)
                .toString()
        }
        webView.loadUrl(loadUrl)
    }

    private fun showLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.showLoading()
    }

    private fun isDeclaredActivity() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // 从打开的页面返回后通知 JS
        if (reloadPending) {
            // Cleared before notifying, so a later resume without a new topic page sends nothing.
            reloadPending = false
            notifyJsVisible(true)
        }
    }

    override fun onBackPressed() {
        // After an error the page is hidden, so there is no point querying its script.
        if (errorShown) {
            finish()
            return
        }
        if (DeviceInfo4.isNetworkConnected(applicationContext)) {
            val webView: WebView? = findViewById(R.id.web_view)
            // evaluateJavascript is asynchronous, so the default back action runs later, from the
            // callback. It runs only when the returned value differs from the decoded sentinel;
            // otherwise the page has taken the back press itself.
            webView?.evaluateJavascript(
                StringDecryptor.decode("")
            )
            { value ->
                Logger8.log(StringDecryptor.decode("") + value)
                if (value != StringDecryptor.decode("")) {
                    super.onBackPressed()
                }
            }
        } else {
            // When offline, the script is not asked and back behaves normally.
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with non-null data triggers a reload.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val value = intent.getStringExtra(StringDecryptor.decode(""))
            findViewById<WebView>(R.id.web_view).loadUrl(value)
        }
    }

    override fun onDestroy() {
        // The bridge is released while the WebView still exists, before the view is blanked and
        // destroyed.
        mTopicJsInterface.release()

        // Loading blank content and clearing history before destroy() stops the old page from
        // running scripts during teardown.
        findViewById<WebView>(R.id.web_view)?.loadDataWithBaseURL(
            null,
            "",
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            null
        )
        findViewById<WebView>(R.id.web_view)?.clearHistory()
        findViewById<WebView>(R.id.web_view)?.destroy()

        super.onDestroy()
    }

    // ================= NavigationListener 实现 =================

    override fun onTopicPage(url: String, pageId: String) {
        mainHandler.post {
            AppNavigator.openUrl(this, pageId, url)
            // Set after openUrl, so returning from the opened page makes onResume notify the
            // script.
            reloadPending = true
        }
    }

    override fun onFeedPage(title: String, cpId: String, chId: Int) {
        mainHandler.post {
            HappyGoWebActivity.launch(this, title, cpId, chId)
        }
    }

    private fun notifyJsVisible(isVisible: Boolean) {
        // Builds the script by placing true or false between two decoded pieces. No result is
        // needed, so the callback is null.
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(
            StringDecryptor.decode("") + isVisible + StringDecryptor.decode(""),
            null
        )
    }

    override fun showErrorDialog() {
        // Guards against repeated errors, which would otherwise toggle the views again for every
        // failing resource.
        if (!errorShown) {
            errorShown = true
            findViewById<WebView>(R.id.web_view)?.isVisible = false
            findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = true
        }
    }
}
