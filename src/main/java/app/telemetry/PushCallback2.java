/*
 * Contract pairing a string-taking action with an ActStatus.Info getter.
 */
package app.telemetry;

import com.daltedex.lamech.push.ActStatus;

public interface PushCallback2 {
    void run(String str);

    ActStatus.Info getActStatusInfo();
}
