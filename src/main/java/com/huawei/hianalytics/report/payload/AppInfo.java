/*
 * Extends TokenRecord's JSON parsing with one extra package-name field.
 */
package com.huawei.hianalytics.report.payload;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class AppInfo extends TokenRecord {

    private String packageName;

    @Override
    public void parseTokenJson(final JSONObject packJson) {
        // A null object leaves every field unchanged, including those of the parent.
        if (packJson == null) {
            return;
        }
        super.parseTokenJson(packJson);
        // optString gives an empty string when the key is absent.
        packageName = packJson.optString(StringDecryptor.decrypt(""));
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return packageName;
    }

}
