package app.telemetry;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.daltedex.business.bbase;

import java.util.HashMap;
import java.util.Map;

/*
 * 平台跟踪配置
 * */
public class DefaultTrackerConfig implements AppConfig {
    /**
     * 判断是否为调试模式
     * @return true 调试模式, false 非调试模式
     */
    @Override
    public boolean isDebugMode() {
        return bbase.caz();
    }

    /**
     * 获取默认值
     * @return 默认值
     */
    @Override
    public String getDefaultValue() {
        return StringDecryptor.decode("");
    }

    /**
     * 获取设备ID
     * @return 设备ID
     */
    @Override
    public String getDeviceId() {
        return ServerUrl.getHost2();
    }

    /**
     * 获取IMEI
     * @return IMEI
     */
    @Override
    public String getImei() {
        return ServerUrl.getHost2();
    }

    /**
     * 获取版本名称
     * @return 版本名称
     */
    @Override
    public String getVersionName() {
        return bbase.cca();
    }

    /**
     * 获取包名
     * @return 包名
     */
    @Override
    public String getPackageName() {
        return bbase.cba().getPkg();
    }

    /**
     * 获取版本代码
     * @return 版本代码
     */
    @Override
    public int getVersionCode() {
        return DeviceInfo4.getVersionCode(bbase.cbd());
    }

    /**
     * 获取渠道
     * @return 渠道
     */
    @Override
    public String getChannel() {
        return bbase.cbz();
    }

    /**
     * 获取产品ID
     * @return 产品ID
     */
    @Override
    public String getProductId() {
        return bbase.ccb();
    }

    /**
     * 开始追踪
     * @param activity Android上下文
     */
    @Override
    public void startTracking(Context activity) {
        bbase.cbl().caz();
    }

    /**
     * 追踪事件
     * @param eventName 事件名称
     * @param eventValue 事件值
     */
    @Override
    public void trackEvent(String eventName, String eventValue) {
        bbase.cbl().cay(eventName, eventValue);
    }

    /**
     * 追踪带有整数值的事件
     * @param event 事件名称
     * @param code 事件码
     */
    @Override
    public void trackEventWithInt(String event, int code) {
        bbase.cbl().cay(event, code);
    }

    /**
     * 追踪带有布尔值的事件
     * @param eventID 事件ID
     * @param formValid 是否有效
     */
    @Override
    public void trackEventWithBool(String eventID, boolean formValid) {
        bbase.cbl().caz(eventID, formValid);
    }

    /**
     * 追踪带有参数的事件
     * @param eventName 事件名称
     * @param eventParams 事件参数
     */
    @Override
    public void trackEventWithParams(String eventName, Map<String, Object> eventParams) {
        bbase.cbl().cay(eventName, eventParams);
    }

    /**
     * 上报事件
     * @param eventName 事件名称
     * @param eventParams 事件参数
     */
    @Override
    public void reportEvent(String eventName, Map<String, Object> eventParams) {
        bbase.cbl().cba(eventName, eventParams);
    }

    /**
     * 创建通知渠道
     * @return 通知渠道
     */
    @Override
    public NotificationChannel createNotificationChannel() {
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    NotificationManager.IMPORTANCE_HIGH
            );
        }
        return channel;
    }

    /**
     * 获取进程名
     * @param context Android上下文
     * @return 进程名
     */
    @Override
    public String getProcessName(Context context) {
        return DeviceInfo4.getPlatformValue(context);
    }

    /**
     * 获取会话ID
     * @return 会话ID
     */
    @Override
    public String getSessionId() {
        return OaidManager.getOaid();
    }

    /**
     * 判断广告是否启用
     * @return true 启用, false 未启用
     */
    @Override
    public boolean isAdEnabled() {
        return bbase.cbb().cbm();
    }

    /**
     * 获取素材ID
     * @return 素材
     */
    @Override
    public HashMap<Integer, String> getMaterialIds() {
        HashMap<Integer, String> result = new HashMap<>();
        if (DeviceInfo4.assetExists(StringDecryptor.decode(""))) {
            // 检查配置中的enter对象是否为null
            if (bbase.cba().getMaterial() != null && bbase.cba().getMaterial().getEnter() != null) {
                result.put(bbase.cba().getMaterial().getEnter().getDavinciId(), DeviceInfo4.readAssetText(StringDecryptor.decode("")));
            } else {
                bbase.cba(StringDecryptor.decode(""));
            }
        }

        if (bbase.cbb() != null) {
            HashMap<Integer, String> contenet2 = bbase.cbb().cbc();
            if (contenet2 != null) {
                result.putAll(contenet2);
                bbase.cay(StringDecryptor.decode("") + contenet2.toString());
            } else {
                bbase.cbb(StringDecryptor.decode(""));
            }

        }

        bbase.cay(StringDecryptor.decode("") + result.toString());
        return result;
    }

    @Override
    public HashMap<Integer, String> getPlacementIds() {
        return bbase.cbb().cbb();
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean isAutoReport() {
        return true;
    }

    @Override
    public String getCustomPageId() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isMaterialOpen() {
        return false;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getUserToken() {
        return null;
    }
}
