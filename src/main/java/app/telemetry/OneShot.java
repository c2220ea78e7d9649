package app.telemetry;

/**
 * Wraps a value that can be taken only once.
 */
public class OneShot<T> {
    private boolean consumed = false;
    private final T value;

    public OneShot(T value) {
        this.value = value;
    }

    public final boolean isConsumed() {
        return consumed;
    }

    public final T take() {
        T result = null;
        if (!this.consumed) {
            this.consumed = true;
            result = this.value;
        }

        return result;
    }
}
