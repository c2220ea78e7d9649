// Stand-in for JPush core's reason of a failed app key check (cn.jiguang.status.StatusHelper), which no registry
// serves: it comes from the server's answer, which never comes here, so there is none.
package cn.jiguang.status;

import android.content.Context;

public final class StatusHelper {
    private StatusHelper() {
    }

    public static String getReason(Context context) {
        return null;
    }
}
