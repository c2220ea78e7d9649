/*
 * Holds the prize card settings, an enable flag and a probability, mapped from JSON or built
 * through the constructor; DrawStatusInfo.hasPrizeCard reads both fields.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class WinPrizeCardConfig {

    /**
     * 是否启用获取中奖卡功能
     */
    @SerializedName("enable")
    private final boolean enable;
    /**
     *  获取中奖卡概率
     */
    @SerializedName("probability")
    private final int probability;

    public WinPrizeCardConfig(boolean enable, int probability) {
        this.enable = enable;
        this.probability = probability;
    }

    public final boolean isEnable() {
        return this.enable;
    }

    public final int getProbability() {
        return this.probability;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WinPrizeCardConfig) {
                WinPrizeCardConfig other = (WinPrizeCardConfig)o;
                if (this.enable == other.enable && this.probability == other.probability) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * enable maps to 1 or 0 and is multiplied by 31 before probability is added, so enabled with
     * probability 100 gives 131 and disabled with probability 100 gives 100.
     */
    public int hashCode() {
        int enable = this.enable ? 1 : 0;
        return (enable != 0 ? 1 : enable) * 31 + this.probability;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.enable + StringDecryptor.decode("") + this.probability + StringDecryptor.decode("");
    }
}
