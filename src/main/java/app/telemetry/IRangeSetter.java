/*
 * Binder interface with one call, setRange, that passes two ints to another object and returns
 * nothing. Proxy writes the interface token and both ints and sends transaction 1; Stub checks the
 * token, reads the ints in the same order and calls the abstract setRange. asInterface returns the
 * local object in the same process and a Proxy otherwise.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRangeSetter extends IInterface {
    void setRange(int first, int second) throws RemoteException;

    abstract class Stub extends Binder implements IRangeSetter {
        public Stub() {
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        public static IRangeSetter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface(StringDecryptor.decode(""));
                return local != null && local instanceof IRangeSetter ? (IRangeSetter) local : new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(StringDecryptor.decode(""));
                    this.setRange(data.readInt(), data.readInt());
                    // The reply carries only the exception status, which Proxy reads with
                    // readException.
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // interface descriptor query
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IRangeSetter {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setRange(int first, int second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    data.writeInt(first);
                    data.writeInt(second);
                    // Flags 0 makes this a blocking call, so the caller waits until setRange has
                    // run on the other side and sees any exception it raised.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so that a RemoteException from transact or readException
                    // does not leave the parcels unreleased.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
