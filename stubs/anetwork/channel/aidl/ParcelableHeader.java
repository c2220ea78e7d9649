// Stand-in for Taobao's network SDK (anetwork.channel.aidl.ParcelableHeader), which no file declares and no registry serves: a response code and its headers (cay: code, caz: headers).
package anetwork.channel.aidl;

import java.util.List;
import java.util.Map;

public class ParcelableHeader {
    private final int code;
    private final Map<String, List<String>> header;

    public ParcelableHeader(int code, Map<String, List<String>> header) {
        this.code = code;
        this.header = header;
    }

    public int cay() {
        return code;
    }

    public Map<String, List<String>> caz() {
        return header;
    }
}
