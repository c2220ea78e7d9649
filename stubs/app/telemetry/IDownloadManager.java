// Stand-in for Pangle downloader's AIDL interface of its download process (socialbase.downloader IDownloadAidlService), with the two calls its client makes: start a task, set the log level.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface IDownloadManager extends IInterface {

    void start(DownloadInfo task) throws RemoteException;

    void clearTask(int logLevel) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadManager {
        private static final String DESCRIPTOR = IDownloadManager.class.getName();
        private static final int START = FIRST_CALL_TRANSACTION;
        private static final int LOG_LEVEL = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadManager) {
                return (IDownloadManager) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == START) {
                data.enforceInterface(DESCRIPTOR);
                start(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
            if (code == LOG_LEVEL) {
                data.enforceInterface(DESCRIPTOR);
                clearTask(data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloadManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void start(DownloadInfo task) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (task != null) {
                        data.writeInt(1);
                        task.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(START, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearTask(int logLevel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(logLevel);
                    remote.transact(LOG_LEVEL, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
