/*
 * Callback used to install a mediation provider when invoked.
 */
package app.telemetry;

public interface MediationRegistrar {
    void registerMediation();
}
