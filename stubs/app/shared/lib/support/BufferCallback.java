// Stand-in for the ASUS push SDK's callback binder (its AIDL stub of app.telemetry.PushCallback), which no registry
// serves: a local Binder the ASUS push service calls back with each answer.
package app.shared.lib.support;

import android.os.Binder;
import android.os.IBinder;

import app.telemetry.PushCallback;

public abstract class BufferCallback extends Binder implements PushCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
