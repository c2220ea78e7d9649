package app.telemetry;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域和时区信息填充器
 * 负责填充用户的语言、地理位置和时区信息到事件头部JSON对象中
 */
class LocaleTimeZoneFiller extends HeaderFiller {
    private final Context context;

    /**
     * 构造函数
     *
     * @param context 应用上下文，用于获取系统配置信息
     */
    LocaleTimeZoneFiller(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    protected boolean fill(JSONObject json) throws JSONException {
        // 填充语言信息
        String language = context.getResources().getConfiguration().locale.getLanguage();
        ConfigManager.putIfNotEmpty(json, StringDecryptor.decode(""), language);

        // 填充时区偏移量信息
        int timeZoneOffset = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        // 限制时区偏移量在-12到12之间
        if (timeZoneOffset < -12) {
            timeZoneOffset = -12;
        } else if (timeZoneOffset > 12) {
            timeZoneOffset = 12;
        }
        json.put(StringDecryptor.decode(""), timeZoneOffset);

        // 填充地理位置信息
        String countryOrRegion = Locale.getDefault().getCountry();
        ConfigManager.putIfNotEmpty(json, StringDecryptor.decode(""), countryOrRegion);

        // 填充详细时区ID
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        String timeZoneId = timeZone.getID();
        ConfigManager.putIfNotEmpty(json, StringDecryptor.decode(""), timeZoneId);

        // 填充时区相对UTC的偏移量（毫秒）
        long timestampInMillis = System.currentTimeMillis();
        int offsetMillis = timeZone.getOffset(timestampInMillis);
        json.put(StringDecryptor.decode(""), offsetMillis);

        return true;
    }
}
