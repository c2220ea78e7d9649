// Stand-in for Pangle's set-up of https before its http service opens a download (its TLS set-up for old Android versions): the JVM's default TLS serves https as it is, so it has nothing to set.
package app.telemetry.download.api;

public final class ConnectionInitializer {
    private ConnectionInitializer() {
    }

    public static void init() {
    }
}
