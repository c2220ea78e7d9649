// Stand-in for the naga ad SDK's plug-in entry (com.daltedex.ads.naga.NagaPlugins, served by no registry): its init takes
// the recorder its plug-ins hand their events to; no plug-in is loaded here, so none records and none is kept.
package com.daltedex.ads.naga;

import android.content.Context;

import java.util.Map;

public final class NagaPlugins {
    private NagaPlugins() {
    }

    public static void init(Context context, Recorder pluginRecorder) {
    }

    public interface Recorder {
        void record(String category, String action, Map params);
    }
}
