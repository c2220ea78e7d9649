/*
 * Callbacks for a running job's progress and its end: completion, failure with a path, or
 * cancellation.
 */
package app.telemetry

/**
 * 下载进度回调
 */
interface ActionCallback {
    fun onComplete()

    fun onProgress(progress: Int)

    fun onError(path: String)

    fun onCancel()
}
