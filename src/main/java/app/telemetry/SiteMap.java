/*
 * Describes one site on the lottery map, mapped from JSON: image, intro, prize id and site id.
 * prizeId has no getter but takes part in equals, hashCode and toString.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class SiteMap {

    /**
     * 站点内对应图片URL
     */
    @SerializedName("image")
    private String image;
    /**
     * 站点简述
     */
    @SerializedName("intro")
    private String intro;
    /**
     * 站点对应的奖品 ID
     */
    @SerializedName("prize_id")
    private int prizeId;
    /**
     * 站点 ID
     */
    @SerializedName("site_id")
    private int siteId;


    public final String getImage() {
        return this.image;
    }

    public final String getIntro() {
        return this.intro;
    }


    public final int getSiteId() {
        return this.siteId;
    }

    /**
     * Only the exact id 1 counts as primary; 0 or 2 report false.
     */
    public final boolean isPrimarySite() {
        return this.siteId == 1;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SiteMap) {
                SiteMap other = (SiteMap)o;
                if (Preconditions2.isEqual((Object)this.image, (Object)other.image) && Preconditions2.isEqual((Object)this.intro, (Object)other.intro) && this.prizeId == other.prizeId && this.siteId == other.siteId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the image and intro hashes (null as 0), then prizeId and siteId. With both strings
     * null, prizeId 0 and siteId 1, the result is 1.
     */
    public int hashCode() {
        String value = this.image;
        int fieldHash = value != null ? value.hashCode() : 0;
        int result = fieldHash * 31;
        value = this.intro;
        fieldHash = value != null ? value.hashCode() : 0;
        return ((result + fieldHash) * 31 + this.prizeId) * 31 + this.siteId;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.image + StringDecryptor.decode("") + this.intro + StringDecryptor.decode("") + this.prizeId + StringDecryptor.decode("") + this.siteId + StringDecryptor.decode("");
    }

}
