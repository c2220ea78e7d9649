/*
 * Singleton that sends events through EventLogger5 with one string parameter. logTimedEvent
 * instead sends a label saying whether a given day is past, today or later, together with source
 * and detail.
 */
package app.telemetry;

import kotlin.TuplesKt;

import kotlin.Pair;

public final class EventReporter6 {
  public static final String constA = StringDecryptor.decode("");
  public static final String constB = StringDecryptor.decode("");
  public static final String constC = StringDecryptor.decode("");
  public static final String constD = StringDecryptor.decode("");

  public static final EventReporter6 INSTANCE;

  private EventReporter6() {
  }

  public final void logTimedEvent(String date, String source, String detail) {
    Preconditions2.checkParameterIsNotNull(date, StringDecryptor.decode(""));
    // source is not checked here and is passed through as it is.
    Preconditions2.checkParameterIsNotNull(detail, StringDecryptor.decode(""));
    var eventDay = DateUtils2.parseCompactDate(date);
    var today = DateUtils2.startOfDay(System.currentTimeMillis());
    // Both sides must be on the same day scale for this three-way test to work. An event dated
    // before today's start takes the first label, one equal to it takes the second, and anything
    // later takes the third.
    String dayState = eventDay < today ? StringDecryptor.decode("") : eventDay == today ? StringDecryptor.decode("") : StringDecryptor.decode("");
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), new Pair[]{TuplesKt.to(StringDecryptor.decode(""), dayState), TuplesKt.to(StringDecryptor.decode(""), source), TuplesKt.to(StringDecryptor.decode(""), detail)});
  }

  public final void logEvent(String arg) {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), new Pair[]{TuplesKt.to(StringDecryptor.decode(""), arg)});
  }

  public final void logScreen(String arg) {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), new Pair[]{TuplesKt.to(StringDecryptor.decode(""), arg)});
  }

  static {
    INSTANCE = new EventReporter6();
  }
}
