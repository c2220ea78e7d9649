/*
 * Single-method callback that receives an int index. What the index refers to is left to the
 * caller.
 */
package app.telemetry;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
