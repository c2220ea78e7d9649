/*
 * Response body for an extra task reward, which Gson fills from the keys "is_finished",
 * "can_award" and "prize". The fields have no setters, so Gson sets them directly. equals and
 * hashCode cover all three fields, and hashCode counts prize as 0 when it is absent.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class GetTaskExtraResp {
    @SerializedName("is_finished")
    private boolean isFinished;
    @SerializedName("can_award")
    private boolean canAward;
    @SerializedName("prize")
    private ExtraPrizeInfo prize;

    public final boolean getIsFinished() {
        return this.isFinished;
    }

    public final boolean getCanAward() {
        return this.canAward;
    }

    public final ExtraPrizeInfo getPrize() {
        return this.prize;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GetTaskExtraResp) {
                GetTaskExtraResp resp = (GetTaskExtraResp) other;
                if (this.isFinished == resp.isFinished && this.canAward == resp.canAward && Preconditions2.areEqual(this.prize, resp.prize)) {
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
        int finished = this.isFinished ? 1 : 0;
        boolean award = true;

        // finished is 0 or 1, so this starts the chain at 0 or 31.
        int result = (finished != 0 ? 1 : 0) * 31;
        int awardBit = this.canAward ? 1 : 0;
        if (awardBit == 0) {
            award = false;
        }

        // Adds 1 when canAward is true, then multiplies by 31. Example: isFinished true, canAward
        // false and prize null give (31 + 0) * 31 + 0 = 961.
        result = (result + (award ? 1 : 0)) * 31;
        ExtraPrizeInfo prizeInfo = this.prize;
        return result + (prizeInfo != null ? prizeInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.isFinished + StringDecryptor.decrypt("") + this.canAward + StringDecryptor.decrypt("") + this.prize + StringDecryptor.decrypt("");
    }
}
