// Stand-in for Pangle downloader's AIDL callback of its SQL cache load (socialbase.downloader ISqlCacheLoadCompleteCallbackAidl): told the tasks and chunks the cache loaded.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ConfigService extends IInterface {

    void onCacheLoaded(Map infoMap, Map chunkMap) throws RemoteException;

    abstract class Stub extends Binder implements ConfigService {
        private static final String DESCRIPTOR = ConfigService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ConfigService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ConfigService) {
                return (ConfigService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                ClassLoader loader = getClass().getClassLoader();
                onCacheLoaded(data.readHashMap(loader), data.readHashMap(loader));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ConfigService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCacheLoaded(Map infoMap, Map chunkMap) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(infoMap);
                    data.writeMap(chunkMap);
                    remote.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
