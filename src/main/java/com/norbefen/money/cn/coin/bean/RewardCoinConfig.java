/*
 * Holds the coin-reward settings that Gson fills from JSON, one nested config object per
 * @SerializedName key, and carries them between Android components as a Parcelable. Any of the
 * twelve fields may be null. The primary constructor stores its arguments as given, while the mask
 * constructor and the no-argument constructor null out chosen fields. equals, hashCode and
 * toString cover all twelve fields. writeToParcel and Creator.createFromParcel share one fixed
 * field order, with a presence flag before each field, so adding or moving a field means changing
 * both together.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RewardCoinConfig implements Parcelable
{
  /**
   * Android finds the creator by looking up a public static field named CREATOR, so this field
   * must keep that name and modifiers.
   */
  public static final Parcelable.Creator CREATOR = new RewardCoinConfig.Creator();
  @SerializedName("drink_water")
  private DrinkWaterConfig drinkWater;
  @SerializedName("first_login")
  private final CountCoinConfig firstLogin;
  @SerializedName("feedback")
  private final CountCoinConfig feedBack;
  @SerializedName("guide_rank_coin")
  private final DailyCoinConfig guideRankCoin;
  @SerializedName("guide_step_punch_coin")
  private final DailyCoinConfig guideStepPunchCoin;
  @SerializedName("random_box")
  private final RandomCoinConfig randomBox;
  @SerializedName("random_hide_num")
  private final RandomCoinConfig randomHideNum;
  @SerializedName("random_notification_bar")
  private final RandomCoinConfig randomNotification;
  @SerializedName("random_show_num")
  private final RandomCoinConfig randomShowNum;
  @SerializedName("steps")
  private final ExchangeCoinConfig steps;
  @SerializedName("steps_v2")
  private ExchangeCoinConfigV2 stepsV2;
  @SerializedName("step_checkin")
  private StepCheckinConfig stepCheckin;
  
  /**
   * Stores every argument directly, nulls included; this parameter order is the order Creator
   * reads from the parcel, and it differs from the field declaration order above.
   */
  public RewardCoinConfig(RandomCoinConfig randomShowNum, RandomCoinConfig randomHideNum, RandomCoinConfig randomBox, RandomCoinConfig randomNotification, ExchangeCoinConfig steps, ExchangeCoinConfigV2 stepsV2, DrinkWaterConfig drinkWater, StepCheckinConfig stepCheckin, CountCoinConfig firstLogin, CountCoinConfig feedBack, DailyCoinConfig guideRankCoin, DailyCoinConfig guideStepPunchCoin)
  {
    this.randomShowNum = randomShowNum;
    this.randomHideNum = randomHideNum;
    this.randomBox = randomBox;
    this.randomNotification = randomNotification;
    this.steps = steps;
    this.stepsV2 = stepsV2;
    this.drinkWater = drinkWater;
    this.stepCheckin = stepCheckin;
    this.firstLogin = firstLogin;
    this.feedBack = feedBack;
    this.guideRankCoin = guideRankCoin;
    this.guideStepPunchCoin = guideStepPunchCoin;
  }
  
  // Each set bit in mask replaces the matching argument with null
  public RewardCoinConfig(RandomCoinConfig randomShowNum, RandomCoinConfig randomHideNum, RandomCoinConfig randomBox, RandomCoinConfig randomNotification, ExchangeCoinConfig steps, ExchangeCoinConfigV2 stepsV2, DrinkWaterConfig drinkWater, StepCheckinConfig stepCheckin, CountCoinConfig firstLogin, CountCoinConfig feedBack, DailyCoinConfig guideRankCoin, DailyCoinConfig guideStepPunchCoin, int mask, DefaultConstructorMarker marker)
  {
    // Bit n of mask, counting from 0, matches the n-th parameter: mask 0x30 has bits 4 and 5 set,
    // so steps and stepsV2 become null and the other ten arguments pass through unchanged; marker
    // is never read.
    this((mask & 1) != 0 ? (RandomCoinConfig)null : randomShowNum,
        (mask & 2) != 0 ? (RandomCoinConfig)null : randomHideNum,
        (mask & 4) != 0 ? (RandomCoinConfig)null : randomBox,
        (mask & 8) != 0 ? (RandomCoinConfig)null : randomNotification,
        (mask & 0x10) != 0 ? (ExchangeCoinConfig)null : steps,
        (mask & 0x20) != 0 ? (ExchangeCoinConfigV2)null : stepsV2,
        (mask & 0x40) != 0 ? (DrinkWaterConfig)null : drinkWater,
        (mask & 0x80) != 0 ? (StepCheckinConfig)null : stepCheckin,
        (mask & 0x100) != 0 ? (CountCoinConfig)null : firstLogin,
        (mask & 0x200) != 0 ? (CountCoinConfig)null : feedBack,
        (mask & 0x400) != 0 ? (DailyCoinConfig)null : guideRankCoin,
        (mask & 0x800) != 0 ? (DailyCoinConfig)null : guideStepPunchCoin);
  }
  
  public final RandomCoinConfig getRandomShowNum()
  {
    return this.randomShowNum;
  }
  
  public final RandomCoinConfig getRandomHideNum()
  {
    return this.randomHideNum;
  }
  
  public final RandomCoinConfig getRandomBox()
  {
    return this.randomBox;
  }
  
  public final RandomCoinConfig getRandomNotification()
  {
    return this.randomNotification;
  }
  
  /**
   * Returns the stored reference, which is null after the no-argument constructor or whenever null
   * was passed in.
   */
  public final ExchangeCoinConfigV2 getStepsV2()
  {
    return this.stepsV2;
  }
  
  public final DrinkWaterConfig getDrinkWater()
  {
    return this.drinkWater;
  }
  
  public final StepCheckinConfig getStepCheckin()
  {
    return this.stepCheckin;
  }
  
  public final CountCoinConfig getFirstLogin()
  {
    return this.firstLogin;
  }
  
  public final DailyCoinConfig getGuideRankCoin()
  {
    return this.guideRankCoin;
  }
  
  public final DailyCoinConfig getGuideStepPunchCoin()
  {
    return this.guideStepPunchCoin;
  }
  
  /**
   * 4095 is 0xFFF, so all twelve mask bits are set and every field starts as null; the null
   * arguments in front of the mask are never used.
   */
  public RewardCoinConfig()
  {
    this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
  }
  
  @Override
  public int describeContents()
  {
    // No special objects such as file descriptors are written, so no content flags are reported.
    return 0;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Identity short-circuits to true; otherwise the other object must be a RewardCoinConfig and
    // each of the twelve fields must match pairwise through Preconditions2.areEqual.
    if (this != other)
    {
      if ((other instanceof RewardCoinConfig))
      {
        RewardCoinConfig config = (RewardCoinConfig)other;
        if ((Preconditions2.areEqual(this.randomShowNum, config.randomShowNum)) && (Preconditions2.areEqual(this.randomHideNum, config.randomHideNum)) && (Preconditions2.areEqual(this.randomBox, config.randomBox)) && (Preconditions2.areEqual(this.randomNotification, config.randomNotification)) && (Preconditions2.areEqual(this.steps, config.steps)) && (Preconditions2.areEqual(this.stepsV2, config.stepsV2)) && (Preconditions2.areEqual(this.drinkWater, config.drinkWater)) && (Preconditions2.areEqual(this.stepCheckin, config.stepCheckin)) && (Preconditions2.areEqual(this.firstLogin, config.firstLogin)) && (Preconditions2.areEqual(this.feedBack, config.feedBack)) && (Preconditions2.areEqual(this.guideRankCoin, config.guideRankCoin)) && (Preconditions2.areEqual(this.guideStepPunchCoin, config.guideStepPunchCoin))) {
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
    // Folds the twelve fields in constructor-parameter order with multiplier 31 and counts a null
    // field as 0, so an all-null config hashes to 0; equal configs hash alike as long as each
    // nested class keeps its own equals and hashCode consistent.
    int result = (this.randomShowNum != null ? this.randomShowNum.hashCode() : 0) * 31;
    result = (result + (this.randomHideNum != null ? this.randomHideNum.hashCode() : 0)) * 31;
    result = (result + (this.randomBox != null ? this.randomBox.hashCode() : 0)) * 31;
    result = (result + (this.randomNotification != null ? this.randomNotification.hashCode() : 0)) * 31;
    result = (result + (this.steps != null ? this.steps.hashCode() : 0)) * 31;
    result = (result + (this.stepsV2 != null ? this.stepsV2.hashCode() : 0)) * 31;
    result = (result + (this.drinkWater != null ? this.drinkWater.hashCode() : 0)) * 31;
    result = (result + (this.stepCheckin != null ? this.stepCheckin.hashCode() : 0)) * 31;
    result = (result + (this.firstLogin != null ? this.firstLogin.hashCode() : 0)) * 31;
    result = (result + (this.feedBack != null ? this.feedBack.hashCode() : 0)) * 31;
    result = (result + (this.guideRankCoin != null ? this.guideRankCoin.hashCode() : 0)) * 31;
    return result + (this.guideStepPunchCoin != null ? this.guideStepPunchCoin.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    // Joins all twelve fields in constructor-parameter order, each between decrypted text pieces;
    // string concatenation prints a null field as null.
    return StringDecryptor.decrypt("") + randomShowNum + StringDecryptor.decrypt("") + randomHideNum + StringDecryptor.decrypt("") + randomBox + StringDecryptor.decrypt("") + randomNotification + StringDecryptor.decrypt("") + steps + StringDecryptor.decrypt("") + stepsV2 + StringDecryptor.decrypt("") + drinkWater + StringDecryptor.decrypt("") + stepCheckin + StringDecryptor.decrypt("") + firstLogin + StringDecryptor.decrypt("") + feedBack + StringDecryptor.decrypt("") + guideRankCoin + StringDecryptor.decrypt("") + guideStepPunchCoin + StringDecryptor.decrypt("");
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Checks the parcel argument before any field is written.
    Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
    // Writes each nullable field as an int flag: 1 followed by the nested object's own parcel
    // data, or 0 alone. The twelve fields go in the constructor-parameter order that
    // createFromParcel reads back.
    if (this.randomShowNum != null)
    {
      parcel.writeInt(1);
      // Nested objects are always written with flags 0, whatever flags the caller passed in.
      this.randomShowNum.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.randomHideNum != null)
    {
      parcel.writeInt(1);
      this.randomHideNum.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.randomBox != null)
    {
      parcel.writeInt(1);
      this.randomBox.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.randomNotification != null)
    {
      parcel.writeInt(1);
      this.randomNotification.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.steps != null)
    {
      parcel.writeInt(1);
      this.steps.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.stepsV2 != null)
    {
      parcel.writeInt(1);
      this.stepsV2.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.drinkWater != null)
    {
      parcel.writeInt(1);
      this.drinkWater.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.stepCheckin != null)
    {
      parcel.writeInt(1);
      this.stepCheckin.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.firstLogin != null)
    {
      parcel.writeInt(1);
      this.firstLogin.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.feedBack != null)
    {
      parcel.writeInt(1);
      this.feedBack.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    if (this.guideRankCoin != null)
    {
      parcel.writeInt(1);
      this.guideRankCoin.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
    // Last entry in the stream; any field added after it must also be read last in
    // createFromParcel.
    if (this.guideStepPunchCoin != null)
    {
      parcel.writeInt(1);
      this.guideStepPunchCoin.writeToParcel(parcel, 0);
    }
    else
    {
      parcel.writeInt(0);
    }
  }
  
  /**
   * Rebuilds a RewardCoinConfig from the exact byte sequence that writeToParcel produces.
   */
  public static final class Creator
    implements Parcelable.Creator
  {
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
      // Java evaluates constructor arguments left to right, so each readInt flag is consumed just
      // before its nested object's data, matching the write order; a 0 flag yields null and reads
      // nothing more for that field. Example: leading flags 0 then 1 give a null randomShowNum and
      // a randomHideNum rebuilt by RandomCoinConfig.CREATOR.
      return new RewardCoinConfig(parcel.readInt() != 0 ? (RandomCoinConfig)RandomCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (RandomCoinConfig)RandomCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (RandomCoinConfig)RandomCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (RandomCoinConfig)RandomCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (ExchangeCoinConfig)ExchangeCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (ExchangeCoinConfigV2)ExchangeCoinConfigV2.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (DrinkWaterConfig)DrinkWaterConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (StepCheckinConfig)StepCheckinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (CountCoinConfig)CountCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (CountCoinConfig)CountCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (DailyCoinConfig)DailyCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (DailyCoinConfig)DailyCoinConfig.CREATOR.createFromParcel(parcel) : null);
    }
    
    @Override
    public final Object[] newArray(int size)
    {
      // Creates a RewardCoinConfig array of the requested size with every slot null.
      return new RewardCoinConfig[size];
    }
  }
}
