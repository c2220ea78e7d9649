package app.telemetry;

import android.view.View;

/** A view that the mediation hub marks clickable for one ad view id (with its tag and flags) once the SDK is in. */
class ClickableConfig {
    int viewId;
    String tag;
    View view;
    int flags;
}
