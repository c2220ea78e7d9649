package app.telemetry

import android.content.Context

/** Network settings of the common SDK (the app hands them in at start) and the connectivity check. */
object NetworkHelper {
    var config: HttpClientConfig? = null
        private set

    @JvmStatic
    fun setConfig(config: HttpClientConfig) {
        this.config = config
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = DeviceInfo4.isNetworkConnected(context)
}
