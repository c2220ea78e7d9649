/*
 * Holds the image, subtitle and title of a toast that LotteryDrawInfo and LotteryInfo2 carry,
 * mapped by Gson and exposed through getters only. equals and hashCode cover all three strings,
 * and each null contributes 0 to the hash.
 */
package app.telemetry;

import com.google.gson.annotations.SerializedName;

public final class LotteryToast {
  @SerializedName("image")
  private String image;
  @SerializedName("sub_title")
  private String subTitle;
  @SerializedName("title")
  private String title;

  public final String getImage() {
    return image;
  }

  public final String getSubTitle() {
    return subTitle;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object instanceof LotteryToast) {
      LotteryToast otherLotteryToast = (LotteryToast)object;
      if (Preconditions2.equal(image, otherLotteryToast.image) &&
              Preconditions2.equal(subTitle, otherLotteryToast.subTitle) &&
              Preconditions2.equal(title, otherLotteryToast.title)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int res = 0;
    // With image and subtitle null and title "a", the hash runs 0, then 0, then 97, since
    // "a".hashCode() is 97.
    res = 31 * res + (image != null ? image.hashCode() : 0);
    res = 31 * res + (subTitle != null ? subTitle.hashCode() : 0);
    res = 31 * res + (title != null ? title.hashCode() : 0);
    return res;
  }

  @Override
  public String toString() {
    return StringDecryptor.decode("") +
      image +
      StringDecryptor.decode("") +
      subTitle +
      StringDecryptor.decode("") +
      title +
      StringDecryptor.decode("");
  }
}
