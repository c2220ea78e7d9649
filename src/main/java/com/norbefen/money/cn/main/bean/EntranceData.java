/*
 * Holds the entry-point payload that Gson fills from the JSON keys named in @SerializedName, and
 * carries it between Android components as a Parcelable. writeToParcel flattens the five fields in
 * a fixed order, and the nested Creator rebuilds an instance by reading them back in that same
 * order, so the two must change together. Each of the two nested Parcelable fields is preceded by
 * a 1/0 presence flag so that null survives the round trip. equals and hashCode cover all five
 * fields.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 功能入口等
 */
public final class EntranceData implements Parcelable {
    /**
     * Android looks this field up by name when unmarshalling; the Creator it holds rebuilds
     * objects from the layout that writeToParcel produces.
     */
    public static final Parcelable.Creator CREATOR = new EntranceData.Creator();
    @SerializedName("scratch_card")
    private ScratchEntrance scratchInfo;
    @SerializedName("activity_names")
    private List<String> activityNames;
    @SerializedName("nCoV_news_url")
    private String diseaseInfo;
    @SerializedName("feidao_url")
    private final String knifeGameUrl;
    @SerializedName("nCoV_banner")
    private final FuliWebBanner fuliDiseaseWebBanner;

    public EntranceData(ScratchEntrance scratchInfo, List<String> activityNames, String diseaseInfo,
                        String knifeGameUrl, FuliWebBanner fuliDiseaseWebBanner) {
        this.scratchInfo = scratchInfo;
        this.activityNames = activityNames;
        this.diseaseInfo = diseaseInfo;
        this.knifeGameUrl = knifeGameUrl;
        this.fuliDiseaseWebBanner = fuliDiseaseWebBanner;
    }

    public final ScratchEntrance getScratchInfo() {
        return scratchInfo;
    }

    public final List<String> getActivityNames() {
        return activityNames;
    }

    public final FuliWebBanner getFuliDiseaseWebBanner() {
        return fuliDiseaseWebBanner;
    }

    /**
     * Returns false when the list is null, otherwise whether the list holds the decoded string;
     * the null guard keeps a null list, such as one passed to the constructor, from throwing.
     */
    public final boolean hasActivityName() {
        return null != activityNames && activityNames.contains(StringDecryptor.decode(""));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EntranceData)) return false;

        EntranceData that = (EntranceData) o;

        return Preconditions2.equal(scratchInfo, that.scratchInfo)
                && Preconditions2.equal(activityNames, that.activityNames)
                && Preconditions2.equal(diseaseInfo, that.diseaseInfo)
                && Preconditions2.equal(knifeGameUrl, that.knifeGameUrl)
                && Preconditions2.equal(fuliDiseaseWebBanner, that.fuliDiseaseWebBanner);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, using multiplier 31 and letting
        // a null field add 0; with every field null the result is 0.
        int result = scratchInfo != null ? scratchInfo.hashCode() : 0;
        result = 31 * result + (activityNames != null ? activityNames.hashCode() : 0);
        result = 31 * result + (diseaseInfo != null ? diseaseInfo.hashCode() : 0);
        result = 31 * result + (knifeGameUrl != null ? knifeGameUrl.hashCode() : 0);
        result = 31 * result + (fuliDiseaseWebBanner != null ? fuliDiseaseWebBanner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("")
                + scratchInfo + StringDecryptor.decode("")
                + activityNames + StringDecryptor.decode("")
                + diseaseInfo + StringDecryptor.decode("")
                + knifeGameUrl + StringDecryptor.decode("")
                + fuliDiseaseWebBanner + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // The flag written before scratchInfo tells createFromParcel whether a ScratchEntrance
        // record follows; on 0 the reader yields null and reads nothing more for that field.
        if (scratchInfo != null) {
            dest.writeInt(1);
            scratchInfo.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
        // Parcel keeps a null list as null here, and createStringArrayList gives it back as null
        // rather than as an empty list.
        dest.writeStringList(activityNames);
        dest.writeString(diseaseInfo);
        dest.writeString(knifeGameUrl);
        // Uses the same presence-flag scheme as scratchInfo and is written last, because the
        // banner is the last constructor argument read back.
        if (fuliDiseaseWebBanner != null) {
            dest.writeInt(1);
            fuliDiseaseWebBanner.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // Java evaluates these arguments left to right, so the reads happen in the order
            // writeToParcel wrote them: flag and ScratchEntrance, string list, diseaseInfo,
            // knifeGameUrl, then flag and FuliWebBanner. Reordering either the parameters or the
            // writes would shift every later read.
            return new EntranceData(
                    (in.readInt() != 0) ? (ScratchEntrance) ScratchEntrance.CREATOR.createFromParcel(in) : null,
                    in.createStringArrayList(),
                    in.readString(),
                    in.readString(),
                    (in.readInt() != 0) ? (FuliWebBanner) FuliWebBanner.CREATOR.createFromParcel(in) : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new EntranceData[size];
        }
    }

}
