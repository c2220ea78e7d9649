// Stand-in for Taobao's network SDK (its AIDL remote cache service under this name), which no file declares and no registry serves; in-process binder only.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteCacheService extends IInterface {

    abstract class Stub extends Binder implements IRemoteCacheService {
        private static final String DESCRIPTOR = IRemoteCacheService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCacheService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRemoteCacheService ? (IRemoteCacheService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
