/*
 * Hosts a full-screen WebView page that callers open through Launcher.start, which passes the URL
 * and a title-bar flag as intent extras. onCreate builds the window and calls setupWebView, which
 * ties page callbacks to a loading overlay and an error layout, enables JavaScript and DOM
 * storage, registers the JsBridge object and then loads the URL from the intent. The page calls
 * back into native code through JsBridge.WebCallback: showErrorDialog swaps the WebView for the
 * error layout, and playIncentiveVideo loads a rewarded ad. The page's task name and reward go
 * back through the bridge only if the ad reported a reward before it closed. The errorShown flag,
 * set by the error path, also changes how back presses behave.
 */
package com.norbefen.money.cn.web.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.view.isVisible

import com.daltedex.business.bbase
import com.norbefen.money.cn.R

import kotlinx.android.synthetic.main.activity_common_web.*

import app.telemetry.AdMaterialManager
import app.telemetry.DeviceInfo4
import app.telemetry.BaseScreen
import app.telemetry.CustomToast
import app.telemetry.JsBridge
import app.telemetry.KeyboardHeightFixer
import app.telemetry.Logger8
import app.telemetry.PageStayTimer
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.WebViewSecurity

class CommonWebV2Activity : BaseScreen(), JsBridge.WebCallback {

    companion object Launcher {
        /**
         * Returns true only after starting the activity, and false for a null context or when
         * checkNetwork is set and no network is found; only the offline case also shows a toast.
         */
        fun start(context: Context?, url: String, checkNetwork: Boolean = false, showTitle: Boolean = false): Boolean {
            if (context != null) {
                if (checkNetwork && !DeviceInfo4.isNetworkConnected(context)) {
                    CustomToast(context, R.string.network_error, Toast.LENGTH_SHORT, null).show()
                    return false
                }
                context.startActivity(Intent(context, CommonWebV2Activity::class.java).also {
                    it.putExtra(StringDecryptor.decrypt(""), url)
                    it.putExtra(StringDecryptor.decrypt(""), showTitle)
                })
                return true
            }
            return false
        }
    }

