/*
 * Builds the request body for spending coins: the consumption type, the amount, a custom tag, a
 * numeric date and a time zone, each serialized by Gson under its SerializedName key. The
 * five-argument constructor runs not-null checks on the three strings. The mask constructor
 * substitutes defaults for tag, date and timeZone before delegating. equals and hashCode cover all
 * five fields.
 */
package com.norbefen.money.cn.coin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.DateTimeUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class ConsumeReq {
    @SerializedName("consumed_coins")
    private final int consumedGold;
    @SerializedName("consumption_custom_tag")
    private final String tag;
    @SerializedName("date_name")
    private final int date;
    @SerializedName("time_zone")
    private final String timeZone;
    @SerializedName("consumption_type")
    private final String type;

    public ConsumeReq(String type, int consumedGold, String tag, int date, String timeZone) {
        Preconditions2.checkParameterIsNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(tag, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(timeZone, StringDecryptor.decode(""));
        this.type = type;
        this.consumedGold = consumedGold;
        this.tag = tag;
        this.date = date;
        this.timeZone = timeZone;
    }

    // Bits set in mask select the default value for tag, date and timeZone.
    public ConsumeReq(String type, int consumedGold, String tag, int date, String timeZone, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 are ignored because type and amount have no default. Example: mask 28
        // (4|8|16) sends an empty tag, the formatNow() text parsed as an int, and
        // formatLocalTime() as the zone. parseInt throws NumberFormatException on text that is not
        // a plain integer.
        this(type, consumedGold, (mask & 4) != 0 ? "" : tag, (mask & 8) != 0 ? Integer.parseInt(DateTimeUtils.INSTANCE.formatNow()) : date, (mask & 16) != 0 ? DateTimeUtils.INSTANCE.formatLocalTime() : timeZone);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConsumeReq) && Preconditions2.areEqual((Object) this.type, (Object) ((ConsumeReq) obj).type) && this.consumedGold == ((ConsumeReq) obj).consumedGold && Preconditions2.areEqual((Object) this.tag, (Object) ((ConsumeReq) obj).tag) && this.date == ((ConsumeReq) obj).date && Preconditions2.areEqual((Object) this.timeZone, (Object) ((ConsumeReq) obj).timeZone);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int i = 0;
        // Combines type, consumedGold, tag, date and timeZone with multiplier 31 in that order,
        // counting null strings as 0, so it matches the fields equals compares.
        int hashCode = (((type != null ? type.hashCode() : 0) * 31) + this.consumedGold) * 31;
        String tag = this.tag;
        int hashCode2 = (((hashCode + (tag != null ? tag.hashCode() : 0)) * 31) + this.date) * 31;
        String timeZone = this.timeZone;
        if (timeZone != null) {
            i = timeZone.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.type + StringDecryptor.decode("") + this.consumedGold + StringDecryptor.decode("") + this.tag + StringDecryptor.decode("") + this.date + StringDecryptor.decode("") + this.timeZone + StringDecryptor.decode("");
    }
}
