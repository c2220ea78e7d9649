// Stand-in for the network check that Pangle's download layer hands the download library (app.telemetry, an SDK type no
// file declares): whether the network can be used for a download.
package app.telemetry;

public interface ConfigCallback2 {
    boolean isConnected();
}
