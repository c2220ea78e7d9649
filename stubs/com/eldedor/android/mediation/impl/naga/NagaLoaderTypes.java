// Stand-in for the naga adapter's loader-type table (com.eldedor.android.mediation.impl.naga.NagaLoaderTypes), declared
// by no file here: the one loader type of each kind of slot the naga platform offers, made once per kind; named,
// as the Pangle adapter's loader types are, by a hidden string.
package com.eldedor.android.mediation.impl.naga;

import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;

import app.telemetry.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

final class NagaLoaderTypes {
    private static final Map<Integer, IMaterialLoaderType> TYPES = new HashMap<>();

    private NagaLoaderTypes() {
    }

    static IMaterialLoaderType embeddedType(IPlatform platform) {
        return type(platform, 0);
    }

    static IMaterialLoaderType incentiveType(IPlatform platform) {
        return type(platform, 1);
    }

    static IMaterialLoaderType popupType(IPlatform platform) {
        return type(platform, 2);
    }

    static IMaterialLoaderType splashType(IPlatform platform) {
        return type(platform, 3);
    }

    static IMaterialLoaderType stripType(IPlatform platform) {
        return type(platform, 4);
    }

    private static synchronized IMaterialLoaderType type(final IPlatform platform, int kind) {
        IMaterialLoaderType type = TYPES.get(kind);
        if (type == null) {
            type = new IMaterialLoaderType() {
                @Override
                public String getName() {
                    return StringDecryptor.decode("");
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
            TYPES.put(kind, type);
        }
        return type;
    }
}
