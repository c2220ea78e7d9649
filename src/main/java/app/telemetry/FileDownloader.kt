/*
 * Downloads a URL into a file through a Retrofit service and streams the response body to disk,
 * reporting to an optional ActionCallback on the main thread. download checks the directory and
 * target file, then enqueues the call with a DownloadCallback, which passes the response to
 * saveResponse on a background thread. The volatile isDownloading flag is shared by these classes;
 * it is raised when a download begins, and each path after that lowers it.
 */
package app.telemetry

import com.fenririx.android.common.network.download.DownloadApiService
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Response

object FileDownloader {

    @Volatile
    internal var isDownloading = false

    private val apiService: DownloadApiService =
        ApiClient2
            .getClient()
            .create(DownloadApiService::class.java)


    fun download(url: String, dirPath: String, fileName: String, listener: ActionCallback? = null) {
        // An invalid directory returns before the flag is raised, and the listener is never
        // called.
        if (!FileUtils2.isDirValid(dirPath)) {
            return
        }
        val filePath = dirPath + File.separator + fileName
        isDownloading = true
        val file = File(filePath)
        // A request is sent only when the file is absent and writable, so this path does not
        // replace an existing file.
        if (!FileUtils2.exists(file) && FileUtils2.canWrite(file)) {
            apiService.downloadFile(url).enqueue(DownloadCallback(file, listener))
        } else {
            // No download: the listener gets the target path right away
            ThreadUtils.runOnMainThread {
                isDownloading = false
                listener?.onError(filePath)
            }
        }
    }


    internal fun saveResponse(response: Response<ResponseBody>, file: File?, listener: ActionCallback?) {
        val body: ResponseBody? = response.body()
        if (file == null || body == null) {
            isDownloading = false
            return
        }
        ThreadUtils.runOnMainThread { listener?.onComplete() }
        var downloaded: Long = 0
        var ios: OutputStream? = null
        val bis: InputStream = body.byteStream()
        val contentLength = body.contentLength()

        try {
            ios = FileOutputStream(file)
            val data = ByteArray(1024)
            var len: Int
            // Copies in 1 KB chunks; read returns -1 at end of stream, and len holds the byte
            // count of each chunk.
            while (bis.read(data).also { len = it } != -1) {
                ios.write(data, 0, len)
                downloaded += len.toLong()

                ThreadUtils.runOnMainThread {
                    // Percent of the running total: 512 of 2048 bytes gives 51200 / 2048 = 25;
                    // Long arithmetic keeps downloaded * 100 from overflowing Int.
                    val downloadProgress: Int = (downloaded * 100 / contentLength).toInt()
                    listener?.onProgress(downloadProgress)

                    // At 100 percent the listener gets the saved file's path
                    if (100 == downloadProgress) {
                        isDownloading = false
                        listener?.onError(file.absolutePath)
                    }
                }
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()

        } catch (e: IOException) {
            e.printStackTrace()

        } finally {
            // Runs after a normal end and after caught IO errors alike, so the flag drops even
            // when writing fails; each stream is closed in its own try so one failed close does
            // not skip the other.
            isDownloading = false

            try {
                ios?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                bis.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

}
