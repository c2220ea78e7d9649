// Stand-in for the GDT adapter's platform (com.eldedor.android.mediation.impl.tencent.TCPlatform), declared by no file
// here: what the adapter's loads and materials read of it, the core's services it keeps once initialized (no GDT
// platform is created or initialized here, so none) and the parse of GDT's eCPM level.
package com.eldedor.android.mediation.impl.tencent;

import android.text.TextUtils;

import com.eldedor.android.mediation.impl.IPlatformUniform;

final class TCPlatform {
    static IPlatformUniform platformUniform;

    private TCPlatform() {
    }

    // GDT tells an ad's eCPM as a number in text; 0 when it tells none or no number.
    static double parseEcpm(String ecpmLevel) {
        if (TextUtils.isEmpty(ecpmLevel)) {
            return 0;
        }
        try {
            return Double.parseDouble(ecpmLevel.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
