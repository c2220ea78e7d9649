package app.telemetry;

import java.util.Map;

public abstract class StatisticsConfig {
    public abstract void onStatisticRecord(String eventId, String label, Map<String, Object> map);

    public String getControllerValue(String key) {
        return null;
    }

    /**
     * 服务端地址
     *
     * @return 地址
     */
    public String getServerAddress() {
        return StringDecryptor.decode("");
    }

    /**
     * 服务端访问token
     *
     * @return token
     */
    public String getAuthToken() {
        return StringDecryptor.decode("");
    }

    /**
     * 应用名
     * <p>
     * 默认值：null
     *
     * @return 应用名
     */
    public String getAppName() {
        return null;
    }

    /**
     * 应用版本号
     * <p>
     * 默认值：-1
     *
     * @return 应用版本号
     */
    public int getVersionCode() {
        return -1;
    }

    /**
     * 应用版本名
     * <p>
     * 默认值：null
     *
     * @return 应用版本名
     */
    public String getVersionName() {
        return null;
    }

    /**
     * 应用包名
     * <p>
     * 默认值：null
     *
     * @return 包名
     */
    public String getPackageName() {
        return null;
    }
}
