/*
 * Hands a Retrofit download result to FileDownloader. A response is saved through saveResponse on
 * a background thread, so the body is streamed off the main thread. A failure clears the shared
 * isDownloading flag and cancels the listener on the main thread.
 */
package app.telemetry

import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadCallback(
        private val file: File,
        private val listener: ActionCallback?
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        ThreadUtils.runOnBackgroundThread {
            FileDownloader.saveResponse(response, file, listener)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ThreadUtils.runOnMainThread {
            FileDownloader.isDownloading = false
            listener?.onCancel()
        }
    }
}
