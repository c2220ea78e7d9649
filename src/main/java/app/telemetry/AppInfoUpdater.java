/*
 * Runs one refresh for an AppInfoStore: logs, reads the directory and APK values, saves them, then
 * clears running so another refresh may start.
 */
package app.telemetry;

class AppInfoUpdater implements Runnable {
    final AppInfoStore owner;

    AppInfoUpdater( AppInfoStore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.logAppId();
            owner.readDataDirTimes();
            owner.readApkInfo();

            owner.saveState();

            owner.running.set( false);
        }
        catch( Throwable e) {
        }
    }
}
