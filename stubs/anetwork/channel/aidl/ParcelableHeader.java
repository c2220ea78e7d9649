// Stand-in for Taobao's network SDK (anetwork.channel.aidl.ParcelableHeader), which no file declares and no registry serves: a response code and its headers (cay: code, caz: headers).
package anetwork.channel.aidl;

import android.os.Parcel;

import java.util.List;
import java.util.Map;

public class ParcelableHeader {
    private final int code;
    private final Map<String, List<String>> header;

    public ParcelableHeader(int code, Map<String, List<String>> header) {
        this.code = code;
        this.header = header;
    }

    /** Reads a header written as its code, then its map of header lists. */
    @SuppressWarnings("unchecked")
    public static ParcelableHeader caz(Parcel in) {
        int code = in.readInt();
        return new ParcelableHeader(code, in.readHashMap(ParcelableHeader.class.getClassLoader()));
    }

    public int cay() {
        return code;
    }

    public Map<String, List<String>> caz() {
        return header;
    }
}
