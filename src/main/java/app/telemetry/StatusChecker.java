/*
 * Cross-process plumbing for isReady, a no-argument query that returns a boolean.
 * StatusCheckerStub answers the call by running the implementer's isReady and writing the result
 * as an int. StatusCheckerProxy sends the interface token, blocks on the transaction and turns
 * that int back into a boolean. asInterface returns the stub itself for a binder in the same
 * process and a proxy otherwise.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StatusChecker extends IInterface {

    abstract class StatusCheckerStub extends Binder implements StatusChecker {
        public StatusCheckerStub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static StatusChecker asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Looks up an in-process implementation registered under the same descriptor that the
            // constructor attached.
            IInterface iface = obj.queryLocalInterface(StringDecryptor.decode(""));
            if (iface != null && iface instanceof StatusChecker) {
                return (StatusChecker) iface;
            }
            return new StatusCheckerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                case TRANSACTION_isReady:
                    data.enforceInterface(StringDecryptor.decode(""));
                    boolean _result = isReady();
                    reply.writeNoException();
                    // The result is encoded as 1 for true and 0 for false, after the no-exception
                    // marker that the proxy checks first.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class StatusCheckerProxy implements StatusChecker {
            private IBinder mRemote;

            StatusCheckerProxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // Flags of 0 make the call wait for the stub's reply.
                    this.mRemote.transact(TRANSACTION_isReady, _data, _reply, 0);
                    _reply.readException();
                    boolean z = true;
                    // A reply of 0 gives false, while 1 or any other nonzero value keeps true.
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * This code must match the case that the stub's onTransact handles.
         */
        static final int TRANSACTION_isReady = 1;
    }

    boolean isReady() throws RemoteException;
}
