/*
 * Carries one notification parsed by Gson, with a title, content and notify id, and exposes it
 * through read-only getters. Equality and hashing are value-based across all three strings, so two
 * notifications with the same id but different text are not equal.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FragTaskNotify {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("notify_id")
    private String notifyId;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FragTaskNotify)) return false;

        FragTaskNotify that = (FragTaskNotify) other;
        // Compares all three strings, so notifyId alone does not decide equality.
        return Preconditions2.isEqual(title, that.title) &&
                Preconditions2.isEqual(content, that.content) &&
                Preconditions2.isEqual(notifyId, that.notifyId);
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, with 0 standing in for a null field.
        int result = (title != null ? title.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (notifyId != null ? notifyId.hashCode() : 0);
        return result;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final String getNotifyId() {
        return notifyId;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + title + StringDecryptor.decrypt("") + content + StringDecryptor.decrypt("") + notifyId + StringDecryptor.decrypt("");
    }
}
