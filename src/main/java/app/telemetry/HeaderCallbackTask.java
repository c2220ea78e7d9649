/*
 * Delivers the response code and headers to the listener, wrapping them in a ParcelableHeader that
 * also carries the code. A RemoteException is ignored, so if the listener's remote side is gone
 * the header event is lost.
 */
package app.telemetry;

import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableHeader;

import java.util.Map;

class HeaderCallbackTask implements Runnable {
    final INetworkListener callback;

    final Map headers;
    final int responseCode;
    final ChannelCallback channelCallback;

    HeaderCallbackTask(ChannelCallback ch, INetworkListener callback, int responseCode, Map headers) {
        this.channelCallback = ch;
        this.callback = callback;
        this.responseCode = responseCode;
        this.headers = headers;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.callback.onHeaderReceived(this.responseCode, new ParcelableHeader(this.responseCode, this.headers));
        } catch (RemoteException unused) {
        }
    }
}
