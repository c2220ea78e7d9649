// Stand-in for Taobao's network SDK (its AIDL request future under this name), which no file declares and no registry serves; in-process binder only.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import anetwork.channel.aidl.NetworkResponse;

public interface IRequestService extends IInterface {
    boolean setPaused(boolean paused) throws RemoteException;

    boolean isPaused() throws RemoteException;

    boolean isCancelled() throws RemoteException;

    NetworkResponse getResponse(long timeout) throws RemoteException;

    abstract class Stub extends Binder implements IRequestService {
        private static final String DESCRIPTOR = IRequestService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRequestService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRequestService ? (IRequestService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
