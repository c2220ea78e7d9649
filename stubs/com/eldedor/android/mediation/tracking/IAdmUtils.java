// Stand-in for the ad mediation SDK's ad markup reader (com.eldedor.android.mediation.tracking.IAdmUtils), which no
// registry serves: a platform's reading of what one of its loaded ads shows.
package com.eldedor.android.mediation.tracking;

public interface IAdmUtils {
    Adm getAdm(Object material);
}
