/*
 * Hosts a full-screen WebView page started through startPage, which packs the URL, title and other
 * values into intent extras. onCreate reads those extras and wires the toolbar and error view.
 * setupWebView then configures the WebView, attaches the JS bridge and loads the URL, and it
 * closes the screen when no URL was passed. Page events toggle a loading view and report load
 * errors, and certain URL prefixes are handed to other apps. The bridge can call showErrorDialog
 * to swap the page for an error view, after which back closes the screen at once; subclasses can
 * keep the screen open through interceptBack.
 */
package com.norbefen.money.cn.web.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible

import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.NormalErrorView

import java.io.Serializable

import app.telemetry.BaseScreen
import app.telemetry.JsBridge2
import app.telemetry.CustomToast
import app.telemetry.DebugLog
import app.telemetry.GiftRainEventLogger
import app.telemetry.Labeled
import app.telemetry.KeyboardHeightFixer
import app.telemetry.DeviceInfo4
import app.telemetry.PageStayTimer
import app.telemetry.StringDecryptor
import app.telemetry.WebViewSecurity

@Labeled("PddPage")
open class PDDWebActivity : BaseScreen(), JsBridge2.ErrorDialogHost {

    /**
     * Set once by showErrorDialog and never cleared; while it is true, system back closes the
     * screen without asking the page.
     */
    private var errorShown = false
    /**
     * Source label taken from an intent extra and passed with each logged exit and page-finished
     * event; subclasses can read it, but it is only assigned in onCreate.
     */
    protected var sourcePage: String? = null
        private set
    /**
     * Whether the title bar shows, read from the intent with true as the default when the extra is
     * missing.
     */
    private var titleVisible = true

    /**
     * Hook for subclasses to keep the screen open: returning true stops the close. The toolbar
     * arrow passes true and system back passes false; the default never intercepts.
     */
    protected open fun interceptBack(isBackKey: Boolean): Boolean {
        return false
    }

    /**
     * Built on first use because it looks up the WebView. The first access happens in
     * setupWebView, after setContentView, so the lookup finds the inflated view; onDestroy
     * releases it.
     */
    private val commonJsInterface by lazy {
        JsBridge2(this, findViewById<WebView>(R.id.web_view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 1024)
        setContentView(R.layout.activity_common_web)
        KeyboardHeightFixer.attach(this)
        // Read before the listeners below are set, because they log it when the user leaves.
        sourcePage = intent.getStringExtra(StringDecryptor.decode(""))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
        // Close button of the error view, which is visible only after showErrorDialog; it logs the
        // exit and then finishes.
        findViewById<NormalErrorView>(R.id.error_layout).setOnClose {
            GiftRainEventLogger.INSTANCE.logEventWithMessage(StringDecryptor.decode(""), sourcePage)
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text =
                intent.getStringExtra(StringDecryptor.decode(""))
        titleVisible = intent.getBooleanExtra(StringDecryptor.decode(""), true)
        findViewById<FrameLayout>(R.id.ll_title)?.isVisible = titleVisible
        // Runs last so the bridge's lazy view lookup sees the inflated layout.
        setupWebView(findViewById<WebView>(R.id.web_view))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.apply {
            addJavascriptInterface(commonJsInterface, StringDecryptor.decode(""))
            bbase.cbj().caz(this)
            bbase.cbj().cay(webView).caz(this@PDDWebActivity)
            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Loading is shown at page start and hidden either in onPageFinished or when
                    // progress reaches 100, whichever comes first.
                    showLoading()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                    GiftRainEventLogger.INSTANCE.logEventWithLabel(sourcePage)
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Reports only on M and above; the legacy overload below reports only below M,
                    // so a failure is never reported by both.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return
                    }
                    PageStayTimer.companion.reportWithCount(PDDWebActivity::class.java.simpleName, request?.url?.toString(),
                            error?.errorCode, error?.description?.toString())
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Split by API level like the error callbacks: this overload handles N and up,
                    // and the string overload below handles older versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                    // A request without a URL returns false, so the WebView loads it itself.
                    val url = request?.url?.toString() ?: return false
                    try {
                        // URLs with either of the two prefixes open in another app through an
                        // intent instead of the WebView. If starting it throws, for example when
                        // no app handles the intent, the error is printed and the URL falls
                        // through to default handling.
                        if (url.startsWith(StringDecryptor.decode(""))
                                || url.startsWith(StringDecryptor.decode(""))) {
                            val intent = Intent(StringDecryptor.decode(""), Uri.parse(url))
                            startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // N 以下的系统走这个回调
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                    // Same prefix handling as the request-based overload, for versions below N.
                    if (url == null) return false
                    try {
                        if (url.startsWith(StringDecryptor.decode(""))
                                || url.startsWith(StringDecryptor.decode(""))) {
                            val intent = Intent(StringDecryptor.decode(""), Uri.parse(url))
                            startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return
                    }
                    PageStayTimer.companion.reportWithCount(PDDWebActivity::class.java.simpleName, failingUrl, errorCode, description)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Reaching 100 hides the loading view even if onPageFinished has not fired
                    // yet.
                    if (newProgress >= 100) {
                        hideLoading()
                    }
                }
            }

            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = true

            // textZoom 100 keeps page text at its own size whatever the system font scale. DOM
            // storage and the database are enabled, with the database path in the app cache
            // directory.
            with(settings) {
                javaScriptEnabled = true
                pluginState = WebSettings.PluginState.ON
                textZoom = 100
                domStorageEnabled = true
                databaseEnabled = true
                databasePath = applicationContext.cacheDir.absolutePath
                userAgentString =
                    StringDecryptor.decode("")
            }
            // Runs after all the settings above, so anything it changes takes effect last.
            WebViewSecurity.instance.secureWebView(this)
        }

        val url = intent.getStringExtra(StringDecryptor.decode(""))
        // Without a URL there is nothing to show, so the screen closes right after setup.
        if (url == null) {
            finish()
            return
        }
        webView.loadUrl(url)
    }

    private fun showLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.showLoading()
    }

    private fun hideLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.hideLoading()
    }

