/*
 * Retrofit call that fetches a file from a full URL, with the body streamed rather than buffered.
 */
package com.fenririx.android.common.network.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件下载
 */
interface DownloadApiService {
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
