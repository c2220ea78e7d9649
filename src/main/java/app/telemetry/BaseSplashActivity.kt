package app.telemetry

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the launch screen. With the splash material enabled it waits for it at most [getTimeoutMillis]
 * (the launch content shows meanwhile), else shows the extra view, or waits [getSkipDelayMillis]; then the
 * subclass goes on. A launch on top of a running task only asks the subclass to finish.
 */
abstract class BaseSplashActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePushIntent2(intent)
        if (!isTaskRoot && !isDeclaredActivity() && intent?.action == Intent.ACTION_MAIN) {
            requestFinish()
            return
        }
        if (!isAdPreloadEnabled()) {
            return
        }
        if (hasSplashMaterial()) {
            onMaterialLoaded()
            handler.postDelayed({ if (!isFinishing) onProceed() }, getTimeoutMillis())
        } else {
            val extraView = getExtraView()
            if (extraView != null) {
                setContentView(extraView)
                onExtraShown()
            } else {
                handler.postDelayed({ if (!isFinishing) onDelayExpired() }, getSkipDelayMillis())
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** The view shown under the splash while nothing else is; null for none. */
    open fun getExtraView(): View? = null

    /** The splash material is ready to show. */
    open fun onMaterialLoaded() {
    }

    /** The splash was shown to its end. */
    open fun onSplashShown() {
    }

    abstract fun isAdPreloadEnabled(): Boolean

    abstract fun getTimeoutMillis(): Long

    abstract fun getSkipDelayMillis(): Long

    /** Whether this screen is declared to stay even when launched on top of a running task. */
    abstract fun isDeclaredActivity(): Boolean

    abstract fun onProceed()

    abstract fun onDelayExpired()

    abstract fun onExtraShown()

    abstract fun requestFinish()

    abstract fun hasSplashMaterial(): Boolean

    /** Handles the push that launched this screen; true when it consumed the launch. */
    abstract fun handlePushIntent2(intent: Intent?): Boolean
}
