// Stand-in for the naga ad SDK's event reporter (served by no registry): it keeps each event with its page's url; its
// server is in no file, so nothing is sent.
package com.daltedex.ads.naga.internal;

import java.util.ArrayList;
import java.util.List;

public class EventReporter {
    public enum Kind {
        DOWNLOAD, SOURCE_CHANGED
    }

    public final List<String[]> events = new ArrayList<>();

    public synchronized void record(String event, AdRequestInfo info) {
        events.add(new String[]{event, info == null ? null : info.info.referrer});
    }

    public static class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }
}
