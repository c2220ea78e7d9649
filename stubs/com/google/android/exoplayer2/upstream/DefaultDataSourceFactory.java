// Stands in for ExoPlayer 2.11's DefaultDataSourceFactory (com.google.android.exoplayer2:exoplayer-core, Google's Maven
// only); the player here reads its uris through Android's MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
