// Stand-in for the naga adapter's loader-type table (com.eldedor.android.mediation.impl.naga.NagaLoaderTypes), declared
// by no file here: the one loader type of each kind of slot the naga platform offers, made once per kind.
package com.eldedor.android.mediation.impl.naga;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;

import java.util.HashMap;
import java.util.Map;

final class NagaLoaderTypes {
    private static final Map<String, IMaterialLoaderType> TYPES = new HashMap<>();

    private NagaLoaderTypes() {
    }

    static IMaterialLoaderType embeddedType(IPlatform platform) {
        return type(platform, "embedded");
    }

    static IMaterialLoaderType incentiveType(IPlatform platform) {
        return type(platform, "incentive");
    }

    static IMaterialLoaderType popupType(IPlatform platform) {
        return type(platform, "popup");
    }

    static IMaterialLoaderType splashType(IPlatform platform) {
        return type(platform, "splash");
    }

    static IMaterialLoaderType stripType(IPlatform platform) {
        return type(platform, "strip");
    }

    private static synchronized IMaterialLoaderType type(final IPlatform platform, final String name) {
        IMaterialLoaderType type = TYPES.get(name);
        if (type == null) {
            type = new IMaterialLoaderType() {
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
            };
            TYPES.put(name, type);
        }
        return type;
    }
}
