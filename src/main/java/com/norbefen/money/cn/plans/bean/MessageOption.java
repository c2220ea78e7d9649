/*
 * One selectable option in a message. Gson fills a description, an action, a style and a free-form
 * extra JSON object, and the getters return them unchanged. Value equality and hashing cover all
 * four fields, with extra compared as a Gson JsonObject.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MessageOption {

    @SerializedName("desc")
    private String desc;

    @SerializedName("action")
    private String action;

    @SerializedName("style")
    private String style;

    /**
     * Kept as a raw JsonObject rather than a typed class, so callers read its members by key. It
     * stays null when the JSON has no extra key.
     */
    @SerializedName("extra")
    private JsonObject extra;

    public final String getDesc() {
        return this.desc;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getStyle() {
        return this.style;
    }

    public final JsonObject getExtra() {
        return this.extra;
    }


    @Override
    public boolean equals(Object o) {
        if (this != o)
            if (o instanceof MessageOption)
                if (Preconditions2.areEqual(this.desc, ((MessageOption) o).desc) && Preconditions2.areEqual(this.action, ((MessageOption) o).action) && Preconditions2.areEqual(this.style, ((MessageOption) o).style) && Preconditions2.areEqual(this.extra, ((MessageOption) o).extra))
                    return true;
                else
                    return false;
            else return false;
        else
            return true;
    }

    @Override
    public int hashCode() {
        String desc = this.desc;
        // Folds desc, action, style and extra with multiplier 31, in the same order equals checks
        // them. Null fields add 0, so an option with every field null hashes to 0.
        int result = (desc != null ? desc.hashCode() : 0) * 31;
        String action = this.action;
        result = (result + (action != null ? action.hashCode() : 0)) * 31;
        String style = this.style;
        result = (result + (style != null ? style.hashCode() : 0)) * 31;
        JsonObject extra = this.extra;
        return result + (extra != null ? extra.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.desc + StringDecryptor.decode("") + this.action
                + StringDecryptor.decode("") + this.style + StringDecryptor.decode("") + this.extra
                + StringDecryptor.decode("");
    }
}
