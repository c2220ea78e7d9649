// Stand-in for Pangle app downloader's install queue (the one that starts the installs of finished tasks in turn): it starts each install when it is handed over.
package app.telemetry;

import android.content.Context;

public class PendingInstallQueue {
    private static final PendingInstallQueue INSTANCE = new PendingInstallQueue();

    public static PendingInstallQueue getInstance() {
        return INSTANCE;
    }

    /** Starts the task's install (the result code of ApkInstaller.doInstall). */
    public synchronized int scheduleInstall(Context context, int taskId, boolean nonSilent) {
        return ApkInstaller.doInstall(context, taskId, nonSilent);
    }
}
