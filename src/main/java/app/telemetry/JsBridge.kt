/*
 * Exposes native methods to JavaScript in a WebView and lets native code push script back into the
 * page. Calls that touch UI are posted to the activity's UI thread and passed to the activity when
 * it implements WebCallback. Getters read step counts, session data, drink-water counts and
 * experiment values. Script is sent the other way through evaluateJavascript. After release()
 * clears both references, calls that go through activity or webView do nothing, but the getters
 * still answer.
 */
package app.telemetry

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.daltedex.business.bbase
import com.norbefen.money.cn.utils.ABTest

open class JsBridge(private var activity: Activity?, private var webView: WebView?) {

    companion object {
        // Name under which this bridge is registered on the WebView
        @JvmField
        val interfaceName: String = StringDecryptor.decode("")
    }

    /**
     * Every hook has an empty default body, so an activity overrides only the ones it needs.
     */
    interface WebCallback {
        fun onPageReady() {}
        fun playSimpleVideo(url: String) {}
        fun playIncentiveVideo(url: String, id: Int) {}
        fun showErrorDialog() {}
        fun showJsonDialog(json: String) {}
    }

    /**
     * If activity is null after release(), the block is dropped silently.
     */
    private fun postToUi(block: () -> Unit) {
        activity?.runOnUiThread(block)
    }

    /**
     * Returns null when there is no activity or it does not implement WebCallback, so the
     * forwarding calls do nothing.
     */
    private fun findCallback(): WebCallback? = activity as? WebCallback

    @JavascriptInterface fun init() { postToUi { findCallback()?.onPageReady() } }
    @JavascriptInterface fun exit() { activity?.finish() }

    @JavascriptInterface
    fun usageByJson(event: String?, json: String?) {
        // JavaScript may pass null, so if either argument is missing the event is dropped.
        if (event == null || json == null) return
        val map = JsonHelper.instance.fromJson<HashMap<String, Any>>(json, HashMapTypeToken().type)
        bbase.cbl().caz(event, map)
    }

    @JavascriptInterface fun showNormalErrorDialog() { postToUi { findCallback()?.showErrorDialog() } }

    /**
     * The interface is removed before webView is nulled because removal needs that reference.
     */
    open fun release() { activity = null; webView?.removeJavascriptInterface(interfaceName); webView = null }

    @JavascriptInterface fun getNativeSteps(): Int { return StepCounter.getInstance().totalStep }
    /**
     * When the no-login check is true, this returns userId and the next getter returns userPhone.
     * Otherwise both read the loaded user and yield null if there is none.
     */
    @JavascriptInterface fun getUserAvatar(): String? = if (ABTest.INSTANCE.isNoLoginEnabled()) UserSession.INSTANCE.userId else UserSession.INSTANCE.loadUser()?.avatar
    @JavascriptInterface fun getUserNickName(): String? = if (ABTest.INSTANCE.isNoLoginEnabled()) UserSession.INSTANCE.userPhone else UserSession.INSTANCE.loadUser()?.nickName
    @JavascriptInterface fun getUserNative(): Int { return StepCounter.getInstance().totalStep }
    @JavascriptInterface fun getNativeDrinkWaterTimes(): Int = DrinkWaterPrefs.instance.getTodayCount()
    @JavascriptInterface fun getNativeStepsTarget(): Int { return StepCounter.getInstance().stepGoal }
    @JavascriptInterface fun isLogin(): Boolean { return UserSession.INSTANCE.isLoggedIn }
    @JavascriptInterface fun launchLoginPage(wxUrl: String) { activity?.runOnUiThread { ActivityUtils.openLoginPage(bbase.cbd(), wxUrl, false) } }
    /**
     * Unlike the one-argument overload, this one passes the activity as context and forwards
     * params.
     */
    @JavascriptInterface fun launchLoginPage(wxUrl: String, params: String) { activity?.runOnUiThread { ActivityUtils.openLoginPage(activity, wxUrl, false, params) } }

    fun runScript() {
        webView?.evaluateJavascript(StringDecryptor.decode(""), null)
    }

    @JavascriptInterface fun syncTodayStepRecords() {
        // The success flag is placed between two decoded script fragments. The script is evaluated
        // on the UI thread because WebView calls belong there.
        StepSyncManager.syncDelayed(false, true) { success ->
            activity?.runOnUiThread {
                webView?.evaluateJavascript(StringDecryptor.decode("") + success + StringDecryptor.decode(""), null)
            }
        }
    }

    @JavascriptInterface fun launchSimpleIncentiveVideo(source: String) { postToUi { findCallback()?.playSimpleVideo(source) } }
    @JavascriptInterface fun launchIncentiveVideo(source: String, tu: Int) { postToUi { findCallback()?.playIncentiveVideo(source, tu) } }
    @JavascriptInterface fun jumpPage(path: String, paramJson: String) { postToUi { ActionRouter.instance.dispatch(activity, path, paramJson) } }
    @JavascriptInterface fun getBaseUrl(): String = ServerLocator.getServerUrl(true) + StringDecryptor.decode("")
    /**
     * Runs directly on the bridge thread and is not posted to the UI thread.
     */
    @JavascriptInterface fun onReceiveLotteryCode() { DailyCounter.INSTANCE.markD(); BubbleStatusManager.INSTANCE.incrementFuliTicketCount() }
    @JavascriptInterface fun showDialog(json: String) { postToUi { findCallback()?.showJsonDialog(json) } }
    @JavascriptInterface fun getParamStringValue(scene: String, key: String): String = ExperimentConfigSync.getString(scene, key)

    /**
     * Nothing here is posted, so callers must already be on the UI thread.
     */
    fun invokeJs(method: String, value: Int) {
        webView?.evaluateJavascript(StringDecryptor.decode("") + method + StringDecryptor.decode("") + value + StringDecryptor.decode(""), null)
    }
}
