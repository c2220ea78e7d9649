/*
 * Callback that receives a single boolean outcome through onResult.
 */
package app.telemetry;

public interface ResultListener {
   void onResult(boolean result);
}
