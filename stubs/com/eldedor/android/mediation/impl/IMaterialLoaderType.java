// Stand-in for the ad mediation core's loader type (com.eldedor.android.mediation.impl.IMaterialLoaderType), declared
// by no file here: the kind of load a platform offers, by name, its platform, and whether one slot may hold several
// floors of it (one loader per placement).
package com.eldedor.android.mediation.impl;

public interface IMaterialLoaderType {
    String getName();

    IPlatform getPlatform();

    boolean supportMultiFloor();
}
