// Stand-in for android-job's scheduling APIs (com.evernote.android.job.JobApi; the library is served by no registry
// this build reaches): the API the library would schedule jobs with on this Android version.
package com.evernote.android.job;

import android.content.Context;
import android.os.Build;

public enum JobApi {
    V_26, V_24, V_21, V_19, V_14;

    public static JobApi getDefault(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26) {
            return V_26;
        } else if (sdk >= 24) {
            return V_24;
        } else if (sdk >= 21) {
            return V_21;
        } else if (sdk >= 19) {
            return V_19;
        }
        return V_14;
    }
}
