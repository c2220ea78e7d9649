// Stand-in for the business SDK's anti-cheat touch collector (com.daltedex.business.anticheat.MotionEventProcessor),
// which no registry serves: it gathers the touches of a scene and queues them for the uploader when a touch ends.
package com.daltedex.business.anticheat;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.telemetry.EventInfoBuilder;

public enum MotionEventProcessor {
    MAIN_PAGE;

    private final ArrayList<MotionEventInfo> events = new ArrayList<>();

    /** Keeps one touch of this scene; when the finger lifts, the scene's touches go to the uploader's queue. */
    public synchronized void process(Context context, MotionEvent event) {
        events.add(EventInfoBuilder.buildEventInfo(event, context.getResources().getDisplayMetrics(), name(), 1));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ArrayList<MotionEventInfo> touches = new ArrayList<>(events);
            events.clear();
            EventInfoBuilder.getTracker().enqueue(new UploadInfo(context, ordinal(), touches, touches.size()));
        }
    }
}
