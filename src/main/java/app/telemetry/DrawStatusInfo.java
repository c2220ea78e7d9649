/*
 * Holds the lottery draw state mapped from JSON by Gson (winners, free draw count, fragments, site
 * maps, tasks, prize card config, sign-in data, rule text, period, user id and a new-user award)
 * and derives what the user can do next. getDrawStatus combines hasPrizeCard, hasFreeDraw,
 * isVideoTaskDone and isAllTasksDone, and also asks LotteryStore.INSTANCE whether the daily limit
 * is reached. freeDraw and fragments can be replaced through setters, which changes the equals and
 * hashCode results of the same object.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.lottery.common.LotteryConst;

import java.util.List;

public final class DrawStatusInfo {
    @SerializedName("claim_users")
    private List<ClaimWinner> claimUsers;
    @SerializedName("free_draw")
    private int freeDraw;
    @SerializedName("fragment")
    private List<LotteryFragment> fragments;
    @SerializedName("site_maps")
    private List<SiteMap> siteMaps;
    @SerializedName("tasks")
    private List<LotteryTask> tasks;
    @SerializedName("show_win_prize_card")
    private WinPrizeCardConfig showWinPrizeCard;
    @SerializedName("sign_in")
    private SignInInfo signIn;
    @SerializedName("uid")
    private long uid;
    @SerializedName("rule_text")
    private String ruleText;
    @SerializedName("period")
    private String period;
    @SerializedName("new_user_award")
    private PrizeResult newUserAward;


    public final List<ClaimWinner> getClaimUsers() {
        return this.claimUsers;
    }

    /**
     * Feeds hasFreeDraw, so a value of 0 or below stops getDrawStatus from returning HAS_CHANCE.
     * It also changes hashCode, so an instance held in a hash-based collection should not be
     * changed this way.
     */
    public final void setFreeDraw(int freeDraw) {
        this.freeDraw = freeDraw;
    }

    public final int getFreeDraw() {
        return this.freeDraw;
    }

    public final void setFragments(List<LotteryFragment> fragments) {
        this.fragments = fragments;
    }

    public final List<LotteryFragment> getFragments() {
        return this.fragments;
    }

    public final List<SiteMap> getSiteMaps() {
        return this.siteMaps;
    }

    public final List<LotteryTask> getTasks() {
        return this.tasks;
    }

    public final SignInInfo getSignIn() {
        return this.signIn;
    }

    public final long getUid() {
        return this.uid;
    }

    /**
     * The checks run in a fixed order: a usable prize card comes before free draws, and free draws
     * come before tasks. A card counts only while LotteryStore reports the daily limit as not
     * reached. Example: with no card and freeDraw 2 the result is HAS_CHANCE. With freeDraw 0 and
     * the video task unfinished it is VIDEO_TASK, even when other tasks are open. With nothing
     * left to do it is NO_CHANCE.
     */
    public final LotteryConst.DRAW_STATUS getDrawStatus() {
        return this.hasPrizeCard() && !LotteryStore.INSTANCE.isDailyLimitReached()
                ? LotteryConst.DRAW_STATUS.USE_CARD
                : (this.hasFreeDraw() ? LotteryConst.DRAW_STATUS.HAS_CHANCE : (!this.isVideoTaskDone() ? LotteryConst.DRAW_STATUS.VIDEO_TASK : (!this.isAllTasksDone() ? LotteryConst.DRAW_STATUS.OTHER_TASK : LotteryConst.DRAW_STATUS.NO_CHANCE)));
    }

    // A prize card is only shown when enabled with a probability of 100
    public final boolean hasPrizeCard() {
        WinPrizeCardConfig showWinPrizeCard = this.showWinPrizeCard;
        // With enable true and probability 99 this still returns false, and a missing config
        // returns false.
        return showWinPrizeCard != null && showWinPrizeCard.isEnable() && showWinPrizeCard.getProbability() == 100;
    }

    public final boolean hasFreeDraw() {
        return this.freeDraw > 0;
    }

    /**
     * Scans for the first task whose id equals the id returned by StringDecryptor and returns that
     * task's isGoalReached; any later task with the same id is ignored.
     */
    public final boolean isVideoTaskDone() {
        List<LotteryTask> tasks = this.tasks;
        if (tasks != null) {
            for (LotteryTask task : tasks) {
                if (Preconditions2.isEqual((Object)task.getTaskId(), (Object)StringDecryptor.decode(""))) {
                    return task.isGoalReached();
                }
            }
        }

        // A null task list or no matching task counts as a finished video step, so getDrawStatus
        // moves on to the other tasks.
        return true;
    }


    /**
     * Returns false as soon as one task blocks. A null list counts as all done.
     */
    public final boolean isAllTasksDone() {
        List<LotteryTask> tasks = this.tasks;
        if (tasks != null) {
            for (LotteryTask task : tasks) {
                // Only tasks that are both eligible and shown can block. An ineligible or hidden
                // task whose goal is not reached is skipped.
                if (task.isEligible() && task.isShow() && !task.isGoalReached()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Compares all eleven fields: freeDraw and uid by value, the rest through
     * Preconditions2.isEqual.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DrawStatusInfo) {
                DrawStatusInfo other = (DrawStatusInfo)o;
                if (Preconditions2.isEqual(this.claimUsers, other.claimUsers)
                        && this.freeDraw == other.freeDraw
                        && Preconditions2.isEqual(this.fragments, other.fragments)
                        && Preconditions2.isEqual(this.siteMaps, other.siteMaps)
                        && Preconditions2.isEqual(this.tasks, other.tasks)
                        && Preconditions2.isEqual(this.showWinPrizeCard, other.showWinPrizeCard)
                        && Preconditions2.isEqual(this.signIn, other.signIn)
                        && Preconditions2.isEqual((Object)this.ruleText, (Object)other.ruleText)
                        && Preconditions2.isEqual((Object)this.period, (Object)other.period)
                        && this.uid == other.uid
                        && Preconditions2.isEqual(this.newUserAward, other.newUserAward)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the same eleven fields with multiplier 31, null references adding 0. The order follows
     * declaration, except that uid comes after period. uid is reduced to an int with
     * Long.hashCode, which XORs its high and low 32 bits.
     */
    public int hashCode() {
        List<?> list = this.claimUsers;
        int fieldHash = list != null ? list.hashCode() : 0;
        // freeDraw is added as a plain int right after the claimUsers hash. With claimUsers null
        // and freeDraw 3, this step yields (0*31+3)*31 = 93.
        int result = (fieldHash * 31 + this.freeDraw) * 31;
        list = this.fragments;
        fieldHash = list != null ? list.hashCode() : 0;
        result = (result + fieldHash) * 31;
        list = this.siteMaps;
        fieldHash = list != null ? list.hashCode() : 0;
        result = (result + fieldHash) * 31;
        list = this.tasks;
        fieldHash = list != null ? list.hashCode() : 0;
        result = (result + fieldHash) * 31;
        WinPrizeCardConfig showWinPrizeCard = this.showWinPrizeCard;
        fieldHash = showWinPrizeCard != null ? showWinPrizeCard.hashCode() : 0;
        result = (result + fieldHash) * 31;
        SignInInfo signIn = this.signIn;
        fieldHash = signIn != null ? signIn.hashCode() : 0;
        result = (result + fieldHash) * 31;
        String text = this.ruleText;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.period;
        fieldHash = text != null ? text.hashCode() : 0;
        result = ((result + fieldHash) * 31 + Long.hashCode(this.uid)) * 31;
        PrizeResult newUserAward = this.newUserAward;
        fieldHash = newUserAward != null ? newUserAward.hashCode() : 0;
        return result + fieldHash;
    }

    /**
     * Prints every field between StringDecryptor separators; lists and nested objects use their
     * own toString.
     */
    public String toString() {
        return StringDecryptor.decode("")
                + this.claimUsers + StringDecryptor.decode("")
                + this.freeDraw + StringDecryptor.decode("")
                + this.fragments + StringDecryptor.decode("")
                + this.siteMaps + StringDecryptor.decode("") +
                this.tasks + StringDecryptor.decode("")
                + this.showWinPrizeCard + StringDecryptor.decode("")
                + this.signIn + StringDecryptor.decode("")
                + this.ruleText + StringDecryptor.decode("")
                + this.period + StringDecryptor.decode("")
                + this.uid + StringDecryptor.decode("")
                + this.newUserAward + StringDecryptor.decode("");
    }

}
