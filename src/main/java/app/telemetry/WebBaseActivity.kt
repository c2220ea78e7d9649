/*
 * Hosts a full-screen WebView page whose entry URL and page id come from subclasses, and links the
 * page's script calls to native loading, error and rewarded-ad handling. onCreate sets up the
 * window and layout, starts the stay timer and calls setupWebView, which installs the script
 * interface and clients, adds optional intent extras to the URL and loads it. WebView callbacks
 * drive the loading overlay, the error view and the timer reports, while the activity calls back
 * into the page through evaluateJavascript helpers. The flags reloaded, currentUrl and
 * showingError are written by these callbacks and read on destroy, on activity results and on back
 * press.
 */
package app.telemetry

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.web.jsinterface.HLZJsInterface
import com.norbefen.money.cn.web.view.CommonWebLoadingView
import com.norbefen.money.cn.widget.NormalErrorView
import java.util.UUID

@SuppressLint("JavascriptInterface")
abstract class WebBaseActivity : BaseScreen(), HLZJsInterface.WebPageController {
    
    /**
     * Created once per activity instance on first use; the same value goes with the load report in
     * setupWebView and the final report in onDestroy, so the two reports share one id.
     */
    private val sessionId: String by lazy { UUID.randomUUID().toString() }
    
    /**
     * One lazily built instance is both registered on the WebView and added as a lifecycle
     * observer, with this activity as its WebPageController.
     */
    private val jsInterface by lazy { HLZJsInterface(this) }

    /**
     * Becomes true when a page finishes at currentUrl or progress reaches 100, and is never reset;
     * it is sent with the destroy report.
     */
    private var reloaded = false
    /**
     * Holds the URL after the query extras are appended, so onActivityResult reloads exactly that
     * string.
     */
    private var currentUrl :String? = null// 当前页面地址
    /**
     * Only showErrorView and hideErrorView flip it, each guarded so repeated calls do nothing.
     */
    private var showingError = false // 标识当前是否显示页面错误

