/*
 * Binder-style callback interface that receives a DataBuffer result; each call may throw
 * RemoteException.
 */
package app.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface PushCallback extends IInterface {
    void call(DataBuffer result) throws RemoteException;
}
