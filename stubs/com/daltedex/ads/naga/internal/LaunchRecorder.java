// Stand-in for the naga ad SDK's recorder of the apps an ad page opens (served by no registry): it keeps each launch;
// the SDK's later check of them is in no file.
package com.daltedex.ads.naga.internal;

import java.util.ArrayList;
import java.util.List;

public class LaunchRecorder {
    public static final LaunchRecorder INSTANCE = new LaunchRecorder();

    public final List<Record> records = new ArrayList<>();

    public synchronized void add(Record record) {
        records.add(record);
    }

    public static class Record {
        public final String packageName;
        public final LaunchType type;
        public final boolean launched;
        public final AdRequestInfo info;
        public final String extra;
        public final boolean retry;

        public Record(String packageName, LaunchType type, boolean launched, AdRequestInfo info, String extra,
                      boolean retry) {
            this.packageName = packageName;
            this.type = type;
            this.launched = launched;
            this.info = info;
            this.extra = extra;
            this.retry = retry;
        }
    }
}
