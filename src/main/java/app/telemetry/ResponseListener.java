/*
 * Receives a response in three steps: the status code with its headers, numbered data chunks with
 * the expected content length, and a finish event that carries statistics.
 */
package app.telemetry;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface ResponseListener {
    void onDataReceive(int chunkIndex, int contentLength, ByteArray data);
    void onResponseCode(int statusCode, Map<String, List<String>> headers);
    void onFinish(DefaultFinishEvent statistic);
}
