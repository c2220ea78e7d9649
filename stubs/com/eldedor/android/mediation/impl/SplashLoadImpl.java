// Stand-in for the ad mediation core's splash load base (com.eldedor.android.mediation.impl.SplashLoadImpl), declared by
// no file here: a load that asks its platform for a splash ad and shows it at once in the given container.
package com.eldedor.android.mediation.impl;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.eldedor.android.mediation.api.ISplashListener;

public abstract class SplashLoadImpl extends LoadImpl {
    protected ISplashListener splashListener;

    public SplashLoadImpl(int mediationSpace, String placement, IMaterialLoaderType loaderType) {
        super(mediationSpace, placement, loaderType);
    }

    public void setSplashListener(ISplashListener listener) {
        splashListener = listener;
    }

    // A splash is asked for only as it is shown (requestAndShow); nothing is loaded ahead.
    @Override
    public void requestMediation(Context context, int parallelRequestNum) {
    }

    @Override
    public boolean supportEcpmUpdate() {
        return false;
    }

    public abstract void requestAndShow(Activity activity, ViewGroup container);
}
