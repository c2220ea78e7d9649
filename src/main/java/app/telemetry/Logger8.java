/*
 * A static logging front end: each call formats its message and hands it to every planted
 * DebugTree that accepts the tag and priority. Before any tree is planted, messages are dropped.
 * Untagged calls use DEFAULT_TAG, while TaggedLogger carries its own tag into the same dispatch.
 */
package app.telemetry;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's log: each message goes to the trees planted at start, which decide whether and how to print it. */
public final class Logger8 {
    private static final String DEFAULT_TAG = "Logger8";
    /**
     * Copy-on-write iteration works over a snapshot, so planting during a dispatch does not
     * disturb the loop; planting the same tree twice prints each message twice.
     */
    private static final List<DebugTree> TREES = new CopyOnWriteArrayList<>();

    private Logger8() {
    }

    public static void plant(DebugTree tree) {
        TREES.add(tree);
    }

    public static TaggedLogger tag(String tag) {
        return new TaggedLogger(tag);
    }

    public static TaggedLogger forTag(String tag) {
        return new TaggedLogger(tag);
    }

    public static TaggedLogger getLogger(String tag) {
        return new TaggedLogger(tag);
    }

    public static void log(String tag, String message) {
        // A call with two strings binds here instead of to the varargs overload, so the first
        // string becomes the tag and the second the message.
        dispatch(Log.DEBUG, tag, message);
    }

    public static void log(String message, Object... args) {
        dispatch(Log.DEBUG, DEFAULT_TAG, format(message, args));
    }

    public static void d(String message, Object... args) {
        dispatch(Log.DEBUG, DEFAULT_TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        dispatch(Log.DEBUG, DEFAULT_TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        dispatch(Log.INFO, DEFAULT_TAG, format(message, args));
    }

    public static void print(String message) {
        dispatch(Log.INFO, DEFAULT_TAG, message);
    }

    public static void w(String message, Object... args) {
        dispatch(Log.WARN, DEFAULT_TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        dispatch(Log.WARN, DEFAULT_TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        dispatch(Log.ERROR, DEFAULT_TAG, format(message, args));
    }

    static String format(String message, Object... args) {
        // With no args the message is left unformatted, so a literal % passes through; with args,
        // a format that does not match them makes String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    static void dispatch(int priority, String tag, String message) {
        for (DebugTree tree : TREES) {
            if (tree.isLoggable(tag, priority)) {
                // String.valueOf turns a null message into the text null before it reaches a tree.
                tree.log(priority, tag, String.valueOf(message), null);
            }
        }
    }

    public static final class TaggedLogger {
        private final String tag;

        TaggedLogger(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object... args) {
            dispatch(Log.DEBUG, tag, format(message, args));
        }

        public void print(String message) {
            dispatch(Log.INFO, tag, message);
        }
    }

    /** Prints to the system log. */
    public static class DebugTree {
        protected boolean isLoggable(String tag, int priority) {
            // Accepts every tag and priority; a subclass narrows this.
            return true;
        }

        protected void log(int priority, String tag, String message, Throwable t) {
            // A null or empty tag falls back to DEFAULT_TAG, and a throwable's stack trace is
            // appended after a newline.
            Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag,
                    t == null ? message : message + '\n' + Log.getStackTraceString(t));
        }
    }
}
