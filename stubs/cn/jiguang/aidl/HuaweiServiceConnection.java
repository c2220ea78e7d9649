// Stand-in for JPush core's connection to Huawei's device id service (the binder JPush core reads the OAID from) (cn.jiguang.aidl.HuaweiServiceConnection), which no registry serves.
package cn.jiguang.aidl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class HuaweiServiceConnection implements ServiceConnection {
    /** Set when the service went away or handed no binder. */
    public volatile boolean failed = false;
    /** The service's binder, once bound. */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binderQueue.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        failed = true;
    }

    @Override
    public void onNullBinding(ComponentName name) {
        failed = true;
    }
}
