package app.telemetry;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends Binder implements BundleReceiver {
    static final String DESCRIPTOR = StringDecryptor.decode("");

    public static BundleReceiver asInterface(IBinder obj) {
        if (obj == null) return null;
        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
        if (iface != null && iface instanceof BundleReceiver) {
            return (BundleReceiver) iface;
        }
        return new BundleReceiverProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                Bundle bundle = (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null;
                deliver(bundle);
                reply.writeNoException();
                return true;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
