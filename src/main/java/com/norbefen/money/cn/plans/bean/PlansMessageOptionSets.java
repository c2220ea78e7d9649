/*
 * Maps an option set read by Gson: an id and its list of MessageOption entries. The class has no
 * constructor or setters of its own, so only deserialization fills these fields. Equality and
 * hashing compare the id and the whole list, relying on the list's own equals and hashCode.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PlansMessageOptionSets {
    @SerializedName("id")
    private String id;

    @SerializedName("options")
    private List<MessageOption> options;

    public final String getId() {
        return this.id;
    }

    public final List<MessageOption> getOptions() {
        return this.options;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlansMessageOptionSets) {
                PlansMessageOptionSets sets = (PlansMessageOptionSets)other;
                if (Preconditions2.areEqual((Object) this.id, (Object) sets.id) && Preconditions2.areEqual(this.options, sets.options)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Both fields stay null until Gson assigns them, hence the null tests; an unfilled
        // instance hashes to 0.
        String idValue = this.id;
        int result = (idValue != null ? idValue.hashCode() : 0) * 31;
        List<MessageOption> optionList = this.options;
        return result + (optionList != null ? optionList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.options + StringDecryptor.decode("");
    }
}
