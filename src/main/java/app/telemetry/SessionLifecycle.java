/*
 * Session contract: startSession sets up the session id and reportSession sends it.
 */
package app.telemetry;

public interface SessionLifecycle {

      void reportSession();

      void startSession();

}
