/*
 * Describes one prize returned by the lottery service: award type and amount, an id, image, intro
 * text and kind, all mapped by Gson. The id has no getter and appears only in equals, hashCode and
 * toString, where it tells apart prizes with identical display fields.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class LotteryPrize {
  @SerializedName("award_type")
  private String awardType;
  @SerializedName("award_num")
  private float awardNum;
  @SerializedName("id")
  private int prizeId;
  @SerializedName("image")
  private String image;
  @SerializedName("intro")
  private String intro;
  @SerializedName("kind")
  private String kind;

  public final String getAwardType() {
    return awardType;
  }

  public final float getAwardNum() {
    return awardNum;
  }

  public final String getImage() {
    return image;
  }

  public final String getIntro() {
    return intro;
  }

  public final String getKind() {
    return kind;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof LotteryPrize) {
      LotteryPrize otherLotteryPrize = (LotteryPrize) object;
      // Float.compare is used instead of == so that two NaN amounts count as equal and 0.0 and
      // -0.0 count as different, matching floatToIntBits in hashCode.
      if (Float.compare(awardNum, otherLotteryPrize.awardNum) == 0 &&
              Preconditions2.equal(awardType, otherLotteryPrize.awardType) &&
              prizeId == otherLotteryPrize.prizeId &&
              Preconditions2.equal(image, otherLotteryPrize.image) &&
              Preconditions2.equal(intro, otherLotteryPrize.intro) &&
              Preconditions2.equal(kind, otherLotteryPrize.kind)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    // Hashing the float's bit pattern instead of casting keeps hashCode in step with Float.compare
    // in equals; a cast would map 0.4 and 0.6 both to 0.
    res = 31 * res + Float.floatToIntBits(awardNum);
    res = 31 * res + (awardType != null ? awardType.hashCode() : 0);
    res = 31 * res + prizeId;
    res = 31 * res + (image != null ? image.hashCode() : 0);
    res = 31 * res + (intro != null ? intro.hashCode() : 0);
    res = 31 * res + (kind != null ? kind.hashCode() : 0);
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      awardNum +
      StringDecryptor.decode("") +
      awardType +
      StringDecryptor.decode("") +
      prizeId +
      StringDecryptor.decode("") +
      image +
      StringDecryptor.decode("") +
      intro +
      StringDecryptor.decode("") +
      kind +
      StringDecryptor.decode("");
  }
}
