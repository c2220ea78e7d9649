/*
 * Plain local interface for setting a string list and asking whether it has items.
 */
package app.telemetry;

import java.util.List;

public interface StringListSink {
    boolean hasItems();
    void setList(List<String> list);
}
