/*
 * Holds one static session id shared by every instance and by the Companion. startSession takes
 * the id from the analytics sink's user id and stamps the session factory with the current time;
 * reportSession sends a session record for that id through Tracker2. Calling reportSession before
 * startSession reports the initial empty id, unless the Companion has already filled it.
 */
package app.telemetry;

import java.util.Objects;

public final class SessionLifecycleImpl implements SessionLifecycle {

      public static final Companion Companion = new Companion();
      /**
       * Empty until startSession or getOrCreateSessionId sets it.
       */
      private static String sessionId = "";

      public static final void setSessionId(String sessionId) {
         SessionLifecycleImpl.sessionId = sessionId;
      }

      public static final String getSessionId() {
         return sessionId;
      }

      @Override
      public void startSession() {
         AnalyticsSink sink = AnalyticsCore.getSink();
         String userId = sink.getUserId();
         sessionId = userId;
         // The session start time is wall-clock milliseconds taken at this call.
         SessionRecord2.FACTORY.setCurrentSessionId(System.currentTimeMillis());
      }

      @Override
      public void reportSession() {
         Tracker2.track(StringDecryptor.decode(""), SessionRecord2.FACTORY.startSession(sessionId).toMap());
      }

      public static final class Companion {
         private Companion() {
         }

         /**
          * Returns the stored id unless it is empty or matches a second decoded string. In either
          * of those cases it reloads the user id from the sink and stores it, so later calls reuse
          * it.
          */
         public final String getOrCreateSessionId() {
            if (!Objects.equals(getSessionId(), "") && !Objects.equals(getSessionId(), StringDecryptor.decode(""))) {
               return getSessionId();
            }
            AnalyticsSink sink = AnalyticsCore.getSink();
            String userId = sink.getUserId();
            setSessionId(userId);
            return userId;
         }
      }

}
