// Stand-in for the maker's debug-panel service (bbab.daemon.TaskService, in its SDK's component package, served by no
// registry): a local service that the debug overlay binds to; it shows the overlay while its tasks run and hides it when it stops.
package bbab.daemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.telemetry.OverlayController;

public class TaskService extends Service {
    public static final Companion Companion = new Companion();

    private final LocalBinder binder = new LocalBinder();
    private OverlayController callback;

    public static final class Companion {
        public Intent createIntent(Context context) {
            return new Intent(context, TaskService.class);
        }
    }

    public class LocalBinder extends Binder {
        public TaskService getService() {
            return TaskService.this;
        }
    }

    public void setCallback(OverlayController callback) {
        this.callback = callback;
    }

    public void startTasks() {
        if (callback != null) {
            callback.show();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            callback.hide();
        }
        super.onDestroy();
    }
}
