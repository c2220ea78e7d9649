/*
 * Hosts a full-screen WebView reward page whose address comes from the launching intent or a
 * fallback, with optional extras added as query parameters. JsBridge calls back into the activity
 * through its WebCallback methods. playIncentiveVideo loads and shows an incentive ad, then calls
 * back into the page once the reward is verified and the ad closes. showJsonDialog turns a JSON
 * payload into a result dialog. PageStayTimer receives stage reports as the page loads and a final
 * report with the loaded flag and session id in onDestroy, while any page error swaps the WebView
 * for the error layout and makes back finish at once.
 */
package com.norbefen.money.cn.fuliticket

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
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
import com.google.gson.Gson
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fuliticket.bean.FuliTicketDialogData
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.NormalErrorView

import java.util.UUID

import app.telemetry.AdMaterialManager
import app.telemetry.BaseScreen
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.EntranceManager
import app.telemetry.FuliTicketResultDialog
import app.telemetry.JsBridge
import app.telemetry.KeyboardHeightFixer
import app.telemetry.Labeled
import app.telemetry.Logger8
import app.telemetry.PageStayTimer
import app.telemetry.RxEventBus
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.TriStateSetting
import app.telemetry.WebViewSecurity

@Labeled("FuliTicketPage")
class FuliTicketWebActivity : BaseScreen(), JsBridge.WebCallback {
    /**
     * The exact string passed to loadUrl, appended parameters included; onPageFinished compares
     * against it so only that URL, not an intermediate one, marks the page as loaded.
     */
    private var currentUrl : String?= null

    /**
     * Lazy because findViewById only works after setContentView; the first access is in
     * setupWebView, which runs after the layout is set.
     */
    private val jsInterface by lazy {
        JsBridge(this, findViewById(R.id.web_view))
    }

    /**
     * Generated once per activity instance and sent with both the open report and the destroy
     * report, so the two can be matched.
     */
    private val h5SessionId by lazy {
        UUID.randomUUID().toString()
    }

    private val webViewRecordHelper by lazy {
        PageStayTimer()
    }

    /**
     * Becomes true when the current URL finishes or progress reaches 100, and is sent in the
     * destroy report; it is never reset to false.
     */
    private var pageLoaded = false

    /**
     * Guards against stacking result dialogs; cleared by the dialog's dismiss listener.
     */
    private var dialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webViewRecordHelper.begin(StringDecryptor.decode(""))
        // Window features must be requested before setContentView, which throws if the order is
        // reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_fuli_ticket_web)
        KeyboardHeightFixer.attach(this)

        val errorLayout = findViewById<NormalErrorView>(R.id.error_layout)
        errorLayout.setOnClose {
            finish()
        }
        val webView = findViewById<WebView>(R.id.web_view)
        // Needs the inflated layout, since setupWebView and the lazy bridge both look up the
        // web_view.
        setupWebView(webView)

