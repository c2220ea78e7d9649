// Stand-in for the ASUS push SDK's service stub (its AIDL stub of app.telemetry.PushService), which no registry
// serves: turns the bound binder into the service interface. Only a service in this process can be reached; the
// ASUS push service's wire protocol is told by no file, so any other binder gives no service.
package app.shared.lib.support;

import android.os.IBinder;

import app.telemetry.PushService;

public final class ServiceStub {
    private ServiceStub() {
    }

    public static PushService asInterface(IBinder binder) {
        return binder instanceof PushService ? (PushService) binder : null;
    }
}
