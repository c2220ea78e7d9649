/*
 * Forwards log calls to Logger7 when they carry a tag and to Logger8 when they carry only a
 * message.
 */
package app.telemetry

/**
 * 调试日志
 */
object DebugLogger {
    fun log(tag: String, message: String) {
        Logger7.log(tag, message)
    }

    fun debug(message: String) {
        Logger8.log(message)
    }
}
