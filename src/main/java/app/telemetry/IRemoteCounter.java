/*
 * Binder interface with one call, computeCount, that sends a long and gets an int back. Proxy
 * writes the interface token and the long, sends transaction 1 and reads the int; Stub checks the
 * token, reads the long, calls the abstract computeCount and writes the result after the exception
 * header. asInterface returns the local object in the same process and a Proxy otherwise.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteCounter extends IInterface {
    int computeCount(long value) throws RemoteException;

    public abstract static class Stub extends Binder implements IRemoteCounter {
        public Stub() {
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        public static IRemoteCounter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface(StringDecryptor.decode(""));
                // A binder from another process gets a new Proxy on every call.
                return local != null && local instanceof IRemoteCounter ? (IRemoteCounter) local : new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // The long read here must match Proxy's writeLong; reading an int instead
                    // would misread the parcel.
                    int count = this.computeCount(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(count);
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

        static class Proxy implements IRemoteCounter {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int computeCount(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int count;
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    data.writeLong(value);
                    this.remote.transact(1, data, reply, 0);
                    // An exception thrown by the remote computeCount is rethrown here, before the
                    // count is read.
                    reply.readException();
                    count = reply.readInt();
                } finally {
                    // Runs on both the success path and the exception path, returning both parcels
                    // to the pool.
                    reply.recycle();
                    data.recycle();
                }

                return count;
            }
        }
    }
}
