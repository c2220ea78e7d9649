// Stand-in for Taobao's network SDK (its network callbacks under this name), which no file declares and no registry serves.
package app.telemetry;

import anetwork.channel.aidl.DefaultProgressEvent;
import java.util.List;
import java.util.Map;

public interface Callbacks {
    interface FinishCallback extends Callback {
        void onFinished(Events.FinishEvent event, Object context);
    }

    interface ProgressCallback extends Callback {
        void onProgress(DefaultProgressEvent event, Object context);
    }

    interface HeaderCallback extends Callback {
        boolean onHeaderReceived(int code, Map<String, List<String>> headers, Object context);
    }

    interface StreamCallback extends Callback {
        void onStream(IDataStream stream, Object context);
    }
}
