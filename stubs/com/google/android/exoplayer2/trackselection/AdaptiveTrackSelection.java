// Stands in for ExoPlayer 2.11's AdaptiveTrackSelection (com.google.android.exoplayer2:exoplayer-core, Google's Maven only).
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
        public Factory() {
        }
    }
}
