// Stand-in for the activation SDK's service in its daemon process (remote.daemon.DaemonService), which no registry
// serves: it keeps the activation type and session the app hands it; with no activation server here the install is
// never valid and it has no session to give back.
package remote.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.telemetry.IActivationService;

public class DaemonService extends Service {
    private String activateType;
    private String sentSession;

    private final IActivationService.Stub binder = new IActivationService.Stub() {
        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public String getSession() {
            return null;
        }

        @Override
        public String getDetails() {
            return null;
        }

        @Override
        public void setActivateType(String type) {
            activateType = type;
        }

        @Override
        public void sendSession(String session) {
            sentSession = session;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
