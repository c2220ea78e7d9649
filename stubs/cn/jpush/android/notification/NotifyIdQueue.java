// Stand-in for JPush's queue of shown notification ids (cn.jpush.android.notification.NotifyIdQueue), which no
// registry serves: oldest first, so the oldest is cancelled when more than the allowed number are shown; 0 when empty.
package cn.jpush.android.notification;

import java.util.LinkedList;

public final class NotifyIdQueue {
    private static final LinkedList<Integer> IDS = new LinkedList<>();

    private NotifyIdQueue() {
    }

    public static synchronized Integer poll() {
        Integer id = IDS.poll();
        return id == null ? 0 : id;
    }

    public static synchronized boolean contains(int id) {
        return IDS.contains(id);
    }

    public static synchronized void add(int id) {
        IDS.add(id);
    }

    public static synchronized int size() {
        return IDS.size();
    }
}
