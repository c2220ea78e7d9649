package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public interface IDownloadService3 extends IInterface {
    NameProvider getConfig() throws RemoteException;

    IDownloadControl getStorage() throws RemoteException;

    DownloadInfo getInfo() throws RemoteException;

    IDownloadListener getFileManager() throws RemoteException;

    DownloadRemote getListeners() throws RemoteException;

    RangeChecker getMonitor() throws RemoteException;

    ListConsumer getNetwork() throws RemoteException;

    StatusChecker getScheduler() throws RemoteException;

    IRemoteUriResolver getStats() throws RemoteException;

    int getState(int i) throws RemoteException;

    IDownloadService2 getTask(int i) throws RemoteException;

    IRemoteCounter getManager() throws RemoteException;

    IRangeQuery getLogger() throws RemoteException;

    IDownloadService2 getTaskForIds(int i, int i2) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService3 {
        public Stub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static IDownloadService3 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(StringDecryptor.decode(""));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadService3)) {
                return new Proxy2(obj);
            }
            return (IDownloadService3) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // INTERFACE_TRANSACTION: reply with the interface descriptor
            if (i == 1598968902) {
                parcel2.writeString(StringDecryptor.decode(""));
                return true;
            }
            switch (i) {
                case 1:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    DownloadInfo info = getInfo();
                    parcel2.writeNoException();
                    if (info != null) {
                        parcel2.writeInt(1);
                        info.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 2:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IRemoteCounter manager = getManager();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(manager != null ? manager.asBinder() : null);
                    return true;
                case 3:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    int state = getState(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(state);
                    return true;
                case 4:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IDownloadService2 taskForIds = getTaskForIds(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(taskForIds != null ? taskForIds.asBinder() : null);
                    return true;
                case 5:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IDownloadService2 task = getTask(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(task != null ? task.asBinder() : null);
                    return true;
                case 6:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    DownloadRemote listeners = getListeners();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(listeners != null ? listeners.asBinder() : null);
                    return true;
                case 7:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IDownloadControl storage = getStorage();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(storage != null ? storage.asBinder() : null);
                    return true;
                case 8:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    StatusChecker scheduler = getScheduler();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(scheduler != null ? scheduler.asBinder() : null);
                    return true;
                case 9:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IDownloadListener fileManager = getFileManager();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(fileManager != null ? fileManager.asBinder() : null);
                    return true;
                case 10:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    ListConsumer network = getNetwork();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(network != null ? network.asBinder() : null);
                    return true;
                case 11:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IRangeQuery logger = getLogger();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(logger != null ? logger.asBinder() : null);
                    return true;
                case 12:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    RangeChecker monitor = getMonitor();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(monitor != null ? monitor.asBinder() : null);
                    return true;
                case 13:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    NameProvider config = getConfig();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(config != null ? config.asBinder() : null);
                    return true;
                case 14:
                    parcel.enforceInterface(StringDecryptor.decode(""));
                    IRemoteUriResolver stats = getStats();
                    parcel2.writeNoException();
                    parcel2.writeStrongBinder(stats != null ? stats.asBinder() : null);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        static class Proxy2 implements IDownloadService3 {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return remote;
            }

            @Override // app.telemetry.IDownloadService3
            public DownloadInfo getInfo() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return parcelObtain2.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcelObtain2) : null;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IRemoteCounter getManager() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IRemoteCounter.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public int getState(int i) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    parcelObtain.writeInt(i);
                    remote.transact(3, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return parcelObtain2.readInt();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IDownloadService2 getTaskForIds(int i, int i2) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    parcelObtain.writeInt(i);
                    parcelObtain.writeInt(i2);
                    remote.transact(4, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IDownloadService2.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IDownloadService2 getTask(int i) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    parcelObtain.writeInt(i);
                    remote.transact(5, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IDownloadService2.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public DownloadRemote getListeners() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(6, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return DownloadRemote.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IDownloadControl getStorage() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(7, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IDownloadControl.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public StatusChecker getScheduler() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(8, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return StatusChecker.StatusCheckerStub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IDownloadListener getFileManager() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(9, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IDownloadListener.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public ListConsumer getNetwork() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(10, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return ListConsumer.ListConsumerStub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IRangeQuery getLogger() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(11, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IRangeQuery.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public RangeChecker getMonitor() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(12, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return RangeChecker.RangeCheckerStub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public NameProvider getConfig() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(13, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return NameProvider.NameProviderStub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // app.telemetry.IDownloadService3
            public IRemoteUriResolver getStats() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(14, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return IRemoteUriResolver.Stub.asInterface(parcelObtain2.readStrongBinder());
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}
