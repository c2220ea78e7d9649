// Stands in for ExoPlayer 2.11's DefaultTrackSelector (com.google.android.exoplayer2:exoplayer-core, Google's Maven
// only): the player here plays each file's default tracks.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
