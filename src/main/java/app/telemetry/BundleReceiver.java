/*
 * Binder interface with a single call that hands a Bundle, possibly null, to the receiver.
 */
package app.telemetry;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface {
    void deliver(Bundle delivery) throws RemoteException;
}
