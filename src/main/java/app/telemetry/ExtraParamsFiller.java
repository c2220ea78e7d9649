/*
 * Fetches an identifier map from OaidFacade and nests it as a JSON object in the header. fill
 * returns false when the facade gives null, so only a non-null map counts as a successful fill.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 额外参数信息填充器
 * 负责收集并填充额外的设备标识参数（特别是OAID），到事件数据的头部信息中。
 */
final class ExtraParamsFiller extends HeaderFiller {
    // 上下文，用于获取OAID信息
    private final Context context;
    // 配置存储，用于获取用户偏好设置
    private final ConfigStore configStore;

    /**
     * 构造函数
     *
     * @param context 应用上下文，用于获取OAID信息
     * @param configStore 配置存储，用于获取用户偏好设置
     */
    ExtraParamsFiller(Context context, ConfigStore configStore) {
        super(true, false);
        this.context = context;
        this.configStore = configStore;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        // 获取用户偏好设置
        SharedPreferences sharedPreferences = this.configStore.getUserPrefs();
        
        // 获取OAID(Open Advertising Identifier)映射表
        // OAID是一种用于广告识别的设备标识符，与GAID(Google Advertising ID)类似
        Map<String, String> oaidMap = OaidFacade.getOaidMap(this.context, sharedPreferences);
        
        // 如果OAID映射表非空，将其添加到JSON对象
        if (oaidMap != null) {
            // new JSONObject(Map) copies the entries into a nested object. An empty map still
            // yields an empty object and true.
            jSONObject.put(StringDecryptor.decode(""), new JSONObject(oaidMap));
            return true;
        }
        
        // 如果OAID映射表为空，返回false表示填充失败
        return false;
    }
}
