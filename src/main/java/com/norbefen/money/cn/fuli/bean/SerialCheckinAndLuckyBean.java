/*
 * Holds a combined check-in and lottery view. Gson fills the list of per-day entries, today's and
 * tomorrow's entries, the day counters and the rule text. Most helper methods read only todayItem
 * and go from it to its SerialCheckInfo state or its SignInAward. When todayItem or a nested
 * object is null, each helper returns false, a null state or a fallback rather than dereferencing
 * it. todayItem is the one reference the constructor does not pass to
 * Preconditions2.requireNonNull, so callers must expect it to be missing.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.SignInAward;
import app.telemetry.StringDecryptor;

public final class SerialCheckinAndLuckyBean {
    @SerializedName("serialCheckinAndLuckyInfo")
    private final List<SerialCheckinAndLuckyInfo> checkAndSignInfo;
    @SerializedName("rule_cnt")
    private final String ruleCnt;
    @SerializedName("todayDayNum")
    private final int todayDayNum;
    @SerializedName("todayItem")
    private SerialCheckinAndLuckyInfo todayItem;
    @SerializedName("totalDays")
    private int totalDays;
    @SerializedName("tomorrowItem")
    private final SerialCheckinAndLuckyInfo tomorrowItem;

    public SerialCheckinAndLuckyBean(int todayNum, SerialCheckinAndLuckyInfo tomorrowItem, SerialCheckinAndLuckyInfo todayItem, int totalDays, List<SerialCheckinAndLuckyInfo> list, String ruleCnt) {
        Preconditions2.requireNonNull(tomorrowItem, StringDecryptor.decode(""));
        Preconditions2.requireNonNull(list, StringDecryptor.decode(""));
        Preconditions2.requireNonNull(ruleCnt, StringDecryptor.decode(""));
        this.todayDayNum = todayNum;
        this.tomorrowItem = tomorrowItem;
        this.todayItem = todayItem;
        this.totalDays = totalDays;
        this.checkAndSignInfo = list;
        this.ruleCnt = ruleCnt;
    }

    public final int getTodayDayNum() {
        return this.todayDayNum;
    }

    public final SerialCheckinAndLuckyInfo getTomorrowItem() {
        return this.tomorrowItem;
    }

    public final SerialCheckinAndLuckyInfo getTodayItem() {
        return this.todayItem;
    }

    public final void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public final int getTotalDays() {
        return this.totalDays;
    }

    public final List<SerialCheckinAndLuckyInfo> getCheckAndSignInfo() {
        return this.checkAndSignInfo;
    }

    public final String getRuleCnt() {
        return this.ruleCnt;
    }

    public final boolean isTodayInfoEmpty() {
        String state;
        SerialCheckInfo checkInfo;
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        // The assignment inside the condition fetches checkInfo only after todayItem is known to
        // be non-null; a missing item or missing check info leaves state null.
        if (serialCheckinAndLuckyInfo != null && (checkInfo = serialCheckinAndLuckyInfo.getCheckInfo()) != null) {
            state = checkInfo.getState();
        } else {
            state = null;
        }
        // Reports whether today's check-in state equals the decoded constant; when no state could
        // be fetched, null is what gets compared.
        return Preconditions2.areEqual((Object) state, (Object) StringDecryptor.decode(""));
    }

    public final boolean isTodayAwardEmpty() {
        String state;
        SerialCheckInfo checkInfo;
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        if (serialCheckinAndLuckyInfo != null && (checkInfo = serialCheckinAndLuckyInfo.getCheckInfo()) != null) {
            state = checkInfo.getState();
        } else {
            state = null;
        }
        // Follows the same lookup path from todayItem to its check-info state and compares the
        // result with the constant decoded on this line.
        return Preconditions2.areEqual((Object) state, (Object) StringDecryptor.decode(""));
    }

    public final boolean hasLotteryAward() {
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        // Only checks that an award object exists; unlike hasNonEmptyLotteryAward, it returns true
        // even when the award's image is null or empty.
        return serialCheckinAndLuckyInfo != null && serialCheckinAndLuckyInfo.getLotterySignAward() != null;
    }

    public final boolean hasNonEmptyLotteryAward() {
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        if (serialCheckinAndLuckyInfo != null) {
            SignInAward lotterySignAward = serialCheckinAndLuckyInfo.getLotterySignAward();
            if (lotterySignAward != null) {
                String image = lotterySignAward.getImage();
                // An award counts only when its image string has at least one character; null and
                // empty images both give false.
                if (image != null && image.length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public final String getTodayAwardText() {
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        if (serialCheckinAndLuckyInfo != null) {
            // Delegates to the item, which produces prize status text only when the award has a
            // non-empty image.
            String text = serialCheckinAndLuckyInfo.getLotterySignAwardText();
            if (text != null) {
                return text;
            }
        }
        // Fallback used when there is no today item or the item returns null text.
        return StringDecryptor.decode("");
    }

    public final boolean isTodayNotSignedIn() {
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        // A missing today item gives false, so this is not simply the negation of isTodaySignIn.
        return serialCheckinAndLuckyInfo != null && !serialCheckinAndLuckyInfo.isTodaySignIn();
    }

    /**
     * Returns true only when three checks pass in turn: the award has a non-empty image,
     * today_sign_in is true and today_sign_in_award is false. For example, an entry with an image
     * that is signed in with the award flag false gives true, and setting the award flag to true
     * turns the result to false.
     */
    public final boolean isAwardPending() {
        SerialCheckinAndLuckyInfo serialCheckinAndLuckyInfo = this.todayItem;
        if (serialCheckinAndLuckyInfo != null) {
            SignInAward lotterySignAward = serialCheckinAndLuckyInfo.getLotterySignAward();
            if (lotterySignAward != null) {
                String image = lotterySignAward.getImage();
                if (image != null && image.length() > 0) {
                    SerialCheckinAndLuckyInfo signedItem = this.todayItem;
                    if (signedItem != null && signedItem.isTodaySignIn()) {
                        SerialCheckinAndLuckyInfo awardItem = this.todayItem;
                        if (awardItem != null && !awardItem.isTodaySignInAward()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.todayDayNum + StringDecryptor.decode("") + this.tomorrowItem + StringDecryptor.decode("") + this.todayItem + StringDecryptor.decode("") + this.totalDays + StringDecryptor.decode("") + this.checkAndSignInfo + StringDecryptor.decode("") + this.ruleCnt + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialCheckinAndLuckyBean)) {
            return false;
        }
        SerialCheckinAndLuckyBean serialCheckinAndLuckyBean = (SerialCheckinAndLuckyBean) obj;
        // Compares all six fields, the same set that hashCode mixes.
        return this.todayDayNum == serialCheckinAndLuckyBean.todayDayNum && Preconditions2.areEqual(this.tomorrowItem, serialCheckinAndLuckyBean.tomorrowItem) && Preconditions2.areEqual(this.todayItem, serialCheckinAndLuckyBean.todayItem) && this.totalDays == serialCheckinAndLuckyBean.totalDays && Preconditions2.areEqual(this.checkAndSignInfo, serialCheckinAndLuckyBean.checkAndSignInfo) && Preconditions2.areEqual((Object) this.ruleCnt, (Object) serialCheckinAndLuckyBean.ruleCnt);
    }

    @Override
    public int hashCode() {
        // Integer.valueOf(n).hashCode() equals n, so the ints mix exactly as their raw values
        // would. Fields enter in the order todayDayNum, tomorrowItem, todayItem, totalDays, list,
        // ruleCnt, with each null counting as 0.
        int hashCode = ((Integer.valueOf(this.todayDayNum).hashCode() * 31) + (this.tomorrowItem != null ? this.tomorrowItem.hashCode() : 0)) * 31;
        int hashCode2 = (((((hashCode + (this.todayItem != null ? this.todayItem.hashCode() : 0)) * 31) + Integer.valueOf(this.totalDays).hashCode()) * 31) + (this.checkAndSignInfo != null ? this.checkAndSignInfo.hashCode() : 0)) * 31;
        String str = this.ruleCnt;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }
}
