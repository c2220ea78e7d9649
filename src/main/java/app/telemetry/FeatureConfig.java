package app.telemetry;

import com.norbefen.money.cn.signin.domain.WXHandler;

/**
 * Which optional entries the app shows. No file of the source declares it; the step panel asks it whether to show the
 * WeChat step-sync entry, whose click opens WeChat, so the entry is shown when WeChat is on the phone.
 */
public final class FeatureConfig {

    private FeatureConfig() {
    }

    public static boolean isWxSyncEnabled() {
        return WXHandler.INSTANCE.isWxInstalled();
    }

    public static boolean isShareEnabled() {
        return AppConfig.isShareEnabled();
    }
}
