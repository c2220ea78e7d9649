package app.telemetry;

import com.eldedor.android.mediation.sdk.MediationManager;

public final class DebugSettings {

   public static final DebugSettings instance;

   private static boolean enabled;

   static {
      var settings = new DebugSettings();
      instance = settings;
   }

   private DebugSettings() {
   }

   public static final void setDebugMode(boolean debugMode) {
      MediationManager.sDebugMode = debugMode;
   }

   public static final void setEnabled(boolean value) {
      enabled = value;
   }

   public static final boolean isEnabled() {
      return enabled;
   }
}
