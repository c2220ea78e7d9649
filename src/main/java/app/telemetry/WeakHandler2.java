package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler2 {
    private Lock lock = new ReentrantLock();
    final RunnableNode head = new RunnableNode(lock, null);
    private final Handler.Callback callback; // Hard reference to Callback. We need to keep callback in memory
    private final CallbackHandler handler;

    /**
     * Default constructor associate this handler with the {@link Looper} for the
     * current thread.
     * If this thread does not have a looper, this handler won't be able to receive messages
     * so an exception is thrown.
     */
    public WeakHandler2() {
        callback = null;
        handler = new CallbackHandler();
    }

    /**
     * Constructor associate this handler with the {@link Looper} for the
     * current thread and takes a callback interface in which you can handle
     * messages.
     * If this thread does not have a looper, this handler won't be able to receive messages
     * so an exception is thrown.
     *
     * @param callback The callback interface in which to handle messages, or null.
     */
    public WeakHandler2(Handler.Callback callback) {
        this.callback = callback; // Hard referencing body
        handler = new CallbackHandler(new WeakReference<Handler.Callback>(callback));
    }

    /**
     * Use the provided {@link Looper} instead of the default one.
     *
     * @param looper The looper, must not be null.
     */
    public WeakHandler2(Looper looper) {
        callback = null;
        handler = new CallbackHandler(looper);
    }

    public final boolean post(Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        final WeakRunnable runnable = head.findWrapper(r);
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    private WeakRunnable wrapRunnable(Runnable r) {
        if (r == null) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        RunnableNode runnableWrapper = new RunnableNode(lock, r);
        head.linkAfter(runnableWrapper);
        return runnableWrapper.wrapper;
    }

    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        public void run() {
            final Runnable _runnable = runnableRef.get();
            final RunnableNode _node = nodeRef.get();
            if (_node != null) {
                _node.unlink();
            }
            if (_runnable != null)
                _runnable.run();
        }
    }

    static class RunnableNode {
        final Runnable runnable;
        final WeakRunnable wrapper;
        RunnableNode prev, next;
        Lock lock;

        public RunnableNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.wrapper = new WeakRunnable(
                    new WeakReference<Runnable>(runnable), new WeakReference<RunnableNode>(this));
        }


        public WeakRunnable unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }

            return wrapper;
        }

        public void linkAfter(RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        // Unlinks the node holding the given runnable and returns its wrapper, or null if none.
        public WeakRunnable findWrapper(Runnable r) {
            lock.lock();
            try {
                RunnableNode node = this.next;
                while (node != null) {
                    if (node.runnable == r)
                        return node.unlink();
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            this.callbackRef = null;
        }

        CallbackHandler(WeakReference<Handler.Callback> refCallback) {
            this.callbackRef = refCallback;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef == null)
                return;
            Callback callback = callbackRef.get();
            if (callback == null)
                return;
            callback.handleMessage(msg);
        }
    }
}
