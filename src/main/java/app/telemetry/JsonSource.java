/*
 * Pairs a getter for a string summary with a method that takes a JSONObject.
 */
package app.telemetry;

import org.json.JSONObject;

public interface JsonSource {
    String getSummary();
    void applyJson(JSONObject json);
}
