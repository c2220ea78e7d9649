/*
 * Defines a one-method Binder interface for passing an Intent to a service, in the AIDL
 * stub-and-proxy shape. Stub is the receiving side: onTransact unpacks the parcel and calls
 * sendIntent. Proxy2 is the calling side: it writes the interface token, a presence flag and the
 * intent, then makes a blocking transact. asInterface chooses between the local object and a
 * proxy.
 */
package app.telemetry;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIntentService extends IInterface {
    void sendIntent(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IIntentService {
        private static final String DESCRIPTOR = StringDecryptor.decode("");

        public Stub() {
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        /**
         * Returns the Stub itself when the binder lives in this process, so calls skip parceling;
         * otherwise it wraps the remote binder in Proxy2. A null binder gives null.
         */
        public static IIntentService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IIntentService) {
                return (IIntentService) localInterface;
            }
            return new IIntentService.Stub.Proxy2(binder);
        }

        /**
         * Both sides must agree on this code; FIRST_CALL_TRANSACTION is the lowest code available
         * for user calls.
         */
        static final int TRANSACTION_sendIntent = IBinder.FIRST_CALL_TRANSACTION;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for the interface descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendIntent: {
                    // enforceInterface throws SecurityException when the caller's token does not
                    // match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    Intent _arg0;
                    // Flag 0 means the proxy sent a null intent; 1 means an Intent follows.
                    if ((0 != data.readInt())) {
                        _arg0 = Intent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    sendIntent(_arg0);
                    // Marks success, so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy2 implements IIntentService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendIntent(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // The layout must match onTransact: the token, then 1 followed by the intent,
                    // or 0 alone for null.
                    if ((intent != null)) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous; readException rethrows any exception the
                    // receiving side reported.
                    remote.transact(Stub.TRANSACTION_sendIntent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels come from a pool and are returned in finally, even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
