/*
 * Builds the DeviceInfo5 values from server and ad-material lookups.
 */
package app.telemetry;

public final class DeviceInfoImpl implements DeviceInfo5 {

    @Override
    public String getIdentifier() {
        String baseUrl = ServerLocator.getServerUrl(true);
        // The result is the server URL for the true variant with a decoded suffix appended.
        return baseUrl + StringDecryptor.decode("");
    }

    @Override
    public int getMajorCode() {
        // The major code uses index 3 and the minor code uses index 4 of the same resolver.
        return AdMaterialManager.INSTANCE.resolveDavinciId(3);
    }

    @Override
    public int getMinorCode() {
        return AdMaterialManager.INSTANCE.resolveDavinciId(4);
    }
}
