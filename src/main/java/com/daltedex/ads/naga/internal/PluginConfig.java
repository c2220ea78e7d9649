/*
 * Parses a JSON string into a plugin name, download URL, MD5 and path. The name is required:
 * getString throws JSONException when it is absent. The other three fields become null when their
 * key is missing or holds JSON null.
 */
package com.daltedex.ads.naga.internal;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class PluginConfig {
    public String pluginName;
    public String downloadUrl;
    public String md5;
    public String path;

    public static PluginConfig parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        PluginConfig pluginConfig = new PluginConfig();
        pluginConfig.pluginName = root.getString(StringDecryptor.decode(""));
        if (!root.isNull(StringDecryptor.decode(""))) {
            root.optString(StringDecryptor.decode(""));
        }
        pluginConfig.downloadUrl = root.isNull(StringDecryptor.decode("")) ? null
                : root.optString(StringDecryptor.decode(""));
        pluginConfig.md5 = root.isNull(StringDecryptor.decode("")) ? null : root.optString(StringDecryptor.decode(""));
        pluginConfig.path = root.isNull(StringDecryptor.decode("")) ? null : root.optString(StringDecryptor.decode(""));
        root.optString(StringDecryptor.decode(""));
        return pluginConfig;
    }
}
