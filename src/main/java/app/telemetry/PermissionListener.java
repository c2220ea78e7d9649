package app.telemetry;

import java.util.List;

/** Told which of the asked runtime permissions were granted, or which were denied. */
public interface PermissionListener {
    void onResult(List<String> permissions);
}
