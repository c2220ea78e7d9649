/*
 * Shows a full-screen WebView for the URL passed in the launching intent, with a JsBridge instance
 * registered as a script interface and timing reports sent through PageStayTimer. onCreate starts
 * the timer and calls setupWebView, which installs the clients, applies settings, registers the
 * bridge and loads the URL. The web clients update the shared flags currentUrl, pageLoaded and
 * errorShown, which onBackPressed and onDestroy then read. Any load error swaps the WebView for a
 * close-only error layer for the rest of the activity's life. A coin-amount event is posted on
 * every stop.
 */
package com.norbefen.money.cn.fuli.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.NormalErrorView
import app.telemetry.BaseScreen
import app.telemetry.DeviceInfo4
import app.telemetry.JsBridge
import app.telemetry.KeyboardHeightFixer
import app.telemetry.Labeled
import app.telemetry.Logger8
import app.telemetry.PageStayTimer
import app.telemetry.RxEventBus
import app.telemetry.StringDecryptor
import app.telemetry.WebViewSecurity
import java.util.UUID

// BaseScreen 页面 → 金币商城详情页
@Labeled("CoinStorePage")
class CoinStoreDetailWebActivity : BaseScreen(), JsBridge.WebCallback {

    // 注入 WebView 的 JS 接口
    private val mCompetitionInterface: JsBridge by lazy { JsBridge(this, findViewById<WebView>(R.id.web_view)) }

    // sessionId（每次打开页面时 UUID 生成）
    private val h5SessionId: String by lazy { UUID.randomUUID().toString() }

    /**
     * Set once in setupWebView from the intent extra and never changed, even after redirects or
     * reloads.
     */
    private var currentUrl: String? = null
    /**
     * Never reset, so once the error layer appears it stays until the activity finishes.
     */
    private var errorShown = false

    // Web 页面加载完成标记
    private var pageLoaded = false

    // 页面耗时统计
    private val mWebViewRecordHelper by lazy { PageStayTimer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before the layout is inflated, so setup time counts; stages follow as
        // reportLoading, then reportRendering on page start, then reportShowing on full load.
        mWebViewRecordHelper.begin(StringDecryptor.decode(""))
        // Must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_lucky_wheel_web)
        KeyboardHeightFixer.attach(this)

        // The error layer's close action is the only exit offered while the WebView is hidden.
        findViewById<NormalErrorView>(R.id.error_layout)
            .setOnClose { finish() } // 点击关闭 → finish 退出当前页面

        val webView = findViewById<WebView>(R.id.web_view)

        setupWebView(webView)
        mWebViewRecordHelper.reportLoading()
    }

    // 配置WebView
    private fun setupWebView(webView: WebView) {
        bbase.cbj().caz(webView)
        bbase.cbj().cay(webView).caz(this)

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From API 23 the platform delivers the request-based overload below, so this one
                // returns there to avoid showing and reporting the error twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                showErrorDialog()
                PageStayTimer.companion.reportWithCount(
                    this@CoinStoreDetailWebActivity::class.java.simpleName,
                    failingUrl, errorCode, description,
                )
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload fires for any failed resource, not only the main page, and shows
                // the error layer before the version-gated report.
                showErrorDialog()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PageStayTimer.companion.reportWithCount(
                        this@CoinStoreDetailWebActivity::class.java.simpleName,
                        request?.url?.toString(), error?.errorCode, error?.description?.toString()
                    )
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoadingView()
                mWebViewRecordHelper.reportRendering()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A redirect changes the finishing URL, so pageLoaded may stay false here;
                // onProgressChanged reaching 100 sets it regardless.
                if (currentUrl == url) pageLoaded = true
                hideLoadingView()
                // Runs on every finished load, including redirects and reloads from
                // onActivityResult.
                mCompetitionInterface.syncTodayStepRecords()
                // onPageFinished can fire before progress is complete, so the showing stage is
                // reported only at 100.
                if (webView.progress == 100) {
                    mWebViewRecordHelper.reportShowing()
                }
            }
        }

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress >= 100) {
                    pageLoaded = true
                    hideLoadingView()
                }
            }
        })

        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = true

        webView.settings.javaScriptEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.textZoom = 100
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.databasePath = applicationContext.cacheDir.absolutePath

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        // Registered before loadUrl so scripts on the first page can already reach the bridge.
        webView.addJavascriptInterface(mCompetitionInterface, StringDecryptor.decode(""))
        WebViewSecurity.instance.secureWebView(webView)

        // A missing extra falls back to an empty string, which is still stored, loaded and
        // reported.
        val url = intent.getStringExtra(StringDecryptor.decode("")) ?: ""
        currentUrl = url
        webView.loadUrl(url)

        // The lazy UUID stays fixed for this instance, pairing this open report with the close
        // report in onDestroy.
        PageStayTimer.companion.report(
            CoinStoreDetailWebActivity::class.java.simpleName,
            url, h5SessionId
        )
    }


    private fun showLoadingView() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.showLoading()
    }

    private fun hideLoadingView() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.hideLoading()
    }


    override fun onBackPressed() {
        // The WebView is hidden behind the error layer at this point, so back simply closes.
        if (errorShown) {
            finish()
            return
        }

        // 有网络时由页面脚本的返回值决定是否执行默认返回
        if (DeviceInfo4.isNetworkConnected(applicationContext)) {
            // The call is asynchronous; the default back runs later in the callback, and only when
            // the script's JSON-encoded result differs from the decoded constant.
            findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode(""), object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    Logger8.log(StringDecryptor.decode("") + value)
                    if (value != StringDecryptor.decode("")) {
                        super@CoinStoreDetailWebActivity.onBackPressed()
                    }
                }
            })
        } else {
            // Offline, the page script is skipped and back proceeds at once.
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        mCompetitionInterface.runScript()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Sent before teardown so currentUrl and pageLoaded hold their final values.
        PageStayTimer.companion.reportWithFlag(
            CoinStoreDetailWebActivity::class.java.simpleName,
            currentUrl, pageLoaded, h5SessionId
        )
        mCompetitionInterface.release()
        // Loads blank content and clears history after the bridge is released, then destroys the
        // WebView last, since it cannot be used afterwards.
        findViewById<WebView>(R.id.web_view)?.loadDataWithBaseURL(null, "", StringDecryptor.decode(""), StringDecryptor.decode(""), null)
        findViewById<WebView>(R.id.web_view)?.clearHistory()
        findViewById<WebView>(R.id.web_view)?.destroy()
        super.onDestroy()
    }

    // 显示错误层，隐藏WebView
    override fun showErrorDialog() {
        // The guard makes repeated error callbacks harmless.
        if (!errorShown) {
            errorShown = true
            findViewById<WebView>(R.id.web_view)?.isVisible = false
            findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = true
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 返回成功且带回结果时重新加载页面
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            // Any non-null result triggers a reload of the original intent URL, not of the page
            // currently shown.
            val result = data.getStringExtra(StringDecryptor.decode(""))
            if (result != null) {
                val url = intent.getStringExtra(StringDecryptor.decode(""))
                if (url != null) {
                    findViewById<WebView>(R.id.web_view).loadUrl(url)
                }
            }
        }
    }

    override fun onStop() {
        // Posted on every stop, also when another screen covers this one, not only when it
        // finishes.
        super.onStop()
        // 通知金币数量变化
        RxEventBus.post(MessageEvent.COIN_AMOUNT_CHANGE)
    }
}
