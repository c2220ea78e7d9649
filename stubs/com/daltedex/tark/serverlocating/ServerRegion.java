// Stand-in for the maker's server-locating SDK's regions (com.daltedex.tark.serverlocating.ServerRegion), served by no registry.
// Each region names its backend host, CDN host and ports; the maker's servers can't be had, so the one region points at this machine.
package com.daltedex.tark.serverlocating;

public enum ServerRegion {
    CHINA(2, "127.0.0.1", "127.0.0.1", 80, 443);

    private final int region;
    private final String serverAddress;
    private final String cdnServerAddress;
    private final int httpPort;
    private final int httpsPort;

    ServerRegion(int region, String serverAddress, String cdnServerAddress, int httpPort, int httpsPort) {
        this.region = region;
        this.serverAddress = serverAddress;
        this.cdnServerAddress = cdnServerAddress;
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
    }

    public int getRegion() {
        return region;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getCDNServerAddress() {
        return cdnServerAddress;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }
}
