// Stand-in for the data provider type of Pangle's adnet layer (app.telemetry holds its files; no registry serves it):
// what the network layer asks its host SDK about itself, the device and its stored values.
package app.telemetry;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public interface DataProvider {
    int getSdkVersionCode();

    String getSdkName();

    String getChannel();

    int getSdkId();

    String getDeviceId();

    String[] getPermissions();

    Address getLocation(Context context);

    String getStoredString(Context context, String key, String defaultValue);

    void putAll(Context context, Map<String, ?> data);
}
