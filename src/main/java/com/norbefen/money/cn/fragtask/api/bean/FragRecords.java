/*
 * Holds one fragment record row parsed by Gson, with an id, fragment name, amount, label and
 * creation-time string. Only getters are exposed, so the values come from deserialization alone.
 * Equality and hashing cover all five fields, with the float and long handled by the standard Java
 * helpers so that the two methods agree.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FragRecords {
    @SerializedName("id")
    private long id;

    @SerializedName("fragment_name")
    private String fragmentName;

    @SerializedName("fragment_amount")
    private float fragmentAmount;

    @SerializedName("label_name")
    private String labelName;

    @SerializedName("create_time")
    private String createTime;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FragRecords)) return false;

        FragRecords that = (FragRecords) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which ==
        // would not, and this matches the floatToIntBits hashing below.
        return Preconditions2.isEqual(fragmentName, that.fragmentName) &&
                Float.compare(fragmentAmount, that.fragmentAmount) == 0 &&
                Preconditions2.isEqual(labelName, that.labelName) &&
                Preconditions2.isEqual(createTime, that.createTime) &&
                id == that.id;
    }

    @Override
    public int hashCode() {
        int result = (fragmentName != null ? fragmentName.hashCode() : 0);
        // Hashes the float's bit pattern, so values that Float.compare calls equal always produce
        // the same contribution.
        result = 31 * result + Float.floatToIntBits(fragmentAmount);
        result = 31 * result + (labelName != null ? labelName.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        // Long.hashCode folds the high and low 32 bits of id together, so ids above the int range
        // still change the hash.
        result = 31 * result + Long.hashCode(id);
        return result;
    }

    public final String getFragmentName() {
        return fragmentName;
    }

    public final float getFragmentAmount() {
        return fragmentAmount;
    }

    public final String getLabelName() {
        return labelName;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final long getId() {
        return id;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + fragmentName + StringDecryptor.decrypt("") + fragmentAmount + StringDecryptor.decrypt("") + labelName + StringDecryptor.decrypt("") + createTime + StringDecryptor.decrypt("") + id + StringDecryptor.decrypt("");
    }
}
