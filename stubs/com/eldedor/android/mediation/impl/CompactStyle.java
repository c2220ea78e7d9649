// Stand-in for one of the ad mediation SDK's native ad view styles (com.eldedor.android.mediation.impl.CompactStyle),
// which no registry serves.
package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.IMaterialViewStyle;

public class CompactStyle implements IMaterialViewStyle {
    public CompactStyle(Context context) {
    }
}
