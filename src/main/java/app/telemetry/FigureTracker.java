package app.telemetry;

public final class FigureTracker {
   public static final FigureTracker INSTANCE = new FigureTracker();

   private FigureTracker() {
   }

   public final void trackRecord(String label, Integer intValue, Float firstFloat, Float secondFloat) {
      Checks.checkParameterNotNull(label, StringDecryptor.decode(""));
      EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), label), EventParam.of(StringDecryptor.decode(""), intValue), EventParam.of(StringDecryptor.decode(""), firstFloat), EventParam.of(StringDecryptor.decode(""), secondFloat));
   }

   public final void trackIntValue(Integer value) {
      EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), value));
   }

   public final void trackFloatValue(Float value) {
      EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), value));
   }

   public final void trackFloatTarget(Float value) {
      EventLogger.INSTANCE.logEventWithParams(StringDecryptor.decode(""), EventParam.of(StringDecryptor.decode(""), value));
   }
}
