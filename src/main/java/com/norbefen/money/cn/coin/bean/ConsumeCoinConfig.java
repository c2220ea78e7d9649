/*
 * Describes the coin costs of three consumable actions, read from the JSON keys
 * changing_dog_gender, dog_callback and mend_step_checkin. The first two are required: the
 * constructor runs not-null checks on them, and the parcel stores them with no presence flag.
 * mendStepCheckin is optional and is written behind a 1/0 presence int. Creator.createFromParcel
 * must read the parts in the order writeToParcel writes them: gender change, dog callback, then
 * the optional check-in.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class ConsumeCoinConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("changing_dog_gender")
    private final ChangePetGenderConfig changePetGender;
    @SerializedName("dog_callback")
    private final DogCallbackConfig dogCallback;
    @SerializedName("mend_step_checkin")
    private final MendStepCheckinConfig mendStepCheckin;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Object mendStepCheckin;
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            // No flag is read before these two parts because writeToParcel always writes them. The
            // gender config takes exactly one int from the stream.
            ChangePetGenderConfig changePetGenderConfig = (ChangePetGenderConfig) ChangePetGenderConfig.CREATOR.createFromParcel(parcel);
            DogCallbackConfig dogCallbackConfig = (DogCallbackConfig) DogCallbackConfig.CREATOR.createFromParcel(parcel);
            // A 0 flag means no check-in config was written, and nothing more is read.
            if (parcel.readInt() != 0) {
                mendStepCheckin = MendStepCheckinConfig.CREATOR.createFromParcel(parcel);
            } else {
                mendStepCheckin = null;
            }
            return new ConsumeCoinConfig(changePetGenderConfig, dogCallbackConfig, (MendStepCheckinConfig) mendStepCheckin);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ConsumeCoinConfig[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ConsumeCoinConfig(ChangePetGenderConfig changePetGenderConfig, DogCallbackConfig dogCallbackConfig, MendStepCheckinConfig mendStepCheckinConfig) {
        Preconditions2.checkParameterIsNotNull(changePetGenderConfig, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(dogCallbackConfig, StringDecryptor.decode(""));
        this.changePetGender = changePetGenderConfig;
        this.dogCallback = dogCallbackConfig;
        this.mendStepCheckin = mendStepCheckinConfig;
    }

    public final MendStepCheckinConfig getMendStepCheckin() {
        return this.mendStepCheckin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConsumeCoinConfig) && Preconditions2.areEqual((Object) this.changePetGender, (Object) ((ConsumeCoinConfig) obj).changePetGender) && Preconditions2.areEqual((Object) this.dogCallback, (Object) ((ConsumeCoinConfig) obj).dogCallback) && Preconditions2.areEqual((Object) this.mendStepCheckin, (Object) ((ConsumeCoinConfig) obj).mendStepCheckin);
        }
        return true;
    }

    @Override
    public int hashCode() {
        ChangePetGenderConfig changePetGenderConfig = this.changePetGender;
        int i = 0;
        int hashCode = (changePetGenderConfig != null ? changePetGenderConfig.hashCode() : 0) * 31;
        DogCallbackConfig dogCallbackConfig = this.dogCallback;
        // Each part adds to the running total before it is multiplied by 31, in the order gender
        // change, dog callback, check-in. A null check-in adds 0.
        int hashCode2 = (hashCode + (dogCallbackConfig != null ? dogCallbackConfig.hashCode() : 0)) * 31;
        MendStepCheckinConfig mendStepCheckinConfig = this.mendStepCheckin;
        if (mendStepCheckinConfig != null) {
            i = mendStepCheckinConfig.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.changePetGender + StringDecryptor.decode("") + this.dogCallback + StringDecryptor.decode("") + this.mendStepCheckin + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        // These two are written with no presence flag, which matches the Creator reading them
        // unconditionally. The order of these calls is part of the parcel format.
        this.changePetGender.writeToParcel(parcel, 0);
        this.dogCallback.writeToParcel(parcel, 0);
        MendStepCheckinConfig mendStepCheckinConfig = this.mendStepCheckin;
        if (mendStepCheckinConfig != null) {
            parcel.writeInt(1);
            mendStepCheckinConfig.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
