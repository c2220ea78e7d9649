/*
 * Exposes a private string through getValue; nothing in the class assigns it, so it reads null.
 */
package app.telemetry;

public class ValueHolder {

    public String getValue() {
        return value;
    }

    private String value;
}
