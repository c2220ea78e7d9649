/*
 * A Handler that holds its listener only through a weak reference, so queued messages do not keep
 * the listener alive. A message is dropped when it is null or when the listener has already been
 * collected.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler3 extends Handler {

    private final WeakReference<MessageListener> listener;

    public WeakHandler3(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener strongListener = listener.get();
        if (strongListener == null || msg == null) {
            return;
        }
        strongListener.onMessage(msg);
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