    /**
     * First touched in setupWebView, after setContentView has inflated the layout, so the bridge
     * binds to the inflated web_view.
     */
    private val mJsInterface by lazy { JsBridge(this, web_view) }
    /**
     * Set only by showErrorDialog and never reset here, so the error swap happens at most once and
     * back presses then finish directly.
     */
    private var errorShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_common_web)
        
        KeyboardHeightFixer.attach(this)
        error_layout.setOnClose {
            finish()
        }
        // A missing extra defaults to false, which hides the title bar.
        ll_title?.isVisible = intent.getBooleanExtra(StringDecryptor.decrypt(""), false)
        iv_back?.setOnClickListener {
            onBackPressed()
        }
        setupWebView(web_view)


    }

    private fun setupWebView(webView: WebView) {
        bbase.cbj().caz(webView)
        bbase.cbj().cay(webView).caz(this)
        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
                // 更新标题
                tv_title?.text = (view?.title ?: "")
            }

            // On API 23 and up this overload also fires for failing subresources, so any failed
            // request swaps in the error layout; the deprecated overload below returns early
            // there, so each failure is reported once.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                showErrorDialog()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PageStayTimer.companion.reportWithCount(
                        CommonWebV2Activity::class.java.simpleName,
                        request?.url?.toString(),
                        error?.errorCode,
                        error?.description?.toString()
                    )
                }
            }

            // Handles the error path only below API 23, matching the early return at 114.
            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                showErrorDialog()
                PageStayTimer.companion.reportWithCount(
                    CommonWebV2Activity::class.java.simpleName,
                    failingUrl,
                    errorCode,
                    description
                )
            }

        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Hides the overlay when progress hits 100 as well as in onPageFinished, so
                // hideLoading can run twice per load.
                if (newProgress >= 100) {
                    hideLoading()
                }
            }
        }

        webView.setHorizontalScrollBarEnabled(false)
        webView.setVerticalScrollBarEnabled(true)
        webView.settings.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            // webView.settings is the same object as the apply receiver; fixing textZoom at 100
            // keeps page text from following the system font scale.
            with(webView.settings) {

                this.textZoom = 100
                this.domStorageEnabled = true
                this.databaseEnabled = true
                this.setDatabasePath(applicationContext.cacheDir.absolutePath)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Blocks HTTP subresources on HTTPS pages.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }
        // Registered before loadUrl so the first page already sees the bridge.
        webView.addJavascriptInterface(mJsInterface, StringDecryptor.decrypt(""))

        WebViewSecurity.instance.secureWebView(webView)

        val url = intent.getStringExtra(StringDecryptor.decrypt(""))
        
        webView.loadUrl(url.orEmpty())
    }

    private fun showLoading() {
        loading_layout?.showLoading()
    }

    private fun hideLoading() {
        loading_layout?.hideLoading()
    }

    /**
     * Checks are ordered: after an error it just finishes, and when offline it falls back to
     * default back behavior. Otherwise it asks the page, and the script result arrives
     * asynchronously. Default back runs only if the result differs from the expected string, so a
     * matching result leaves navigation to the page.
     */
    override fun onBackPressed() {
        if (errorShown) {
            finish()
            return
        }
        if (!DeviceInfo4.isNetworkConnected(applicationContext)) {
            super.onBackPressed()
            return
        }
        web_view?.evaluateJavascript(StringDecryptor.decrypt("")) {
            Logger8.log(StringDecryptor.decrypt("") + it)
            if (it != StringDecryptor.decrypt("")) {
                super.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        mJsInterface.runScript()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        // The bridge is released first, then the WebView is blanked, its history cleared and it is
        // destroyed, all before super.onDestroy.
        mJsInterface.release()
        web_view?.loadDataWithBaseURL(null, "", StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null)
        web_view?.clearHistory()
        web_view?.destroy()
        super.onDestroy()
    }

    override fun showErrorDialog() {
        // Guard keeps repeated error callbacks from redoing the swap.
        if (!errorShown) {
            errorShown = true
            web_view?.isVisible = false
            error_layout?.isVisible = true
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result extra is only checked for non-null; the URL reloaded comes from this
        // activity's own launch intent.
        if (resultCode == Activity.RESULT_OK && data?.getStringExtra(StringDecryptor.decrypt("")) != null) {
            val url = intent.getStringExtra(StringDecryptor.decrypt(""))
            url?.let { web_view.loadUrl(it) }
        }
    }

    /**
     * Passes the task name and reward to the page through the bridge.
     */
    private fun dispatchReward(taskName: String, reward: Int) {
        mJsInterface.invokeJs(taskName, reward)
    }

    override fun playIncentiveVideo(taskName: String, reward: Int) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast(this, getString(R.string.network_error2), Toast.LENGTH_SHORT, null).show()
            return
        }
        // A zero or negative reward returns silently, after the network check has already passed.
        if (reward <= 0) {
            return
        }

        // The ad channel is picked from the reward amount, and the same channelId is used for the
        // disabled check on close.
        val channelId = AdMaterialManager.checkChannel(reward)
        AdMaterialManager.loadIncentive(
            this,
            channelId,
            object : AdMaterialManager.LoadFlowListener {

                override fun onLoadStart() {
                    // The spinner runs from load start until load end or success; a failed load
                    // only shows a toast.
                    ad_loading_view.resume()
                }

                override fun onLoadEnd() {
                    ad_loading_view.pause()
                }

                override fun onLoadSuccess() {
                    ad_loading_view.pause()
                }

                override fun onLoadFailed() {
                    ToastHelper.showToast(this@CommonWebV2Activity, getString(R.string.ad_load_failed), Toast.LENGTH_SHORT)
                }
            },
            object : AdMaterialManager.IncentiveListener {
                // Each call creates a new listener, so this flag tracks only the current ad.
                private var isSucceed = false

                override fun onShow() {}

                override fun onRewarded() {
                    isSucceed = true
                }

                override fun onDismissed() {}
                override fun onClick() {}

                // Paying out only on close, after onRewarded, keeps the reward tied to a completed
                // view. Resetting the flag stops a second onClose from paying twice. Without a
                // reward, the toast depends on whether the channel is disabled.
                override fun onClose() {
                    if (isSucceed) {
                        dispatchReward(taskName, reward)
                        isSucceed = false
                    } else {
                        if (AdMaterialManager.isAdDisabled(channelId)) {
                            ToastHelper.showToast(this@CommonWebV2Activity, getString(R.string.watch_video_ad_reward_failed_6s))
                        } else {
                            ToastHelper.showToast(this@CommonWebV2Activity, getString(R.string.reward_task_coin_failed))
                        }
                    }
                }
            }
        )
    }

}
