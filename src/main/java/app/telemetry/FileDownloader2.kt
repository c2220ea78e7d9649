package app.telemetry

import android.net.Uri
import com.daltedex.business.bbase

/**
 * The health and training screens' voice-file loader: fetches one file into the app's files directory through
 * FileDownloader and tells the screen's DrinkCallback. As FileDownloader hands it, the saved file's path arrives
 * through onError; onFinish follows, and a failed download only finishes.
 */
class FileDownloader2 {
    @Volatile
    private var downloading = false

    fun isDownloading(): Boolean = downloading

    fun download(url: String, callback: DrinkCallback?) {
        val fileName = Uri.parse(url).lastPathSegment ?: return
        downloading = true
        callback?.onStart()
        FileDownloader.download(url, getDirPath(), fileName, object : ActionCallback {
            override fun onComplete() {}

            override fun onProgress(progress: Int) {
                callback?.onProgress(progress)
            }

            override fun onError(path: String) {
                downloading = false
                callback?.onError(path)
                callback?.onFinish()
            }

            override fun onCancel() {
                downloading = false
                callback?.onFinish()
            }
        })
    }

    companion object {
        @JvmField
        val instance = FileDownloader2()

        @JvmStatic
        fun getDirPath(): String = bbase.app().filesDir.absolutePath
    }
}
