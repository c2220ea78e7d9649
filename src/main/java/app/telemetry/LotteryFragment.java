/*
 * Describes one collectible fragment type: award type, image, intro, the number of pieces needed,
 * the number the user holds and how often the prize was redeemed. The fields are final and set
 * once, through the constructor or by Gson. getRedeemStatus derives the redeem state from the
 * three counts.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.lottery.common.LotteryConst;

public final class LotteryFragment {

    /**
     * 奖品类型
     */
    @SerializedName("award_type")
    private final String awardType;
    /**
     * 碎片图片
     */
    @SerializedName("image")
    private final String image;
    /**
     * 碎片说明，备注
     */
    @SerializedName("intro")
    private final String intro;
    /**
     * 最小碎片“拼齐”数量。即至少持有该数量的碎片才能兑换。
     */
    @SerializedName("min_claim_num")
    private final int minClaimNum;
    /**
     * 用户已获得的碎片数量
     */
    @SerializedName("user_get_num")
    private final float userGetNum;
    /**
     * 领取奖励次数
     * 该碎片对应的奖品被兑换了几次
     */
    @SerializedName("claim_prize_num")
    private final int claimPrizeNum;

    /**
     * Stores the values as given with no range checks. For example, a negative minClaimNum lets a
     * holding count of 0 reach WAIT_REDEEM.
     */
    public LotteryFragment(String awardType, String image, String intro, int minClaimNum, float userGetNum, int claimPrizeNum) {
        this.awardType = awardType;
        this.image = image;
        this.intro = intro;
        this.minClaimNum = minClaimNum;
        this.userGetNum = userGetNum;
        this.claimPrizeNum = claimPrizeNum;
    }

    public final String getAwardType() {
        return this.awardType;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final int getMinClaimNum() {
        return this.minClaimNum;
    }

    public final float getUserGetNum() {
        return this.userGetNum;
    }

    public final int getClaimPrizeNum() {
        return this.claimPrizeNum;
    }

    /**
     * A prize redeemed at least once reports HAS_REDEEM whatever the counts; otherwise the float
     * held count is compared with minClaimNum. Example: minClaimNum 10 with userGetNum 9.5 gives
     * NOT_REDEEM, and 10.0 gives WAIT_REDEEM. claimPrizeNum 1 with userGetNum 0 still gives
     * HAS_REDEEM.
     */
    public final LotteryConst.REDEEM_STATUS getRedeemStatus() {
        return this.claimPrizeNum > 0
                ? LotteryConst.REDEEM_STATUS.HAS_REDEEM
                : (this.userGetNum >= (float)this.minClaimNum ? LotteryConst.REDEEM_STATUS.WAIT_REDEEM : LotteryConst.REDEEM_STATUS.NOT_REDEEM);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LotteryFragment) {
                LotteryFragment other = (LotteryFragment)o;
                // The float count is compared with Float.compare, so NaN equals NaN and 0.0
                // differs from -0.0; hashCode uses Float.floatToIntBits to stay consistent with
                // that.
                if (Preconditions2.isEqual((Object)this.awardType, (Object)other.awardType) && Preconditions2.isEqual((Object)this.image, (Object)other.image) && Preconditions2.isEqual((Object)this.intro, (Object)other.intro) && this.minClaimNum == other.minClaimNum && Float.compare(this.userGetNum, other.userGetNum) == 0 && this.claimPrizeNum == other.claimPrizeNum) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the awardType, image and intro hashes (null as 0), then minClaimNum, the bit pattern
     * of userGetNum and claimPrizeNum, multiplying by 31 before each addition.
     */
    public int hashCode() {
        String value = this.awardType;
        int fieldHash = value != null ? value.hashCode() : 0;
        int result = fieldHash * 31;
        value = this.image;
        fieldHash = value != null ? value.hashCode() : 0;
        result = (result + fieldHash) * 31;
        value = this.intro;
        fieldHash = value != null ? value.hashCode() : 0;
        return (((result + fieldHash) * 31 + this.minClaimNum) * 31 + Float.floatToIntBits(this.userGetNum)) * 31 + this.claimPrizeNum;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.awardType + StringDecryptor.decode("") + this.image + StringDecryptor.decode("") + this.intro + StringDecryptor.decode("") + this.minClaimNum + StringDecryptor.decode("") + this.userGetNum + StringDecryptor.decode("") + this.claimPrizeNum + StringDecryptor.decode("");
    }
}
