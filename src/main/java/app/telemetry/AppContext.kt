/*
 * Holds the application context and lazily created config objects, set up through initialize.
 */
package app.telemetry

import android.content.Context
import com.fenririx.android.common.remoteconfig.CommonConfigManager

object AppContext {
    var appContext: Context? = null
        private set
    val appConfig
        get() = appConfigLazy.value
    val remoteConfig
        get() = remoteConfigLazy.value
    private val appConfigLazy = lazy { NetworkHelper }
    private val remoteConfigLazy = lazy { CommonConfigManager }

    fun initialize(ctx: Context?, init: AppContext.() -> Unit) {
        if(ctx == null) return
        // With a null application context, appContext stays unset but init still runs.
        ctx.applicationContext?.let {
            appContext = it
            PrefsStore2.setContext(it)
            Initializer.initWithContext(it)
        }
        init.invoke(this)
    }
}
