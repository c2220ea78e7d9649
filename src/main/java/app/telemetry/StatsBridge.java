/*
 * Adapts EventReporter3 to bbase: events go to bbase.cbl().caz, while the reporting switch and the
 * user, device, app and session IDs come from bbase.cbb().
 */
package app.telemetry;

import com.daltedex.business.bbase;

import java.util.Map;

/**
 * 桥接统计模块数据，包括debug设置、上报开关、上报、IDs
 */
class StatsBridge implements EventReporter3 {
    @Override
    public void setDebugMode(boolean enabled) {
        MediationHub.setPersonalizedMaterial(enabled);
    }

    @Override
    public void setReportingEnabled(boolean enabled) {
        bbase.cbb().caz(enabled);
    }

    @Override
    public void reportEvent(String category, String action, String label) {
        bbase.cbl().caz(category, action, label);
    }

    @Override
    public void reportEventWithParams(String category, String action, Map<String, Object> params) {
        bbase.cbl().caz(category, action, params);
    }

    @Override
    public String getUserId() {
        return bbase.cbb().cbe();
    }

    @Override
    public IdInfo getDeviceIds() {
        return bbase.cbb().cbd();
    }

    @Override
    public IdInfo getAppIds() {
        return bbase.cbb().cbf();
    }

    @Override
    public String getSessionId() {
        return bbase.cbb().cbi();
    }
}
