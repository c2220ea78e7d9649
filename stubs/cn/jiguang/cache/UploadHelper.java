// Stand-in for JPush core's request of the report tags config (cn.jiguang.cache.UploadHelper), which no registry
// serves: the request goes to JPush's server, which can't be had; nothing leaves this machine, so no config comes
// back and TagManager keeps the one it stored.
package cn.jiguang.cache;

import android.content.Context;

final class UploadHelper {
    private UploadHelper() {
    }

    static void runUpload(Context context, boolean noTags) {
    }
}
