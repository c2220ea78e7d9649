// Stands in for ExoPlayer 2.11's ConcatenatingMediaSource (com.google.android.exoplayer2:exoplayer-core, Google's Maven
// only): its sources played one after another.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public ConcatenatingMediaSource(boolean isAtomic, MediaSource... mediaSources) {
        sources.addAll(Arrays.asList(mediaSources));
    }

    public void addMediaSource(MediaSource mediaSource) {
        sources.add(mediaSource);
    }

    @Override
    public void collectItems(List<Item> out) {
        for (MediaSource source : sources) {
            source.collectItems(out);
        }
    }
}
