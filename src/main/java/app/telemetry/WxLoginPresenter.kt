/*
 * Starts authorization through WXHandler and reports the result to an optional event sink. On
 * success it sends the auth code through logEvent. Otherwise logValue gets a negative status: -3
 * when the handler is unavailable, -1 when there is no network, -4 when authorization fails.
 */
package app.telemetry

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View

import com.daltedex.business.bbase
import com.norbefen.money.cn.signin.domain.WXHandler

/**
 * All ContentViewProvider members are delegated to the wrapped view.
 */
class WxLoginPresenter(private val view: ContentViewProvider, private val callback: EventSink?): ContentViewProvider by view  {
    fun login(bundle: Bundle?) {
        if (!WXHandler.isAvailable()) {
            callback?.logValue(StringDecryptor.decode(""), -3, StringDecryptor.decode(""))
            return
        }
        if (!NetworkUtils5.isNetworkAvailable(applicationContext)) {
            callback?.logValue(StringDecryptor.decode(""), -1, StringDecryptor.decode(""))
            return
        }
        // The result comes back later through the callback. A code counts only when it is non-null
        // and errorCode is 0.
        WXHandler.requestAuth { code: String?, errorCode: Int ->
            if (code != null && errorCode == 0) {
                callback?.logEvent(code)
            } else {
                callback?.logValue(StringDecryptor.decode(""), -4, StringDecryptor.decode(""))
            }
        }
    }

    private val applicationContext: Context
        get() = bbase.cbd()
}
