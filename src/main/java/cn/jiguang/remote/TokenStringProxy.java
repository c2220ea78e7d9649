package cn.jiguang.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.telemetry.StringDecryptor;

/** Client-side proxy for a remote binder interface that returns a string. */
public final class TokenStringProxy implements IInterface {

    private IBinder binder;

    public TokenStringProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    public final String fetchRemoteString() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(StringDecryptor.decode(""));
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
