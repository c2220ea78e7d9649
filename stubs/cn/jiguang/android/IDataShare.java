// Stand-in for JPush core's binder interface of its shared service (cn.jiguang.android.IDataShare, an AIDL
// interface), which no registry serves: the calls the core makes on the service it binds, and the Stub that turns
// a binder into the interface (a binder of this process only; no remote proxy is written here).
package cn.jiguang.android;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDataShare extends IInterface {

    Bundle execute(String action, String category, Bundle bundle) throws RemoteException;

    void onAction(String action, String category, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IDataShare {
        private static final String DESCRIPTOR = "cn.jiguang.android.IDataShare";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDataShare asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDataShare ? (IDataShare) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
