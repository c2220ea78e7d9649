/*
 * Holds one day's sign-in record (day index, fragment amount, signed-in and awarded flags) as an
 * immutable value that Gson fills from JSON keys and that can travel through an Android Parcel.
 * writeToParcel and the nested Creator must agree on field order: an int, a double, then two ints
 * standing for the booleans. Equality and hashing cover all four fields.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * Sign-in state and fragment reward of a single day.
 */
public final class SignInInfoItem implements Parcelable {

  /**
   * Raw-typed, so callers cast what it returns, as SignInInfoResp.Creator does.
   */
  public static final Parcelable.Creator CREATOR = new Creator();

  @SerializedName("day_idx")
  private final int dayIdx;

  @SerializedName("fragment_amount")
  private final double fragmentAmount;

  @SerializedName("is_signed_in")
  private final boolean isSignedIn;

  @SerializedName("is_awarded")
  private final boolean isAwarded;

  public SignInInfoItem(int dayIdx, double fragmentAmount, boolean isSignedIn, boolean isAwarded) {
    this.dayIdx = dayIdx;
    this.fragmentAmount = fragmentAmount;
    this.isSignedIn = isSignedIn;
    this.isAwarded = isAwarded;
  }

  public final int getDayIdx() {
    return dayIdx;
  }

  public final double getFragmentAmount() {
    return fragmentAmount;
  }

  public final boolean isSignedIn() {
    return isSignedIn;
  }

  public final boolean isAwarded() {
    return isAwarded;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof SignInInfoItem) {
      SignInInfoItem that = (SignInInfoItem) obj;
      // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which keeps
      // equals consistent with Double.hashCode below.
      return this.dayIdx == that.dayIdx
          && Double.compare(this.fragmentAmount, that.fragmentAmount) == 0
          && this.isSignedIn == that.isSignedIn && this.isAwarded == that.isAwarded;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Example: dayIdx 2, amount 0.0, signed in, not awarded gives ((2*31 + 0)*31 + 1)*31 + 0 =
    // 59613.
    int result = dayIdx;
    result = 31 * result + Double.hashCode(fragmentAmount);
    result = 31 * result + (isSignedIn ? 1 : 0);
    result = 31 * result + (isAwarded ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return StringDecryptor.decode("") + dayIdx + StringDecryptor.decode("") + fragmentAmount
        + StringDecryptor.decode("") + isSignedIn + StringDecryptor.decode("")
        + isAwarded + StringDecryptor.decode("");
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
    parcel.writeInt(dayIdx);
    parcel.writeDouble(fragmentAmount);
    // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
    parcel.writeInt(isSignedIn ? 1 : 0);
    parcel.writeInt(isAwarded ? 1 : 0);
  }

  public static final class Creator implements Parcelable.Creator<SignInInfoItem> {

    @Override
    public final SignInInfoItem createFromParcel(Parcel parcel) {
      Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
      // Java evaluates arguments left to right, so the reads follow the write order exactly;
      // reordering either side shifts every field.
      return new SignInInfoItem(parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0,
          parcel.readInt() != 0);
    }

    @Override
    public final SignInInfoItem[] newArray(int size) {
      // Elements start out null, as the Parcelable contract expects.
      return new SignInInfoItem[size];
    }
  }
}
