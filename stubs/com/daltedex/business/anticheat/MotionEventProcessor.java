// Stand-in for the business SDK's anti-cheat touch collector (com.daltedex.business.anticheat.MotionEventProcessor),
// which no registry serves: it keeps the touches of a scene and hands none on.
package com.daltedex.business.anticheat;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;

public enum MotionEventProcessor {
    MAIN_PAGE;

    private final ArrayList<MotionEvent> events = new ArrayList<>();

    /** Keeps a copy of one touch of this scene. */
    public synchronized void process(Context context, MotionEvent event) {
        events.add(MotionEvent.obtain(event));
    }
}
