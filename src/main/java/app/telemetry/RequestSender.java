/*
 * Contract for components that send a request to url with a parameter map and report the outcome
 * through ResponseCallback.
 */
package app.telemetry;

import java.util.Map;

public interface RequestSender {
	void sendRequest(String url, Map<String, Object> map, ResponseCallback responseCallback);
}
