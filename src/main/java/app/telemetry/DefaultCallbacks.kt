/*
 * Holds private do-nothing lambdas for a value, an action and an error.
 */
package app.telemetry

object DefaultCallbacks {
    private val nonNullConsumer: (Any) -> Unit = {}
    private val noOpAction: () -> Unit = {}
    private val nonNullErrorHandler: (Throwable) -> Unit = {}
}
