// Stand-in for Taobao's user-tracking bridge (com.taobao.accs.utl.UTMini), which no registry serves: with no
// tracking SDK present, each event it is handed is written to Android's log and goes no further.
package com.taobao.accs.utl;

import android.util.Log;

import java.util.Map;

public final class UTMini {
    private static final UTMini INSTANCE = new UTMini();

    private UTMini() {
    }

    public static UTMini getInstance() {
        return INSTANCE;
    }

    public void commitEvent(int eventId, String eventName, Object arg1, Object arg2, Object arg3,
                            Map<String, String> args) {
        Log.d("UTMini", eventName + " " + getCommitInfo(eventId, arg1, arg2, arg3, args));
    }

    /** The text of one event: its id, its three arguments and its values. */
    public static String getCommitInfo(int eventId, Object arg1, Object arg2, Object arg3, Map<String, String> args) {
        return "eventId=" + eventId + " arg1=" + arg1 + " arg2=" + arg2 + " arg3=" + arg3 + " args=" + args;
    }
}
