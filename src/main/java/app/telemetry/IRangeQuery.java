/*
 * Binder interface with a single call, computeValue, that sends two ints and gets a long back.
 * Proxy writes the token and both ints, sends transaction 1 and reads the long; Stub reads the
 * ints in the same order and calls the abstract computeValue. asInterface hands callers in the
 * same process the object itself and wraps other binders in a Proxy.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRangeQuery extends IInterface {
    long computeValue(int first, int second) throws RemoteException;

    abstract class Stub extends Binder implements IRangeQuery {
        public Stub() {
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        public static IRangeQuery asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface(StringDecryptor.decode(""));
                return local != null && local instanceof IRangeQuery ? (IRangeQuery) local : new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // Java evaluates arguments left to right, so the first readInt fills first and
                    // the second fills second, matching Proxy's write order.
                    long value = this.computeValue(data.readInt(), data.readInt());
                    reply.writeNoException();
                    // Written after writeNoException, matching Proxy's readException followed by
                    // readLong.
                    reply.writeLong(value);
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

        static class Proxy implements IRangeQuery {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public long computeValue(int first, int second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long value;
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    // The two ints must be written in this order; swapping them would swap the
                    // arguments that computeValue receives.
                    data.writeInt(first);
                    data.writeInt(second);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    value = reply.readLong();
                } finally {
                    // Parcels go back to the pool even if transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return value;
            }
        }
    }
}
