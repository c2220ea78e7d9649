/*
 * Read-only view of a server's main and CDN addresses and its HTTP and HTTPS ports.
 */
package app.telemetry;

public interface ServerConfig
{
    String getServerAddress();
    String getCDNServerAddress();
    int getHttpPort();
    int getHttpsPort();
}
