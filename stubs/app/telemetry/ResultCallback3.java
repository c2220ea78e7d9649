// Stand-in for OPPO push SDK's result callback (its ICallBackResultService, kept in app.telemetry by the app's build),
// which no registry serves: what the OPPO push service answers to a registration and to each setting asked for.
package app.telemetry;

import java.util.List;

public interface ResultCallback3 {
    /** Unregistered. */
    void onCode(int code);

    /** Registered: the registration id, or the error. */
    void onMessageError(int code, String result);

    void onStatusChanged(int errorCode, int status);

    void onCodeChanged(int errorCode, int code);

    void onTextResult(int errorCode, String output);

    void onListFailed(int errorCode, List<Entry2> output);

    void onListResult(int errorCode, List<Entry2> output);

    void onListLoaded(int errorCode, List<Entry2> output);

    void onListSaved(int errorCode, List<Entry2> output);

    void onListDeleted(int errorCode, List<Entry2> output);

    void onListSynced(int errorCode, List<Entry2> output);

    void onListCleared(int errorCode, List<Entry2> output);

    void onListMoved(int errorCode, List<Entry2> output);

    void onListRenamed(int errorCode, List<Entry2> output);
}
