/*
 * Carries one coin reward record: type, amount, custom tag, numeric date and time zone, plus an
 * optional extra payload. Gson serializes the fields under their SerializedName keys. The main
 * constructor runs not-null checks on type, tag and timeZone. The mask constructor fills in
 * defaults and then delegates to it. Equality and hashing cover all six fields. extraData is the
 * only field not declared final.
 */
package com.norbefen.money.cn.coin.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.DateTimeUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class Coin {
    @SerializedName("date_name")
    private final int date;
    /**
     * Has no SerializedName key, so Gson uses the field name extraData. It may be null, and it
     * takes part in equals and hashCode.
     */
    private Object extraData;
    @SerializedName("reward_custom_tag")
    private final String tag;
    @SerializedName("reward_coins")
    private final int reward;
    @SerializedName("reward_type")
    private final String type;
    @SerializedName("time_zone")
    private final String timeZone;

    public Coin(String type, int reward, String tag, int date, String timeZone, Object extraData) {
        Preconditions2.checkParameterIsNotNull(type, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(tag, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(timeZone, StringDecryptor.decode(""));
        this.type = type;
        this.reward = reward;
        this.tag = tag;
        this.date = date;
        this.timeZone = timeZone;
        this.extraData = extraData;
    }

    public final String getType() {
        return this.type;
    }

    public final int getReward() {
        return this.reward;
    }

    public final String getTag() {
        return this.tag;
    }

    // Bits set in mask select the default value for tag, date, timeZone and extraData.
    public Coin(String type, int reward, String tag, int date, String timeZone, Object extraData, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 have no effect because type and reward have no default. Example: mask 40
        // (8|32) keeps the given tag and timeZone, sets date to the formatNow() text parsed as an
        // int, and sets extraData to null. parseInt throws NumberFormatException if that text is
        // not a plain integer.
        this(type, reward, (mask & 4) != 0 ? "" : tag, (mask & 8) != 0 ? Integer.parseInt(DateTimeUtils.INSTANCE.formatNow()) : date, (mask & 16) != 0 ? DateTimeUtils.INSTANCE.formatLocalTime() : timeZone, (mask & 32) != 0 ? null : extraData);
    }

    public final int getDate() {
        return this.date;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final Object getExtraData() {
        return this.extraData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Coin) && Preconditions2.areEqual((Object) this.type, (Object) ((Coin) obj).type) && this.reward == ((Coin) obj).reward && Preconditions2.areEqual((Object) this.tag, (Object) ((Coin) obj).tag) && this.date == ((Coin) obj).date && Preconditions2.areEqual((Object) this.timeZone, (Object) ((Coin) obj).timeZone) && Preconditions2.areEqual(this.extraData, ((Coin) obj).extraData);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int i = 0;
        // Combines the fields with multiplier 31 in the order type, reward, tag, date, timeZone,
        // extraData, counting null as 0. It must stay in step with equals, which compares the same
        // six fields.
        int hashCode = (((type != null ? type.hashCode() : 0) * 31) + this.reward) * 31;
        String tag = this.tag;
        int hashCode2 = (((hashCode + (tag != null ? tag.hashCode() : 0)) * 31) + this.date) * 31;
        String timeZone = this.timeZone;
        int hashCode3 = (hashCode2 + (timeZone != null ? timeZone.hashCode() : 0)) * 31;
        Object extraData = this.extraData;
        if (extraData != null) {
            i = extraData.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.type + StringDecryptor.decode("") + this.reward + StringDecryptor.decode("") + this.tag + StringDecryptor.decode("") + this.date + StringDecryptor.decode("") + this.timeZone + StringDecryptor.decode("") + this.extraData + StringDecryptor.decode("");
    }
}
