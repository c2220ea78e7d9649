/*
 * Wraps one nullable RewardedItem under the JSON key steps and passes it between Android
 * components as a Parcelable, with value equality based only on that item.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RewardedDetails implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new RewardedDetails.Creator();
  @SerializedName("steps")
  private final RewardedItem steps;
  
  public RewardedDetails(RewardedItem steps)
  {
    this.steps = steps;
  }
  
  public final RewardedItem getSteps()
  {
    return this.steps;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // True for the same reference, or for another RewardedDetails whose steps matches through
    // Preconditions2.areEqual.
    if (this != other)
    {
      if ((other instanceof RewardedDetails))
      {
        RewardedDetails details = (RewardedDetails)other;
        if (Preconditions2.areEqual(this.steps, details.steps)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    RewardedItem steps = this.steps;
    // Uses the item's own hash, so equal items give equal hashes; a null item hashes to 0.
    return steps != null ? steps.hashCode() : 0;
  }
  
  @Override
  public String toString()
  {
    return StringDecryptor.decrypt("") + steps + StringDecryptor.decrypt("");
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
    // Writes flag 1 plus the item's data, or flag 0 alone when steps is null; the early return
    // stops a 0 flag from being appended after a present item.
    if (this.steps != null)
    {
      parcel.writeInt(1);
      this.steps.writeToParcel(parcel, 0);
      return;
    }
    parcel.writeInt(0);
  }
  
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
      // Reads the presence flag first; a 0 yields details with null steps and consumes no further
      // parcel data.
      return new RewardedDetails(parcel.readInt() != 0 ? (RewardedItem)RewardedItem.CREATOR.createFromParcel(parcel) : null);
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      return new RewardedDetails[size];
    }
  }
}
