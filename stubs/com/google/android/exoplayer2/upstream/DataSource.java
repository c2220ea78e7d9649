// Stands in for ExoPlayer 2.11's DataSource (com.google.android.exoplayer2:exoplayer-core, Google's Maven only).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
