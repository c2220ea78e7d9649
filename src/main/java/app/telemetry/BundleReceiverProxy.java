package app.telemetry;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class BundleReceiverProxy implements BundleReceiver {
    private IBinder remote;

    BundleReceiverProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void deliver(Bundle delivery) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(BundleReceiverStub.DESCRIPTOR);
            if (delivery != null) {
                data.writeInt(1);
                delivery.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
