// Stand-in for the ad mediation SDK's material base (com.eldedor.android.mediation.api.IMaterial), which no
// registry serves: what every loaded ad tells of itself and the listeners it takes.
package com.eldedor.android.mediation.api;

import java.util.Map;

public interface IMaterial {
    int getMaterialType();

    String getLineItemId();

    MaterialRequestType getRequestType();

    void destroy();

    void setOnMaterialClickListener(OnMaterialClickListener listener);

    void setOnMaterialCloseListener(OnMaterialCloseListener listener);

    void setOnMaterialShownListener(OnMaterialShownListener listener);

    boolean isExpired();

    void onShown();

    void setSSPExtras(Map<String, Object> extras);

    int getMediationSpace();

    long getRequestTime();

    boolean isInteractionMaterial();
}
