// Stand-in for the ad mediation core's banner load base (com.eldedor.android.mediation.impl.StripLoadImpl), declared by
// no file here: a load of one platform's banner placement, asked for in the slot's banner size.
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.StripSize;

public abstract class StripLoadImpl extends LoadImpl {
    protected final StripSize mStripSize;

    public StripLoadImpl(int mediationSpace, String placement, StripSize size, IMaterialLoaderType loaderType) {
        super(mediationSpace, placement, loaderType);
        mStripSize = size;
    }
}
