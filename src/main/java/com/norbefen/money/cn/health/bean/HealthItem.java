/*
 * Describes one health item decoded from JSON: id, tags, an action string, duration, a preview
 * thumbnail, a weight, a people count and a nested HealthInfo. The fields have no setters, so
 * values arrive only through the SerializedName keys and are read back through getters. Items sort
 * by id in descending order through compareTo. equals and hashCode cover all eight fields, so two
 * items with the same id are not equal unless every other field matches too.
 */
package com.norbefen.money.cn.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HealthItem implements Comparable {
    @SerializedName("id")
    private String id;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("action")
    private String action;

    @SerializedName("duration")
    private int duration;

    @SerializedName("preview_thumb")
    private String previewThumb;

    @SerializedName("id_weight")
    private int idWeight;

    @SerializedName("info")
    private HealthInfo info;

    @SerializedName("people")
    private int people;

    /**
     * Because Comparable is used raw, any argument that is not a HealthItem fails the cast with
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareById((HealthItem) other);
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getPreviewThumb() {
        return this.previewThumb;
    }

    public final HealthInfo getInfo() {
        return this.info;
    }

    // Orders items by id in descending order
    public int compareById(HealthItem other) {
        // Both ids must be non-null, or String.compareTo throws NullPointerException. Swapping the
        // operands reverses the natural order: for ids "a" and "b", the "b" item sorts first.
        Preconditions2.checkNotNull(other, StringDecryptor.decode(""));
        return other.id.compareTo(this.id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HealthItem)) {
            return false;
        } else {
            HealthItem that = (HealthItem) other;
            // Compares the int fields directly and the reference fields through
            // Preconditions2.equal, which includes the nested HealthInfo's own equals.
            return Preconditions2.equal(this.id, that.id) && Preconditions2.equal(this.tags, that.tags) && Preconditions2.equal(this.action, that.action) && this.duration == that.duration && this.people == that.people && Preconditions2.equal(this.previewThumb, that.previewThumb) && this.idWeight == that.idWeight && Preconditions2.equal(this.info, that.info);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-31 scheme as HealthInfo, in the order id, tags, action,
        // duration, people, previewThumb, idWeight, info. An item whose fields are all null or
        // zero hashes to 0.
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        List list = this.tags;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        text = this.action;
        result = (result + (text != null ? text.hashCode() : 0)) * 31 + this.duration;
        result = result * 31 + this.people;
        text = this.previewThumb;
        result = (result * 31 + (text != null ? text.hashCode() : 0)) * 31 + this.idWeight;
        HealthInfo info = this.info;
        return result * 31 + (info != null ? info.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + id + StringDecryptor.decode("") + tags + StringDecryptor.decode("") + action
                + StringDecryptor.decode("") + duration + StringDecryptor.decode("") + people
                + StringDecryptor.decode("") + previewThumb + StringDecryptor.decode("") + idWeight
                + StringDecryptor.decode("") + info + StringDecryptor.decode("");
    }

    public final int getPeople() {
        return this.people;
    }

    public final String getId() {
        return this.id;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final String getAction() {
        return this.action;
    }
}
