package com.huawei.updatesdk.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

/**
 * SharedPrefernce, 只用于存取简单的类型。
 */
public class SharedPrefs {
    protected SharedPreferences preferences;

    /**
     * SharedPrefs, 只用于存取简单的类型。
     *
     * @param prefs 该配置文件的对象
     */
    public SharedPrefs(SharedPreferences prefs) {
        preferences = prefs;
    }

    /**
     * 创建SharedPrefs, 只用于存取简单的类型。
     *
     * @param fileName 配置文件的名称
     * @param context 应用上下文
     * @return 该配置文件的对象
     */
    public static SharedPrefs create(String fileName, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return new SharedPrefs(prefs);
    }


    /**
     * 获取该配置文件的Editor。
     *
     * @return Editor
     */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * 存Long值。
     *
     * @param field 键值
     * @param value   值
     */
    public void putLongValue(String field, long value) {
        try {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(field, value);
            editor.commit();
        } catch (Exception e){
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + field,
                    e);
        }
    }

    /**
     * 存String值。
     *
     * @param field 键值
     * @param value   值
     */
    public void putStringValue(String field, String value) {
        try {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString(field, value);
            editor.commit();
        } catch (Exception e){
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + field,
                    e);
        }
    }

    /**
     * 获得配置文件中的Long值。
     *
     * @param field   Long值的键
     * @param defVal  默认值
     * @return Long值
     */
    public long getLongValue(final String field, final long defVal) {
        try {
            return preferences.getLong(field, defVal);
        } catch (Exception ignore) {
            /*To remove the wrong value*/
            preferences.edit().remove(field).commit();
        }
        return defVal;
    }

    /**
     * 获得配置文件中的String属性值。
     *
     * @param field  String属性的键
     * @param defVal 默认值
     * @return String值
     */
    public String getStringValue(final String field, final String defVal) {
        try {
            return preferences.getString(field, defVal);
        } catch (Exception ignore) {
            /*To remove the wrong value*/
            preferences.edit().remove(field).commit();
        }
        return defVal;
    }
}
