// Stand-in for the ad mediation SDK's banner material (com.eldedor.android.mediation.api.IStripMaterial), which no
// registry serves.
package com.eldedor.android.mediation.api;

public interface IStripMaterial extends IMaterial {
    void addStrip(android.view.ViewGroup container);

    void resume();

    void pause();
}
