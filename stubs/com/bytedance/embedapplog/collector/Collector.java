// Stand-in for Bytedance AppLog's collector (com.bytedance.embedapplog.collector.Collector), which no file declares
// and no registry serves: the receiver in the main process that takes the events another process of the app
// broadcasts and hands them to the SDK's engine.
package com.bytedance.embedapplog.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.telemetry.EventManager;

public class Collector extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String[]) {
                EventManager.addRawEvents((String[]) value);
            }
        }
    }
}
