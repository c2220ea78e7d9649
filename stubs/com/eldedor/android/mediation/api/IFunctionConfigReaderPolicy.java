// Stand-in for the ad mediation SDK's reader policy (com.eldedor.android.mediation.api.IFunctionConfigReaderPolicy),
// which no registry serves: whether the reader's ad policy is on, and its ad-free and frequency limits by key.
package com.eldedor.android.mediation.api;

import java.util.Map;

public interface IFunctionConfigReaderPolicy {
    boolean isAdReaderPolicyEnable();

    Map<String, Integer> getAdFreeReaderPolicy();

    Map<String, Integer> getAdFrequencyReaderPolicy();
}
