/*
 * Forwards a tag and message to Logger8's tagged log with no format arguments.
 */
package app.telemetry;

public class Logger7 {

    public static void log(String tag, String msg) {
        Logger8.tag(tag).log(msg, new Object[0]);
    }
}
