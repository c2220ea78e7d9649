/*
 * Exposes native functions to JavaScript running in a WebView. Query methods such as steps, login
 * state, user info and config values run directly on the calling thread and return their values to
 * the page synchronously. Calls that touch the UI are posted to the activity's UI thread through
 * runOnUiThread. Page-state requests reach the activity only when it implements WebPageController
 * and are dropped otherwise. The instance clears its activity reference on ON_DESTROY, after which
 * every call that needs the activity does nothing.
 */
package com.norbefen.money.cn.web.jsinterface

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.telemetry.ActionRouter
import app.telemetry.ActivityUtils
import app.telemetry.BitmapUtils
import app.telemetry.CustomToast
import app.telemetry.DebugLogger
import app.telemetry.DrinkWaterPrefs
import app.telemetry.ExperimentConfigSync
import app.telemetry.AppConfig3
import app.telemetry.JsonHelper
import app.telemetry.ServerLocator
import app.telemetry.StepCounter
import app.telemetry.StepSyncManager
import app.telemetry.StringDecryptor
import app.telemetry.TimestampSuffixer
import app.telemetry.UserSession
import com.daltedex.business.bbase
import com.google.gson.reflect.TypeToken
import com.norbefen.money.cn.R
import com.norbefen.money.cn.signin.domain.WXHandler
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * The ON_DESTROY handler below only fires if the host adds this object as an observer of its
 * lifecycle; until then the activity reference is kept.
 */
class HLZJsInterface(activity: Activity?) : LifecycleObserver {

    /**
     * Mutable so destroyJsInterface can drop it; every use reads it through a null check, so late
     * JavaScript calls never reach a finished activity.
     */
    private var activity: Activity? = activity

    // Implemented by the hosting activity to react to page requests.
    interface WebPageController {
         fun hideErrorPage2()
         fun showErrorPage2()
         fun hideLoadingView2()
         fun showLoadingView2()
         /**
          * Receives tu and source unchanged from launchIncentiveVideo, on the UI thread.
          */
         fun showIncentiveVideo(tu: Int, source: String)
         /**
          * The map comes from parsing the JSON in showRewardDialog and is never null here.
          */
         fun showRewardDialog2(map: Map<String, Any>)
         /**
          * Called on the UI thread with the flag reported by StepSyncManager's callback.
          */
         fun onSyncResult(success: Boolean)
    }

    @JavascriptInterface
    fun exit() {
        activity?.finish()
    }

    @JavascriptInterface
    fun usageByJson(name: String?, jsonStr: String?) {
        // Nothing happens unless both arguments are present; the parsed map may still be null and
        // is passed on as such.
        if (name != null && jsonStr != null) {
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            bbase.cbl().caz(name, JsonHelper.instance.fromJson(jsonStr, type) as HashMap<String, Any>?)
        }
    }

    /**
     * Posted to the UI thread; it does nothing when the activity is gone or does not implement the
     * controller.
     */
    @JavascriptInterface
    fun showErrorPage() = runOnUiThread { getPageController()?.showErrorPage2() }

    @JavascriptInterface
    fun hideErrorPage() = runOnUiThread { getPageController()?.hideErrorPage2() }

    @JavascriptInterface
    fun showLoadingView() = runOnUiThread { getPageController()?.showLoadingView2() }

    @JavascriptInterface
    fun hideLoadingView() = runOnUiThread { getPageController()?.hideLoadingView2() }

    /**
     * Not posted, so the value returns to the page on the JavaScript thread without waiting for
     * the UI thread.
     */
    @JavascriptInterface
    fun getNativeSteps(): Int = StepCounter.getInstance().getTotalStep()

    @JavascriptInterface
    fun getNativeStepsTarget(): Int = StepCounter.getInstance().getStepGoal()

    @JavascriptInterface
    fun isLogin(): Boolean = UserSession.INSTANCE.isLoggedIn()

    @JavascriptInterface
    fun launchLoginPage(source: String, action: String?) {
        // The lambda reads the activity field when it runs, so a destroy between posting and
        // running hands a null activity to openPage.
        runOnUiThread { ActivityUtils.openPage(activity, source, false, action) }
    }

    @JavascriptInterface
    fun getBaseUrl(): String = ServerLocator.getServerUrl(true) + StringDecryptor.decode("")

    @JavascriptInterface
    fun getDalteDexToken(): String = bbase.cca()

    @JavascriptInterface
    fun copyText(text: String) {
        // Does nothing when the activity is gone or the clipboard service cannot be obtained;
        // otherwise it replaces the current primary clip.
        activity?.let { act ->
            ContextCompat.getSystemService(act, ClipboardManager::class.java)?.setPrimaryClip(
                ClipData.newPlainText(StringDecryptor.decode(""), text)
            )
        }
    }

    @JavascriptInterface
    fun jumpPage(path: String, paramJson: String) {
        // jumpPage goes through dispatch and command through dispatchLocal; both read the activity
        // at run time, as in launchLoginPage.
        runOnUiThread { ActionRouter.instance.dispatch(activity, path, paramJson) }
    }

    @JavascriptInterface
    fun command(cmd: String, paramJson: String?) {
        runOnUiThread { ActionRouter.instance.dispatchLocal(activity, cmd, paramJson) }
    }

