// Stand-in for the GDT adapter's exposure watcher (com.eldedor.android.mediation.impl.tencent.ResultPackage), declared by
// no file here: when the view of a native (not video) ad is attached to the window, it tells GDT the ad was exposed;
// GDT then reports the exposure back to the adapter's listener.
package com.eldedor.android.mediation.impl.tencent;

import android.view.View;

class ResultPackage implements View.OnAttachStateChangeListener {
    final NativeMaterial material;

    ResultPackage(NativeMaterial material) {
        this.material = material;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        material.adData.onExposured(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
