/*
 * Resolves server and CDN addresses, ports and full URLs for a numeric region, using the
 * ServerRegion enum's values unless the installed RegionProvider is enabled and returns a non-null
 * override. setProvider must be called first: getDefaultRegion and saveDefaultRegion check for a
 * provider, while the per-region lookups assume one is set. saveDefaultRegion writes the chosen
 * region id through SettingsStore.
 */
package app.telemetry;

import com.daltedex.tark.serverlocating.ServerRegion;

public class ServerLocator
{
    private static RegionProvider provider;

    public static void setProvider(RegionProvider pp)
    {
        if (pp == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        provider = pp;
    }

    private static void checkProvider()
    {
        if (provider == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
    }

    public static String getServerAddress2()
    {
        // The boolean passed to getDefaultRegion does not change its result.
        return getServerAddressForRegion(getDefaultRegion(true));
    }

    public static String getServerAddressForRegion(int region)
    {
        ServerRegion r = findRegion(region);
        String defaultServer = r.getServerAddress();
        // An override is used only when the provider is enabled and returns non-null; an unknown
        // region still yields CHINA's defaults.
        return provider.isEnabled() ? (String)firstNonNull(provider.getServerOverride(region), defaultServer) : defaultServer;
    }

    public static int getPortForRegion(int region, boolean https)
    {
        ServerRegion r = findRegion(region);
        // Example: with https true and an enabled provider returning null, the region's HTTPS port
        // is used; a non-null override replaces it, and a disabled provider is never asked.
        int defaultPort = https ? r.getHttpsPort() : r.getHttpPort();
        return provider.isEnabled() ? ((Integer)firstNonNull(provider.getPortOverride(region,https), Integer.valueOf(defaultPort))).intValue() : defaultPort;
    }

    public static String getServerUrl(boolean https)
    {
        return buildServerUrl(getDefaultRegion(true), https);
    }

    public static String buildServerUrl(int region, boolean https)
    {
        // The scheme prefix, host and port are combined through a decoded format string, passed as
        // three arguments in that order.
        String prefix = StringDecryptor.decode(https
                    ? ""
                    : "");
            String host = getServerAddressForRegion(region);
            int port = getPortForRegion(region, https);
            return String.format(StringDecryptor.decode(""), new Object[] {prefix, host, Integer.valueOf(port)});
    }

    public static String getCdnAddress()
    {
        return getCdnAddressForRegion(getDefaultRegion(true));
    }

    public static String getCdnAddressForRegion(int region)
    {
        ServerRegion r = findRegion(region);
        String defaultServer = r.getCDNServerAddress();
        return provider.isEnabled() ? (String)firstNonNull(provider.getCdnOverride(region), defaultServer) : defaultServer;
    }

    /**
     * The default region id is 2; with an enabled provider, a non-null getDefaultPort result is
     * used as the region id instead. formalServer is not read.
     */
    public static int getDefaultRegion(boolean formalServer)
    {
        checkProvider();
        int defaultRegionId = 2;
        return provider.isEnabled() ? ((Integer)firstNonNull(provider.getDefaultPort(), Integer.valueOf(defaultRegionId))).intValue() : defaultRegionId;
    }

    public static void saveDefaultRegion(boolean formalServer)
    {
        checkProvider();
        // Writes when nothing is stored yet, since a missing value reads as 0, or when
        // formalServer is false; a formal call leaves an existing non-zero choice in place.
        if ((SettingsStore.loadInt(provider.getContext(), 0) == 0) || (!formalServer))
        {
            int serverId = getDefaultRegion(formalServer);
            SettingsStore.saveInt(provider.getContext(), serverId);
        }
    }

    /**
     * Linear search over the ServerRegion values; an id matching none falls back to CHINA rather
     * than failing.
     */
    private static ServerRegion findRegion(int regionId)
    {
        for (ServerRegion region : ServerRegion.values())
        {
            if (region.getRegion() == regionId) {
                return region;
            }
        }
        return ServerRegion.CHINA;
    }

    /**
     * Shared by every override lookup; callers cast the result back to String or Integer.
     */
    private static Object firstNonNull(Object val, Object fallback)
    {
        return val != null ? val : fallback;
    }
}
