// Stand-in for the naga ad SDK's resource of a landing page to preload (served by no registry): its url, cache key and
// mime type.
package com.daltedex.ads.naga.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class AdResource implements Parcelable {
    public String url;
    public String key;
    public String mimeType;

    public AdResource() {
    }

    protected AdResource(Parcel in) {
        url = in.readString();
        key = in.readString();
        mimeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(key);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdResource> CREATOR = new Creator<AdResource>() {
        @Override
        public AdResource createFromParcel(Parcel in) {
            return new AdResource(in);
        }

        @Override
        public AdResource[] newArray(int size) {
            return new AdResource[size];
        }
    };
}
