package app.telemetry;

import android.os.Handler;
import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public class EventDispatcher extends INetworkListener.Stub{

    private static final String LOG_TAG = StringDecryptor.decode("");
    private Callback listener;
    private Handler handler;
    private Object userData;
    private byte eventMask = 0;

    public EventDispatcher(Callback listener, Handler handler, Object userData) {
        this.listener = listener;
        if (listener != null) {
            if (Callbacks.FinishCallback.class.isAssignableFrom(listener.getClass())) {
                eventMask |= 1;
            }

            if (Callbacks.ProgressCallback.class.isAssignableFrom(listener.getClass())) {
                eventMask |= 2;
            }

            if (Callbacks.HeaderCallback.class.isAssignableFrom(listener.getClass())) {
                eventMask |= 4;
            }

            if (Callbacks.StreamCallback.class.isAssignableFrom(listener.getClass())) {
                eventMask |= 8;
            }
        }
        this.handler = handler;
        this.userData = userData;
    }

    private void dispatch(byte eventType, Object params) {
        if(handler == null) {
            deliver(eventType, params);
        }else {
            handler.post(new EventTask(this, eventType, params));
        }
    }

    final void deliver(byte eventType, Object params) {
        try {
            if(eventType == 4) {
                ParcelableHeader header = (ParcelableHeader)params;
                ((Callbacks.HeaderCallback)listener).onHeaderReceived(header.cay(), header.caz(), userData);
                if (ALog.isPrintLog(1)) {
                    ALog.d(LOG_TAG, StringDecryptor.decode("") + header, null);
                }
            } else if (eventType == 2) {
                DefaultProgressEvent progress = (DefaultProgressEvent) params;
                if (progress != null) {
                    progress.caz(userData);
                }
                ((Callbacks.ProgressCallback)listener).onProgress(progress, userData);
                if (ALog.isPrintLog(1)) {
                    ALog.d(LOG_TAG, StringDecryptor.decode("") + progress, null);
                }
            } else if (eventType == 1) {
                DefaultFinishEvent finish = (DefaultFinishEvent) params;
                if (finish != null) {
                    finish.caz(userData);
                }
                ((Callbacks.FinishCallback)listener).onFinished(finish, userData);
                if (ALog.isPrintLog(1)) {
                    ALog.d(LOG_TAG, StringDecryptor.decode("") + finish, null);
                }
            } else if (eventType == 8) {
                IDataStream dataStream = (IDataStream) params;
                ((Callbacks.StreamCallback) listener).onStream(dataStream, userData);
                if (ALog.isPrintLog(1)) {
                    ALog.d(LOG_TAG, StringDecryptor.decode(""), null);
                }
            }
        }catch (Exception e) {
            ALog.e(LOG_TAG, StringDecryptor.decode(""), null);
        }
    }
    @Override
    public void onProgress(DefaultProgressEvent e) throws RemoteException {
        if ((eventMask & 2) != 0) {
            dispatch((byte) 2, e);
        }
    }

    @Override
    public void onFinished(DefaultFinishEvent e) throws RemoteException {
        if ((eventMask & 1) != 0) {
            dispatch((byte) 1, e);
        }
        Runnable release = new Runnable() {
            @Override
            public void run() {
                listener = null;
                userData = null;
            }
        };
        if (handler != null) {
            handler.post(release);
        } else {
            release.run();
        }
        handler = null;
    }

    @Override
    public boolean onHeaderReceived(int statusCode, ParcelableHeader e) throws RemoteException {
        if ((eventMask & 4) != 0) {
            dispatch((byte) 4, e);
        }
        return false;
    }

    @Override
    public void setCallback(IDataStream beftoreRead) throws RemoteException {
        if ((eventMask & 8) != 0) {
            dispatch((byte) 8, beftoreRead);
        }
    }

    @Override
    public byte getState() throws RemoteException {
        return eventMask;
    }
}
