/*
 * Contract for a push manager: an enable flag, start(), hooks to filter display and resolve
 * clicks, token access and status reporting. In PushManagerImpl, a ShowFilter returning true
 * suppresses display, and an InfoResolver result other than PLACEHOLDER is reported as a click.
 */
package app.telemetry;

import com.daltedex.lamech.push.ActStatus;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.PushAnalyzeInfo;

public interface PushManager {
    interface Checker {
        boolean isActive();
    }

    interface ShowFilter {
        boolean accept(PushAnalyzeInfo pushInfo, Object msgInfo);
    }

    public interface InfoResolver {
        ActStatus.Info resolve(PushAnalyzeInfo pushInfo, Object msgInfo);
    }

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void start();

    void setShowFilter(ShowFilter filter);

    ActStatus.Info onClick(PushAnalyzeInfo pushInfo, Object msgInfo);

    void setClickResolver(InfoResolver resolver);

    String getToken();

    void reportEdStatus(EdStatus status, EdStatus.Info statusInfo, PushAnalyzeInfo pushInfo);

    void reportActStatus(ActStatus status, ActStatus.Info statusInfo, PushAnalyzeInfo pushInfo);
}
