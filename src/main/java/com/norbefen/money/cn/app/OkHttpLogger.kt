/*
 * Forwards each OkHttp logging-interceptor message to Logger8, printing it under a fixed decoded
 * tag.
 */
package com.norbefen.money.cn.app

import app.telemetry.Logger8
import app.telemetry.StringDecryptor
import okhttp3.logging.HttpLoggingInterceptor

/** 将 OkHttp 网络日志接入 [Logger8] */
internal object OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger8.tag(StringDecryptor.decode("")).print(message)
    }
}
