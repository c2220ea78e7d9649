// Stand-in for the ad mediation core's loader type (com.eldedor.android.mediation.impl.IMaterialLoaderType), declared
// by no file here: the kind of load a platform offers; the loads in the build only hand it on to LoadImpl.
package com.eldedor.android.mediation.impl;

public interface IMaterialLoaderType {
}
