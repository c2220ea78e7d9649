/*
 * Shows one web page in a WebView with a title bar, a loading indicator, and a full-screen error
 * view that replaces the page once an error is reported. Callers start it through the companion's
 * launch functions, which put the title, URL, request code and sometimes a phone string into
 * intent extras. onCreate reads these back, sets up the bars and close actions, then
 * configureWebView attaches the JavaScript bridge, clients and settings and loads the URL. When
 * the mode extra equals 20001, the screen records a feedback result on entry and returns a result
 * to the caller on close; onDestroy reports time on the page and tears the WebView down.
 */
package com.norbefen.money.cn.main.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.NormalErrorView

import app.telemetry.AnalyticsEvents
import app.telemetry.BaseScreen
import app.telemetry.JsBridge2 as CommonJsInterface
import app.telemetry.DeviceInfo4 as DeviceInfo
import app.telemetry.FeedBackHelper
import app.telemetry.KeyboardHeightFixer
import app.telemetry.DebugLog as Logger
import app.telemetry.PageStayTimer
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import app.telemetry.WebViewSecurity

class HappyGoWebActivity : BaseScreen(), CommonJsInterface.ErrorDialogHost {
    /**
     * Lazy, so the web_view lookup runs on first use in configureWebView, after setContentView has
     * inflated the layout.
     */
    private val commonJsInterface by lazy {
        CommonJsInterface(this, findViewById(R.id.web_view))
    }
    /**
     * Stays 0 unless onCreate reaches its end; onDestroy skips the duration report in that case.
     */
    private var startTime: Long = 0
    /**
     * Set once at the end of onCreate and read by isDeclaredActivity to decide the feedback flag
     * it returns.
     */
    private var pageReady = false
    /**
     * -1 when the extra is absent; only the value 20001 turns on the feedback behaviour.
     */
    private var launchMode = -1
    /**
     * One-way latch: showErrorDialog sets it and ignores later calls, and onBackPressed then
     * finishes directly.
     */
    private var hasError = false
    private var pageType = 0

