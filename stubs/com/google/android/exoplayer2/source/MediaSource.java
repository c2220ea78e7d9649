// Stands in for ExoPlayer 2.11's MediaSource (com.google.android.exoplayer2:exoplayer-core, Google's Maven only): here
// a source is the list of (uri, tag) items it plays, in order, and whether it starts over at its end.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

public interface MediaSource {
    final class Item {
        public final Uri uri;
        public final Object tag;

        public Item(Uri uri, Object tag) {
            this.uri = uri;
            this.tag = tag;
        }
    }

    void collectItems(List<Item> out);

    default boolean isLooping() {
        return false;
    }
}
