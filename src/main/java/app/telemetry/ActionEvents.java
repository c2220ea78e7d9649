/*
 * Sends named analytics events through EventLogger5.INSTANCE. Every logging method decodes an
 * event name with StringDecryptor.decode, wraps its arguments as EventParam values under decoded
 * keys, and passes the name and params in a single logEventWithParams call. The class keeps no
 * state beyond the singleton INSTANCE, so its methods can be called in any order. Only
 * logEventKeyed runs its event name through normalizeEvent first. All other methods forward their
 * arguments unchanged, nulls included, and leave any handling of null values to EventParam.of and
 * the logger.
 */
package app.telemetry;

// The wish lamp's events (some of its screens call it by its other name, EventLogger3).
public final class ActionEvents {
  /**
   * Sole instance; the private constructor below keeps callers from creating others, so every
   * caller shares this object.
   */
  public static final ActionEvents INSTANCE = new ActionEvents();

  private ActionEvents() {}

  /**
   * Logs one event with the screen name as its only parameter. logEvent, logWarning, logError,
   * logPayment, logShare, logReward, logState, logClick, logNotice, logTrace, logDebug,
   * logCallback and logSyncState all have this same one-string shape. Which event each of them
   * reports depends only on the decoded name and key it passes.
   */
  public final void logScreen(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  /**
   * This is the only method here that maps its event name through normalizeEvent before logging;
   * the screen name is sent as given.
   */
  public final void logEventKeyed(String eventName, String screenName) {
    // Normalizing happens before the logger call so that the logged parameter carries the mapped
    // name; a null eventName stays null and is forwarded as null.
    String normalized = normalizeEvent(eventName);
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), normalized),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  /**
   * Three string params are handed to the logger in argument order: eventName, screenName, extra.
   * Unlike logEventKeyed, eventName is not normalized here.
   */
  public final void logEventAlt(String eventName, String screenName, String extra) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), eventName),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), extra)
        );
  }

  public final void logEvent(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  /**
   * Same two-parameter shape as logEventKeyed, but screenName comes first and eventName second,
   * and nothing is normalized.
   */
  public final void logEventWithParam(String screenName, String eventName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  /**
   * Sends three params in order: screenName, source, eventName.
   */
  public final void logEventWithParams(String screenName, String source, String eventName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), source),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  /**
   * The id is a boxed Integer, so a null id reaches EventParam.of without any unboxing step in
   * this method.
   */
  public final void logEventWithId(Integer id, String eventName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), id),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  /**
   * Sends the boxed id as the single parameter; as in logEventWithId, nothing here unboxes it.
   */
  public final void logId(Integer id) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), id)
        );
  }

  /**
   * Sends an event name with no parameters. logEmptyGamma, logEmptyBeta, logEmpty, logPayload,
   * logTick and logEmptyAlt call the logger the same way.
   */
  public final void logDefault() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }

  /**
   * status is a boxed Boolean, so true, false and null can all be forwarded; index is passed as a
   * String, not a number.
   */
  public final void logFlag(String index, Boolean status) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), index),
            EventParam.of(StringDecryptor.decode(""), status)
        );
  }

  public final void logWarning(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logError(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logPayment(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logShare(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logReward(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  /**
   * Three params in order eventName, userId, event; eventName is not normalized here.
   */
  public final void logEventDelta(String eventName, String userId, String event) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), eventName),
            EventParam.of(StringDecryptor.decode(""), userId),
            EventParam.of(StringDecryptor.decode(""), event)
        );
  }

  /**
   * Sends a single eventName param, without the normalizeEvent mapping used by logEventKeyed.
   */
  public final void logAction(String eventName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logEmptyGamma() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }

  public final void logState(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEmptyBeta() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }

  public final void logClick(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  /**
   * position is sent first and itemId second.
   */
  public final void logPairBeta(String position, String itemId) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), position),
            EventParam.of(StringDecryptor.decode(""), itemId)
        );
  }

  /**
   * Sends screenName, id and eventName in that order; id is a String here, unlike the Integer id
   * of logEventWithId.
   */
  public final void logEventGamma(String screenName, String id, String eventName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName),
            EventParam.of(StringDecryptor.decode(""), id),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logNotice(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logTrace(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logDebug(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logEmpty() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }

  // Maps a few known event names to the names that are reported; others pass through.
  public final String normalizeEvent(String eventName) {
    // A null eventName skips every comparison and is returned as null, since equals is only ever
    // called on eventName itself.
    if (eventName != null) {
      // The else-if chain stops at the first match, so a replacement value is never compared
      // against the later keys. For example, when the first branch matches, the second and third
      // equals calls are not made.
      if (eventName.equals(StringDecryptor.decode(""))) {
        eventName = StringDecryptor.decode("");
      } else if (eventName.equals(StringDecryptor.decode(""))) {
        eventName = StringDecryptor.decode("");
      } else if (eventName.equals(StringDecryptor.decode(""))) {
        eventName = StringDecryptor.decode("");
      }
    }
    // Returns the replacement when one key matched, otherwise the caller's original string
    // unchanged.
    return eventName;
  }

  public final void logCallback(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logPayload() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }

  /**
   * taskKey goes first and eventName second; neither is normalized.
   */
  public final void logTaskEvent(String taskKey, String eventName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), taskKey),
            EventParam.of(StringDecryptor.decode(""), eventName)
        );
  }

  public final void logSyncState(String screenName) {
    EventLogger5.INSTANCE
        .logEventWithParams(
            StringDecryptor.decode(""),
            EventParam.of(StringDecryptor.decode(""), screenName)
        );
  }

  public final void logTick() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }

  public final void logEmptyAlt() {
    EventLogger5.INSTANCE.logEventWithParams(StringDecryptor.decode(""));
  }
}
