// Stand-in for the lamech push SDK's AIDL interface of its push process (served by no registry): the calls a client makes on LamechPushService's binder.
package com.daltedex.lamech.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.daltedex.lamech.push.model.LamechEvent;

import java.util.List;

public interface PushService extends IInterface {
    void registerListener(PushService2 listener) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void reset() throws RemoteException;

    List<LamechEvent> getEvents() throws RemoteException;

    void subscribe(String topic, String payload, PushCallback3 callback) throws RemoteException;

    void addTag(String tag) throws RemoteException;

    void removeTag(String tag) throws RemoteException;

    void ignoreTag(String tag) throws RemoteException;

    void bindAlias(String type, String payload) throws RemoteException;

    void flush() throws RemoteException;

    void connect() throws RemoteException;

    void deleteEvent(String event) throws RemoteException;

    /** The service side: an in-process binder that answers the calls itself. */
    abstract class Stub extends Binder implements PushService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
