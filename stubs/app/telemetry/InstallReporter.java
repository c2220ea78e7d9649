// Stand-in for Pangle downloader's host log reporter (the monitor listener it hands logs to): takes a log of one type.
package app.telemetry;

import org.json.JSONObject;

public interface InstallReporter {
    void report(String type, JSONObject data);
}
