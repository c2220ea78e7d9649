/*
 * Carries one plan chat message as mapped by Gson: an id, a description that serves as the message
 * text, and the id of the option set that goes with it. A separate flag records whether the
 * message came from the sender. That flag has no serialized name and takes no part in equals,
 * hashCode or toString, so two messages that differ only in the flag compare equal.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PlansMessage {
    private boolean isFromSender;

    @SerializedName("id")
    private final String id;

    @SerializedName("desc")
    private final String desc;

    @SerializedName("options_id")
    private final String optionsId;

    public PlansMessage(String id, String desc, String optionsId) {
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(desc, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(optionsId, StringDecryptor.decode(""));

        this.id = id;
        this.desc = desc;
        this.optionsId = optionsId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getOptionsId() {
        return this.optionsId;
    }

    /**
     * This is the only way the flag changes; the constructor leaves it false, and changing it
     * never alters equality or the hash.
     */
    public final void setFromSender(boolean isFromSender) {
        this.isFromSender = isFromSender;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlansMessage) {
                PlansMessage message = (PlansMessage)other;
                if (Preconditions2.areEqual((Object) this.id, (Object) message.id) && Preconditions2.areEqual((Object) this.desc, (Object) message.desc) && Preconditions2.areEqual((Object) this.optionsId, (Object) message.optionsId)) {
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
        // For id "a", desc "b" and optionsId "c", this gives (97*31+98)*31+99 = 96354. The null
        // tests matter only for instances that Gson fills without running the constructor.
        String idValue = this.id;
        int result = (idValue != null ? idValue.hashCode() : 0) * 31;
        String text = this.desc;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.optionsId;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.desc + StringDecryptor.decode("") + this.optionsId + StringDecryptor.decode("");
    }
}
