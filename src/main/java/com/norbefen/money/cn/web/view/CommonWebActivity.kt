/*
 * Hosts a full-screen WebView page with an optional title bar, a loading overlay and an error
 * screen. The companion start method packs the URL, title, origin, title visibility and error flag
 * into intent extras. onCreate reads the title extras, then initWebView attaches the JsBridge2
 * interface, installs clients that toggle loading and switch to the error screen, and loads the
 * URL. Back presses are settled first by the errorShown flag, then by network state, then by a
 * JavaScript query whose answer decides between handleBack and finish. onDestroy blanks and
 * destroys the WebView before releasing the bridge.
 */
package com.norbefen.money.cn.web.view

import android.annotation.SuppressLint
import android.content.Context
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.NormalErrorView
import app.telemetry.BaseScreen
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.JsBridge2
import app.telemetry.KeyboardHeightFixer
import app.telemetry.Logger8
import app.telemetry.PageStayTimer
import app.telemetry.StringDecryptor
import app.telemetry.WebViewSecurity

open class CommonWebActivity : BaseScreen(), JsBridge2.ErrorDialogHost {

    /**
     * Set only by showErrorDialog and never cleared; while true, back finishes at once and later
     * errors change nothing.
     */
    private var errorShown: Boolean = false
    private var pageTitle: String?=null
    private var showTitle: Boolean = true
    /**
     * Lazy, so the bridge is built on first use in initWebView, after setContentView, when the
     * web_view lookup can succeed.
     */
    private val commonJsInterface by lazy {
        JsBridge2(this, findViewById(R.id.web_view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_common_web)
        KeyboardHeightFixer.attach(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // Subclasses may consume the tap through handleBack(true); the default returns false,
            // so the screen closes.
            if (!handleBack(true)) {
                finish()
            }
        }

        findViewById<NormalErrorView>(R.id.error_layout).onClose = {

            finish()
        }
        pageTitle=
        intent.getStringExtra(StringDecryptor.decode(""))
        findViewById<TextView>(R.id.tv_title).text =
            intent.getStringExtra(StringDecryptor.decode(""))

        // A missing extra keeps the title bar visible.
        showTitle = intent.getBooleanExtra(StringDecryptor.decode(""), true);
        findViewById<FrameLayout>(R.id.ll_title)?.isVisible = showTitle;
        initWebView(findViewById(R.id.web_view))
    }

    @SuppressLint("NewApi")
    private fun initWebView(vRoot: WebView) {
        vRoot.addJavascriptInterface(commonJsInterface, StringDecryptor.decode(""))
        bbase.cbj().caz(vRoot)
        bbase.cbj().cay(vRoot).caz(this)
        vRoot.webViewClient = object : WebViewClient() {
            override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
                showLoading()
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                hideLoading()

            }

            // On API 23 and up this request-based overload receives failures, including those of
            // any subresource, so the legacy overload below returns early there and each failure
            // is handled once.
            override fun onReceivedError(
                p0: WebView?,
                p1: WebResourceRequest?,
                p2: WebResourceError?
            ) {
                super.onReceivedError(p0, p1, p2)
                showErrorDialog()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PageStayTimer.companion.reportWithCount(
                        CommonWebActivity::class.java.simpleName,
                        p1?.url?.toString(),
                        p2?.errorCode, p2?.description?.toString()
                    )
                }
            }

            override fun onReceivedError(
                p0: WebView?,
                p1: Int,
                p2: String?,
                p3: String?
            ) {
                super.onReceivedError(p0, p1, p2, p3)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                showErrorDialog()
                PageStayTimer.companion.reportWithCount(CommonWebActivity::class.java.simpleName, p3, p1, p2)
            }
        }
        vRoot.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(p0: WebView?, p1: Int) {
                super.onProgressChanged(p0, p1)
                // Full progress also hides the overlay, so either this or onPageFinished can close
                // it.
                if (p1 >= 100) hideLoading()
            }
        }
        vRoot.setHorizontalScrollBarEnabled(false)
        vRoot.setVerticalScrollBarEnabled(true)
        val webSettings: WebSettings = vRoot.settings
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        // Fixes text at 100% whatever the system font scale is.
        webSettings.textZoom = 100
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.databasePath = applicationContext.cacheDir.absolutePath
        WebViewSecurity.instance.secureWebView(vRoot)

        val url = intent.getStringExtra(StringDecryptor.decode("")) ?: null
        // Without a URL the screen closes before anything loads.
        if (url == null) {
            finish()
            return
        } else {
            vRoot.loadUrl(url)
        }
    }

    private fun showLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.showLoading()
    }

    private fun hideLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.hideLoading()
    }

    override fun onBackPressed() {
        // Once the error screen is up, the page and handleBack are skipped.
        if (errorShown) {
            finish()
            return
        }

        // Offline, no script is run; handleBack(false) alone decides whether to stay.
        if (!DeviceInfo4.isNetworkConnected(applicationContext)) {
            if (!handleBack(false)) {
                finish()
            }
            return
        }
        // The script result arrives later on this callback; a match with the fixed value means the
        // page took the press, otherwise handleBack(false) gets a chance before finish.
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(
            StringDecryptor.decode(""),
            object : ValueCallback<String> {
                override fun onReceiveValue(p0: String?) {
                    handleResult(p0)
                }

                private fun handleResult(p0: String?) {
                    Logger8.log(StringDecryptor.decode("") + p0)
                    if (p0 == StringDecryptor.decode("")) return
                    if (handleBack(false)) return
                    finish()
                }
            }
        )
    }

    override fun showErrorDialog() {
        // The guard makes repeated errors idempotent: the title bar and web container are hidden,
        // the error view shown and the status bar recolored only on the first one.
        if (!errorShown) {
            errorShown = true
            findViewById<FrameLayout>(R.id.ll_title)?.isVisible = false
            findViewById<FrameLayout>(R.id.web_container)?.isVisible = false
            findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = true

            ImmersionBar.with(this)
                .statusBarColor(R.color.normal_error_page_bg)
                .init()
        }
    }

    override fun onDestroy() {


        // Blanking the page and clearing history come first because destroy must be the last call
        // made on the WebView.
        findViewById<WebView>(R.id.web_view)?.loadDataWithBaseURL(null,
            "",
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),null);
        findViewById<WebView>(R.id.web_view)?.clearHistory();
        findViewById<WebView>(R.id.web_view)?.destroy();

        // initWebView already touched the lazy bridge in onCreate, so release acts on the instance
        // the page used, after the WebView is gone.
        commonJsInterface.release()
        super.onDestroy()
    }

    /**
     * Hook for subclasses: returning true keeps the activity open; clickBackBtn is true for the
     * toolbar button and false for system back.
     */
    protected open fun handleBack(clickBackBtn: Boolean): Boolean {
        return false
    }

    companion object {
        /**
         * Returns false when context is null or, with onlyNet, when offline, and true once
         * startActivity has been called. Example: start(ctx, url, onlyNet = true) while offline
         * shows the network_error toast and returns false without launching.
         */
        fun start(
            context: Context?,
            url: String,
            title: String? = null,
            from: String? = null,
            showTitle: Boolean? = true,
            isNetError: String? = null,
            onlyNet: Boolean = false
        ): Boolean {
            if (context != null) {
                if (onlyNet && !DeviceInfo4.isNetworkConnected(context)) {
                    CustomToast(context, R.string.network_error, Toast.LENGTH_SHORT, null).show()
                    return false
                }
                // The intent always names CommonWebActivity itself, not a subclass.
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra(StringDecryptor.decode(""), url)
                intent.putExtra(StringDecryptor.decode(""), title)
                intent.putExtra(StringDecryptor.decode(""), from)
                intent.putExtra(StringDecryptor.decode(""), showTitle)
                intent.putExtra(StringDecryptor.decode(""), isNetError)
                context.startActivity(intent)
            } else {
                return false
            }
            return true
        }
    }
}
