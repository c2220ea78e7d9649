/*
 * Holds one report entry from JSON: a date string, a nullable RewardedDetails under reward_types
 * and a nullable boxed total. It parcels these in that order. The total is an Integer so that null
 * can be represented, and the parcel keeps that distinction with a presence flag.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RewardedReport implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new RewardedReport.Creator();
  @SerializedName("date_name")
  private final String date;
  @SerializedName("reward_types")
  private final RewardedDetails details;
  /**
   * Boxed so it can hold null; equals, hashCode and the parcel format each handle the null case
   * separately.
   */
  @SerializedName("total_rewarded_coins")
  private final Integer totalRewarded;
  
  public RewardedReport(String date, RewardedDetails details, Integer totalRewarded)
  {
    this.date = date;
    this.details = details;
    this.totalRewarded = totalRewarded;
  }
  
  public final RewardedDetails getDetails()
  {
    return this.details;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof RewardedReport))
      {
        RewardedReport report = (RewardedReport)other;
        // After the identity and type checks, compares date, details and total pairwise through
        // Preconditions2.areEqual.
        if ((Preconditions2.areEqual((Object)this.date, (Object)report.date)) && (Preconditions2.areEqual(this.details, report.details)) && (Preconditions2.areEqual(this.totalRewarded, report.totalRewarded))) {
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
    // A 31-based fold over date, details and total that counts null as 0. Example: null date, null
    // details and a total of 5 give (0*31+0)*31+5 = 5.
    int result = (this.date != null ? this.date.hashCode() : 0) * 31;
    result = (result + (this.details != null ? this.details.hashCode() : 0)) * 31;
    return result + (this.totalRewarded != null ? this.totalRewarded.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    return StringDecryptor.decrypt("") + date + StringDecryptor.decrypt("") + details + StringDecryptor.decrypt("") + totalRewarded + StringDecryptor.decrypt("");
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
    // Parcel.writeString accepts null, so the date needs no presence flag, unlike the two fields
    // after it.
    parcel.writeString(this.date);
    if (this.details != null)
    {
      parcel.writeInt(1);
      this.details.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    // A total of 50 is written as the ints 1 then 50, and a null total as a single 0, so the
    // stream length depends on which values are present.
    if (this.totalRewarded != null)
    {
      parcel.writeInt(1);
      parcel.writeInt(this.totalRewarded.intValue());
    }
    else
    {
      parcel.writeInt(0);
    }
  }
  
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
      // Reads in write order: the date string, then the details flag and data, then the total flag
      // and, only when the flag is nonzero, the total boxed with Integer.valueOf.
      return new RewardedReport(parcel.readString(), parcel.readInt() != 0 ? (RewardedDetails)RewardedDetails.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      return new RewardedReport[size];
    }
  }
}
