// Stand-in for the naga ad SDK's metadata of an ad's landing page (served by no registry): the advertised app's name,
// version, developer and privacy policy, the tracking data a page adds to its reports (its JSON whole) and extra data.
package com.daltedex.ads.naga.internal;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMetadata implements Parcelable {
    public String appName;
    public String appVersion;
    public String developerName;
    public String privacyPolicyUrl;
    public String trackingInfo;
    public String extraInfo;

    public AdMetadata() {
    }

    public AdMetadata(String appName, String appVersion, String developerName, String privacyPolicyUrl) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.developerName = developerName;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /** The base's data with what the page added put over it. */
    public static AdMetadata merge(AdMetadata base, AdMetadata addition) {
        AdMetadata merged = base == null ? new AdMetadata()
                : new AdMetadata(base.appName, base.appVersion, base.developerName, base.privacyPolicyUrl);
        merged.trackingInfo = base == null ? null : base.trackingInfo;
        merged.extraInfo = base == null ? null : base.extraInfo;
        if (addition != null) {
            if (addition.trackingInfo != null) {
                merged.trackingInfo = addition.trackingInfo;
            }
            if (addition.extraInfo != null) {
                merged.extraInfo = addition.extraInfo;
            }
        }
        return merged;
    }

    /** The tracking data a page hands over as JSON, kept whole; null when it is no JSON object. */
    public static AdMetadata fromJson(String json) {
        try {
            new JSONObject(json);
            AdMetadata metadata = new AdMetadata();
            metadata.trackingInfo = json;
            return metadata;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    protected AdMetadata(Parcel in) {
        appName = in.readString();
        appVersion = in.readString();
        developerName = in.readString();
        privacyPolicyUrl = in.readString();
        trackingInfo = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appVersion);
        dest.writeString(developerName);
        dest.writeString(privacyPolicyUrl);
        dest.writeString(trackingInfo);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdMetadata> CREATOR = new Creator<AdMetadata>() {
        @Override
        public AdMetadata createFromParcel(Parcel in) {
            return new AdMetadata(in);
        }

        @Override
        public AdMetadata[] newArray(int size) {
            return new AdMetadata[size];
        }
    };
}
