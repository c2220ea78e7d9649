/*
 * Queued request to send one session, optionally delayed, and adopt another.
 */
package app.telemetry;

public class SendItem extends BaseRecord {
    public ReportInfo session;
    public ReportInfo currentSession;
    public boolean forceSend;
    public long delayMillis;
}
