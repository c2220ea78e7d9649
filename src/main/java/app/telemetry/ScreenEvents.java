/*
 * Logs screen events through EventLogger5.INSTANCE, giving parameters as Kotlin pairs made with
 * TuplesKt.to. The class holds no state. Each method decodes its event name and keys at call time
 * and forwards its string arguments unchanged, in parameter order.
 */
package app.telemetry;

import kotlin.TuplesKt;

public final class ScreenEvents {
  public static final ScreenEvents INSTANCE = new ScreenEvents();

  private ScreenEvents() {}

  /**
   * position becomes the first pair and itemId the second.
   */
  public final void logPair(String position, String itemId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), position),
            TuplesKt.to(StringDecryptor.decode(""), itemId)
        );
  }

  /**
   * Sends screenId, screenType and categoryId in that order. logTripleAlt, logTripleBeta,
   * logTripleDelta and logTripleGamma repeat this shape, each with its own decoded name and keys.
   */
  public final void logTriple(String screenId, String screenType, String categoryId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), screenId),
            TuplesKt.to(StringDecryptor.decode(""), screenType),
            TuplesKt.to(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleAlt(String screenId, String screenType, String categoryId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), screenId),
            TuplesKt.to(StringDecryptor.decode(""), screenType),
            TuplesKt.to(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleBeta(String screenId, String screenType, String categoryId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), screenId),
            TuplesKt.to(StringDecryptor.decode(""), screenType),
            TuplesKt.to(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleDelta(String screenId, String screenType, String categoryId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), screenId),
            TuplesKt.to(StringDecryptor.decode(""), screenType),
            TuplesKt.to(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleGamma(String screenId, String screenType, String categoryId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), screenId),
            TuplesKt.to(StringDecryptor.decode(""), screenType),
            TuplesKt.to(StringDecryptor.decode(""), categoryId)
        );
  }

  /**
   * Puts page as the first pair, ahead of the same three screen values, for four pairs in total.
   */
  public final void logQuad(String page, String screenId, String screenType, String categoryId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            TuplesKt.to(StringDecryptor.decode(""), page),
            TuplesKt.to(StringDecryptor.decode(""), screenId),
            TuplesKt.to(StringDecryptor.decode(""), screenType),
            TuplesKt.to(StringDecryptor.decode(""), categoryId)
        );
  }
}
