// Stands in for ExoPlayer 2.11's TrackSelector (com.google.android.exoplayer2:exoplayer-core, Google's Maven only).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
