package app.telemetry;

import android.content.Context;

public interface ContextInfoProvider2 {
    boolean isEnabled(Context ctx);

    String getValue(Context ctx);
}
