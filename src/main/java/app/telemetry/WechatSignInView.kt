/*
 * Adds a sign-in action to a delegated ContentViewProvider. start checks WXHandler availability,
 * then network, then calls authorize. Failures go to listener as codes -3, -1 or -4, and a
 * successful desc goes to logEvent.
 */
package app.telemetry

import android.content.Context
import android.os.Bundle
import com.daltedex.business.bbase
import com.norbefen.money.cn.signin.domain.WXHandler

class WechatSignInView(
    private val delegate: ContentViewProvider,
    private val listener: EventSink?
) : ContentViewProvider by delegate {

    private val context: Context get() = bbase.cbd()

    /**
     * If getContentView() returns null, no listener is attached and clicks never reach start.
     */
    fun setupClick(override: Bundle?){
        getContentView()?.setOnClickListener {
            start(override)
        }
    }

    fun start(override: Bundle?) {
        if (!WXHandler.isAvailable()) {
            listener?.logValue(StringDecryptor.decode(""), -3, StringDecryptor.decode(""))
        } else if (!NetworkUtils5.isNetworkAvailable(context)) {
            listener?.logValue(StringDecryptor.decode(""), -1, StringDecryptor.decode(""))
        } else {
            WXHandler.authorize { desc: String?, code: Int ->
                if (desc != null && code == 0) {
                    listener?.logEvent(desc)
                } else {
                    listener?.logValue(StringDecryptor.decode(""), -4, StringDecryptor.decode(""))
                }
            }
        }
        // The source is read from override, falling back to a default when the Bundle is null or
        // lacks the key. Both LoginEventLogger calls run on every branch above, failures included.
        val source = override?.getString(StringDecryptor.decode("")) ?: StringDecryptor.decode("")
        LoginEventLogger.INSTANCE.logEvent(source, StringDecryptor.decode(""))
        LoginEventLogger.INSTANCE.logPair(source, StringDecryptor.decode(""))
    }
}
