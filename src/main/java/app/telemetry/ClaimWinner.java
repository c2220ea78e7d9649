/*
 * Holds one winner entry mapped from JSON by Gson: prize image, prize name, nickname and a
 * talk-about text. Getters expose only the first three fields. equals, hashCode and toString cover
 * all four, so two winners that differ only in talkAbout are not equal.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class ClaimWinner {

    /**
     * 奖品图片
     */
    @SerializedName("prize_image")
    private String prizeImage;
    /**
     * 物品名称
     */
    @SerializedName("prize_name")
    private String prizeName;
    /**
     * 用户昵称
     */
    @SerializedName("nickname")
    private String nickname;
    /**
     * 用户谈论的话题
     */
    @SerializedName("talk_about")
    private String talkAbout;

    public final String getPrizeImage() {
        return this.prizeImage;
    }

    public final String getPrizeName() {
        return this.prizeName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    /**
     * Identity returns true at once; otherwise the other object must be a ClaimWinner and all four
     * fields must match through Preconditions2.isEqual.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ClaimWinner) {
                ClaimWinner other = (ClaimWinner)o;
                if (Preconditions2.isEqual((Object)this.prizeImage, (Object)other.prizeImage) && Preconditions2.isEqual((Object)this.prizeName, (Object)other.prizeName) && Preconditions2.isEqual((Object)this.nickname, (Object)other.nickname) && Preconditions2.isEqual((Object)this.talkAbout, (Object)other.talkAbout)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the four field hashes with multiplier 31, a null field counting as 0. With hashes
     * a, b, c and d the result is ((a*31+b)*31+c)*31+d, so an instance with every field null
     * hashes to 0.
     */
    public int hashCode() {
        String value = this.prizeImage;
        int fieldHash = value != null ? value.hashCode() : 0;
        int result = fieldHash * 31;
        value = this.prizeName;
        fieldHash = value != null ? value.hashCode() : 0;
        result = (result + fieldHash) * 31;
        value = this.nickname;
        fieldHash = value != null ? value.hashCode() : 0;
        result = (result + fieldHash) * 31;
        value = this.talkAbout;
        fieldHash = value != null ? value.hashCode() : 0;
        return result + fieldHash;
    }

    /**
     * Joins the four fields with separator strings from StringDecryptor; a null field prints as
     * null through string concatenation.
     */
    public String toString() {
        return StringDecryptor.decode("") + this.prizeImage + StringDecryptor.decode("") + this.prizeName + StringDecryptor.decode("") + this.nickname + StringDecryptor.decode("") + this.talkAbout + StringDecryptor.decode("");
    }

}
