/*
 * Defines a three-call interface across a Binder boundary, with a Stub that receives transactions
 * and a Proxy2 that sends them. Both sides must agree on each transaction code and on the exact
 * order of values written and read. enqueue uses FIRST_CALL_TRANSACTION, updateWifiOnly the next
 * code and getVersion the one after. Both use the same interface token, which enforceInterface
 * checks before any argument is read.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface DownloadRemote extends IInterface {

    void enqueue(int downloadId, DownloadInfo downloadInfo, String url, String md5) throws RemoteException;

    boolean updateWifiOnly(boolean z) throws RemoteException;

    String getVersion() throws RemoteException;

    public static abstract class Stub extends Binder implements DownloadRemote {

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process finds it.
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static DownloadRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // In the caller's own process the binder is the Stub itself, so it is returned
            // directly and calls skip parceling. Otherwise a Proxy2 wraps the binder, and a null
            // binder yields null.
            IInterface queryLocalInterface = binder.queryLocalInterface(StringDecryptor.decode(""));

            return (queryLocalInterface == null || !(queryLocalInterface instanceof DownloadRemote)) ?
                    new Proxy2(binder) : (DownloadRemote) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Declared final with a constant initializer, which makes it a compile-time constant
            // that can serve as a case label.
            final int TRANSACTION_ENQUEUE = IBinder.FIRST_CALL_TRANSACTION + 0;

            switch (code) {

                // Answers the framework's descriptor query with the same token the proxy writes.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                }

                case TRANSACTION_ENQUEUE: {
                    data.enforceInterface(StringDecryptor.decode(""));
                    int downloadId = data.readInt();
                    DownloadInfo downloadInfo = null;
                    // A leading 1 means a DownloadInfo follows and 0 means null. For example,
                    // enqueue(5, null, url, md5) arrives as 5, 0, url, md5, and downloadInfo stays
                    // null.
                    if (data.readInt() != 0) {
                        downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                    }
                    String url = data.readString();
                    String md5 = data.readString();
                    this.enqueue(downloadId, downloadInfo, url, md5);
                    // Written before any result, because the proxy calls readException before
                    // reading a return value.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_ENQUEUE + 1: {
                    data.enforceInterface(StringDecryptor.decode(""));
                    // Any nonzero int counts as true, and the result goes back as 1 or 0.
                    boolean updated = this.updateWifiOnly(0 != data.readInt());
                    reply.writeNoException();
                    reply.writeInt(updated ? 1 : 0);
                    return true;
                }

                case TRANSACTION_ENQUEUE + 2: {
                    data.enforceInterface(StringDecryptor.decode(""));
                    String version = this.getVersion();
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                }

                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each method writes the token and arguments, transacts synchronously with flags 0,
         * rethrows any remote exception through readException, and only then reads the result.
         */
        static class Proxy2 implements DownloadRemote {
            private IBinder remote;

            Proxy2(IBinder proxyObj) {
                remote = proxyObj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void enqueue(int p, DownloadInfo subId, String articleId, String resourceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    _data.writeInt(p);
                    // Mirrors the Stub's presence flag: 1 followed by the parcelled object, or 0
                    // alone for null.
                    if (subId != null) {
                        _data.writeInt(1);
                        subId.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(articleId);
                    _data.writeString(resourceName);
                    // The code must match the Stub's enqueue case, or the call is routed to
                    // another method.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean updateWifiOnly(boolean z) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    _data.writeInt(z ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the Stub's 1 or 0 reply; any nonzero value is true.
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result = null;

                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, in the same position the Stub wrote it.
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }
    }
}
