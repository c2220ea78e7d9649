// Stand-in for the IP-replacement policy of Pangle's adnet layer (its TNC config; no registry serves it): the values
// ConfigManager2 parses from the server's config and IpCacheManager reads, with the SDK's defaults until one arrives.
package app.telemetry;

import java.util.Map;

public class IpPolicy {
    public boolean primaryFlag = false;
    public boolean versionCheckEnabled = false;
    public Map<String, Integer> hitCounts = null;
    public Map<String, String> hostMap = null;
    public int errorCountThreshold = 10;
    public int errorPathThreshold = 1;
    public int errorIpThreshold = 1;
    public int failCountThreshold = 10;
    public int failPathThreshold = 1;
    public int failIpThreshold = 1;
    public int minFetchIntervalSeconds = 900;
    public int maxFetchDelaySeconds = 120;
    public String allowedHttpCodes = "";
}
