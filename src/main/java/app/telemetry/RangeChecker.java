/*
 * Cross-process plumbing for verifyRange, which takes a start long, an end long and an optional
 * DoneCallback, and returns a boolean. RangeCheckerProxy writes the interface token, the two longs
 * and the callback's binder, then blocks on the transaction. RangeCheckerStub reads them back in
 * the same order, rebuilds the callback through DoneCallbackStub.asInterface and hands all three
 * to the implementer. The callback travels as a binder, so the receiving side can call onDone back
 * across processes.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RangeChecker extends IInterface {

    abstract class RangeCheckerStub extends Binder implements RangeChecker {
        public RangeCheckerStub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static RangeChecker asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(StringDecryptor.decode(""));
            if (iface != null && iface instanceof RangeChecker) {
                return (RangeChecker) iface;
            }
            return new RangeCheckerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                case TRANSACTION_verifyRange:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // Java evaluates arguments left to right, so the first readLong fills start
                    // and the second fills end, matching the order in which the proxy writes them.
                    boolean _result = verifyRange(data.readLong(), data.readLong(), DoneCallback.DoneCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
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

        static class RangeCheckerProxy implements RangeChecker {
            private IBinder mRemote;

            RangeCheckerProxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean verifyRange(long start, long end, DoneCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    _data.writeLong(start);
                    _data.writeLong(end);
                    // A null callback is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_verifyRange, _data, _reply, 0);
                    _reply.readException();
                    boolean z = true;
                    // The stub writes 1 for true and 0 for false, and any nonzero int read here
                    // gives true.
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_verifyRange = 1;
    }

    boolean verifyRange(long start, long end, DoneCallback callback) throws RemoteException;
}
