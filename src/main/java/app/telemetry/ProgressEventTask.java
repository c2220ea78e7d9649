/*
 * Delivers one received data chunk for a request. Without stream mode, each chunk becomes a
 * DefaultProgressEvent carrying its index, length, total and buffer. In stream mode, chunks are
 * appended to one ByteQueueStream kept on ChannelCallback, which FinishEventTask later finishes.
 */
package app.telemetry;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;

class ProgressEventTask implements Runnable {

    final ChannelCallback channelCallback;

    final int index;

    final ByteArray byteArray;

    final int total;

    final INetworkListener listener;

    ProgressEventTask(ChannelCallback ch, int index, ByteArray byteArray, int total, INetworkListener listener) {
        this.channelCallback = ch;
        this.index = index;
        this.byteArray = byteArray;
        this.total = total;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.channelCallback.streamMode) {
            DefaultProgressEvent event = new DefaultProgressEvent(this.index, this.byteArray.getDataLength(), this.total, this.byteArray.getBuffer());
            try {
                // A RemoteException drops this chunk's event without retry.
                this.listener.onProgress(event);
            } catch (RemoteException unused) {
            }
            return;
        }
        // Stream mode: data is queued into one shared stream that is handed to the listener once.
        try {
            if (this.channelCallback.byteStream == null) {
                this.channelCallback.byteStream = new ByteQueueStream();
                this.channelCallback.byteStream.configure(this.channelCallback.requestInfo, this.total);
                // The first chunk is appended before the stream is passed to setCallback, so the
                // stream already holds data when the listener gets it. A single stream is created
                // because a request's tasks run one at a time, in order.
                this.channelCallback.byteStream.append(this.byteArray);
                this.listener.setCallback(this.channelCallback.byteStream);
                return;
            }
            this.channelCallback.byteStream.append(this.byteArray);
        } catch (Exception unused) {
            // On any failure the stream, if it was created, is closed.
            if (this.channelCallback.byteStream != null) {
                try {
                    this.channelCallback.byteStream.close();
                } catch (RemoteException unused2) {
                }
            }
        }
    }
}
