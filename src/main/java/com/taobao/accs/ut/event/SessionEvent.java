/*
 * Commits one session telemetry event built from the public connection and identity fields, at
 * most once per instance. The flag is set before any work, so a failing commit is logged and never
 * retried.
 */
package com.taobao.accs.ut.event;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.UTMini;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class SessionEvent {
    private final String eventName = StringDecryptor.decode("");
    /**
     * Guards send() so that each instance commits at most once.
     */
    private boolean committed = false;

    public String host;
    public String appKey;
    public String deviceId;
    public String userNick;
    public String version;
    public String channel;

    public void send() {
        if (committed) {
            return;
        }

        // The flag is set before the try block, so even a commit that throws blocks later send()
        // calls.
        committed = true;

        Map<String, String> args = new HashMap<>();
        String commitEvent = null;
        String commitPage = null;

        try {
            // host serves both as the page argument and as a map value; the second argument is
            // always null.
            commitPage = host;
            commitEvent = String.valueOf(221);
            args.put(StringDecryptor.decode(""), host);
            args.put(StringDecryptor.decode(""), appKey);
            args.put(StringDecryptor.decode(""), deviceId);
            args.put(StringDecryptor.decode(""), userNick);
            args.put(StringDecryptor.decode(""), version);
            args.put(StringDecryptor.decode(""), channel);
            UTMini.getInstance().commitEvent(66001, eventName, commitPage, null, commitEvent, args);
        } catch (Throwable t) {
            ALog.d(StringDecryptor.decode(""), UTMini.getCommitInfo(66001, commitPage, null, commitEvent, args) + " " + t.toString());
        }
    }
}
