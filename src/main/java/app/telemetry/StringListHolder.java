/*
 * Cross-process plumbing for a holder of a string list, with two calls: setList sends a list and
 * hasItems returns a boolean. StringListHolderStub dispatches each transaction by its code to the
 * implementer's abstract method. StringListHolderProxy mirrors both methods by passing the
 * interface token, any argument and the result through Parcels. asInterface returns the local stub
 * in the same process and a proxy otherwise, and ListConsumer uses it to rebuild a holder that was
 * passed to it as a binder.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface StringListHolder extends IInterface {

    abstract class StringListHolderStub extends Binder implements StringListHolder {
        public StringListHolderStub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static StringListHolder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(StringDecryptor.decode(""));
            if (iface != null && iface instanceof StringListHolder) {
                return (StringListHolder) iface;
            }
            return new StringListHolderProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                case TRANSACTION_setList:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // createStringArrayList builds a new list from the Parcel, so the implementer
                    // gets a copy rather than the caller's list object; a null list sent by the
                    // proxy arrives as null.
                    setList(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_hasItems:
                    data.enforceInterface(StringDecryptor.decode(""));
                    boolean _result = hasItems();
                    reply.writeNoException();
                    // The hasItems result is returned as an int, 1 for true and 0 for false.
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

        static class StringListHolderProxy implements StringListHolder {
            private IBinder mRemote;

            StringListHolderProxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setList(List<String> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // writeStringList writes the size and then each string, which is the layout
                    // createStringArrayList reads on the stub side.
                    _data.writeStringList(list);
                    this.mRemote.transact(TRANSACTION_setList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasItems() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    this.mRemote.transact(TRANSACTION_hasItems, _data, _reply, 0);
                    _reply.readException();
                    boolean z = true;
                    // Any nonzero reply means true, and a stub reply of 0 gives false.
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    // Recycling in finally means neither Parcel leaks when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The distinct codes 1 and 2 route calls to setList and hasItems, so stub and proxy must
         * use the same values.
         */
        static final int TRANSACTION_setList = 1;
        static final int TRANSACTION_hasItems = 2;
    }

    void setList(List<String> list) throws RemoteException;
    boolean hasItems() throws RemoteException;
}
