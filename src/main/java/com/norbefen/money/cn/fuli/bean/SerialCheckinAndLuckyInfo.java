/*
 * Describes one day in the combined check-in and lottery list: that day's SerialCheckInfo, whether
 * it is today, two sign-in flags and an optional SignInAward. The two flags have setters, so
 * callers can update an entry in place. An award counts as present only when it has a non-empty
 * image, and that test decides what getLotterySignAwardText returns.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.FuliTaskManager;
import app.telemetry.Preconditions2;
import app.telemetry.SignInAward;
import app.telemetry.StringDecryptor;

public final class SerialCheckinAndLuckyInfo {
    @SerializedName("checkInfo")
    private final SerialCheckInfo checkInfo;
    @SerializedName("isToday")
    private final boolean isToday;
    @SerializedName("lotterySignAward")
    private final SignInAward lotterySignAward;
    /**
     * Both flags can be changed and both feed equals and hashCode, so updating one changes the
     * entry's hash.
     */
    @SerializedName("today_sign_in")
    private boolean today_sign_in;
    @SerializedName("today_sign_in_award")
    private boolean today_sign_in_award;

    public SerialCheckinAndLuckyInfo(boolean isToday, SerialCheckInfo checkInfo, boolean todaySignIn, boolean todaySignInAward, SignInAward signInAward) {
        this.isToday = isToday;
        this.checkInfo = checkInfo;
        this.today_sign_in = todaySignIn;
        this.today_sign_in_award = todaySignInAward;
        this.lotterySignAward = signInAward;
    }

    public final SerialCheckInfo getCheckInfo() {
        return this.checkInfo;
    }

    public final void setTodaySignIn(boolean todaySignIn) {
        this.today_sign_in = todaySignIn;
    }

    public final boolean isTodaySignIn() {
        return this.today_sign_in;
    }

    public final void setTodaySignInAward(boolean todaySignInAward) {
        this.today_sign_in_award = todaySignInAward;
    }

    public final boolean isTodaySignInAward() {
        return this.today_sign_in_award;
    }

    public final SignInAward getLotterySignAward() {
        return this.lotterySignAward;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.isToday + StringDecryptor.decode("") + this.checkInfo + StringDecryptor.decode("") + this.today_sign_in + StringDecryptor.decode("") + this.today_sign_in_award + StringDecryptor.decode("") + this.lotterySignAward + ")";
    }

    public final boolean hasLotterySignAward() {
        SignInAward signInAward = this.lotterySignAward;
        if (signInAward == null) {
            return false;
        }
        String image = signInAward.getImage();
        // Null and zero-length images both yield false.
        return (image == null || image.length() <= 0) ? false : true;
    }

    public final String getLotterySignAwardText() {
        // Without a qualifying award, the decoded fallback is returned; otherwise the prize id is
        // boxed and passed to FuliTaskManager.INSTANCE.toStatusText, which supplies the text.
        return hasLotterySignAward() ? FuliTaskManager.INSTANCE.toStatusText(this.lotterySignAward != null ? Integer.valueOf(this.lotterySignAward.getPrizeId()) : null) : StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialCheckinAndLuckyInfo)) {
            return false;
        }
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = (SerialCheckinAndLuckyInfo) obj;
        // Compares all five fields, the same set that hashCode uses.
        return this.isToday == serialCheckinAndLuckyInfo.isToday && Preconditions2.areEqual(this.checkInfo, serialCheckinAndLuckyInfo.checkInfo) && this.today_sign_in == serialCheckinAndLuckyInfo.today_sign_in && this.today_sign_in_award == serialCheckinAndLuckyInfo.today_sign_in_award && Preconditions2.areEqual(this.lotterySignAward, serialCheckinAndLuckyInfo.lotterySignAward);
    }

    @Override
    public int hashCode() {
        // Booleans count as 1 or 0, and the fields are mixed in the order isToday, checkInfo,
        // today_sign_in, today_sign_in_award, lotterySignAward, multiplying by 31 at each step and
        // counting nulls as 0. For instance, with only isToday true and everything else false or
        // null, the steps give 31, then 961, then 29791.
        int hashCode = (this.checkInfo != null ? this.checkInfo.hashCode() : 0) + ((this.isToday ? 1 : 0) * 31);
        int i2 = (this.today_sign_in ? 1 : 0) + hashCode * 31;
        int awardHash = this.today_sign_in_award ? 1 : 0;
        return ((i2 + awardHash) * 31) + (this.lotterySignAward != null ? this.lotterySignAward.hashCode() : 0);
    }
}