    companion object Launcher {
        /**
         * Uses plain startActivity, so no result reaches the caller even though a request code is
         * stored in the extras; no phone extra is added here.
         */
        fun launch(context: Context?, title: String, url: String, requestCode: Int) {
            if (context == null) return
            val intent = Intent(context, HappyGoWebActivity::class.java)
            intent.putExtra(StringDecryptor.decode(""), title)
            intent.putExtra(StringDecryptor.decode(""), url)
            intent.putExtra(StringDecryptor.decode(""), requestCode)
            context.startActivity(intent)
        }

        /**
         * A detached fragment has a null context, so the call is dropped silently.
         * startActivityForResult lets the fragment receive the result set in isDeclaredActivity.
         */
        fun launchFromFragment(
            fragment: Fragment,
            title: String,
            url: String,
            requestCode: Int,
            phone: String?,
        ) {
            val context = fragment.context
            if (context == null) return
            val intent = Intent(context, HappyGoWebActivity::class.java)
            intent.putExtra(StringDecryptor.decode(""), title)
            intent.putExtra(StringDecryptor.decode(""), url)
            intent.putExtra(StringDecryptor.decode(""), requestCode)
            intent.putExtra(StringDecryptor.decode(""), phone)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun launchFromActivity(
            activity: Activity?,
            title: String,
            url: String,
            requestCode: Int,
            phone: String?,
        ) {
            if (activity == null) return
            val intent = Intent(activity, HappyGoWebActivity::class.java)
            intent.putExtra(StringDecryptor.decode(""), title)
            intent.putExtra(StringDecryptor.decode(""), url)
            intent.putExtra(StringDecryptor.decode(""), requestCode)
            intent.putExtra(StringDecryptor.decode(""), phone)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_happy_go_web)
        KeyboardHeightFixer.attach(this)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
        // The result is set before finish, because a result set after finish no longer reaches the
        // caller.
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener {
            isDeclaredActivity()
            finish()
        }
        // The error view's close action takes the same set-result-then-finish path as the back
        // icon.
        findViewById<NormalErrorView>(R.id.error_layout)!!.also {
            it.onClose = {
                this@HappyGoWebActivity.isDeclaredActivity()
                this@HappyGoWebActivity.finish()
            }
        }
        launchMode =
            intent.getIntExtra(StringDecryptor.decode(""), -1)
        // Feedback mode logs the passed status with the login state and pans the window, instead
        // of resizing it, when the soft keyboard opens.
        if (launchMode == 20001) {
            val status =
                intent.getStringExtra(StringDecryptor.decode(""))
            FeedBackHelper.instance.logFeedBackResult(status, UserSession.INSTANCE.isLoggedIn())
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        val title = intent.getStringExtra(StringDecryptor.decode(""))
        pageType = intent.getIntExtra(StringDecryptor.decode(""), 0)
        findViewById<TextView>(R.id.tv_title)!!.text = title
        val webView = findViewById<WebView>(R.id.web_view)!!
        configureWebView(webView)
        // Timing starts after the WebView is configured and the load has been requested.
        startTime = System.currentTimeMillis()
        pageReady = true
    }

    /**
     * The bridge is added before loadUrl, so it is present from the first page load. secureWebView
     * runs after the settings block, so its changes apply on top of those settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        webView.addJavascriptInterface(commonJsInterface, StringDecryptor.decode(""))
        bbase.cbj().caz(webView)
        bbase.cbj().cay(webView).caz(this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // The loading view is shown on every page start. It is hidden either by onPageFinished
            // or by progress reaching 100, whichever comes first.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            // WebView also calls this for failed subresources, so any failing request switches the
            // screen to the error view. The report runs only on API 23 and later.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                showErrorDialog()
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    PageStayTimer.companion.reportWithCount(
                        this@HappyGoWebActivity::class.java.simpleName,
                        request?.url?.toString(),
                        error?.errorCode,
                        error?.description?.toString(),
                    )
                }
            }

            // On API 23 and later the request-based overload already shows the error and reports
            // it, and its super call can forward main-frame errors here. Returning early keeps
            // that error from being reported twice.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?,
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    return
                }
                showErrorDialog()
                PageStayTimer.companion.reportWithCount(
                    this@HappyGoWebActivity::class.java.simpleName,
                    failingUrl,
                    errorCode,
                    description,
                )
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Guards against missing onPageFinished calls; the loading view is hidden at 100
                // even if that callback never arrives.
                if (newProgress >= 100) {
                    hideLoading()
                }
            }
        }
        webView.apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = true
            settings.javaScriptEnabled = true
            settings.pluginState = WebSettings.PluginState.ON
            // Fixing zoom at 100 keeps page text at its designed size whatever the system font
            // scale is.
            settings.textZoom = 100
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.databasePath = applicationContext.cacheDir.absolutePath
        }
        WebViewSecurity.instance.secureWebView(webView)
        val url = intent.getStringExtra(StringDecryptor.decode(""))
        // With no URL the screen closes without loading anything; onCreate still goes on to set
        // startTime and pageReady.
        if (url == null) {
            finish()
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Nullable lookups make both loading helpers do nothing when the layout has no loading_layout
     * view.
     */
    private fun showLoading() {
        findViewById<CommonWebLoadingView?>(com.norbefen.money.cn.R.id.loading_layout)?.showLoading()
    }

    private fun hideLoading() {
        findViewById<CommonWebLoadingView?>(com.norbefen.money.cn.R.id.loading_layout)?.hideLoading()
    }

    /**
     * After an error the screen finishes at once and no result is set on this path.
     */
    override fun onBackPressed() {
        if (hasError) {
            finish()
            return
        }
        // Offline, the screen sets its result and takes the default back action without touching
        // the page.
        if (!DeviceInfo.isNetworkConnected(applicationContext)) {
            isDeclaredActivity()
            super.onBackPressed()
        } else {
            // The callback runs after the script returns, so the back action is delayed until
            // then.
            findViewById<WebView?>(com.norbefen.money.cn.R.id.web_view)?.evaluateJavascript(
                StringDecryptor.decode("")
            ) { result ->
                Logger.log(StringDecryptor.decode("") + result)
                if (result != StringDecryptor.decode("")) {
                    isDeclaredActivity()
                    super.onBackPressed()
                } else {
                    isDeclaredActivity()
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Reached from both WebView clients and, through ErrorDialogHost, from the JavaScript bridge.
     * It hides the title and web container, shows the error view, and recolours the status bar to
     * match the error page background.
     */
    override fun showErrorDialog() {
        if (hasError) return
        hasError = true
        findViewById<FrameLayout?>(R.id.ll_title)?.isVisible = false
        findViewById<FrameLayout?>(R.id.web_container)?.isVisible = false
        findViewById<NormalErrorView?>(R.id.error_layout)?.isVisible = true
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.normal_error_page_bg)
            init()
        }
    }

    /**
     * Does nothing outside mode 20001. Otherwise it marks feedback in FeedBackHelper when
     * pageReady is true and returns RESULT_OK (-1) with a boolean extra giving that same flag.
     */
    private fun isDeclaredActivity() {
        if (launchMode != 20001) return
        var isFeedBack = false
        if (pageReady) {
            FeedBackHelper.instance.setHasFeedBack(true)
            isFeedBack = true
        }
        setResult(-1, Intent().putExtra(StringDecryptor.decode(""), isFeedBack))
    }

    override fun onDestroy() {
        // Integer division truncates; for example, opened at 1000 ms and destroyed at 8500 ms
        // gives 7500 / 1000 = 7 seconds.
        if (startTime > 0) {
            // Time the page stayed open, in seconds
            val duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            AnalyticsEvents.sendRange(pageType, duration)
        }
        // Replaces the current page with empty content, then clears history and destroys the view,
        // before the bridge is released and super runs.
        findViewById<WebView?>(R.id.web_view)?.loadDataWithBaseURL(
            null,
            "",
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            null,
        )
        findViewById<WebView?>(R.id.web_view)?.clearHistory()
        findViewById<WebView?>(R.id.web_view)?.destroy()
        commonJsInterface.release()
        super.onDestroy()
    }
}
