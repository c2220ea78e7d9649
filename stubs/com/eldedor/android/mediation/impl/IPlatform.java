// Stand-in for the ad mediation core's platform (com.eldedor.android.mediation.impl.IPlatform), declared by no file
// here: one ad platform's adapter, named and versioned.
package com.eldedor.android.mediation.impl;

public interface IPlatform {
    String getName();

    String getVersion();
}
