/*
 * Empty abstract base that both concrete intent senders extend, rather than implementing
 * IntentSender directly.
 */
package app.telemetry;

public abstract class AbstractIntentSender implements IntentSender {
}
