/*
 * Lets one process receive download callbacks from another over Android Binder, each callback
 * carrying an optional DownloadInfo, an optional DownloadException and an int. A caller turns an
 * IBinder into an IDownloadListener with Stub.asInterface. A same-process binder is handed back
 * directly. Otherwise a Proxy wraps it and flattens each dispatch call into a Parcel sent as
 * transaction 1. On the receiving side, Stub.onTransact reads that Parcel back in the same field
 * order and calls the subclass's dispatch.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface IDownloadListener extends IInterface {
    void dispatch(DownloadInfo downloadInfo, DownloadException downloadException, int i) throws RemoteException;

    /**
     * Receiving side: a subclass implements dispatch, and the Binder runtime feeds incoming
     * transactions to onTransact.
     */
    public static abstract class Stub extends Binder implements IDownloadListener {
        public Stub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        /**
         * A null binder gives null. A local object of this type is returned uncast, so calls skip
         * parceling. Any other binder gets a Proxy.
         */
        public static IDownloadListener asInterface(IBinder obj) {
            IInterface iinterface;

            if (obj == null) {
                return null;
            } else {
                iinterface = obj.queryLocalInterface(StringDecryptor.decode(""));
            }

            if (iinterface != null && (iinterface instanceof IDownloadListener)) {
                return (IDownloadListener) iinterface;
            } else {
                return new Proxy(obj);
            }

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Transaction 1 is the only call code; any other code except the interface query falls
            // to the Binder superclass.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface(StringDecryptor.decode(""));

                        DownloadInfo downloadInfo = null;
                        // A leading int flags whether the object follows; 0 leaves the argument
                        // null, matching how Proxy writes a null.
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }

                        DownloadException downloadException = null;
                        if (data.readInt() != 0) {
                            downloadException = DownloadException.CREATOR.createFromParcel(data);
                        }

                        // The int argument is read last because Proxy writes it after both
                        // optional objects.
                        dispatch(downloadInfo, downloadException, data.readInt());
                        reply.writeNoException();
                        return true;
                }
            } else {
                // Answers the interface query with the same descriptor string the constructor
                // attached.
                reply.writeString(StringDecryptor.decode(""));
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side: wraps a remote binder and turns each dispatch call into a synchronous
         * transaction.
         */
        static class Proxy implements IDownloadListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            @Override
            public void dispatch(DownloadInfo downloadInfo, DownloadException downloadException, int i) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, since the receiving stub checks it with
                    // enforceInterface before reading arguments.
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (downloadException != null) {
                        _data.writeInt(1);
                        downloadException.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(i);
                    // Flags 0 make this a blocking call, and readException rethrows any exception
                    // the remote side reported.
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The finally block returns both pooled parcels even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
