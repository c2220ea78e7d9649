/*
 * Builds and commits one periodic telemetry event from counters that callers write into its public
 * fields. report() logs the elapsed times, then commits only when enough time has passed since
 * both the last successful send and startTime. lastSentTime is the only state kept between calls,
 * and it throttles later reports. Any failure while building or committing is caught and logged,
 * so report() never throws.
 */
package com.taobao.accs.ut.event;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.UTMini;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

public class PeriodicReportEvent {

    /**
     * Starts at 0, so the first report() always passes the 20-minute check and only the startTime
     * check can hold it back.
     */
    private long lastSentTime = 0;

    public long startTime;
    public int sendCount;
    public int failCount;
    public boolean foreground = false;
    public int errorCode = 0;
    public int subCode = 0;
    public String networkType;
    public boolean background;
    public boolean wifi;
    public String extraInfo;

    public void report() {
        long now = System.currentTimeMillis();

        if (ALog.isPrintLog(ALog.Level.D)) {
            ALog.d(StringDecryptor.decode(""),
                    StringDecryptor.decode("") +
                            (now - lastSentTime) +
                            StringDecryptor.decode("") +
                            (now - startTime));
        }

        // The limits are 20*60*1000 = 1,200,000 ms since the last send and 60*1000 = 60,000 ms
        // since startTime. For example, if startTime was 30 s ago, nothing is sent even if nothing
        // was sent before.
        if (now - lastSentTime > 20 * 60 * 1000 && now - startTime > 60 * 1000) {
            Map<String, String> args = new HashMap<>();
            String commitEvent = null;
            String commitArg0 = null;
            String commitArg1 = null;

            try {
                commitArg0 = String.valueOf(errorCode);
                commitArg1 = String.valueOf(subCode);
                // The event argument is always the fixed value 221.
                commitEvent = String.valueOf(221);
                args.put(StringDecryptor.decode(""), String.valueOf(sendCount));
                args.put(StringDecryptor.decode(""), String.valueOf(failCount));
                args.put(StringDecryptor.decode(""), String.valueOf(foreground));
                args.put(StringDecryptor.decode(""), String.valueOf(networkType));
                args.put(StringDecryptor.decode(""), String.valueOf(startTime));
                args.put(StringDecryptor.decode(""), String.valueOf(now));
                args.put(StringDecryptor.decode(""), String.valueOf(background));
                args.put(StringDecryptor.decode(""), String.valueOf(wifi));
                // extraInfo goes in as is and may be null, whereas the other values pass through
                // String.valueOf and become the text "null".
                args.put(StringDecryptor.decode(""), extraInfo);
                if (ALog.isPrintLog(ALog.Level.D)) {
                    ALog.d(StringDecryptor.decode(""), UTMini.getCommitInfo(66001, commitArg0, commitArg1, commitEvent, args));
                }

                UTMini.getInstance().commitEvent(66001,
                        StringDecryptor.decode(""), commitArg0, commitArg1, commitEvent, args);
                // This line is reached only if commitEvent returned without throwing, so a failed
                // commit leaves the throttle open and the next report() can retry.
                lastSentTime = now;
            } catch (Throwable t) {
                // Logs the commit arguments gathered before the failure, which may still be null
                // or partly filled.
                ALog.d(StringDecryptor.decode(""), UTMini.getCommitInfo(66001, commitArg0, commitArg1, commitEvent, args) + " " + t.toString());
            }
        }
    }
}
