package app.telemetry;

public final class ActionEvents {
  public static final ActionEvents INSTANCE = new ActionEvents();

  private ActionEvents() {}

  public final void logScreen(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEventKeyed(String eventName, String screenName) {
    String normalized = normalizeEvent(eventName);
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), normalized),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEventAlt(String eventName, String screenName, String extra) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), eventName),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), extra)
        );
  }

  public final void logEvent(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEventWithParam(String screenName, String eventName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logEventWithParams(String screenName, String source, String eventName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), source),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logEventWithId(Integer id, String eventName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), id),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logId(Integer id) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), id)
        );
  }

  public final void logDefault() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""));
  }

  public final void logFlag(String index, Boolean status) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), index),
            EventParam.of(StringDecryptor.decode(""), status)
        );
  }

  public final void logWarning(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logError(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logPayment(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logShare(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logReward(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEventDelta(String eventName, String userId, String event) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), eventName),
            EventParam.of(StringDecryptor.decode(""), userId),
            EventParam.of(StringDecryptor.decode(""), event)
        );
  }

  public final void logAction(String eventName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logEmptyGamma() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""));
  }

  public final void logState(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEmptyBeta() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""));
  }

  public final void logClick(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logPairBeta(String position, String itemId) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), position),
            EventParam.of(StringDecryptor.decode(""), itemId)
        );
  }

  public final void logEventGamma(String screenName, String id, String eventName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), id),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logNotice(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logTrace(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logDebug(String screenName) {
    EventTracker.INSTANCE
        .logEvent(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEmpty() {
    EventTracker.INSTANCE.logEvent(StringDecryptor.decode(""));
  }

  // Maps a few known event names to the names that are reported; others pass through.
  public final String normalizeEvent(String eventName) {
    if (eventName != null) {
      if (eventName.equals(StringDecryptor.decode(""))) {
        eventName = StringDecryptor.decode("");
      } else if (eventName.equals(StringDecryptor.decode(""))) {
        eventName = StringDecryptor.decode("");
      } else if (eventName.equals(StringDecryptor.decode(""))) {
        eventName = StringDecryptor.decode("");
      }
    }
    return eventName;
  }
}