    @JavascriptInterface
    fun launchIncentiveVideo(tu: Int, source: String) = runOnUiThread { getPageController()?.showIncentiveVideo(tu, source) }

    @JavascriptInterface
    fun shareTextToWechat(text: String, scene: Int, failMsg: String) {
        // Runs on the calling thread and checks in order: installation first, then the config
        // flag, each ending in a toast and an early return.
        activity?.let { act ->
            if (!WXHandler.isInstalled) {
                CustomToast(act, StringDecryptor.decode(""), Toast.LENGTH_SHORT, null).show()
                return
            }
            if (!AppConfig3.INSTANCE.isFlagA()) {
                CustomToast(act, StringDecryptor.decode(""), Toast.LENGTH_SHORT, null).show()
                return
            }
            val textObj = WXTextObject()
            textObj.text = text
            // The same text serves as both the content and the description of the message.
            WXMediaMessage().apply { mediaObject = textObj; description = text }.also { msg ->
                val req = SendMessageToWX.Req()
                // The timestamp suffix gives each request its own transaction id.
                req.transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decode(""))
                req.message = msg
                // Scene 1 shares to a chat, anything else to the timeline.
                req.scene = if (scene != 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                WXHandler.sendRequest(req) { code ->
                    DebugLogger.debug(StringDecryptor.decode("") + code)
                    // Code 0 counts as success; any other code shows the page-supplied failMsg,
                    // re-reading the activity because the callback may arrive after destroy.
                    if (code != 0) {
                        val curAct = activity
                        if (curAct != null) CustomToast(curAct, failMsg, Toast.LENGTH_SHORT, null).show()
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun shareWebToWechat(webpageUrl: String, title: String, description: String, scene: Int, failMsg: String) {
        activity?.let { act ->
            if (!WXHandler.isInstalled) {
                CustomToast(act, StringDecryptor.decode(""), Toast.LENGTH_SHORT, null).show()
                return
            }
            if (!AppConfig3.INSTANCE.isFlagA()) {
                CustomToast(act, StringDecryptor.decode(""), Toast.LENGTH_SHORT, null).show()
                return
            }
            val webObj = WXWebpageObject().apply { this.webpageUrl = webpageUrl }
            val msg = WXMediaMessage().apply { mediaObject = webObj; this.title = title; this.description = description }
            // The chat share (scene 1) gets ic_launcher as its thumbnail; every other scene gets
            // ic_launcher_rec.
            val rawBitmap: Bitmap = if (scene == 1) {
                BitmapFactory.decodeResource(act.getResources(), R.mipmap.ic_launcher)
            } else {
                BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_launcher_rec)
            }
            // The thumbnail is stored as PNG bytes built from the decoded bitmap.
            msg.thumbData = BitmapUtils.toPngBytes(rawBitmap, true)
            val req = SendMessageToWX.Req()
            req.transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decode(""))
            req.message = msg
            // Same mapping as the text share: scene 1 goes to a chat, while 0, 2 or any other
            // value goes to the timeline.
            req.scene = if (scene != 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            WXHandler.sendRequest(req) { code ->
                DebugLogger.debug(StringDecryptor.decode("") + code)
                if (code != 0) {
                    val curAct = activity
                    if (curAct != null) CustomToast(curAct, failMsg, Toast.LENGTH_SHORT, null).show()
                }
            }
        }
    }

    @JavascriptInterface
    fun syncTodayStepRecords() {
        // The sync runs outside the UI thread's control; only its result is posted back, and it is
        // lost if the activity has been destroyed.
        StepSyncManager.syncDelayed(false, true) { success ->
            runOnUiThread { getPageController()?.onSyncResult(success) }
        }
    }

    @JavascriptInterface
    fun getUserAvatar(): String? = UserSession.INSTANCE.loadUser()?.getAvatar()

    @JavascriptInterface
    fun getUserNickName(): String? = UserSession.INSTANCE.loadUser()?.getNickName()

    @JavascriptInterface
    fun getNativeDrinkWaterTimes(): Int = DrinkWaterPrefs.instance.getTodayCount()

    @JavascriptInterface
    fun showRewardDialog(json: String) {
        // Parsing happens on the UI thread after posting; a null parse result skips the dialog.
        runOnUiThread {
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            val map = JsonHelper.instance.fromJson(json, type) as HashMap<String, Any>?
            if (map != null) {
                getPageController()?.showRewardDialog2(map)
            }
        }
    }

    @JavascriptInterface
    fun getParamStringValue(scene: String, key: String): String? = ExperimentConfigSync.getString(scene, key)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyJsInterface() {
        // After this, runOnUiThread, exit, copyText and the share methods all do nothing.
        activity = null
    }

    // JavaScript calls arrive on a background thread; UI work is posted to the activity.
    private fun runOnUiThread(block: () -> Unit) {
        activity?.runOnUiThread(UiRunnable(block))
    }

    /**
     * A safe cast, so an activity that does not implement the interface yields null rather than
     * throwing.
     */
    private fun getPageController(): WebPageController? = activity as? WebPageController

    /**
     * Wraps the Kotlin lambda as a Runnable for Activity.runOnUiThread.
     */
    private class UiRunnable(private val block: () -> Unit) : Runnable {
        override fun run() {
            block()
        }
    }
}
