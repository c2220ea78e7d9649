/*
 * Combines Cancelable and Runnable so that one object can be both run and cancelled.
 */
package app.telemetry;

import anet.channel.request.Cancelable;

public interface CancellableTask extends Cancelable, Runnable {
}
