/*
 * Holds one medal entry that Gson fills from the JSON keys named in the SerializedName
 * annotations, and derives display state from it. getMedalStatus builds on isReached and the
 * coin-multiple count. formatGotTime builds on parseGotTime, which reads the raw got_time string
 * through one static SimpleDateFormat shared by all instances. equals, hashCode and toString cover
 * all ten serialized fields, and leave out the static formatter and Companion.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * @see MedalStatus
 */
public final class MedalItemResp {

    /**
     * The fields are non-final and are set by Gson when a response is parsed. The no-argument
     * constructor leaves them null or zero until then.
     */
    @SerializedName("medal_nature")
    private String medalNature;

    @SerializedName("medal_key")
    private String medalKey;

    @SerializedName("medal_name")
    private String medalName;

    @SerializedName("status")
    private String status;

    @SerializedName("reward_coins")
    private int rewardCoins;

    @SerializedName("got_time")
    private String gotTime;

    @SerializedName("progress_done_num")
    private int progressDoneNum;

    @SerializedName("progress_target_num")
    private int progressTargetNum;

    /**
     * In getMedalStatus, any value above zero moves a reached medal from REACHED to GOT_COIN. Zero
     * or a negative value keeps it at REACHED.
     */
    @SerializedName("got_coin_multiples")
    private int gotCoinMultiples;

    @SerializedName("big_icon")
    private String bigIcon;

    /**
     * Static and shared, so every instance parses got_time with this one pattern. The English
     * locale keeps month and day names independent of the device locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.ENGLISH);

    public static final Companion Companion = new Companion(null);

    public MedalItemResp() {
    }

    public final String getMedalNature() {
        return this.medalNature;
    }

    public final String getMedalName() {
        return this.medalName;
    }

    public final int getRewardCoins() {
        return this.rewardCoins;
    }

    public final int getProgressDoneNum() {
        return this.progressDoneNum;
    }

    public final int getProgressTargetNum() {
        return this.progressTargetNum;
    }

    public final String getBigIcon() {
        return this.bigIcon;
    }

    // The medal counts as reached when the server status matches the encoded marker
    public final boolean isReached() {
        return Preconditions2.areEqual(StringDecryptor.decode(""), this.status);
    }

    /**
     * The status is chosen in order. An unreached medal gives UNREACHED whatever its coins. A
     * reached medal with gotCoinMultiples 2 gives GOT_COIN, and a reached medal with 0 gives
     * REACHED.
     */
    public final MedalStatus getMedalStatus() {
        if (!isReached()) {
            return MedalStatus.UNREACHED;
        }

        if (this.gotCoinMultiples > 0) {
            return MedalStatus.GOT_COIN;
        }

        return MedalStatus.REACHED;
    }

    /**
     * A null or empty got_time returns null without parsing. Otherwise, a string that does not
     * match the pattern raises ParseException to the caller.
     */
    public final Date parseGotTime() throws ParseException {
        CharSequence gotTime = (CharSequence) this.gotTime;
        boolean empty = gotTime == null || gotTime.length() == 0;
        if (empty) {
            return null;
        }
        return dateFormat.parse(this.gotTime);
    }

    /**
     * The caller's format controls only the output; the input is always parsed with the static
     * dateFormat. A null or empty got_time yields null rather than an empty string.
     */
    public final String formatGotTime(SimpleDateFormat format) throws ParseException {
        Preconditions2.checkParameterIsNotNull(format, StringDecryptor.decode(""));
        Date date = parseGotTime();
        if (date != null) {
            return format.format(date);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance gives true and another type gives false. Otherwise every serialized
        // field must match: object fields through Preconditions2.areEqual and ints by ==.
        if (this != o) {
            if (o instanceof MedalItemResp) {

                if (Preconditions2.areEqual(this.medalNature, ((MedalItemResp) o).medalNature) && Preconditions2.areEqual(this.medalKey, ((MedalItemResp) o).medalKey) && Preconditions2.areEqual(this.medalName, ((MedalItemResp) o).medalName) && Preconditions2.areEqual(this.status, ((MedalItemResp) o).status)) {
                    if ((this.rewardCoins == ((MedalItemResp) o).rewardCoins) && Preconditions2.areEqual(this.gotTime, ((MedalItemResp) o).gotTime)) {
                        if (this.progressDoneNum == ((MedalItemResp) o).progressDoneNum) {
                            if (this.progressTargetNum == ((MedalItemResp) o).progressTargetNum) {
                                if ((this.gotCoinMultiples == ((MedalItemResp) o).gotCoinMultiples) && Preconditions2.areEqual(this.bigIcon, ((MedalItemResp) o).bigIcon)) {
                                    return true;
                                }
                            }
                        }
                    }
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String medalNature = this.medalNature;
        // Folds the same ten fields equals compares, in the same order, with multiplier 31; a null
        // string adds 0. For example, a null medalNature starts the fold at 0 * 31 = 0.
        int result = (medalNature != null ? medalNature.hashCode() : 0) * 31;
        String medalKey = this.medalKey;
        result = (result + (medalKey != null ? medalKey.hashCode() : 0)) * 31;
        String medalName = this.medalName;
        result = (result + (medalName != null ? medalName.hashCode() : 0)) * 31;
        String status = this.status;
        result = ((result + (status != null ? status.hashCode() : 0)) * 31 + this.rewardCoins) * 31;
        String gotTime = this.gotTime;
        result = ((((result + (gotTime != null ? gotTime.hashCode() : 0)) * 31 + this.progressDoneNum) * 31
                + this.progressTargetNum) * 31 + this.gotCoinMultiples) * 31;
        String bigIcon = this.bigIcon;
        return result + (bigIcon != null ? bigIcon.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Concatenates the ten fields in declaration order, each one preceded by a
        // StringDecryptor.decode result.
        return StringDecryptor.decode("") + this.medalNature + StringDecryptor.decode("") + this.medalKey
                + StringDecryptor.decode("") + this.medalName + StringDecryptor.decode("") + this.status
                + StringDecryptor.decode("") + this.rewardCoins + StringDecryptor.decode("") + this.gotTime
                + StringDecryptor.decode("") + this.progressDoneNum + StringDecryptor.decode("")
                + this.progressTargetNum + StringDecryptor.decode("") + this.gotCoinMultiples
                + StringDecryptor.decode("") + this.bigIcon + StringDecryptor.decode("");
    }

    /**
     * Has no members beyond its constructors. The public constructor takes a
     * DefaultConstructorMarker, which is passed as null by the static field above, and delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
