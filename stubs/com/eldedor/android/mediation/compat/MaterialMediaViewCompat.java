// Stand-in for the mediation SDK's MaterialMediaViewCompat (com.eldedor.android.mediation.compat): the container
// that an ad material's media is laid out in; here a plain FrameLayout.
package com.eldedor.android.mediation.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialMediaViewCompat extends FrameLayout {

    public MaterialMediaViewCompat(Context context) {
        super(context);
    }

    public MaterialMediaViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialMediaViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lays out the material's media with the SDK's source factory: the stand-in SDK has no media to draw. */
    public void setEmbeddedMaterial(com.eldedor.android.mediation.api.IEmbeddedMaterial material,
                                    com.daltedex.business.bbase.SourceFactory factory) {
    }
}
