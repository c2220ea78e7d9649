/*
 * Records, as a flag that never resets, whether setList ever received a non-empty list.
 */
package app.telemetry;

import java.util.List;

public abstract class AbstractFlagHolder implements StringListSink {
    private boolean hasData = false;

    @Override
    public void setList(List<String> items) {
        if (items != null && !items.isEmpty()) {
            hasData = true;
        }
    }

    @Override
    public boolean hasItems() {
        return hasData;
    }
}
