/*
 * Binder interface for asking another object, possibly in another process, to start or stop a
 * download described by a DownloadInfo, each returning a boolean. Stub is the receiving side:
 * onTransact unpacks each call and dispatches it to the abstract startTask or stopTask. Proxy is
 * the calling side: it writes the interface token, a presence flag and the parcelled DownloadInfo,
 * sends the matching transaction code and reads back the result. asInterface picks between a local
 * object and a Proxy.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface IDownloadControl extends IInterface {
    boolean startTask(DownloadInfo info) throws RemoteException;

    boolean stopTask(DownloadInfo info) throws RemoteException;

    public abstract static class Stub extends Binder implements IDownloadControl {
        public Stub() {
            // Registers this object under its descriptor, so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        public static IDownloadControl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface(StringDecryptor.decode(""));
                // Callers in the same process get the object itself and skip parcelling; any other
                // binder is wrapped in a Proxy.
                return local != null && local instanceof IDownloadControl ? (IDownloadControl) local : new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean started;
            boolean stopped;
            switch (code) {
                case 1:
                    // Rejects the call unless the caller first wrote the same interface token that
                    // Proxy writes.
                    data.enforceInterface(StringDecryptor.decode(""));
                    DownloadInfo startInfo;
                    // Presence flag: 0 means the caller passed null; any other value means a
                    // parcelled DownloadInfo follows.
                    if (data.readInt() != 0) {
                        startInfo = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        startInfo = null;
                    }

                    started = this.startTask(startInfo);
                    // The exception header must come before the result int, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(started ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface(StringDecryptor.decode(""));
                    DownloadInfo stopInfo;
                    if (data.readInt() != 0) {
                        stopInfo = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        stopInfo = null;
                    }

                    stopped = this.stopTask(stopInfo);
                    reply.writeNoException();
                    reply.writeInt(stopped ? 1 : 0);
                    return true;
                case 1598968902:
                    // interface descriptor query
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IDownloadControl {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean startTask(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    // Starts true and flips to false only when the reply int is 0, so any nonzero
                    // reply counts as success.
                    boolean success = true;
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception reported by the remote side before the result is read.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        success = false;
                    }

                    result = success;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean stopTask(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    boolean success = true;
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Code 2 must match the stopTask case in onTransact; sending 1 here would
                    // start the task instead of stopping it.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        success = false;
                    }

                    result = success;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
