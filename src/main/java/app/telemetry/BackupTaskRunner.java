/*
 * Runs the task held in the session's context; RequestSession submits it for backup-pool requests.
 */
package app.telemetry;

class BackupTaskRunner implements Runnable {
    final RequestSession session;

    BackupTaskRunner(RequestSession requestSession) {
        this.session = requestSession;
    }

    @Override
    public void run() {
        session.context.task.run();
    }
}
