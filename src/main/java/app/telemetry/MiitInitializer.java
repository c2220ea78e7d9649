package app.telemetry;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

/** Loads the MSA OAID SDK before its first use. */
final class MiitInitializer {
    private MiitInitializer() {
    }

    static void init(Context context) {
        JLibrary.InitEntry(context);
    }
}