        EntranceManager.INSTANCE.markThirdState(true)
        webViewRecordHelper.reportLoading()
    }

    private fun setupWebView(webView: WebView) {
      bbase.cbj().caz(webView)
      bbase.cbj().cay(webView).caz(this)

      webView.webViewClient = object : WebViewClient() {
            // Runs for every navigation, including redirects, so the rendering report can fire
            // more than once per page.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                hideLoadingView()
                webViewRecordHelper.reportRendering()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (currentUrl == url) {
                    pageLoaded = true
                }
                showLoadingView()
                // onPageFinished can arrive before progress is complete, so the showing stage is
                // only reported when the view reports full progress.
                if(webView.progress == 100){
                    webViewRecordHelper.reportShowing()
                }
            }

            // Added in API 23 and invoked for a failing request of any resource, not only the main
            // document, so a failed subresource also replaces the page with the error layout.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

                showErrorDialog()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PageStayTimer.companion.reportWithCount(FuliTicketWebActivity::class.java.simpleName, request?.url?.toString(), error?.errorCode, error?.description?.toString())
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From M on, errors are handled by the request-based overload
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                showErrorDialog()
                PageStayTimer.companion.reportWithCount(FuliTicketWebActivity::class.java.simpleName, failingUrl, errorCode, description)

            }
        }
        // A second path to pageLoaded: full progress sets it even when the finished URL differs
        // from currentUrl.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress >= 100) {
                    pageLoaded = true
                    showLoadingView()
                }
            }
        }

      webView.isHorizontalScrollBarEnabled = false
      webView.isVerticalScrollBarEnabled = true

      val settings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
      // Fixed at 100 percent so the page text keeps its designed size regardless of the system
      // font scale.
      settings.setTextZoom(100)

      settings.domStorageEnabled = true
      settings.databaseEnabled = true
      val dir = applicationContext.cacheDir.absolutePath
      // Points WebView database storage at the app cache directory.
      settings.setDatabasePath(dir)

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
      }

        webView.addJavascriptInterface(jsInterface, StringDecryptor.decode(""))

        WebViewSecurity.instance.secureWebView(webView)
      // The intent extra wins; getUrl supplies the default when it is absent.
      var url = intent.getStringExtra(StringDecryptor.decode("")) ?: getUrl()
      val coordinateEveVal = intent.getStringExtra(StringDecryptor.decode(""))
      val postbackActionEveVal = intent.getStringExtra(StringDecryptor.decode(""))

      // Each non-empty extra is appended on top of the previous result, so with both present the
      // URL gains two parameters, coordinate first; a null or empty extra adds nothing.
      if (!coordinateEveVal.isNullOrEmpty()) {
          url = Uri.parse(url).buildUpon()
              .appendQueryParameter(StringDecryptor.decode(""), coordinateEveVal)
              .toString()
      }
      if (!postbackActionEveVal.isNullOrEmpty()) {
          url = Uri.parse(url).buildUpon()
              .appendQueryParameter(StringDecryptor.decode(""), postbackActionEveVal)
              .toString()
      }
        // Stored before loading so the onPageFinished comparison sees the final value.
        currentUrl = url
      webView.loadUrl(url);
      // Opening report, paired with the destroy report through h5SessionId.
      PageStayTimer.companion.report(FuliTicketWebActivity::class.java.simpleName, url, h5SessionId)

    }

    private fun showLoadingView() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.hideLoading()
    }

    private fun hideLoadingView() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.showLoading()
    }

    /**
     * Set once by showErrorDialog and never cleared, so after any error the back key skips the
     * page script.
     */
    private var errorShown = false


    override fun onBackPressed() {
        if (errorShown){
            finish()
            return
        }
        // Without a network the page script is not consulted and the default back handling runs.
        val isNetworkConnected = DeviceInfo4.isNetworkConnected(applicationContext)
        if (isNetworkConnected) {
            // Let the page handle the back press first; leave only when it does not consume it
            findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode("")) { value ->
                Logger8.log(StringDecryptor.decode("") + value)
                // evaluateJavascript delivers the script result as a string on the main thread, so
                // finishing from here is done on the UI thread.
                if(value!=StringDecryptor.decode(""))
                    callSuperOnBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Wraps the superclass back handling so the asynchronous script callback can reach it.
     */
    private fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Sent first, while currentUrl and pageLoaded still hold their final values.
        PageStayTimer.companion.reportWithFlag(
            FuliTicketWebActivity::class.java.simpleName,
            currentUrl,
            pageLoaded,
            h5SessionId
        )
        jsInterface.release()
        // Loading empty content, clearing history and then destroying the view in this order stops
        // the page before the WebView is released.
        findViewById<WebView>(R.id.web_view)?.loadDataWithBaseURL(null, "", StringDecryptor.decode(""), StringDecryptor.decode(""), null)
        findViewById<WebView>(R.id.web_view)?.clearHistory()
        findViewById<WebView>(R.id.web_view)?.destroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data is considered; the extra's value is only checked for
        // presence, and the reload uses the intent URL or getUrl.
        if (resultCode == Activity.RESULT_OK && data != null ) {
            val tempUrl = data.getStringExtra(StringDecryptor.decode(""))
            if (tempUrl != null) {
                val url = intent.getStringExtra(StringDecryptor.decode("")) ?: getUrl()
                findViewById<WebView>(R.id.web_view).loadUrl(url);
            }
        }
    }


    override fun showErrorDialog() {
        // Idempotent: repeated errors from several failing requests switch the views only once.
        if (!errorShown) {
            errorShown = true
            findViewById<WebView?>(R.id.web_view)?.isVisible = false
            findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = true
        }
    }

    private fun invokeJsInterface(rewardUrl: String, dayCount: Int) {
            jsInterface.invokeJs(rewardUrl, dayCount);
    }

    override fun playIncentiveVideo(rewardUrl: String, dayCount: Int) {
        if (!DeviceInfo4.isNetworkConnected(this)) {

            CustomToast(this, getString(R.string.network_error2), Toast.LENGTH_SHORT, null).show()
            return
        }
        // A non-positive dayCount uses getDavinciId(23); any positive count goes through
        // checkChannel, so dayCount 0 and dayCount 3 take different branches.
        val materialId = if (dayCount <= 0) {
            AdMaterialManager.getDavinciId(23)
        } else {
            AdMaterialManager.checkChannel(dayCount)
        }
        AdMaterialManager.loadIncentive(this, materialId,object :
            AdMaterialManager.LoadFlowListener {
            override fun onLoadStart() {
                findViewById<CommonAdLoadingView>(R.id.ad_loading_view).resume()
            }

            override fun onLoadFailed() {
                findViewById<CommonAdLoadingView>(R.id.ad_loading_view).pause()
            }

            override fun onLoadSuccess() {
                findViewById<CommonAdLoadingView>(R.id.ad_loading_view).pause()
            }

            override fun onLoadEnd() {
                CustomToast(this@FuliTicketWebActivity, getString(R.string.ad_load_failed), Toast.LENGTH_SHORT, null).show()
            }
        },
            object : AdMaterialManager.IncentiveListener{
            // Set by onRewarded and read in onClose, so the page is only notified when the reward
            // arrived before the ad closed.
            private var isRewardVerify = false
            override fun onShow() {
            }

            override fun onRewarded() {
                isRewardVerify = true
            }

            override fun onDismissed() {

            }

            override fun onClick() {
            }

            override fun onClose() {
                if (isRewardVerify) {
                    // Reward verified: notify the page through the js bridge
                    invokeJsInterface(rewardUrl, dayCount)
                    // Reset after use so a later close without a fresh reward does not notify the
                    // page again.
                    isRewardVerify = false
                } else {
                    // Without a verified reward, the message depends on whether the ad material is
                    // flagged as disabled.
                    if (AdMaterialManager.isAdDisabled(materialId)) {
                        ToastHelper.showToast(this@FuliTicketWebActivity, getString(R.string.watch_video_ad_reward_failed_6s))
                    } else {
                        ToastHelper.showToast(this@FuliTicketWebActivity, getString(R.string.reward_task_coin_failed))
                    }
                }
            }
        })
    }

    /**
     * Malformed JSON is caught and logged, and a payload whose type does not match is ignored
     * without feedback.
     */
    override fun showJsonDialog(data: String) {
        try {
            val dialogData = Gson().fromJson(data, FuliTicketDialogData::class.java)
            if (dialogData.type == StringDecryptor.decode("")) {
                showDialog2(dialogData.ticket, dialogData.countdown, dialogData.prize, dialogData.way )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showDialog2(ticket: String,cdk: Int, prize: String,way: String) {
        // Returns early while a dialog is open, so repeated bridge calls show at most one dialog.
        if (dialogShown) return
        val fuliTicketResultDialog = FuliTicketResultDialog(this,ticket,cdk,prize,way)
        fuliTicketResultDialog.setOnDismissListener  {dialogShown = false}
        fuliTicketResultDialog.show()
        dialogShown = true


    }

    override fun onStop() {
        super.onStop()
        // Posted every time the activity stops, so bus subscribers can refresh the coin amount
        // after rewards earned here.
        RxEventBus.post(MessageEvent.COIN_AMOUNT_CHANGE)
    }

    override fun onPageReady() {
        super.onPageReady()
    }

    companion object {
        /**
         * Chooses between two decoded addresses according to the TriStateSetting feature flag;
         * used as the fallback when the intent carries no URL.
         */
        private fun getUrl(): String {
            return if (TriStateSetting.INSTANCE.isFeatureEnabled())
                StringDecryptor.decode("")
            else
                StringDecryptor.decode("")
        }
    }
}
