/*
 * Recipient details sent inside a redeem request, which Gson serializes under "phone", "name",
 * "address" and "id_card". All four fields are final and set only by the constructor. equals and
 * hashCode cover all four fields, and toString prints every value, so its output contains the full
 * personal details.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class RecipientInfo {
    @SerializedName("phone")
    private final String phone;
    @SerializedName("name")
    private final String name;
    @SerializedName("address")
    private final String address;
    @SerializedName("id_card")
    private final String id_card;

    public RecipientInfo(String phone, String name, String address,String id_card) {
        super();
        // phone, name and address each go through checkNotNullParameter, but id_card is not
        // checked and is stored as given.
        Preconditions2.checkNotNullParameter(phone, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNullParameter(name, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNullParameter(address, StringDecryptor.decrypt(""));
        this.phone = phone;
        this.name = name;
        this.address = address;
        this.id_card = id_card;
    }



    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecipientInfo) {
                RecipientInfo info = (RecipientInfo)other;
                if (Preconditions2.areEqual(this.phone, info.phone) && Preconditions2.areEqual(this.name, info.name) && Preconditions2.areEqual(this.address, info.address) && Preconditions2.areEqual(this.id_card, info.id_card)) {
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
        String value = this.phone;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.address;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.id_card;
        // A null id_card adds 0, so the result is then just the address-stage term multiplied by
        // 31.
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.phone + StringDecryptor.decrypt("") + this.name + StringDecryptor.decrypt("") + this.address + StringDecryptor.decrypt("") + this.id_card + StringDecryptor.decrypt("");
    }
}
