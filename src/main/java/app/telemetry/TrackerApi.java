/*
 * Interface for session and page tracking calls, plus Defaults helpers that let callers drop
 * trailing page arguments through a bit mask.
 */
package app.telemetry;

public interface TrackerApi {

      void sessionStart(String payload);

      void sessionRestart(String payload);

      void sessionPause(String payload);

      void sessionEnd(String payload);

      void pageShow(String payload, String param2, String param3, String param4);

      void pageHide(String payload, String param2, String param3, String param4);

      void pageTransfer(
         String payload,
         String param2,
         String param3
      );

   /**
    * Each helper throws UnsupportedOperationException when marker is non-null. Otherwise it passes
    * null for each argument whose mask bit is set and forwards the call to the given api.
    */
   final class Defaults {
      public static void pageShow$default(TrackerApi api, String payload, String param2, String param3, String param4, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException(StringDecryptor.decode(""));
         }
         // Bit 2 clears param2, bit 4 clears param3 and bit 8 clears param4; no bit is checked for
         // payload, so it is always forwarded. Example: mask 6 calls pageShow(payload, null, null,
         // param4).
         api.pageShow(payload, (mask & 2) != 0 ? null : param2, (mask & 4) != 0 ? null : param3,
               (mask & 8) != 0 ? null : param4);
      }

      public static void pageHide$default(TrackerApi api, String payload, String param2, String param3, String param4, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException(StringDecryptor.decode(""));
         }
         api.pageHide(payload, (mask & 2) != 0 ? null : param2, (mask & 4) != 0 ? null : param3,
               (mask & 8) != 0 ? null : param4);
      }

      public static void pageTransfer$default(TrackerApi api, String payload, String param2, String param3, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException(StringDecryptor.decode(""));
         }
         // Only bit 4 is checked here; payload and param2 are always forwarded as given.
         api.pageTransfer(payload, param2, (mask & 4) != 0 ? null : param3);
      }
   }
}
