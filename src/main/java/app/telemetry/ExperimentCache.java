package app.telemetry;

import static app.telemetry.StringDecryptor.decode;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ExperimentCache {
    private static final String TAG = decode("");
    private HashMap<String, String> cachedValues = new HashMap<>();
    private HashMap<String, String> extraValues = new HashMap<>();
    private ArrayList<String> enabledNames = new ArrayList<>();
    private ArrayList<String> divertNames = new ArrayList<>();
    private String enabledKey = "";
    private ExpDao dao;

    /**
     * 初始化并从数据库读取设定
     */
    public void init(Context context) {
        long start = System.currentTimeMillis();
        ExpDbHelper dbHelper = new ExpDbHelper(context);
        dao = new ExpDao(context, dbHelper);
        refresh();
        StatsReporter2.recordValue(decode(""), System.currentTimeMillis() - start);
    }

    /**
     * 重新从数据库读取设定
     */
    public void refresh() {
        if (dao == null) {
            DebugLog.warn(TAG, decode(""));
            return; // not initialised
        }
        synchronized (this) {
            cachedValues = dao.loadValues();
            HashMap<String, ExpRecord> records = dao.loadExperiments();
            enabledNames.clear();
            divertNames.clear();
            extraValues.clear();
            for (String expName : records.keySet()) {
                ExpRecord record = records.get(expName);
                if (record != null
                        && (record.state == ExpState.JOIN_NOT_SYNCED
                        || record.state == ExpState.JOIN_AND_SYNCED)) {
                    if (record.attribute == ExpAttribute.LOCAL_DIVERT) {
                        divertNames.add(expName);
                    }
                    enabledNames.add(expName);
                    extraValues.putAll(record.extraParams);
                }
            }
            // 无序改有序，保证生成的key是稳定的。
            Collections.sort(enabledNames);
            StringBuilder builder = new StringBuilder();
            for (String expName : enabledNames) {
                builder.append(decode(""));
                builder.append(expName);
            }
            enabledKey = builder.toString();
        }

        DebugLog.verbose(TAG, decode(""), enabledNames.toString());
        DebugLog.verbose(TAG, decode(""), extraValues.toString());
        DebugLog.verbose(TAG, decode(""), cachedValues.toString());
        DebugLog.verbose(TAG, decode(""), enabledKey);
    }

    public ArrayList<String> getEnabledNames() {
        synchronized (this) {
            return new ArrayList<>(enabledNames);
        }
    }

    /** 返回所有经过本地分流的实验 */
    public ArrayList<String> getDivertNames() {
        synchronized (this) {
            return new ArrayList<>(divertNames);
        }
    }

    public String getEnabledKey() {
        return enabledKey;
    }

    /**
     * 获取实验状态
     *
     * @param expName 实验名称
     * @return 实验状态
     */
    public boolean isEnabled(String expName) {
        synchronized (this) {
            return !TextUtils.isEmpty(expName) && enabledNames.contains(expName);
        }
    }

    /**
     * 获取动态值
     *
     * @param key          查询字段
     * @param defaultValue 默认值
     * @return 返回动态值
     */
    public String getValue(String key, String defaultValue) {
        String source = decode("");
        synchronized (this) {
            if (extraValues.containsKey(key)) {
                defaultValue = extraValues.get(key);
                source = decode("");

            } else if (cachedValues.containsKey(key)) {
                defaultValue = cachedValues.get(key);
                source = decode("");
            }
        }

        // 上报埋点
        StatsReporter2.recordFields(key, defaultValue, source);
        return defaultValue;
    }

}
