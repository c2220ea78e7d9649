// Stand-in for a loader type of the Pangle adapter (com.eldedor.android.mediation.impl.toutiao.StripLoaderM), declared by no
// file here: one kind of load the Pangle platform offers, with its platform, name and slot kind.
package com.eldedor.android.mediation.impl.toutiao;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;

class StripLoaderM implements IMaterialLoaderType {
    private final IPlatform platform;
    private final String name;
    final int kind;

    StripLoaderM(IPlatform platform, String name, int kind) {
        this.platform = platform;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IPlatform getPlatform() {
        return platform;
    }

    @Override
    public boolean supportMultiFloor() {
        return false;
    }
}
