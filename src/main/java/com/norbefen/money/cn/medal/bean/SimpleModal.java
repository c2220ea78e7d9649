/*
 * A Gson-filled pair of a medal key and a small icon value. Only the icon has a getter, but
 * medal_key still takes part in equals, hashCode and toString.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class SimpleModal {

    @SerializedName("small_icon")
    private String smallIcon;

    @SerializedName("medal_key")
    private String medal_key;

    public final String getSmallIcon() {
        return this.smallIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o)
            if (o instanceof SimpleModal)
                if (Preconditions2.areEqual(this.medal_key, ((SimpleModal) o).medal_key) && Preconditions2.areEqual(this.smallIcon, ((SimpleModal) o).smallIcon))
                    return true;
                else
                    return false;
            else return false;
        else
            return true;
    }

    @Override
    public int hashCode() {
        // Hashes medal_key first and smallIcon second, the same order in which equals compares
        // them. An instance with both fields null hashes to 0.
        String medal_key = this.medal_key;
        int result = (medal_key != null ? medal_key.hashCode() : 0) * 31;
        String smallIcon = this.smallIcon;
        return result + (smallIcon != null ? smallIcon.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medal_key + StringDecryptor.decode("") + this.smallIcon
                + StringDecryptor.decode("");
    }
}
