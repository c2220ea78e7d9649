package app.telemetry;

import com.eldedor.android.mediation.api.StripSize;

/** An ad slot that the mediation hub creates once the SDK is in: its id, type (1 embedded, 2 popup, 3 strip, 4 incentive, 6 splash), count and size. */
class SourceConfig {
    int sourceId;
    int sourceType;
    int count;
    StripSize extra;
    boolean internalSpace;
}
