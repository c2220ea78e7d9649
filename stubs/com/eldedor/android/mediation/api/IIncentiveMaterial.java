// Stand-in for the ad mediation SDK's rewarded material (com.eldedor.android.mediation.api.IIncentiveMaterial), which
// no registry serves: a loaded rewarded video that shows itself and tells its reward.
package com.eldedor.android.mediation.api;

import android.content.Context;

public interface IIncentiveMaterial extends IMaterial {
    boolean show(Context context);

    void setIncentiveMaterialListener(IIncentiveMaterialListener listener);
}
