// Stands in for ExoPlayer 2.11's ExoPlaybackException (com.google.android.exoplayer2:exoplayer-core, Google's Maven only).
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Only the source type exists here, unlike ExoPlayer's class.
 */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }
}
