/*
 * Runs blocks either on the main thread or on one shared background thread.
 */
package app.telemetry

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * 主线程 / 后台线程执行
 */
object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single worker thread, so background blocks run one at a time in the order they were
     * submitted.
     */
    private val background = Executors.newSingleThreadExecutor()

    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    fun runOnBackgroundThread(block: () -> Unit) {
        background.execute(block)
    }
}
