/*
 * Records a status outcome and commits it once as a telemetry event. setResultCode sets message,
 * and send() calls commit, which returns at once on any repeat call. Unlike the detailed variant,
 * it logs nothing before committing, and its last map entry is always the empty string.
 */
package com.taobao.accs.ut.event;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.UTMini;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class StatusEvent {
    private final String eventName = StringDecryptor.decode("");
    private boolean committed = false;

    public String host;
    public String appKey;
    public boolean success;
    public String message;

    public void setMessage(String msg) {
        message = msg;
    }

    /**
     * Codes -4 to -1 and 300 each map to a fixed message. 200 keeps the current message. Any other
     * code becomes its decimal text; for example, -5 becomes "-5".
     */
    public void setResultCode(int resultCode) {
        switch (resultCode) {
            case -4:
                setMessage(StringDecryptor.decode(""));
                break;
            case -3:
                setMessage(StringDecryptor.decode(""));
                break;
            case -2:
                setMessage(StringDecryptor.decode(""));
                break;
            case -1:
                setMessage(StringDecryptor.decode(""));
                break;
            case 200:
                break;
            case 300:
                setMessage(StringDecryptor.decode(""));
                break;
            default:
                setMessage(String.valueOf(resultCode));
                break;
        }
    }

    public void send() {
        commit(eventName);
    }

    private void commit(String eventName) {
        if (committed) {
            return;
        }

        // Setting this before the try block means a failed commit is never repeated.
        committed = true;

        Map<String, String> args = new HashMap<>();
        String commitEvent = null;
        String commitPage = null;

        try {
            commitPage = host;
            commitEvent = String.valueOf(221);

            args.put(StringDecryptor.decode(""), host);
            args.put(StringDecryptor.decode(""), appKey);
            args.put(StringDecryptor.decode(""), success ? StringDecryptor.decode("") : StringDecryptor.decode(""));
            args.put(StringDecryptor.decode(""), message);
            // This entry is always the empty string, whatever the fields hold.
            args.put(StringDecryptor.decode(""), "");
            UTMini.getInstance().commitEvent(66001, eventName, commitPage, null, commitEvent, args);
        } catch (Throwable t) {
            ALog.d(StringDecryptor.decode(""), UTMini.getCommitInfo(66001, commitPage, null, commitEvent, args) + " " + t.toString());
        }
    }
}
