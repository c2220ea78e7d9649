/*
 * Maps chat-avatar string keys to drawable resource ids. The map is built once when the class
 * initialises, and every call to the getter returns that same map. The eleven KEY_ constants are
 * separate public strings that nothing in this class ties to the map.
 */
package app.telemetry;

import com.norbefen.money.cn.R;

import java.util.Map;

public final class ChatIconRegistry {
    /**
     * Each key's text comes from StringDecryptor.decode at class load, in the order the fields are
     * declared.
     */
    public static final String KEY_1 = StringDecryptor.decode("");
    public static final String KEY_10 = StringDecryptor.decode("");
    public static final String KEY_11 = StringDecryptor.decode("");
    public static final String KEY_2 = StringDecryptor.decode("");
    public static final String KEY_3 = StringDecryptor.decode("");
    public static final String KEY_4 = StringDecryptor.decode("");
    public static final String KEY_5 = StringDecryptor.decode("");
    public static final String KEY_6 = StringDecryptor.decode("");
    public static final String KEY_7 = StringDecryptor.decode("");
    public static final String KEY_8 = StringDecryptor.decode("");
    public static final String KEY_9 = StringDecryptor.decode("");
    public static final ChatIconRegistry INSTANCE = new ChatIconRegistry();
    /**
     * Holds three entries, each pairing a decoded key with a drawable id through EventParam.of; a
     * key absent from the map gives null from Map.get, so lookups need their own default.
     */
    private static final Map<String, Integer> iconResIds = Maps.mapOf(EventParam.of(StringDecryptor.decode(""), Integer.valueOf(R.drawable.ic_plan_chat_not_login)), EventParam.of(StringDecryptor.decode(""), Integer.valueOf(R.drawable.ic_dog_chat)), EventParam.of(StringDecryptor.decode(""), Integer.valueOf(R.drawable.ic_head_default)));

    private ChatIconRegistry() {
    }

    /**
     * Returns the stored field itself rather than a copy, so every caller shares one map.
     */
    public final Map<String, Integer> getIconResIds() {
        return iconResIds;
    }
}
