package com.norbefen.money.cn.signin.domain

import android.content.Context
import android.content.Intent
import com.daltedex.business.bbase
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * The app's bridge to WeChat: whether WeChat is on the phone, opening it, and signing in with it.
 * WeChat's open SDK is not part of this build, so a sign-in is never granted.
 */
object WXHandler {

    /** Where a picture or page is shared: a chat or the moments. */
    enum class ShareTarget { WECHAT, WECHAT_MOMENT }

    /** WeChat's error code for a sign-in the user or WeChat refused. */
    private const val ERR_AUTH_DENIED = -4
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    private var context: Context? = null

    val instance: WXHandler get() = this
    val handler: WXHandler get() = this

    fun register(context: Context) {
        this.context = context.applicationContext
    }

    fun registerApp(context: Context) = register(context)

    val isInstalled: Boolean
        get() = launchIntent(context ?: bbase.cbd()) != null

    fun isWXAppInstalled() = isInstalled
    fun isWxInstalled() = isInstalled

    @get:JvmName("getAvailable")
    val isAvailable: Boolean get() = isInstalled
    fun isAvailable() = isInstalled

    /** Asks WeChat for a sign-in code; without WeChat's SDK the answer is always a refusal. */
    fun authorize(callback: (code: String?, errorCode: Int) -> Unit) {
        callback(null, ERR_AUTH_DENIED)
    }

    fun requestAuth(callback: (code: String?, errorCode: Int) -> Unit) = authorize(callback)

    /** Hands a share request to WeChat; no app is registered with WeChat in this build, so it never takes one. */
    fun sendRequest(req: BaseReq, callback: (code: Int) -> Unit) {
        callback(BaseResp.ErrCode.ERR_SENT_FAILED)
    }

    /** Opens WeChat (the step ranking lives there); nothing happens when it is not installed. */
    fun launch(context: Context, path: String?) {
        val intent = launchIntent(context) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun sync(context: Context, path: String?) = launch(context, path)

    private fun launchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE)
}
