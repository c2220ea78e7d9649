/*
 * A report sink: it receives tagged event parameters and supplies a list of tags.
 */
package app.telemetry;

import java.util.List;
import java.util.Map;

public interface ReportConfig {

    void track(String tag, Map params);

    List<String> getTags();
}
