/*
 * Parcelable bean for one line of the coin report: a category type, a description and a coin
 * amount. The string constants name the categories. Companion.getTypeLabel turns a type into a
 * label from app resources, looked up through bbase.getContext(). CoinReportInfo holds lists of
 * these and also builds an extra entry of this class for coins not covered by its first three
 * details. writeToParcel and Creator share a fixed field order.
 */
package com.norbefen.money.cn.report.weekly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltedex.business.bbase;
import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.R;

import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class CoinReportDetail implements Parcelable {
    /**
     * Category constants for the type field; the static getTypeLabel below compares against
     * strings of its own rather than reading these fields.
     */
    public static final String TYPE_WHEEL = StringDecryptor.decrypt("");
    public static final String TYPE_SHARE = StringDecryptor.decrypt("");
    public static final String TYPE_STEP_RANK = StringDecryptor.decrypt("");
    public static final String TYPE_STEP = StringDecryptor.decrypt("");
    public static final String TYPE_READ_FEEDS = StringDecryptor.decrypt("");
    public static final String TYPE_TACK_CENTER = StringDecryptor.decrypt("");
    public static final String TYPE_OTHER = StringDecryptor.decrypt("");
    /**
     * Single holder for the label lookup. It is created through the marker constructor with a null
     * argument.
     */
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator CREATOR = new CoinReportDetail.Creator();
    @SerializedName("type")
    private final String type;
    @SerializedName("desc")
    private final String desc;
    /**
     * A plain int with no range check; CoinReportInfo can construct entries with a negative amount
     * here.
     */
    @SerializedName("amount")
    private final int amount;

    public CoinReportDetail(String type, String desc, int amount) {
        // Type and desc go through checkParameterNotNull; amount needs no check as a primitive.
        Preconditions2.checkParameterNotNull(type, StringDecryptor.decrypt(""));
        Preconditions2.checkParameterNotNull(desc, StringDecryptor.decrypt(""));
        this.type = type;
        this.desc = desc;
        this.amount = amount;
    }

    public final String getType() {
        return type;
    }

    public final String getDesc() {
        return desc;
    }

    public final int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + desc
                + StringDecryptor.decrypt("") + amount + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinReportDetail) {
                CoinReportDetail detail = (CoinReportDetail) other;
                // Equal only when type, desc and amount all match; two details differing only in
                // amount are unequal.
                if (Preconditions2.areEqual((Object) type, (Object) detail.type)
                        && Preconditions2.areEqual((Object) desc, (Object) detail.desc)
                        && amount == detail.amount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int result = (type != null ? type.hashCode() : 0) * 31;
        String desc = this.desc;
        // Computes (h(type)*31 + h(desc))*31 + amount with null strings as 0. For example, if both
        // strings were null and amount were 5, the hash would be 5.
        return (result + (desc != null ? desc.hashCode() : 0)) * 31 + amount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
        // Writes type, desc, amount in order; createFromParcel depends on this sequence.
        parcel.writeString(type);
        parcel.writeString(desc);
        parcel.writeInt(amount);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
            // Arguments evaluate left to right, so two readString calls and then readInt undo the
            // write order.
            return new CoinReportDetail(parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoinReportDetail[size];
        }
    }

    /**
     * Static shortcut so callers need not go through the Companion instance.
     */
    public static String getTypeLabel(String type) {
        return Companion.getTypeLabel(type);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Maps a detail type to its display label; unknown types fall back to "other"
        public final String getTypeLabel(String type) {
            // A null type returns null rather than the fallback label.
            if (type != null) {
                // Switches on the string's hash first, then confirms each case with equals,
                // because distinct strings can share a hash. A hash hit whose equals fails breaks
                // out of the switch and reaches the fallback below.
                switch (type.hashCode()) {
                    case -169966932:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            // Each matched type resolves its label from string resources through
                            // the context returned by bbase.getContext().
                            return bbase.getContext().getString(R.string.baidu_read);
                        }
                        break;
                    case 3540684:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            return bbase.getContext().getString(R.string.get_by_step);
                        }
                        break;
                    case 106069776:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            // This case also returns text_other, the same label the fallback
                            // gives.
                            return bbase.getContext().getString(R.string.text_other);
                        }
                        break;
                    case 109400031:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            return bbase.getContext().getString(R.string.evetyday_share);
                        }
                        break;
                    case 113097563:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            return bbase.getContext().getString(R.string.lucky_wheel);
                        }
                        break;
                    case 422335551:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            return bbase.getContext().getString(R.string.do_the_task);
                        }
                        break;
                    case 1344953791:
                        if (type.equals(StringDecryptor.decrypt(""))) {
                            return bbase.getContext().getString(R.string.grab_coin);
                        }
                        break;
                    default:
                        break;
                }
                // Any non-null type without a confirmed match, including one that only collided on
                // hash, gets the text_other label.
                return bbase.getContext().getString(R.string.text_other);
            }
            return null;
        }
    }
}
