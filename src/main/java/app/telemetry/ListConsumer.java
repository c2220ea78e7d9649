/*
 * Cross-process plumbing for consume, a call that hands over a StringListHolder and gets back a
 * boolean. The stub's onTransact reads the holder as a binder and rebuilds it with
 * StringListHolder's own asInterface. It then passes the holder to the implementer's consume.
 * ListConsumerProxy does the reverse, writing the holder's binder and reading the reply.
 * asInterface chooses between the local stub and the proxy by looking up the descriptor.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ListConsumer extends IInterface {

    abstract class ListConsumerStub extends Binder implements ListConsumer {
        public ListConsumerStub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static ListConsumer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(StringDecryptor.decode(""));
            if (iface != null && iface instanceof ListConsumer) {
                return (ListConsumer) iface;
            }
            return new ListConsumerProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                case TRANSACTION_consume:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // When the caller passed a null holder, a null binder arrives here, and
                    // asInterface turns it back into null, so consume can receive null.
                    boolean _result = consume(StringListHolder.StringListHolderStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, placed after the
                    // no-exception marker that the proxy reads first.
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

        static class ListConsumerProxy implements ListConsumer {
            private IBinder mRemote;

            ListConsumerProxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean consume(StringListHolder holder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    _data.writeStrongBinder(holder != null ? holder.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_consume, _data, _reply, 0);
                    _reply.readException();
                    boolean z = true;
                    // Any nonzero int reads as true: a stub reply of 1 gives true, and 0 gives
                    // false.
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    // Both Parcels are recycled in finally, even if transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_consume = 1;
    }

    boolean consume(StringListHolder holder) throws RemoteException;
}
