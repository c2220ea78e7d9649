/*
 * Gives every ResultCallback3 callback declared here an empty body, so a listener can extend this
 * and override only the results it needs. Any other result is dropped. The error codes, statuses
 * and lists passed in are ignored unless a subclass overrides the method.
 */
package app.telemetry;

import java.util.List;

public abstract class PushListenerAdapter implements ResultCallback3 {
    @Override
    public void onStatusChanged(int errorCode, int status) {

    }

    @Override
    public void onListFailed(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onCodeChanged(int errorCode, int code) {

    }

    @Override
    public void onTextResult(int errorCode, String output) {

    }

    @Override
    public void onListResult(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListLoaded(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListSaved(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListDeleted(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListSynced(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListCleared(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListMoved(int errorCode, List<Entry2> output) {

    }

    @Override
    public void onListRenamed(int errorCode, List<Entry2> output) {

    }
}
