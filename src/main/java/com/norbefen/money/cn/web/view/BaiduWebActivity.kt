package com.norbefen.money.cn.web.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import app.telemetry.AnalyticsEvents
import app.telemetry.BaseScreen
import app.telemetry.CryptoUtils2
import app.telemetry.DeviceInfo4
import app.telemetry.JsBridge2
import app.telemetry.KeyboardHeightFixer
import app.telemetry.PageStayTimer
import app.telemetry.RxEventBus
import app.telemetry.StringDecryptor
import app.telemetry.WebViewSecurity
import kotlinx.android.synthetic.main.activity_baidu_web.*

class BaiduWebActivity : BaseScreen() {

    private val visitedTitles = HashSet<String>()
    private var url: String? = null
    private var startTime = 0
    private var primaryFlow = false
    private var secondaryFlow = false

    private val jsInterface by lazy { JsBridge2(this, web_view) }

    private val mLoadingAnimation by lazy {
        RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
    }

    // 错误页是否已显示
    private var errorShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baidu_web)
        KeyboardHeightFixer.attach(this)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }

        iv_back.setOnClickListener {
            onBackPressed()
        }

        // 错误页
        error_layout.setOnClose {
            finish()
        }

        // WebView
        setupWebView()

        // 加载url
        intent?.let { loadUrlFromIntent(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let { loadUrlFromIntent(it) }
    }

    private fun setupWebView() {
        web_view?.settings?.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        //隐藏横向滚动条
        web_view?.isHorizontalScrollBarEnabled = false
        //隐藏纵向滚动条
        web_view?.isVerticalScrollBarEnabled = false
        web_view?.addJavascriptInterface(jsInterface, StringDecryptor.decrypt(""))
        bbase.cbj().caz(findViewById(R.id.web_view))
        bbase.cbj().cay(findViewById(R.id.web_view))

        web_view?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                isDeclaredActivity()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()

                val title = view?.title
                if (StringDecryptor.decrypt("") != title
                    && DeviceInfo4.isNetworkConnected(this@BaiduWebActivity)
                ) {
                    // 成功
                    if (!TextUtils.isEmpty(title)) {
                        if (StringDecryptor.decrypt("") == title) {
                            primaryFlow = true
                            AnalyticsEvents.sendSkip()
                        }
                        if (StringDecryptor.decrypt("") == title) {
                            secondaryFlow = true
                            val value = intent.getStringExtra(StringDecryptor.decrypt(""))
                            AnalyticsEvents.sendValue(value)
                        }
                        if (StringDecryptor.decrypt("") != title
                                && StringDecryptor.decrypt("") != title
                                && title != null) {
                            visitedTitles.add(title)
                            reportTitle(title)
                        }

                        tv_title?.text = title
                    }
                } else {
                    // 失败
                    showErrorLayout()
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e(className, StringDecryptor.decrypt("") + "$request $error ")
                showErrorLayout()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PageStayTimer.companion.reportWithCount(BaiduWebActivity::class.java.simpleName, request?.url?.toString(), error?.errorCode, error?.description?.toString())
                }
            }
        }
        WebViewSecurity.instance.secureWebView(web_view)
    }

    private fun reportTitle(title: String) {
        if (primaryFlow) AnalyticsEvents.sendTag(title) else if (secondaryFlow) AnalyticsEvents.sendCategory(title)
    }

    private fun showErrorLayout() {
        if (!errorShown) {
            errorShown = true
            ll_title?.isVisible = false
            web_container?.isVisible = false
            error_layout?.isVisible = true
            ImmersionBar.with(this).run {
                statusBarColor(R.color.normal_error_page_bg)
                init()
            }
        }
    }

    private fun loadUrlFromIntent(intent: Intent) {
        val bundle = intent.getBundleExtra(extraBundleKey)
        url = bundle?.getString(extraUrlKey)
        startTime = (System.currentTimeMillis()/1000).toInt()
        url?.let {
            if (!TextUtils.isEmpty(url)) {
                primaryFlow = false
                secondaryFlow = false
                web_view?.loadUrl(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.post(MessageEvent.NORMAL_WEB_DESTROY)
        jsInterface.release()
        reportVisit()

        web_view?.let {
            it.clearHistory()
            it.destroy()
        }
    }

    private fun reportVisit() {
        val time = (System.currentTimeMillis()/1000).toInt() - startTime
        val count = visitedTitles.size
        if (primaryFlow) {
            AnalyticsEvents.sendRangeAlt(time, count)
        } else if (secondaryFlow) {
            AnalyticsEvents.sendRangeBeta(time, count)
        }
    }

    override fun onBackPressed() {
        if (web_view?.canGoBack() ?: false) {
            if (isTitleEmpty()) {
                super.onBackPressed()
            } else {
                web_view?.goBack()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun isTitleEmpty(): Boolean {
        val title = tv_title?.text?.toString()
        return title.isNullOrEmpty() || StringDecryptor.decrypt("") == title
                || StringDecryptor.decrypt("") == title
    }


    companion object {
        @JvmField
        val extraBundleKey = StringDecryptor.decrypt("")
        @JvmField
        val extraUrlKey = StringDecryptor.decrypt("")
        val className: String = BaiduWebActivity::class.java.name
        fun start(context: Context?, url: String, type: String? = null) {
            if (context == null || TextUtils.isEmpty(url)) return
            val intent = Intent(context, BaiduWebActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putString(StringDecryptor.decrypt(""), appendDeviceParams(url))
            intent.putExtra(StringDecryptor.decrypt(""), bundle)
            intent.putExtra(StringDecryptor.decrypt(""), type)
            context.startActivity(intent)
        }

        private fun appendDeviceParams(url: String): String {
            if (TextUtils.isEmpty(url)) return url
            var encryptedImei = CryptoUtils2.encrypt(DeviceInfo4.getImei(bbase.cbd()))
            var digestHex = CryptoUtils2.encrypt(CryptoUtils2.digestHex(encryptedImei))
            var secureSettingValue = CryptoUtils2.encrypt(DeviceInfo4.getSecureSettingValue(bbase.cbd()))
            if (url.contains(StringDecryptor.decrypt(""), false)) {
                return url + StringDecryptor.decrypt("") + encryptedImei +
                        StringDecryptor.decrypt("") + digestHex +
                        StringDecryptor.decrypt("") + secureSettingValue
            } else {
                return url + StringDecryptor.decrypt("") + encryptedImei +
                        StringDecryptor.decrypt("") + digestHex +
                        StringDecryptor.decrypt("") + secureSettingValue
            }
        }
    }

    private fun isDeclaredActivity() {
    }

    private fun hideLoading() {
    }
}
