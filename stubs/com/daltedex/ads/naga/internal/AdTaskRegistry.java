// Stand-in for the naga ad SDK's registry of app-ad tasks (served by no registry): it keeps the last install result
// of each package it is given; the SDK's reporting and opening of the app are not here.
package com.daltedex.ads.naga.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdTaskRegistry {
    public static final AdTaskRegistry instance = new AdTaskRegistry();
    public final Map<String, AdFileResult> results = new HashMap<>();

    public void handleInstall(String packageName, AdFileResult result, Context context) {
        results.put(packageName, result);
    }
}
