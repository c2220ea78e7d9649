// Stand-in for Bytedance tracker's OAID service interface (com.bytedance.embed_bdtracker.bt, an AIDL interface), which
// no file declares and no registry serves: a() gives the OAID, b() whether ad tracking is limited; a.a(IBinder) wraps
// the bound service's binder as AIDL does (the same process's object, else a proxy that calls it by transact).
package com.bytedance.embed_bdtracker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface bt extends IInterface {

    String a() throws RemoteException;

    boolean b() throws RemoteException;

    abstract class a extends Binder implements bt {
        private static final String DESCRIPTOR = "com.bytedance.embed_bdtracker.bt";
        static final int TRANSACTION_A = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_B = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static bt a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof bt) {
                return (bt) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements bt {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String a() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_A, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean b() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_B, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
