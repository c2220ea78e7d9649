// Stand-in for the experiment SDK's sync service (bbab.daemon.SyncService, in its SDK's component package, served by no
// registry), to which ExpServiceClient hands its join, sync and activation requests and AlarmScheduler its hourly
// sync, as a ReceiverService. The experiment server can't be had: it takes each request (ReceiverService logs it) and
// answers none; it hands out no sync binder, so no client connects.
package bbab.daemon;

import android.content.Intent;
import android.os.IBinder;

import app.telemetry.ReceiverService;

public class SyncService extends ReceiverService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
