// Stand-in for the naga ad SDK's tracker of a landing page's events (served by no registry): an event is a url, a time
// and its type (the SDK names its types by letter); the web view keeps them and reports them itself.
package com.daltedex.ads.naga.internal;

public class PageTracker {
    public enum EventType {
        a, b, c, d, e, f, g, h, i, j, k, l
    }

    public static class Event {
        public final String url;
        public final long time;
        public final EventType type;

        public Event(String url, long time, EventType type) {
            this.url = url;
            this.time = time;
            this.type = type;
        }
    }

    public static class Holder {
        public static final PageTracker INSTANCE = new PageTracker();
    }
}
