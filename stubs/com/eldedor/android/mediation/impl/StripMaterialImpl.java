// Stand-in for the ad mediation core's banner material base (com.eldedor.android.mediation.impl.StripMaterialImpl),
// declared by no file here: a loaded banner that puts its view into a container.
package com.eldedor.android.mediation.impl;

import android.view.View;
import android.view.ViewGroup;

public abstract class StripMaterialImpl extends MaterialImpl {
    public abstract boolean addStrip(ViewGroup container);

    public abstract View getAdView();

    // A banner that doesn't tell its image's shape answers 0 (not known), as the GDT adapter's NativeMaterial does.
    public int getImageOrientation() {
        return 0;
    }

    public abstract void resume();

    public abstract void pause();
}
