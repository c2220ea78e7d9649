// Stand-in for the maker's Huawei push receiver (bbab.daemon.HmsPushReceiver, in its SDK's component package, served by
// no registry): the broadcasts HMS push sends it (token, registration, message) go to the listeners added; none arrive unless sent.
package bbab.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HmsPushReceiver extends BroadcastReceiver {
    private static final List<PushListener> listeners = new CopyOnWriteArrayList<>();

    public interface PushListener {
        void onPushIntent(Intent intent);
    }

    public static void addListener(PushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (PushListener listener : listeners) {
            listener.onPushIntent(intent);
        }
    }
}
