// Stands in for ExoPlayer 2.11's LoopingMediaSource (com.google.android.exoplayer2:exoplayer-core, Google's Maven only):
// its source played over and over.
package com.google.android.exoplayer2.source;

import java.util.List;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    public void collectItems(List<Item> out) {
        childSource.collectItems(out);
    }

    @Override
    public boolean isLooping() {
        return true;
    }
}
