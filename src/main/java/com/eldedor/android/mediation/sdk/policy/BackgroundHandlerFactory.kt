/*
 * Creates a Handler whose looper belongs to a freshly started HandlerThread, so each invoke starts
 * another thread.
 */
package com.eldedor.android.mediation.sdk.policy

import android.os.Handler
import android.os.HandlerThread
import app.telemetry.StringDecryptor

/**
 * 返回绑定在新启动的 HandlerThread 上的 Handler
 */
internal object BackgroundHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(HandlerThread(StringDecryptor.decode("")).apply { start() }.looper)
    }
}
