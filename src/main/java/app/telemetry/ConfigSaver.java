/*
 * Success handler for the lock-screen config request. It stores the received config and stamps the
 * current time, which LockScreenSettings later uses to decide when to fetch again.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.lockscreen.bean.LSConfigResp;

final class ConfigSaver<T> implements Consumer {
    public static final app.telemetry.ConfigSaver INSTANCE = new app.telemetry.ConfigSaver<>();

    @Override
    public void accept(Object config) {
        saveConfigAndTime((LSConfigResp) config);
    }

    public final void saveConfigAndTime(LSConfigResp config) {
        LockScreenSettings.INSTANCE.setConfig(config);
        LockScreenSettings.INSTANCE.setConfigTime(System.currentTimeMillis());
    }
}
