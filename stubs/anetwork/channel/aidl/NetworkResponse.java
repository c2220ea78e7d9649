// Stand-in for Taobao's network SDK (anetwork.channel.aidl.NetworkResponse), which no file declares and no registry serves: a finished response (caz: code, body, headers, statistic, description).
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import anetwork.channel.statist.StatisticData;
import java.util.List;
import java.util.Map;

public class NetworkResponse implements Parcelable, app.telemetry.ResponseResult {
    private int statusCode;
    private byte[] bytedata;
    private Map<String, List<String>> connHeadFields;
    private StatisticData statisticData;
    private String desc;

    public NetworkResponse() {
    }

    public NetworkResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public void caz(int code) { statusCode = code; }
    public void caz(byte[] data) { bytedata = data; }
    public void caz(Map<String, List<String>> headers) { connHeadFields = headers; }
    public void caz(StatisticData data) { statisticData = data; }
    public void caz(String d) { desc = d; }
    public String caz() { return desc; }

    public int getStatusCode() { return statusCode; }
    public byte[] getBytedata() { return bytedata; }
    public Map<String, List<String>> getConnHeadFields() { return connHeadFields; }

    /** Reads a response as writeToParcel wrote it. */
    public static NetworkResponse caz(Parcel in) {
        return CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
        out.writeString(desc);
        out.writeByteArray(bytedata);
    }

    public static final Creator<NetworkResponse> CREATOR = new Creator<NetworkResponse>() {
        @Override
        public NetworkResponse createFromParcel(Parcel in) {
            NetworkResponse r = new NetworkResponse(in.readInt());
            r.desc = in.readString();
            r.bytedata = in.createByteArray();
            return r;
        }

        @Override
        public NetworkResponse[] newArray(int size) {
            return new NetworkResponse[size];
        }
    };
}
