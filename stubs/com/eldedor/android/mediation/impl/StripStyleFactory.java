// Stand-in for one of the ad mediation SDK's native ad view styles (com.eldedor.android.mediation.impl.StripStyleFactory),
// which no registry serves.
package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.IMaterialViewStyle;

public class StripStyleFactory implements IMaterialViewStyle {
    public StripStyleFactory(Context context) {
    }
}
