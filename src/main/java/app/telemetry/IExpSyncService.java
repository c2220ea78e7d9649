package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Service 的 aidl
 */
public interface IExpSyncService extends IInterface
{
    /**
     * 注销回调
     */
    void unregisterCallback(IExpCallback callback) throws RemoteException;

    /**
     * 同步实验数据
     */
    void syncExperiments(List<String> pendingExperiments, boolean forceSync) throws RemoteException;

    /**
     * 注册回调
     */
    void registerCallback(IExpCallback callback) throws RemoteException;

    abstract class ExpSyncServiceStub extends Binder implements IExpSyncService {
        private static final String DESCRIPTOR = StringDecryptor
                .decode("");

        public ExpSyncServiceStub()
        {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static IExpSyncService asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExpSyncService))) {
                return ((IExpSyncService) iin);
            }
            return new ExpSyncServiceStub.ExpSyncServiceProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    IExpCallback _arg0;
                    _arg0 = IExpCallback.ExpCallbackStub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    IExpCallback _arg0;
                    _arg0 = IExpCallback.ExpCallbackStub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> experiments = data.createStringArrayList();
                    boolean forceSync = data.readInt() != 0;
                    this.syncExperiments(experiments, forceSync);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        static class ExpSyncServiceProxy implements IExpSyncService
        {
            private IBinder remote;

            ExpSyncServiceProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void registerCallback(IExpCallback listener) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    data.writeStrongBinder((((listener != null)) ? listener.asBinder() : null));
                    remote.transact(1, data, reply, 0x0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IExpCallback listener) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    data.writeStrongBinder((((listener != null)) ? listener.asBinder() : null));
                    remote.transact(2, data, reply, 0x0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void syncExperiments(List<String> experiments, boolean immediate)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    data.writeStringList(experiments);
                    data.writeInt((immediate ? 0x1 : 0x0));
                    remote.transact(3, data, reply, 0x0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
