/*
 * Event record produced by LogEvent.Builder, whose build step reshapes extras before the
 * constructor copies the builder's fields. build fills in a default name, merges params into
 * extras without overwriting keys, and in debug mode assembles a flat payload. It then replaces
 * extras with a new outer object that holds the original either nested as an object or, when
 * wrapped, as a string with a tag and a marker pair.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 事件实体类
 */
public class LogEvent {
    private String eventName;
    private final String category;
    private final String label;
    /**
     * When true, build stored extras as JSON text inside the outer object rather than nesting it
     * as an object.
     */
    private final boolean wrapped;
    private final long durationMs;
    private final String tag;
    private final long timestamp;
    private final JSONObject extras;
    private final List<String> tagList;
    private final int versionCode;
    private final Object value;
    private final boolean isDebug;
    /**
     * rawPayload and payload are set only when the builder ran in debug mode; otherwise they stay
     * null.
     */
    private final String rawPayload;
    private final JSONObject payload;
    private final String extra;

    /**
     * Package-private: instances come from Builder.build, so after a normal build extras here is
     * the new outer object, not the caller's JSON.
     */
    LogEvent(Builder builder) {
        this.eventName = builder.name;
        this.category = builder.category;
        this.label = builder.label;
        this.wrapped = builder.wrapped;
        this.durationMs = builder.durationMs;
        this.tag = builder.tag;
        this.timestamp = builder.timestamp;
        this.extras = builder.extras;
        this.tagList = builder.tagList;
        this.versionCode = builder.versionCode;
        this.value = builder.value;
        this.isDebug = builder.isDebug;
        this.rawPayload = builder.rawPayload;
        this.payload = builder.payload;
        this.extra = builder.extra;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    /**
     * After a normal build the caller's parameters sit one level down in this object, as a nested
     * object or, when wrapped, as a string.
     */
    public JSONObject getExtras() {
        return extras;
    }

    public boolean isDebug() {
        return this.isDebug;
    }

    /**
     * A null tagList, value or payload prints as empty text, while other null fields print as null
     * through string concatenation.
     */
    @Override
    public String toString() {
        return StringDecryptor.decode("")
                + eventName + StringDecryptor.decode("")
                + category + StringDecryptor.decode("")
                + label + StringDecryptor.decode("")
                + wrapped + StringDecryptor.decode("")
                + durationMs + StringDecryptor.decode("")
                + tag + StringDecryptor.decode("")
                + timestamp + StringDecryptor.decode("")
                + extras + StringDecryptor.decode("")
                + (tagList != null ? tagList.toString() : "") + StringDecryptor.decode("")
                + versionCode + StringDecryptor.decode("")
                + (value != null ? value.toString() : "") + StringDecryptor.decode("")
                + isDebug + StringDecryptor.decode("")
                + rawPayload + StringDecryptor.decode("")
                + (payload != null ? payload.toString() : "");
    }

    public static class Builder {
        private String name; // 事件名称，为空时使用默认值
        private String category; // 事件类别，可以为空
        private String label;
        private boolean wrapped = false;
        private long durationMs; // 事件时长
        private String tag; // 事件tag，可以为空
        private long timestamp; // 时间戳
        private JSONObject extras; //参数json
        private List<String> tagList;
        private int versionCode;
        private Object value; //值
        private Map<String, Object> params; // 参数map
        private boolean isDebug = false;
        private String rawPayload;
        private JSONObject payload;
        private String extra; // extra字段的值

        /**
         * 设置是否为debug模式
         */
        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 设置事件类别
         */
        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * 设置事件label
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * 设置durationMs
         */
        public Builder setDurationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        /**
         * 设置时间戳
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * 事件tag
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * extras是否是被包裹了一层
         */
        public Builder setWrapped(boolean wrapped) {
            this.wrapped = wrapped;
            return this;
        }

        /**
         * 事件参数，json格式
         */
        public Builder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        /**
         * 多个事件tag列表
         */
        public Builder setTagList(List<String> tagList) {
            this.tagList = tagList;
            return this;
        }

        /**
         * 数据版本号
         */
        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /**
         * 值
         */
        public Builder setValue(Object value) {
            this.value = value;
            return this;
        }

        /**
         * 设置extra字段
         */
        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }


        public LogEvent build() {
            // A null or empty name is replaced by a fixed default before the payload is built.
            if (TextUtils.isEmpty(name)) {
                name = StringDecryptor.decode("");
            }
            // result becomes the new extras at the end; it is a fresh object so the caller's
            // extras can be placed inside it.
            JSONObject result = new JSONObject();
            // A null extras becomes an empty object, so the key loop and the nesting below need no
            // null checks.
            if (extras == null) {
                extras = new JSONObject();
            }
            try {
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // Existing keys in extras win and params only fill gaps: extras {a:1} with
                        // params {a:2, b:3} gives {a:1, b:3}; putOpt ignores a null key or value.
                        if (!extras.has(entry.getKey())) {
                            extras.putOpt(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // The debug payload is a flat copy of every extras key plus name, category,
                // duration and timestamp at the top level, so the wrapping applied to result later
                // does not affect it.
                if (isDebug) { // debug模式下额外生成一份完整的payload
                    rawPayload = label;
                    payload = new JSONObject();
                    // The fixed keys are put after this loop, so they override any extras key with
                    // the same name.
                    Iterator<String> keys = extras.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        payload.put(key, extras.get(key));
                    }
                    payload.put(StringDecryptor.decode(""),
                            name);
                    payload.put(StringDecryptor.decode(""),
                            category);
                    payload.put(StringDecryptor.decode(""),
                            durationMs);
                    payload.put(StringDecryptor.decode(""),
                            timestamp);
                    if (!TextUtils.isEmpty(extra)) {
                        payload.put(StringDecryptor.decode(""),
                                extra);
                    }
                    if (wrapped) {
                        // The tag goes in only when it is non-empty and the payload lacks the
                        // checked key, so an existing entry there is kept.
                        if (!payload.has(StringDecryptor.decode(""))
                                && !TextUtils
                                .isEmpty(tag)) {
                            payload.put(StringDecryptor.decode(""),
                                    tag);
                        }
                        payload.put(StringDecryptor.decode(""),
                                StringDecryptor.decode(""));
                    }
                }
                // Wrapped mode stores extras as its JSON text and adds a marker pair; unwrapped
                // mode nests the object itself. For example, extras {a:1} becomes the string
                // "{\"a\":1}" when wrapped and stays a nested object when not.
                if (wrapped) {
                    result.put(StringDecryptor.decode(""),
                            extras.toString());
                    // A non-empty tag is added unless result already has the checked key.
                    if (!result.has(StringDecryptor.decode(""))
                            && !TextUtils.isEmpty(tag)) {
                        result.put(StringDecryptor.decode(""), tag);
                    }
                    result.put(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                } else {
                    result.put(StringDecryptor.decode(""), extras);
                }
                // A non-empty extra is copied to the outer object in both modes.
                if (!TextUtils.isEmpty(extra)) {
                    result.putOpt(StringDecryptor.decode(""),
                            extra);
                }
                // extras is replaced only if every step above succeeded; an exception is ignored
                // and leaves the merged extras in place, so build still returns a record.
                extras = result;
            } catch (Exception e) {
            }
            // The constructor reads the builder's fields, so the values set above, including the
            // new extras, become the record's state.
            return new LogEvent(Builder.this);
        }
    }
}
