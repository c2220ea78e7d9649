/*
 * Puts a device identifier into the header JSON, choosing from up to three sources in order. The
 * ID from Settings.Secure is used when ConfigManager.isValidUuid accepts it and it differs from a
 * decoded sentinel. Otherwise an ID saved in SharedPreferences is tried. If that is also rejected,
 * a new ID is built from 64 random bits and saved so a later fill can find it in preferences. fill
 * returns true whenever it completes.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备ID填充器
 * 负责获取并填充设备标识符到事件数据的头部信息中。
 * 优先使用系统设置中的ID，无效时使用本地存储的ID或随机生成新的ID。
 */
class DeviceIdFiller extends HeaderFiller {
    // 上下文，用于获取系统信息和参数
    private final Context context;

    /**
     * 构造函数
     *
     * @param context 应用上下文，用于获取设备信息
     */
    DeviceIdFiller(Context context) {
        super(false, false);
        this.context = context;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        // An exception from the lookup is logged and leaves this null, and null then goes through
        // the validity check below.
        String deviceId = null;
        try {
            // 尝试从系统设置中获取设备ID
            deviceId = Settings.Secure.getString(this.context.getContentResolver(), StringDecryptor.decode(""));
        } catch (Exception e) {
            // 记录获取设备ID时的错误
            Logger2.error("", e);
        }

        // 验证设备ID的有效性
        if (!ConfigManager.isValidUuid(deviceId) || StringDecryptor.decode("").equals(deviceId)) {
            // 如果设备ID无效或为特定值，尝试从SharedPreferences获取
            SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decode(""), 0);
            // Null when nothing has been saved under this key yet.
            deviceId = preferences.getString(StringDecryptor.decode(""), null);
            
            // 如果SharedPreferences中没有有效的设备ID，则生成新的设备ID
            if (!ConfigManager.isValidUuid(deviceId)) {
                // 使用安全随机数生成器
                SecureRandom secureRandom = new SecureRandom();

                // 生成一个随机的16进制字符串
                String randomPart = new BigInteger(64, secureRandom).toString(16);

                // 确保随机部分不以-开头（对于负数）
                if (randomPart.charAt(0) == '-') {
                    randomPart = randomPart.substring(1);
                }

                // 填充随机部分以达到所需长度
                int requiredLength = 13;
                int paddingLength = requiredLength - randomPart.length();
                if (paddingLength > 0) {
                    StringBuilder paddedString = new StringBuilder();
                    while (paddingLength > 0) {
                        paddedString.append('F'); // 使用F填充
                        paddingLength--;
                    }
                    paddedString.append(randomPart);
                    randomPart = paddedString.toString();
                }

                // 生成设备ID，并添加前缀
                deviceId = buildId(StringDecryptor.decode(""), randomPart);
                
                // 保存生成的设备ID到SharedPreferences
                SharedPreferences.Editor editor = preferences.edit();
                // apply writes asynchronously, but the new ID is already used in this same fill.
                editor.putString(StringDecryptor.decode(""), deviceId);
                editor.apply();
            }
        }

        // 将设备ID添加到JSON对象
        jSONObject.put(StringDecryptor.decode(""), deviceId);
        return true;
    }

    /** The device id: the prefix followed by the padded random part. */
    private static String buildId(String prefix, String randomPart) {
        return prefix + randomPart;
    }
}
