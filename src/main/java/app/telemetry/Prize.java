/*
 * Gson model of one prize, read from the id, kind, award_type, award_num, image and intro JSON
 * keys, with value equality over all six fields.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class Prize {

  @SerializedName("id")
  private int id;

  @SerializedName("kind")
  private String kind;

  @SerializedName("award_type")
  private String awardType;

  @SerializedName("award_num")
  private float awardNum;

  @SerializedName("image")
  private String image;

  @SerializedName("intro")
  private String intro;

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof Prize) {
      Prize that = (Prize) other;
      // awardNum is compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
      // which matches the floatToIntBits term in hashCode.
      return this.id == that.id
        && Preconditions2.areEqual((Object) this.kind, (Object) that.kind)
        && Preconditions2.areEqual((Object) this.awardType, (Object) that.awardType)
        && Float.compare(this.awardNum,that.awardNum) == 0
        && Preconditions2.areEqual((Object) this.image, (Object) that.image)
        && Preconditions2.areEqual((Object) this.intro, (Object) that.intro);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order as h = h * 31 + next, with 0 for a null string; for id
    // 1, awardNum 0f and all strings null this gives 31^5 = 28629151, and larger values wrap
    // around in int arithmetic.
    return (((((((id * 31 + (this.kind != null ? this.kind.hashCode() : 0)) * 31 +
      (this.awardType != null ? this.awardType.hashCode() : 0)) * 31)
      + Float.floatToIntBits(this.awardNum)) * 31 +
      (this.image != null ? this.image.hashCode() : 0)) * 31) +
      (this.intro != null ? this.intro.hashCode() : 0));
  }

  @Override
  public String toString() {
    // Null strings print as "null" through string concatenation.
    return StringDecryptor.decode("")
      + id
      + StringDecryptor.decode("")
      + kind
      + StringDecryptor.decode("")
      + awardType
      + StringDecryptor.decode("")
      + awardNum
      + StringDecryptor.decode("")
      + image
      + StringDecryptor.decode("")
      + intro
      + StringDecryptor.decode("");
  }
}
