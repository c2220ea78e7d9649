/*
 * Immutable Gson request body that lists the task ids to query, serialized as the task_ids array.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 福利任务请求参数
 */
public final class FuliTaskListReq{

    @SerializedName("task_ids")
    private final List<String> taskIds;

    public FuliTaskListReq(List<String> taskIds) {
        Preconditions2.checkNotNull(taskIds, StringDecryptor.decode(""));
        // The list is stored by reference, not copied, so later changes made by the caller show up
        // in this request and in its hash.
        this.taskIds = taskIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FuliTaskListReq)) return false;

        FuliTaskListReq that = (FuliTaskListReq) o;

        return Preconditions2.areEqual(taskIds, that.taskIds);
    }

    @Override
    public int hashCode() {
        // Uses List.hashCode, which depends on element order. For example, ["a","b"] hashes to
        // 4066 and ["b","a"] to 4096.
        return taskIds != null ? taskIds.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + taskIds + StringDecryptor.decode("");
    }
}
