/*
 * Sends analytics events through EventLogger5: a usage event with up to five named parameters, and
 * a step event paired with the current hour.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class UsageEventLogger {
  public static final UsageEventLogger INSTANCE = new UsageEventLogger();

  private UsageEventLogger() {
  }

  /**
   * Passes each argument, null or not, as a named pair in a single event.
   */
  public final void logEvent(String action, String button, String show, Integer taskId, String attributes) {
    EventLogger5.INSTANCE.logEventWithParams(
        StringDecryptor.decode(""),
        TuplesKt.to(StringDecryptor.decode(""), action),
        TuplesKt.to(StringDecryptor.decode(""), button),
        TuplesKt.to(StringDecryptor.decode(""), show),
        TuplesKt.to(StringDecryptor.decode(""), taskId),
        TuplesKt.to(StringDecryptor.decode(""), attributes)
    );
  }

  // Replaces the optional arguments flagged in mask with null
  public static void logEvent(
      UsageEventLogger logger,
      String action,
      String button,
      String show,
      Integer taskId,
      String attributes,
      int mask,
      Object any) {
    // Each set bit replaces one argument with null: 2 button, 4 show, 8 taskId, 16 attributes. For
    // example, mask 6 logs only the action, taskId and attributes.
    logger.logEvent(
        action,
        (mask & 2) != 0 ? (String) null : button,
        (mask & 4) != 0 ? (String) null : show,
        (mask & 8) != 0 ? (Integer) null : taskId,
        (mask & 16) != 0 ? (String) null : attributes
    );
  }

  /**
   * Logs today's step count together with the hour from DateUtils2 at the time of the call.
   */
  public final void logStep(int todaySteps) {
    EventLogger5.INSTANCE.logEventWithParams(
        StringDecryptor.decode(""),
        TuplesKt.to(StringDecryptor.decode(""), todaySteps),
        TuplesKt.to(StringDecryptor.decode(""), DateUtils2.getCurrentHour())
    );
  }
}
