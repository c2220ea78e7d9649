// Stand-in for Taobao's network SDK (anet.channel.util.HttpHelper), which no file declares and no registry serves: header helpers.
package anet.channel.util;

import anet.channel.request.Request;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpHelper {
    public static String getSingleHeaderFieldByKey(Map<String, List<String>> headers, String key) {
        if (headers == null || key == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (key.equalsIgnoreCase(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public static void removeHeaderFiledByKey(Map<String, List<String>> headers, String key) {
        if (headers == null || key == null) {
            return;
        }
        Iterator<String> it = headers.keySet().iterator();
        while (it.hasNext()) {
            if (key.equalsIgnoreCase(it.next())) {
                it.remove();
            }
        }
    }

    public static int parseContentLength(Map<String, List<String>> headers) {
        try {
            return Integer.parseInt(getSingleHeaderFieldByKey(headers, "Content-Length"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkRedirect(Request request, int code) {
        return code >= 300 && code < 400 && code != 304;
    }
}
