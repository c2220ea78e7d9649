/*
 * Holds an endpoint host and port with four numeric fields, and converts them to and from JSON
 * under keys from StringDecryptor. fromJson needs the host and port keys and returns null for an
 * empty string or a JSON error, while the four numeric fields default to 0 when absent. toJson
 * writes all six fields and returns null if building the JSON fails. equals and hashCode compare
 * all five fields and allow a null endpoint.
 */
package cn.jiguang.connect;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class SessionInfo {
    /**
     * Set only through the constructor. It may be null, and equals and hashCode check for that.
     */
    final HostPort endpoint;

    int interval;
    long expireSeconds;
    long timestamp;
    int flag;

    public SessionInfo(HostPort hostPort) {
        endpoint = hostPort;
    }

    public static SessionInfo fromJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            String decode = StringDecryptor.decode("");
            // getString and getInt throw JSONException when the host or port is missing or of the
            // wrong type, and fromJson then returns null.
            String string = jSONObject.getString(decode);
            String decode2 = StringDecryptor.decode("");
            int i = jSONObject.getInt(decode2);
            HostPort hostPort = new HostPort(string, i);
            SessionInfo sessionInfo = new SessionInfo(hostPort);
            String decode3 = StringDecryptor.decode("");
            // optInt and optLong return 0 for missing keys, so a JSON object with only host and
            // port still loads.
            sessionInfo.interval = jSONObject.optInt(decode3);
            String decode4 = StringDecryptor.decode("");
            sessionInfo.expireSeconds = jSONObject.optLong(decode4);
            String decode5 = StringDecryptor.decode("");
            sessionInfo.timestamp = jSONObject.optLong(decode5);
            String decode6 = StringDecryptor.decode("");
            sessionInfo.flag = jSONObject.optInt(decode6);
            return sessionInfo;
        } catch (JSONException e) {
            return null;
        }
    }

    public final String toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            String decode = StringDecryptor.decode("");
            jSONObject.put(decode, endpoint.host);
            String decode2 = StringDecryptor.decode("");
            jSONObject.put(decode2, endpoint.port);
            String decode3 = StringDecryptor.decode("");
            jSONObject.put(decode3, interval);
            String decode4 = StringDecryptor.decode("");
            jSONObject.put(decode4, expireSeconds);
            String decode5 = StringDecryptor.decode("");
            jSONObject.put(decode5, timestamp);
            String decode6 = StringDecryptor.decode("");
            jSONObject.put(decode6, flag);
            return jSONObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionInfo)) {
            return false;
        }

        SessionInfo sessionInfo = (SessionInfo) o;
        if (interval != sessionInfo.interval) {
            return false;
        }
        if (expireSeconds != sessionInfo.expireSeconds) {
            return false;
        }
        if (timestamp != sessionInfo.timestamp) {
            return false;
        }
        if (flag != sessionInfo.flag) {
            return false;
        }
        HostPort hostPort = endpoint;
        HostPort hostPort2 = sessionInfo.endpoint;
        if (hostPort != null) {
            return hostPort.equals(hostPort2);
        }
        return hostPort2 == null;
    }

    @Override
    public final int hashCode() {
        HostPort hostPort = endpoint;
        int hashCode = hostPort != null ? hostPort.hashCode() : 0;
        // Combines the fields with the 31 multiplier in the same order equals compares them. Each
        // long is folded by XOR of its halves, so an expireSeconds of 0x100000002 contributes 1 ^
        // 2 = 3.
        int i = (31 * (hashCode)) + interval;
        long j = this.expireSeconds;
        int i2 = (31 * (((i) * 31) + ((int) (j ^ (j >>> 32))))) + ((int) (this.timestamp ^ (this.timestamp >>> 32)));
        return (i2 * 31) + flag;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecryptor.decode(""));
        String decode = StringDecryptor.decode("");
        sb.append(endpoint).append(decode).append(interval);
        String decode2 = StringDecryptor.decode("");
        sb.append(decode2).append(expireSeconds);
        String decode3 = StringDecryptor.decode("");
        sb.append(decode3).append(timestamp);
        String decode4 = StringDecryptor.decode("");
        // The closing brace is a literal, so only the opening text and separators come from
        // StringDecryptor.
        sb.append(decode4).append(flag).append('}');
        return sb.toString();
    }
}
