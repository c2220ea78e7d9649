package app.telemetry

import android.content.Context
import android.net.ConnectivityManager

/** Network settings of the common SDK (the app hands them in at start) and the connectivity check. */
object NetworkHelper {
    var config: HttpClientConfig? = null
        private set

    @JvmStatic
    fun setConfig(config: HttpClientConfig) {
        this.config = config
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
