package app.telemetry;

public final class ScreenEvents {
  public static final ScreenEvents INSTANCE = new ScreenEvents();

  private ScreenEvents() {}

  public final void logPair(String position, String itemId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), position),
            EventParam.of(StringDecryptor.decode(""), itemId)
        );
  }

  public final void logTriple(String screenId, String screenType, String categoryId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenId),
            EventParam.of(StringDecryptor.decode(""), screenType),
            EventParam.of(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleAlt(String screenId, String screenType, String categoryId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenId),
            EventParam.of(StringDecryptor.decode(""), screenType),
            EventParam.of(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleBeta(String screenId, String screenType, String categoryId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenId),
            EventParam.of(StringDecryptor.decode(""), screenType),
            EventParam.of(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleDelta(String screenId, String screenType, String categoryId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenId),
            EventParam.of(StringDecryptor.decode(""), screenType),
            EventParam.of(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logTripleGamma(String screenId, String screenType, String categoryId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenId),
            EventParam.of(StringDecryptor.decode(""), screenType),
            EventParam.of(StringDecryptor.decode(""), categoryId)
        );
  }

  public final void logQuad(String page, String screenId, String screenType, String categoryId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), page),
            EventParam.of(StringDecryptor.decode(""), screenId),
            EventParam.of(StringDecryptor.decode(""), screenType),
            EventParam.of(StringDecryptor.decode(""), categoryId)
        );
  }
}
