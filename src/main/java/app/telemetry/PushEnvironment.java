/*
 * Supplies the push library's environment by delegating each query to bbase, with fixed answers
 * for two of them: the region is always CHINA and the device token is always null.
 * PushManagerImpl.start installs an instance as Environment2's policy.
 */
package app.telemetry;

import com.daltedex.business.bbase;
import com.daltedex.lamech.common.Region;

import java.util.Map;

class PushEnvironment implements EnvironmentConfig {

    @Override
    public String getUserId() {
        return bbase.cca();
    }

    @Override
    public String getChannelId() {
        return bbase.cbu().cay();
    }

    @Override
    public String getLanguage() {
        return bbase.cba().getPkg();
    }

    @Override
    public String getAppId() {
        // The app id is the decimal string of DeviceInfo4.getVersionCode, so a version code of 120
        // is reported as "120".
        return String.valueOf(DeviceInfo4.getVersionCode(bbase.cbd()));
    }

    @Override
    public Region getRegion() {
        return Region.CHINA;
    }

    @Override
    public String resolveParam(String content, String defaultValue) {
        // When content equals one decoded key, the default becomes the pull-switch flag as "true"
        // or "false"; in every case the final value comes from bbase.cbs().caz.
        String tmp = defaultValue;
        if (StringDecryptor.decode("").equals(content))
            tmp = String.valueOf(bbase.cba().getLamech().isLamechPullSwitch());
        return bbase.cbs().caz(content, tmp);
    }

    @Override
    public String getDeviceToken() {
        return null;
    }

    @Override
    public String getPlatform() {
        return bbase.cbs().cay();
    }

    @Override
    public String getSecretKey() {
        return bbase.cbz();
    }

    @Override
    public String getImei() {
        return bbase.ccb();
    }

    @Override
    public boolean isDebugMode() {
        return bbase.cbb().cay();
    }

    @Override
    public void reportEvent(String category, String action, Map<String, Object> params) {
        // Events with null params are dropped instead of being forwarded.
        if (params == null)
            return;
        bbase.cbl().caz(category, action, params);
    }
}
