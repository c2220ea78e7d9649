/*
 * Receives ActivationClient results: the session string through onStringResult and validity
 * through onBooleanResult.
 */
package app.telemetry;

public interface ResultCallback2 {
	
	void onStringResult(String result);
	
	void onBooleanResult(boolean result);
}
