package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One part of the log header that ConfigManager collects: fill() puts its values into the header and
 * tells whether it got them. An optional part may fail without making the header invalid; a repeatable
 * one is filled again on each collection; a process-sensitive one is filled again outside the main process.
 */
abstract class HeaderFiller {
    boolean loaded;
    final boolean optional;
    final boolean repeatable;
    final boolean processSensitive;

    HeaderFiller(boolean optional, boolean repeatable) {
        this(optional, repeatable, false);
    }

    HeaderFiller(boolean optional, boolean repeatable, boolean processSensitive) {
        this.optional = optional;
        this.repeatable = repeatable;
        this.processSensitive = processSensitive;
    }

    protected abstract boolean fill(JSONObject header) throws JSONException;
}
