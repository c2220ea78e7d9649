// Stand-in for one of the ad mediation SDK's native ad view styles (com.eldedor.android.mediation.impl.EmbeddedStyleFactory),
// which no registry serves.
package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.IMaterialViewStyle;

public class EmbeddedStyleFactory implements IMaterialViewStyle {
    public EmbeddedStyleFactory(Context context) {
    }
}
