/*
 * Reports show and click events with an event and a value; reportClose takes no arguments.
 */
package app.telemetry;

public interface StatReporter {
   void reportShow(String event, String value);

   void reportClose();

   void reportClick(String event, String value);
}
