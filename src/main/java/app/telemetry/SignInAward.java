/*
 * Describes the prize tied to one sign-in day, as listed in SignInInfo: the day number, an image
 * and a prize id, all mapped by Gson. Equality and hashing use all three fields.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class SignInAward {
  @SerializedName("day_num")
  private int dayNum;
  @SerializedName("image")
  private String image;
  @SerializedName("prize_id")
  private int prizeId;

  public final int getDayNum() {
    return dayNum;
  }

  public final String getImage() {
    return image;
  }

  public final int getPrizeId() {
    return prizeId;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof SignInAward) {
      SignInAward otherSignInAward = (SignInAward) object;
      if (this.dayNum == otherSignInAward.dayNum &&
          Preconditions2.equal(this.image, otherSignInAward.image) &&
          this.prizeId == otherSignInAward.prizeId) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    // For day 2, a null image and prize 5 the hash runs 2, 62, then 1927.
    res = 31 * res + dayNum;
    res = 31 * res + (image != null ? image.hashCode() : 0);
    res = 31 * res + prizeId;
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      dayNum +
      StringDecryptor.decode("") +
      image +
      StringDecryptor.decode("") +
      prizeId +
      StringDecryptor.decode("");
  }
}
