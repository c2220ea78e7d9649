// Stand-in for Taobao's network SDK (its AIDL network listener under this name), which no file declares and no registry serves; in-process binder only.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public interface INetworkListener extends IInterface {
    void onProgress(DefaultProgressEvent event) throws RemoteException;

    void onFinished(DefaultFinishEvent event) throws RemoteException;

    boolean onHeaderReceived(int code, ParcelableHeader header) throws RemoteException;

    void setCallback(IDataStream stream) throws RemoteException;

    byte getState() throws RemoteException;

    abstract class Stub extends Binder implements INetworkListener {
        private static final String DESCRIPTOR = INetworkListener.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INetworkListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where AIDL-generated code wraps it in
            // a proxy, and with no onTransact no remote call is served.
            return iin instanceof INetworkListener ? (INetworkListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
