/*
 * Exposes a pending request result over the remote request interface by wrapping a Future. With a
 * null future, every status query returns true. In that case getResponse falls back to the
 * response field, or to an error response with code -201.
 */
package app.telemetry;

import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.NetworkResponse;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FutureResponse extends IRequestService.Stub {
    private static final String LOG_TAG = StringDecryptor.decode("");
    Future<ResponseResult> future;
    NetworkResponse response;

    public FutureResponse(Future<ResponseResult> future) {
        this.future = future;
    }

    @Override
    public boolean setPaused(boolean isPaused) throws RemoteException {
        if (future == null) {
            return true;
        }
        // Cancels the future, passing the flag as mayInterruptIfRunning. Returns false if the
        // future has already completed or been cancelled.
        return future.cancel(isPaused);
    }

    @Override
    public boolean isPaused() throws RemoteException {
        if (future == null) {
            return true;
        }
        return future.isCancelled();
    }

    @Override
    public boolean isCancelled() throws RemoteException {
        if (future == null) {
            return true;
        }
        // Reports completion, which for a Future includes cancellation and failure.
        return future.isDone();
    }

    @Override
    public NetworkResponse getResponse(long timeout) throws RemoteException {
        if (future == null) {
            NetworkResponse res = response;
            if (res != null) {
                return res;
            }
            return new NetworkResponse(-201);
        }
        // Waits at most timeout milliseconds. A timeout, cancellation, interruption, failed task
        // or wrong result type each return code -201.
        try {
            return (NetworkResponse)future.get(timeout, TimeUnit.MILLISECONDS);
        }catch (Exception e) {
            if(StringDecryptor.decode("").equalsIgnoreCase(e.getMessage())) {
                ALog.e(LOG_TAG, StringDecryptor.decode(""), null, e, new Object[0]);
            }
            return new NetworkResponse(-201);
        }
    }
}
