/*
 * Logs page-level events through the static EventLogger5 entry points, passing parameters as
 * Kotlin pairs built with TuplesKt.to rather than EventParam. The ten paramNN constants are
 * decoded once at class load, while the methods decode their event names and keys on every call.
 * The count methods also read UserSession.INSTANCE.isLoggedIn() at call time, so the logged flag
 * reflects the session state at the moment the event is sent.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class PageEvents {
  public static final String param01 = StringDecryptor.decode("");
  public static final String param02 = StringDecryptor.decode("");
  public static final String param03 = StringDecryptor.decode("");
  public static final String param04 = StringDecryptor.decode("");
  public static final String param05 = StringDecryptor.decode("");
  public static final String param06 = StringDecryptor.decode("");
  public static final String param07 = StringDecryptor.decode("");
  public static final String param08 = StringDecryptor.decode("");
  public static final String param09 = StringDecryptor.decode("");
  public static final String param10 = StringDecryptor.decode("");

  public static final PageEvents INSTANCE = new PageEvents();

  private PageEvents() {}

  /**
   * first and second are sent in that order under two decoded keys; logPageAltPair and
   * logNamedPair use the same two-pair shape.
   */
  public final void logPagePair(String first, String second) {
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), first),
            TuplesKt.to(StringDecryptor.decode(""), second)
        );
  }

  public final void logPageAltPair(String first, String second) {
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), first),
            TuplesKt.to(StringDecryptor.decode(""), second)
        );
  }

  /**
   * Calls logEvent with only a name and no pairs, unlike logEmpty at the end, which still passes
   * one key-value pair.
   */
  public final void logPage() {
    EventLogger5.logEvent(StringDecryptor.decode(""));
  }

  public final void logPageAlt() {
    EventLogger5.logEvent(StringDecryptor.decode(""));
  }

  /**
   * Sends a decoded constant value, the boxed count and the logged-in flag; logCountAlt and
   * logCountBeta repeat this shape. For example, count 4 while logged in sends Integer 4 and
   * Boolean true as the second and third pairs.
   */
  public final void logCount(int count) {
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")),
            TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)),
            TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(UserSession.INSTANCE.isLoggedIn()))
        );
  }

  public final void logCountAlt(int count) {
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")),
            TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)),
            TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(UserSession.INSTANCE.isLoggedIn()))
        );
  }

  public final void logCountBeta(int count) {
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")),
            TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)),
            TuplesKt.to(StringDecryptor.decode(""), Boolean.valueOf(UserSession.INSTANCE.isLoggedIn()))
        );
  }

  public final void logCountWithName(int count, String name) {
    Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
    // A zero count returns before anything is logged, while negative counts are still sent; name
    // is checked before this test, so a null name is caught even when count is 0.
    if (count == 0) {
      return;
    }
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)),
            TuplesKt.to(StringDecryptor.decode(""), name)
        );
  }

  /**
   * Same pairs as logCountWithName but with no zero check, so a count of 0 is logged too.
   */
  public final void logCountWithNameAlt(int count, String name) {
    Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), Integer.valueOf(count)),
            TuplesKt.to(StringDecryptor.decode(""), name)
        );
  }

  public final void logIndexed(String name, int index, String value) {
    Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
    Preconditions2.checkNotNull(value, StringDecryptor.decode(""));
    // index is turned into text with String.valueOf, so 7 is sent as "7". The logger receives a
    // string here, unlike the Integer counts above.
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), name),
            TuplesKt.to(StringDecryptor.decode(""), String.valueOf(index)),
            TuplesKt.to(StringDecryptor.decode(""), value)
        );
  }

  public final void logIndexedAlt(String name, int index, String value) {
    Preconditions2.checkNotNull(name, StringDecryptor.decode(""));
    // Sends the same three pairs as logIndexed, again with index converted by String.valueOf.
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), name),
            TuplesKt.to(StringDecryptor.decode(""), String.valueOf(index)),
            TuplesKt.to(StringDecryptor.decode(""), value)
        );
  }

  public final void logNamedPair(String address, String name) {
    EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), address),
            TuplesKt.to(StringDecryptor.decode(""), name)
        );
  }

  public final void logEmpty() {
    // Sends one pair whose key and value are both decoded strings, so the method takes no
    // arguments.
    EventLogger5.logEventWithParams(StringDecryptor.decode(""), TuplesKt.to(StringDecryptor.decode(""), StringDecryptor.decode("")));
  }
}
