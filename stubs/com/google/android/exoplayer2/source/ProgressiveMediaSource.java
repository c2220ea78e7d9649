// Stands in for ExoPlayer 2.11's ProgressiveMediaSource (com.google.android.exoplayer2:exoplayer-core, Google's Maven
// only): one media file at a uri, with the tag the player hands back while it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

public final class ProgressiveMediaSource implements MediaSource {
    private final Item item;

    private ProgressiveMediaSource(Uri uri, Object tag) {
        this.item = new Item(uri, tag);
    }

    @Override
    public void collectItems(List<Item> out) {
        out.add(item);
    }

    public static final class Factory {
        private Object tag;

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, tag);
        }
    }
}
