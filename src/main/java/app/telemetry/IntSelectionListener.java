/*
 * Callback receiving a selected integer position and whether the user made the selection.
 */
package app.telemetry;

public interface IntSelectionListener {
   void onSelected(int position, boolean fromUser);
}