    /**
     * Does not call super, so WebView history is never walked back here; the page decides instead.
     */
    override fun onBackPressed() {
        if (errorShown) {
            finish()
            GiftRainEventLogger.INSTANCE.logEventWithMessage(StringDecryptor.decode(""), sourcePage)
            return
        }
        // When online, the page is asked through JavaScript whether it handles back, and the
        // screen stays when the returned value matches the expected string or a subclass
        // intercepts. When offline, only interceptBack can keep the screen open.
        if (DeviceInfo4.isNetworkConnected(applicationContext)) {
            findViewById<WebView>(R.id.web_view)?.let { webView ->
                webView.evaluateJavascript(StringDecryptor.decode(""),
                        ValueCallback<String> { value ->
                            DebugLog.log(StringDecryptor.decode("") + value)
                            // The callback runs later on the main thread, so finish happens only
                            // after the page answers; if the WebView is not found, nothing happens
                            // at all.
                            if (value == StringDecryptor.decode("") || interceptBack(false)) {
                                return@ValueCallback
                            }
                            finish()
                            GiftRainEventLogger.INSTANCE.logEventWithMessage(StringDecryptor.decode(""), sourcePage)
                        })
            }
        } else {
            if (interceptBack(false)) {
                return
            }
            finish()
            GiftRainEventLogger.INSTANCE.logEventWithMessage(StringDecryptor.decode(""), sourcePage)
        }
    }

    override fun showErrorDialog() {
        // The guard makes repeat calls from the bridge do nothing.
        if (errorShown) return
        errorShown = true
        // Hides the title and web container, shows the error view, then recolors the status bar to
        // match the error page background.
        findViewById<FrameLayout>(R.id.ll_title)?.isVisible = false
        findViewById<FrameLayout>(R.id.web_container)?.isVisible = false
        findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = true
        ImmersionBar.with(this).statusBarColor(R.color.normal_error_page_bg).init()
    }

    override fun onDestroy() {
        // Loads an empty document first so the current page stops before the history is cleared
        // and the WebView destroyed. The bridge is released after that, and super runs last.
        findViewById<WebView>(R.id.web_view)?.loadDataWithBaseURL(null, "",
                StringDecryptor.decode(""),
                StringDecryptor.decode(""), null)
        findViewById<WebView>(R.id.web_view)?.clearHistory()
        findViewById<WebView>(R.id.web_view)?.destroy()
        commonJsInterface.release()
        super.onDestroy()
    }

    /**
     * Toolbar back arrow: unlike system back, it never asks the page and only checks interceptBack
     * with true.
     */
    class BackClickListener(private val activity: PDDWebActivity) : View.OnClickListener {

        override fun onClick(it: View?) {
            if (!activity.interceptBack(true)) {
                GiftRainEventLogger.INSTANCE.logEventWithMessage(StringDecryptor.decode(""), activity.sourcePage)
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Returns whether the screen was started, and a null context gives false. With
         * networkCheck, the launch needs a connection; otherwise a toast shows and false is
         * returned. For example, with networkCheck false the screen still starts while offline and
         * true is returned.
         */
        fun startPage(context: Context?, url: String, title: String? = null, icon: String? = null, visibility: Boolean? = true, cookie: String?, networkCheck: Boolean = false): Boolean {
            var result = false
            context?.run {
                if (networkCheck) {
                    if (DeviceInfo4.isNetworkConnected(context)) {
                        result = true
                    } else {
                        CustomToast(context, R.string.network_error, Toast.LENGTH_SHORT, null).show()
                    }
                } else {
                    result = true
                }
                if (result) {
                    Intent(context, PDDWebActivity::class.java).apply {
                        putExtra(StringDecryptor.decode(""), url)
                        putExtra(StringDecryptor.decode(""), title)
                        putExtra(StringDecryptor.decode(""), icon)
                        // The cast picks the Serializable overload of putExtra for the nullable
                        // Boolean.
                        putExtra(StringDecryptor.decode(""), visibility as Serializable?)
                        putExtra(StringDecryptor.decode(""), cookie)
                        startActivity(this)
                    }
                }
            }
            return result
        }
    }
}
