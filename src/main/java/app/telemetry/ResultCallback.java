/*
 * Receives an identifier map; OaidStore uses it to update its cache and notify the observer.
 */
package app.telemetry;

import java.util.Map;

interface ResultCallback {
    void onResult(Map<String, String> map);
}
