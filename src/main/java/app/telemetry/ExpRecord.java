/*
 * Mutable holder for one experiment record: its key, state, attribute, value and timestamp, plus a
 * map of extra string parameters. Fields are public and unchecked, and toString concatenates all
 * of them, including the map.
 */
package app.telemetry;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.HashMap;

public class ExpRecord {

    private static final String TAG = StringDecryptor.decode("");
    public String key;
    public ExpState state;
    public ExpAttribute attribute;
    public String value;
    public long timestamp;
    /**
     * Starts as an empty map that neither constructor replaces, so callers can put entries into it
     * without a null check.
     */
    public HashMap<String, String> extraParams = new HashMap<String, String>();

    public ExpRecord() {
    }

    public ExpRecord(String key, ExpState state, ExpAttribute attribute, String value, long timestamp) {
        this.key = key;
        this.state = state;
        this.attribute = attribute;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + key + "'" + StringDecryptor.decode("") + state + StringDecryptor.decode("") + attribute +
                StringDecryptor.decode("") + value + "'" + StringDecryptor.decode("") + timestamp + StringDecryptor.decode("") + extraParams + "}";
    }
}
