/*
 * Adds a MAC address to the header JSON, taken only from the sensitive-info provider in AppLog's
 * init config. When that config is missing or the provider gives an empty value, no key is
 * written, yet fill still returns true.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MAC地址信息填充器
 * 负责从敏感信息提供者获取MAC地址信息，并将其添加到事件数据的头部信息中。
 */
class MacFiller extends HeaderFiller {
    // 上下文
    private final Context context;
    // 配置存储
    private final ConfigStore configStore;

    /**
     * 构造函数
     *
     * @param context 应用上下文
     * @param configStore 配置存储
     */
    MacFiller(Context context, ConfigStore configStore) {
        super(true, false);
        this.context = context;
        this.configStore = configStore;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        // 初始化MAC地址为空字符串
        String macAddress = "";

        // 如果AppLog的初始化配置存在，从敏感信息提供者获取MAC地址
        if (AppLog.getInitConfig() != null) {
            macAddress = AppLog.getInitConfig().getSensitiveInfoProvider().getMac();
        }
        
        // 如果MAC地址非空，添加到JSON对象
        if (!TextUtils.isEmpty(macAddress)) {
            jSONObject.put(StringDecryptor.decode("CAY="), macAddress);
        }

        return true;
    }
}
