/*
 * Supplies extra string key-value data for a crash of the given c type.
 */
package app.telemetry;

import com.bytedance.tea.crash.c;

import java.util.Map;

public interface CustomInfoProvider {
    Map<? extends String, ? extends String> getCustomInfo(c crashType);
}
