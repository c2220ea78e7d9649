/*
 * Holds lottery data mapped from JSON by Gson: fragments, remaining free draws, a prize, a site, a
 * toast, and counters for draw days and today's draws. totalDrawDay has no getter but still takes
 * part in equals, hashCode and toString.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LotteryInfo {

    /**
     * 碎片列表
     */
    @SerializedName("fragment")
    private List<LotteryFragment> fragments;
    /**
     * 免费抽奖次数
     */
    @SerializedName("free_draw")
    private int freeDraw;
    /**
     * 奖品
     */
    @SerializedName("prize")
    private LotteryPrize prize;
    /**
     * 站点
     */
    @SerializedName("site_map")
    private SiteMap siteMap;
    /**
     * 提示
     */
    @SerializedName("toast")
    private LotteryToast toast;
    /**
     * 累计抽奖天数
     */
    @SerializedName("total_draw_day")
    private int totalDrawDay;
    /**
     * 今日抽奖次数
     */
    @SerializedName("today_draw_num")
    private int todayDrawNum;

    public final List<LotteryFragment> getFragments() {
        return this.fragments;
    }

    public final int getFreeDraw() {
        return this.freeDraw;
    }

    public final LotteryPrize getPrize() {
        return this.prize;
    }

    public final SiteMap getSiteMap() {
        return this.siteMap;
    }

    public final LotteryToast getToast() {
        return this.toast;
    }

    public final int getTodayDrawNum() {
        return this.todayDrawNum;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LotteryInfo) {
                LotteryInfo other = (LotteryInfo)o;
                // All seven fields must match. freeDraw and the two counters are compared by
                // value, the object fields through Preconditions2.isEqual.
                if (Preconditions2.isEqual(this.fragments, other.fragments) && this.freeDraw == other.freeDraw && Preconditions2.isEqual(this.prize, other.prize) && Preconditions2.isEqual(this.siteMap, other.siteMap) && Preconditions2.isEqual(this.toast, other.toast) && this.todayDrawNum == other.todayDrawNum && this.totalDrawDay == other.totalDrawDay) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Adds todayDrawNum before totalDrawDay, the reverse of their declaration order. With every
     * reference null, both counters 0 and freeDraw 1, the result is 31^5 = 28629151.
     */
    public int hashCode() {
        List<LotteryFragment> fragments = this.fragments;
        int fieldHash = fragments != null ? fragments.hashCode() : 0;
        int result = (fieldHash * 31 + this.freeDraw) * 31;
        LotteryPrize prize = this.prize;
        fieldHash = prize != null ? prize.hashCode() : 0;
        result = (result + fieldHash) * 31;
        SiteMap siteMap = this.siteMap;
        fieldHash = siteMap != null ? siteMap.hashCode() : 0;
        result = (result + fieldHash) * 31;
        LotteryToast toast = this.toast;
        fieldHash = toast != null ? toast.hashCode() : 0;
        return ((result + fieldHash) * 31 + this.todayDrawNum) * 31 + this.totalDrawDay;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.fragments + StringDecryptor.decode("") + this.freeDraw + StringDecryptor.decode("") + this.prize + StringDecryptor.decode("") + this.siteMap + StringDecryptor.decode("") + this.toast + StringDecryptor.decode("") + this.todayDrawNum + StringDecryptor.decode("") + this.totalDrawDay + StringDecryptor.decode("");
    }
}
