// Stand-in for the naga ad SDK's manager of its download workers (served by no registry): it keeps the last app
// result of each package it is given; the SDK's reporting of it to its server is not here.
package com.daltedex.ads.naga.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class WorkerManager {
    private static WorkerManager instance;
    public final Map<String, AdFileResult> results = new HashMap<>();

    public static synchronized WorkerManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkerManager();
        }
        return instance;
    }

    public void start(String packageName, AdFileResult result) {
        results.put(packageName, result);
    }
}
