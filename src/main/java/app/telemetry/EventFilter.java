/*
 * Task visibility rule that shows every non-null task.
 */
package app.telemetry;

public final class EventFilter implements TaskVisibility {

    public static final EventFilter INSTANCE = new EventFilter();

    private EventFilter() {
    }

    @Override
    public boolean isVisible(LotteryTask task) {
        // Rejects a null task first; any task that passes the check is visible.
        Preconditions2.checkNotNull(task, StringDecryptor.decode(""));
        return true;
    }
}
