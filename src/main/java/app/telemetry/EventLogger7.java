/*
 * Singleton wrapper over EventLogger5.logEventWithParams that checks each string argument with
 * Preconditions2 and sends it as a named parameter.
 */
package app.telemetry;

import kotlin.TuplesKt;

import kotlin.Pair;

public final class EventLogger7 {
  public static final EventLogger7 INSTANCE = new EventLogger7();

  private EventLogger7() {
  }

  public final void logEvent(String value) {
    Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
    // Sends a single parameter that holds value.
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), new Pair[]{TuplesKt.to(StringDecryptor.decode(""), value)});
  }

  public final void logPair(String type, String value) {
    Preconditions2.checkParameterIsNotNull(type, StringDecryptor.decode(""));
    Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
    // The value pair comes first and the type pair second; logPairDup builds the same shape, and
    // PopupGate.showPopup sends its reward info through it.
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), new Pair[]{TuplesKt.to(StringDecryptor.decode(""), value), TuplesKt.to(StringDecryptor.decode(""), type)});
  }

  public final void logPairDup(String type, String value) {
    Preconditions2.checkParameterIsNotNull(type, StringDecryptor.decode(""));
    Preconditions2.checkParameterIsNotNull(value, StringDecryptor.decode(""));
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""), new Pair[]{TuplesKt.to(StringDecryptor.decode(""), value), TuplesKt.to(StringDecryptor.decode(""), type)});
  }
}
