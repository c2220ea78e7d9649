/*
 * Receives the response events of one request and forwards each to an INetworkListener as a task
 * object: headers, data chunks and the finish event. Sync requests run these tasks on the calling
 * thread, and other requests send them to ExecutorPool keyed by the request tag. The tasks read
 * this object's package-visible fields, including the shared stream that ProgressEventTask creates
 * and FinishEventTask finishes.
 */
package app.telemetry;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public class ChannelCallback implements ResponseListener {
    RequestInfo requestInfo = null;

    private INetworkListener listener;
    String requestTag;

    ByteQueueStream byteStream = null;

    boolean streamMode = false;

    public ChannelCallback(INetworkListener networkCallback, RequestInfo requestInfo) {
        this.listener = networkCallback;
        this.requestInfo = requestInfo;
        if (networkCallback != null) {
            try {
                // Stream mode is on only when the listener's state has the bit with value 8 set.
                // If the remote call fails, the flag stays false and chunks go out as progress
                // events.
                if ((networkCallback.getState() & 8) != 0) {
                    this.streamMode = true;
                }
            } catch (RemoteException unused) {
            }
        }
    }

    private void dispatch(Runnable runnable) {
        if (this.requestInfo.isSync()) {
            runnable.run();
            return;
        }
        // Without a tag, the object's own hash is the key: a key of -3 gives -3 % 2 = -1, and
        // Math.abs then picks executor 1. Set the tag before the first event, or earlier and later
        // tasks may land on different executors.
        String str = this.requestTag;
        ExecutorPool.submit(str != null ? str.hashCode() : hashCode(), runnable);
    }

    @Override
    public void onResponseCode(int i, Map<String, List<String>> map) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), this.requestTag);
        }
        INetworkListener current = this.listener;
        if (current != null) {
            dispatch(new HeaderCallbackTask(this, current, i, map));
        }
    }

    @Override
    public void onDataReceive(int i, int i2, ByteArray byteArray) {
        INetworkListener current = this.listener;
        if (current != null) {
            dispatch(new ProgressEventTask(this, i, byteArray, i2, current));
        }
    }

    @Override
    public void onFinish(DefaultFinishEvent defaultFinishEvent) {
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), this.requestTag);
        }
        INetworkListener current = this.listener;
        if (current != null) {
            dispatch(new FinishEventTask(this, defaultFinishEvent, current));
        }
        // Cleared after the finish task is queued, so any later event for this request finds no
        // listener and is ignored.
        this.listener = null;
    }

    public void setRequestTag(String str) {
        this.requestTag = str;
    }
}
