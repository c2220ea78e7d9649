/*
 * Runs ten seconds after a bind attempt and clears a connecting flag that is still set, so a later
 * bind can be tried again.
 */
package app.telemetry;

import anet.channel.util.ALog;

final class ConnectTimeoutTask implements Runnable {

    @Override
    public void run() {
        if (ServiceConnector.connecting) {
            ServiceConnector.connecting = false;
            ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
        }
    }
}
