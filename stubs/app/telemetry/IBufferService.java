// Stand-in for Taobao's network SDK (its AIDL body-buffer callback under this name), which no file declares and no registry serves; in-process binder only.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBufferService extends IInterface {
    int transform(byte[] data) throws RemoteException;

    boolean isReady() throws RemoteException;

    abstract class Stub extends Binder implements IBufferService {
        private static final String DESCRIPTOR = IBufferService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBufferService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IBufferService ? (IBufferService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
