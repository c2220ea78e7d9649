/*
 * Binder-style service interface that accepts DataBuffer packets, either one-way or with a
 * PushCallback that receives the result.
 */
package app.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface PushService extends IInterface {
    void send(DataBuffer packet) throws RemoteException;

    void sendWithCallback(DataBuffer packet, PushCallback callback) throws RemoteException;
}
