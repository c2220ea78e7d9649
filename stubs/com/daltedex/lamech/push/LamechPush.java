// Stand-in for the maker's push SDK entry (com.daltedex.lamech.push.LamechPush, served by no registry).
// It keeps each channel's keys and the push data handed to it; no push arrives unless something sends one.
package com.daltedex.lamech.push;

import java.util.EnumMap;
import java.util.Map;

public final class LamechPush {
    private static final Map<Channel, String[]> KEYS = new EnumMap<>(Channel.class);
    private static String lastPushData;

    private LamechPush() {
    }

    /** Registers a channel's app id and key. */
    public static void caz(Channel channel, String appId, String appKey) {
        KEYS.put(channel, new String[]{appId, appKey});
    }

    /** Takes the data of a push that opened the app. */
    public static void cay(String pushData) {
        lastPushData = pushData;
    }
}
