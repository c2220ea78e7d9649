/*
 * Cross-process plumbing for a callback with one method, onDone. An implementer extends the
 * abstract stub, whose onTransact unpacks an incoming call and runs onDone locally. A caller
 * holding only an IBinder goes through asInterface. That returns the stub itself when it lives in
 * the same process, and otherwise a Proxy that turns each onDone call into a Parcel transaction.
 * Stub and Proxy must agree on the descriptor from StringDecryptor.decode and on the transaction
 * code.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DoneCallback extends IInterface {

    abstract class DoneCallbackStub extends Binder implements DoneCallback {
        public DoneCallbackStub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static DoneCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A stub in the same process is returned directly, so its calls skip marshalling; only
            // foreign binders get wrapped in a Proxy.
            IInterface iface = obj.queryLocalInterface(StringDecryptor.decode(""));
            if (iface != null && iface instanceof DoneCallback) {
                return (DoneCallback) iface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                case TRANSACTION_onDone:
                    // Throws if the caller's leading interface token differs from this stub's
                    // descriptor.
                    data.enforceInterface(StringDecryptor.decode(""));
                    onDone();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements DoneCallback {
            private IBinder mRemote;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onDone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // Flags of 0 make this a blocking call that waits for the reply, which
                    // readException then checks for an exception reported by the stub side.
                    this.mRemote.transact(TRANSACTION_onDone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onDone = 1;
    }

    void onDone() throws RemoteException;
}
