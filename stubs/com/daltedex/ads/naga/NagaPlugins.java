// Stand-in for the naga ad SDK's plug-in entry (com.daltedex.ads.naga.NagaPlugins, served by no registry): it keeps the
// recorder its plug-ins hand their events to; no plug-in is loaded here, so none records.
package com.daltedex.ads.naga;

import android.content.Context;

import java.util.Map;

public final class NagaPlugins {
    private static Recorder recorder;

    private NagaPlugins() {
    }

    public static void init(Context context, Recorder pluginRecorder) {
        recorder = pluginRecorder;
    }

    public interface Recorder {
        void record(String category, String action, Map params);
    }
}
