/*
 * Works out a numeric channel id and its name from system properties once, at class load. The
 * constructor tries an integer property first, and only when that gives 0 does it parse a string
 * property and look the value up in a static id-to-name map. The final id then picks the name from
 * the same map, and an id with no entry, including 0, gets an empty name. Results are read through
 * the single eagerly built instance.
 */
package com.huawei.updatesdk.support.util;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import app.telemetry.StringDecryptor;

public final class ChannelInfo {
    private static ChannelInfo instance;
    private int channelId = 0;
    private String channelName = "";

    private static final Map<Integer, String> channelNames = new HashMap<>();

    static {
        channelNames.put(1, StringDecryptor.decode(""));
        channelNames.put(2, StringDecryptor.decode(""));
        channelNames.put(3, StringDecryptor.decode(""));
        channelNames.put(4, StringDecryptor.decode(""));
        channelNames.put(5, StringDecryptor.decode(""));
        channelNames.put(6, StringDecryptor.decode(""));
        channelNames.put(7, StringDecryptor.decode(""));
        channelNames.put(8, StringDecryptor.decode(""));
        channelNames.put(8, StringDecryptor.decode(""));
        channelNames.put(9, StringDecryptor.decode(""));
        channelNames.put(10, StringDecryptor.decode(""));
        channelNames.put(11, StringDecryptor.decode(""));
        channelNames.put(12, StringDecryptor.decode(""));

        // Must follow the puts, because static code runs in textual order and the constructor
        // reads channelNames; built earlier, it would find an empty map and end with an empty
        // name.
        instance = new ChannelInfo();
    }

    private ChannelInfo() {
        channelId = readChannelProperty();
        // Falls back to the string property when no numeric channel is set.
        if (channelId == 0) {
            channelId = findChannelIdByName();
        }
        channelName = lookupChannelName();
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + channelId + StringDecryptor.decode("") + channelName);
    }

    public static ChannelInfo getInstance() {
        return instance;
    }

    /**
     * Returns the second part only when the split gives exactly two parts; empty input, or one or
     * three parts, gives an empty string.
     */
    private String extractChannelValue(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] strArr = str.split(StringDecryptor.decode(""));
            if (strArr.length == 2) {
                return strArr[1];
            }
        }
        return "";
    }

    private int readChannelProperty() {
        return SystemProperties.getInt(StringDecryptor.decode(""), 0);
    }

    /**
     * Scans the map for the first entry whose name equals the value and returns 0 when none does;
     * HashMap order is unspecified, so a name shared by two ids may resolve to either.
     */
    private int findChannelIdByName() {
        String str = SystemProperties.get(StringDecryptor.decode(""), "");
        String channelValue = extractChannelValue(str);
        if (!TextUtils.isEmpty(channelValue)) {
            for (Map.Entry<Integer, String> entry : channelNames.entrySet()) {
                if (channelValue.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return 0;
    }

    private String lookupChannelName() {
        String name = channelNames.get(channelId);
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
