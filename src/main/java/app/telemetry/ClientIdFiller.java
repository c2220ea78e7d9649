/*
 * Looks up the device's current network type with NetworkUtils2 and hands it to
 * ConfigManager.putIfNotEmpty under a decoded key in the header JSON.
 */
package app.telemetry;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端标识填充器
 * 负责收集并填充客户端的标识信息（主要是网络类型），到事件数据的头部信息中。
 */
class ClientIdFiller extends HeaderFiller {
    // 上下文，用于获取网络信息
    private final Context context;

    /**
     * 构造函数
     *
     * @param context 应用上下文，用于获取网络信息
     */
    ClientIdFiller(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        // 获取当前网络类型，表明设备的网络连接状态
        String networkType = NetworkUtils2.getNetworkType2(this.context);
        
        // 如果网络类型信息有效，将其添加到JSON对象
        ConfigManager.putIfNotEmpty(jSONObject, StringDecryptor.decode("BAYCURZL"), networkType);
        // Returns true whatever the network lookup produced, including null or empty.
        return true;
    }
}
