// Stand-in for the naga ad SDK's request info of an ad's page or download (served by no registry): its slot, the kind of
// event it is for, the page's url (info.referrer) and the ad's data the page reads (its extras).
package com.daltedex.ads.naga.internal;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AdRequestInfo implements Parcelable {
    public final int slotId;
    public final EventReporter.Kind kind;
    public final CacheMetadata info;
    public final AdData2 data;

    public AdRequestInfo(int slotId, EventReporter.Kind kind, String url, String tracking, String extras) {
        this.slotId = slotId;
        this.kind = kind;
        this.info = new CacheMetadata(url);
        this.data = new AdData2(this, tracking, extras);
    }

    public static AdRequestInfo create(AdContext ad, String url, EventReporter.Kind kind) {
        int slot = ad.data == null ? 0 : ad.data.slot;
        return new AdRequestInfo(slot, kind, url, null, new JSONObject(ad.extras).toString());
    }

    /** The same request for another url. */
    public static AdRequestInfo copyWithSource(DownloadRequest2 request, String url) {
        AdRequestInfo from = request.headers;
        return new AdRequestInfo(from.slotId, EventReporter.Kind.SOURCE_CHANGED, url, from.data.trackingInfo,
                from.data.extras);
    }

    protected AdRequestInfo(Parcel in) {
        this(in.readInt(), EventReporter.Kind.values()[in.readInt()], in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(slotId);
        dest.writeInt(kind.ordinal());
        dest.writeString(info.referrer);
        dest.writeString(data.trackingInfo);
        dest.writeString(data.extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdRequestInfo> CREATOR = new Creator<AdRequestInfo>() {
        @Override
        public AdRequestInfo createFromParcel(Parcel in) {
            return new AdRequestInfo(in);
        }

        @Override
        public AdRequestInfo[] newArray(int size) {
            return new AdRequestInfo[size];
        }
    };
}
