// Stand-in for Taobao's network SDK (anetwork.channel.aidl.ParcelableRequest), which no file declares and no registry serves: a request as the app hands it to the network service.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.HashMap;
import java.util.Map;

public class ParcelableRequest implements Parcelable {
    public String url;
    public String method = "GET";
    public String charset;
    public String seqNo;
    public String bizId;
    public int connectTimeout;
    public int readTimeout;
    public int retryTime;
    public boolean allowRedirect = true;
    public Object bodyEntry;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> extProperties = new HashMap<>();

    public ParcelableRequest() {
    }

    public String caz(String key) {
        return extProperties == null ? null : extProperties.get(key);
    }

    /** Reads a request as writeToParcel wrote it. */
    public static ParcelableRequest caz(Parcel in) {
        return CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeString(method);
        out.writeString(charset);
        out.writeString(seqNo);
        out.writeString(bizId);
        out.writeInt(connectTimeout);
        out.writeInt(readTimeout);
        out.writeInt(retryTime);
        out.writeInt(allowRedirect ? 1 : 0);
        out.writeMap(headers);
        out.writeMap(params);
        out.writeMap(extProperties);
    }

    public static final Creator<ParcelableRequest> CREATOR = new Creator<ParcelableRequest>() {
        @Override
        public ParcelableRequest createFromParcel(Parcel in) {
            ParcelableRequest r = new ParcelableRequest();
            r.url = in.readString();
            r.method = in.readString();
            r.charset = in.readString();
            r.seqNo = in.readString();
            r.bizId = in.readString();
            r.connectTimeout = in.readInt();
            r.readTimeout = in.readInt();
            r.retryTime = in.readInt();
            r.allowRedirect = in.readInt() == 1;
            in.readMap(r.headers, getClass().getClassLoader());
            in.readMap(r.params, getClass().getClassLoader());
            in.readMap(r.extProperties, getClass().getClassLoader());
            return r;
        }

        @Override
        public ParcelableRequest[] newArray(int size) {
            return new ParcelableRequest[size];
        }
    };
}
