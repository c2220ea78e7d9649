package app.telemetry;

public final class UsageEventLogger {
  public static final UsageEventLogger INSTANCE = new UsageEventLogger();

  private UsageEventLogger() {
  }

  public final void logEvent(String action, String button, String show, Integer taskId, String attributes) {
    StatRecorder.INSTANCE.logEventWithParams(
        StringDecryptor.decode(""),
        EventParam.of(StringDecryptor.decode(""), action),
        EventParam.of(StringDecryptor.decode(""), button),
        EventParam.of(StringDecryptor.decode(""), show),
        EventParam.of(StringDecryptor.decode(""), taskId),
        EventParam.of(StringDecryptor.decode(""), attributes)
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
    logger.logEvent(
        action,
        (mask & 2) != 0 ? (String) null : button,
        (mask & 4) != 0 ? (String) null : show,
        (mask & 8) != 0 ? (Integer) null : taskId,
        (mask & 16) != 0 ? (String) null : attributes
    );
  }

  public final void logStep(int todaySteps) {
    StatRecorder.INSTANCE.logEventWithParams(
        StringDecryptor.decode(""),
        EventParam.of(StringDecryptor.decode(""), todaySteps),
        EventParam.of(StringDecryptor.decode(""), ClockUtils.getCurrentHour())
    );
  }
}
