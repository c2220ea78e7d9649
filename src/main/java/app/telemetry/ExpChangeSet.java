/*
 * Carries the outcome of an experiment sync request: the experiment records that must change and a
 * string parameter map, plus the HTTP code, error code and message stored through the inherited
 * setResult. Callers construct it with the URL and network type, then call init, which swaps a
 * null list or map for an empty one so readers never get null collections.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 实验修改集合，记录了在收到服务器请求后，所有需要发生变化的实验内容
 */
public class ExpChangeSet extends SyncResult
{
    private static final String keyPrefix = StringDecryptor.decode("");
    /**
     * Shared by every instance: each init call adds one, and getBizCode reports this running total
     * rather than a per-object value.
     */
    private static int instanceCount = 0;

    ArrayList<ExpRecord> changes;
    HashMap<String, String> params;

    /**
     * 类ExpChangeSet构造函数
     *
     * @param url 更新的url
     * @param networkType 网络类型
     */
    public ExpChangeSet(String url, int networkType)
    {
        super(url, networkType);
    }

    @Override
    String getDescription()
    {
        return StringDecryptor.decode("");
    }

    @Override
    int getBizCode()
    {
        return instanceCount;
    }

    /**
     * 初始化ExpChangeSet
     *
     * @return this
     */
    public ExpChangeSet init(
            int httpCode, int errCode, String errMessage,
            ArrayList<ExpRecord> expList, HashMap<String, String> params)
    {
        if (expList == null) {
            this.changes = new ArrayList<ExpRecord>();
        }
        else {
            this.changes = expList;
        }
        if (params == null) {
            this.params = new HashMap<String, String>();
        }
        else {
            this.params = params;
        }
        instanceCount++;

        this.setResult(httpCode, errCode, errMessage);
        return this;
    }

    @Override
    public String toString()
    {
        return StringDecryptor.decode("") + httpCode
                + StringDecryptor.decode("") + bizCode
                + StringDecryptor.decode("") + message + "'"
                + StringDecryptor.decode("") + changes
                + StringDecryptor.decode("") + params + "}";
    }

}
