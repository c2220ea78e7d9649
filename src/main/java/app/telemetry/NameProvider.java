/*
 * Cross-process plumbing for three calls on a name holder: setName sends a string, getName returns
 * one and getIds returns an int array. NameProviderStub decodes each incoming transaction by its
 * code, calls the matching abstract method and writes any result after the no-exception marker.
 * NameProviderProxy mirrors each method: it writes the interface token and any argument, sends the
 * matching code and reads the result back. asInterface picks the local stub in the same process
 * and the proxy otherwise. The three transaction codes must stay distinct and identical on both
 * sides.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NameProvider extends IInterface {

    abstract class NameProviderStub extends Binder implements NameProvider {
        public NameProviderStub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static NameProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(StringDecryptor.decode(""));
            if (iface != null && iface instanceof NameProvider) {
                return (NameProvider) iface;
            }
            return new NameProviderProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                case TRANSACTION_setName:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // setName has no result, so only the no-exception marker is written back.
                    setName(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getName:
                    data.enforceInterface(StringDecryptor.decode(""));
                    String name = getName();
                    reply.writeNoException();
                    // The result must follow writeNoException, because the proxy calls
                    // readException before readString.
                    reply.writeString(name);
                    return true;
                case TRANSACTION_getIds:
                    data.enforceInterface(StringDecryptor.decode(""));
                    int[] ids = getIds();
                    reply.writeNoException();
                    // A null array is written as a null marker, and createIntArray on the proxy
                    // side turns it back into null.
                    reply.writeIntArray(ids);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class NameProviderProxy implements NameProvider {
            private IBinder mRemote;

            NameProviderProxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // The argument goes after the interface token, the same order in which the
                    // stub's enforceInterface and readString consume them.
                    _data.writeString(name);
                    this.mRemote.transact(TRANSACTION_setName, _data, _reply, 0);
                    // Rethrows any exception the stub side reported instead of returning normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    this.mRemote.transact(TRANSACTION_getName, _data, _reply, 0);
                    _reply.readException();
                    // The string is read before the finally block recycles the reply Parcel,
                    // because its contents are gone after recycling.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int[] getIds() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    this.mRemote.transact(TRANSACTION_getIds, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes 1 to 3 select the case in onTransact; renumbering one side without the other would
         * send a call to the wrong method.
         */
        static final int TRANSACTION_setName = 1;
        static final int TRANSACTION_getName = 2;
        static final int TRANSACTION_getIds = 3;
    }

    void setName(String name) throws RemoteException;
    String getName() throws RemoteException;
    int[] getIds() throws RemoteException;
}
