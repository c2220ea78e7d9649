/*
 * Immutable Gson request body that names the single task to complete, serialized under task_id.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 完成任务请求
 * 完成一个任务。
 * example:{task_id:"some_id"}
 */
public final class CompleteTaskReq {

    @SerializedName("task_id")
    private final String id;

    public CompleteTaskReq(String id) {
        // Checked with Preconditions2.checkNotNull before assignment; equality and hashing depend
        // only on this one value.
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompleteTaskReq)) return false;

        CompleteTaskReq that = (CompleteTaskReq) o;

        return Preconditions2.areEqual(id, that.id);
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, which matches equals, since it compares only id.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + id + StringDecryptor.decode("");
    }
}
