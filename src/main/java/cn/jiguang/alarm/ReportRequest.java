package cn.jiguang.alarm;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.connect.HostPort;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Represents a report request with various parameters to configure the request
 * <p>
 * 代表一个带有各种参数来配置请求的报告请求
 */
public final class ReportRequest {
    int type;
    byte[] data;
    File file;
    JSONObject json;
    Set<String> keys;
    LinkedHashSet<HostPort> pending;
    HostPort primary;
    boolean ready;
    transient ReportCallBack callback;
    int priority = -1;

    /**
     * Returns a string representation of the ReportRequest object
     * <p>
     * 返回 ReportRequest 对象的字符串表示形式
     *
     * @return String representation of the ReportRequest object
     *         <p>
     *         ReportRequest 对象的字符串表示形式
     */
    @Override
    public final String toString() {
        return new StringBuilder(StringDecryptor.decode("")).append(keys)
                .append(StringDecryptor.decode(""))
                .append(priority)
                .append(StringDecryptor.decode(""))
                .append(primary)
                .append(StringDecryptor.decode(""))
                .append(pending)
                .append('}')
                .toString();
    }
}
