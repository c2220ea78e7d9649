package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 回调 aidl
 */
public interface IExpCallback extends IInterface
{
    /**
     * 实验或参数变更通知
     */
    void onExperimentsChanged() throws RemoteException;

    abstract class ExpCallbackStub extends Binder implements IExpCallback {
        private static final String DESCRIPTOR = StringDecryptor
                .decode("");

        public ExpCallbackStub()
        {
            attachInterface(this, StringDecryptor.decode(""));
        }

        public static IExpCallback asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExpCallback))) {
                return ((IExpCallback) iin);
            }
            return new ExpCallbackStub.ExpCallbackProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onExperimentsChanged();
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

        static class ExpCallbackProxy implements IExpCallback
        {
            private IBinder remote;

            ExpCallbackProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void onExperimentsChanged() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    remote.transact(1, data, reply, 0x0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
