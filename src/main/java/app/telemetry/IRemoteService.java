/*
 * Defines a Binder IPC interface with two calls, doStart and doStop, in the usual stub-and-proxy
 * shape. A service subclasses Stub and implements both calls. Clients turn an IBinder into the
 * interface with asInterface, which returns the local stub inside the same process or else a
 * Proxy2 that sends each call across processes. Proxy2 sends a transaction code with an interface
 * token, and Stub.onTransact checks that token and dispatches the code to the matching method.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务接口
 */

public interface IRemoteService extends IInterface {
    public void doStart() throws RemoteException;
    public void doStop() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IRemoteService {
        private static final String descriptor = StringDecryptor.decode("");

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        /**
         * Cast an IBinder object into an IRemoteService interface,
         * generating a proxy if needed.
         */
        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This finds the local object only when the stub was attached with a string equal to
            // descriptor; otherwise a proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(descriptor);
            if (iin != null && iin instanceof IRemoteService) {
                return (IRemoteService) iin;
            }
            IRemoteService.Stub.Proxy2 proxy = new IRemoteService.Stub.Proxy2(obj);
            return proxy;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {

            switch (code) {
                // Lets the framework ask which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_DoStart: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from descriptor, so on a mismatch the method is never reached.
                    data.enforceInterface(descriptor);
                    this.doStart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doStop: {
                    data.enforceInterface(descriptor);
                    this.doStop();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy2 implements IRemoteService {

            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
            @Override
            public void doStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    // Flags 0 makes the call synchronous, so reply is filled before readException
                    // rethrows any exception the remote side wrote.
                    remote.transact(Stub.TRANSACTION_DoStart, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels come from a pool and are returned here even if the transaction
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doStop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(Stub.TRANSACTION_doStop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The codes must stay identical in the stub and the proxy; swapping them would route
         * doStart calls to doStop.
         */
        static final int TRANSACTION_DoStart = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_doStop = (IBinder.FIRST_CALL_TRANSACTION + 1);

    }
}