    private val disposables = DisposableBag()
    /**
     * begin runs first in onCreate; then reportLoading, reportRendering on each page start, and
     * reportShowing when a page finishes at progress 100.
     */
    private val reporter by lazy { PageStayTimer() }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reporter.begin(getPageId())
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_base_web)
        KeyboardHeightFixer.attach(this)

        // Closing the error view ends the activity instead of retrying the load.
        findViewById<NormalErrorView>(R.id.error_layout).onClose = { finish() }

        val webView = findViewById<WebView>(R.id.web_view)
        setupWebView(webView)
        lifecycle.addObserver(jsInterface)
        reporter.reportLoading()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        flushScripts()
    }

    override fun onDestroy() {
        // Sent before the WebView is torn down, with the last URL, the reload flag and the session
        // id.
        PageStayTimer.companion.reportWithFlag(javaClass.simpleName,currentUrl,reloaded,sessionId)
        // An empty document is loaded and history cleared before destroy, because the WebView
        // cannot be used after destroy; each ?. call skips its step if the view is absent.
        findViewById<WebView>(R.id.web_view)?.loadDataWithBaseURL(null, "", StringDecryptor.decode(""),StringDecryptor.decode(""), null)
        findViewById<WebView>(R.id.web_view)?.clearHistory()
        findViewById<WebView>(R.id.web_view)?.destroy()
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Error view shown: finish. Online: the page decides through requestBackNavigation.
        // Offline: default back handling.
        when {
            showingError -> finish()
            DeviceInfo4.isNetworkConnected(applicationContext) -> requestBackNavigation()
            else -> super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a non-empty extra reloads currentUrl; null data yields a null value,
        // so nothing happens.
        if (resultCode == Activity.RESULT_OK) {
            val paramValue = data?.getStringExtra(StringDecryptor.decode(""))
            if (!paramValue.isNullOrEmpty()) findViewById<WebView>(R.id.web_view).loadUrl(currentUrl)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "WebSettingsClassMigration")
    private fun setupWebView(webView: WebView) {
        bbase.cbj().caz(webView)
        bbase.cbj().cay(webView).caz(this)
        // Registered under a fixed name before the first loadUrl.
        webView.addJavascriptInterface(jsInterface, StringDecryptor.decode(""))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every page start, including reloads, reports rendering and shows the overlay.
                reporter.reportRendering()
                showWebLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The finished URL must equal currentUrl exactly; a page that lands on a different
                // URL leaves the flag to onProgressChanged.
                if(currentUrl == url){ reloaded = true }
                hideWebLoading()
                // The overlay is always hidden, but the showing report needs progress to be 100 at
                // this moment.
                if(webView.progress == 100) reporter.reportShowing()
            }

            override fun onReceivedError(

                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // From Android 6.0 this overload returns early, so each error is handled once, by
                // the request-based overload.
                super.onReceivedError(view, errorCode, description, failingUrl)
                // 在 Android 6.0 及更高版本，系统会调用更详细的错误信息，因此这里检查版本，以避免重复处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 在 Android 6.0 及更高版本，使用 onReceivedError 提供的参数处理
                    return
                }
                // 在低版本的 Android 上处理错误
                onPageError(errorCode, description)
                PageStayTimer.companion.reportWithCount(this@WebBaseActivity.javaClass.simpleName,failingUrl,errorCode,description)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // 在 Android 6.0 及更高版本，我们使用新的参数类型
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This overload also fires for failing subresources, so their errors reach
                    // onPageError and the count report too.
                    onPageError(error?.errorCode, error?.description?.toString())
                    PageStayTimer.companion.reportWithCount(
                        this@WebBaseActivity.javaClass.simpleName,
                        request?.url?.toString(),
                        error?.errorCode,
                        error?.description?.toString()
                    )
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress of 100 also sets reloaded, even when onPageFinished saw a different
                // URL.
                if (newProgress >= 100) {
                    reloaded = true
                    hideWebLoading() // 隐藏整个 WebView 加载动画
                }
            }
        }
        // 设置是否显示水平滚动条
        webView.isHorizontalScrollBarEnabled = false

        // 设置是否显示垂直滚动条
        webView.isVerticalScrollBarEnabled = true

        // textZoom 100 keeps page text from following the system font scale; mixed content is
        // blocked, so http resources on an https page do not load.
        webView.settings.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            textZoom = 100
            domStorageEnabled = true
            databaseEnabled = true
            databasePath = applicationContext.cacheDir.absolutePath
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
        }

        // 获取 intent 中的 url
        var url = intent.getStringExtra(StringDecryptor.decode("")) ?: isDeclaredActivity()

        // 获取 intent 中的附加参数
        val firstQueryValue = intent.getStringExtra(StringDecryptor.decode(""))
        val secondQueryValue = intent.getStringExtra(StringDecryptor.decode(""))

        // 检查附加参数是否为空，如果它们存在则添加到 url
        if (!firstQueryValue.isNullOrEmpty()) { url = Uri.parse(url).buildUpon().appendQueryParameter(StringDecryptor.decode(""), firstQueryValue).toString() }
        // Each extra is appended only when non-empty, reparsing the current string so the second
        // lands after the first; appendQueryParameter encodes the value, so "a b" becomes "a%20b".
        if (!secondQueryValue.isNullOrEmpty()) { url = Uri.parse(url).buildUpon().appendQueryParameter(StringDecryptor.decode(""), secondQueryValue).toString() }

        // Stored before loading so that onPageFinished can compare the finished URL with it.
        currentUrl = url
        webView.loadUrl(url)

        WebViewSecurity.instance.secureWebView(webView)
        // Reports the final URL with the same sessionId used in onDestroy.
        PageStayTimer.companion.report(javaClass.simpleName,url,sessionId)
    }

    /**
     * Supplies the URL when the intent carries none.
     */
    abstract fun isDeclaredActivity(): String

    /**
     * Read once, in onCreate, before the layout is set.
     */
    abstract fun getPageId(): String

    private fun onPageError(errorCode: Int?, description: String?) {
        // Only a host-lookup failure whose description equals one fixed string shows the error
        // view; other errors are only reported.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP && description == StringDecryptor.decode("")) {
            showErrorView()
        }
    }

    private fun showWebLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.showLoading()
    }

    private fun hideWebLoading() {
        findViewById<CommonWebLoadingView>(R.id.loading_layout)?.hideLoading()
    }

    private fun showErrorView() {
        // Swaps visibility between the WebView and the error layout only on a state change.
        if (!showingError) {
            showingError = true
            findViewById<WebView>(R.id.web_view)?.isVisible = false
            findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = true
        }
    }

    private fun hideErrorView() {
        if (showingError) {
            showingError = false
            findViewById<WebView>(R.id.web_view)?.isVisible = true
            findViewById<NormalErrorView>(R.id.error_layout)?.isVisible = false
        }
    }

    private fun showAdLoading() {
        // The ad loading view is shown by resume and hidden by pause.
        findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.resume()
    }

    private fun hideAdLoading() {
        findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.pause()
    }

    fun callJs(adType: Int, payload: String) {
        // adType and payload are spliced between fixed script fragments as is, so the payload text
        // becomes part of the script.
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode("") + adType + StringDecryptor.decode("") + payload + StringDecryptor.decode(""), null)
    }

    fun callJsWithTwoArgs(channel: Int, payload: String, reason: String) {
        // Same pattern with a third reason argument; the failure paths of the ad flow use it.
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode("") + channel + StringDecryptor.decode("") + payload + StringDecryptor.decode("") + reason + StringDecryptor.decode(""), null)
    }

    fun flushScripts() {
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode(""), null)
    }

    fun callJsBoolean(result: Boolean) {
        // The Boolean is written into the script as true or false.
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode("")+ result +StringDecryptor.decode(""), null)
    }

    fun requestBackNavigation() {
        // The callback gets the script's result as a string; any value other than one fixed string
        // lets the activity's default back handling run.
        findViewById<WebView>(R.id.web_view)?.evaluateJavascript(StringDecryptor.decode("")) {
            Logger8.log(StringDecryptor.decode("")+it)
            if (it != StringDecryptor.decode("")) {
                super.onBackPressed()
            }
        }
    }

    /**
     * These overrides let the script interface drive the private view helpers.
     */
    override fun showLoadingView2() { showWebLoading() }

    override fun hideLoadingView2() { hideWebLoading() }

    override fun showErrorPage2() { showErrorView() }

    override fun hideErrorPage2() { hideErrorView() }

    override fun showIncentiveVideo(channel: Int, payload: String) {
        // When offline, the page gets the failure callback at once and no ad load starts.
        if (!DeviceInfo4.isNetworkConnected(this)) {
            ToastHelper.showToast(this, getString(R.string.network_error2))
            callJsWithTwoArgs(channel, payload, StringDecryptor.decode(""))
            return
        }

        // A positive channel is mapped by checkChannel; zero or negative falls back to
        // getDefaultAdType, so channel 0 uses 0 unless a subclass overrides it.
        val adType = if (channel > 0) AdMaterialManager.checkChannel(channel) else getDefaultAdType()
        AdMaterialManager.loadIncentive(
            this,
            adType,
            object : AdMaterialManager.LoadFlowListener {
                override fun onLoadStart() {
                    showAdLoading()
                }

                override fun onLoadFailed() {
                    hideAdLoading()
                }

                override fun onLoadSuccess() {
                    hideAdLoading()
                }

                override fun onLoadEnd() {
                    // Whenever the load flow calls onLoadEnd, the page gets the failure callback
                    // and the load-failed toast.
                    callJsWithTwoArgs(channel, payload, StringDecryptor.decode(""))
                    ToastHelper.showToast(
                        this@WebBaseActivity,
                        getString(R.string.ad_load_failed)
                    )
                }
            },
            object : AdMaterialManager.IncentiveListener {
                // Set by onRewarded and read by onClose on this same listener.
                private var rewarded = false

                override fun onShow() {
                }

                override fun onClick() {
                }

                override fun onRewarded() {
                    rewarded = true
                }

                override fun onDismissed() {
                }

                override fun onClose() {
                    // The flag is cleared after success, so a second onClose without a new reward
                    // takes the failure path.
                    if (rewarded) {
                        callJs(adType, payload)
                        rewarded = false
                    } else {
                        callJsWithTwoArgs(channel, payload, StringDecryptor.decode(""))
                        // The failure toast depends on whether this ad type is disabled.
                        if (AdMaterialManager.isAdDisabled(adType)) {
                            ToastHelper.showToast(
                                this@WebBaseActivity,
                                getString(R.string.watch_video_ad_reward_failed_6s)
                            )
                        } else {
                            ToastHelper.showToast(
                                this@WebBaseActivity,
                                getString(R.string.reward_task_coin_failed)
                            )
                        }
                    }
                }
            })
    }

    override fun onSyncResult(result: Boolean) {
        // Passes the native result straight into the page script.
        callJsBoolean(result)
    }

    open fun getDefaultAdType(): Int {
        return 0
    }

    /**
     * Cached lookups keyed by view id; a stored null is treated as a miss.
     */
    private val viewCache = HashMap<Int, View?>()

    override fun findView(id: Int): View? {
        // A null entry, stored or missing, triggers a fresh findViewById; for example an id not in
        // the layout is looked up again on every call.
        var result = viewCache[id]
        if (result == null) {
            result = findViewById(id)
            viewCache[id] = result
        }
        return result
    }
}
