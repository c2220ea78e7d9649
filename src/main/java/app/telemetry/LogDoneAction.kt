/*
 * Callback passed as onStart that only writes a log line.
 */
package app.telemetry

import kotlin.Unit

internal object LogDoneAction : () -> Unit {
    override fun invoke() { Logger8.log(StringDecryptor.decode("")) }
}
