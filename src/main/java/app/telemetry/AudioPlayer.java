/*
 * Plays a sound file stored in FileDownloader2's directory through a single MediaPlayer field.
 * play only sets up the player when the file exists, so startPlayback must follow it for sound to
 * begin; pausePlayback and releasePlayer act on that same field. Completion is forwarded to
 * completionListener when one is set. A failed setup deletes the file, so isDownloaded reports
 * false afterwards.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Plays an audio file from the local storage directory, forwarding completion events.
 */
public final class AudioPlayer implements MediaPlayer.OnCompletionListener {

    public static final Companion companion = new Companion(null);
    public static final String defaultFileName = StringDecryptor.decode("");

    private final FileDownloader2 storage;
    private final String fileName;
    private boolean looping;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer mediaPlayer;

    public AudioPlayer(String fileName) {
        Preconditions2.checkNotNullParameter(fileName, StringDecryptor.decode(""));
        this.fileName = fileName;
        this.storage = new FileDownloader2();
    }

    // Bit 0 of the mask selects the default file name.
    public AudioPlayer(String fileName, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of the mask replaces the given name with a fixed default. The no-argument
        // constructor passes mask 1.
        this((mask & 1) != 0 ? StringDecryptor.decode("") : fileName);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MediaPlayer.OnCompletionListener listener = this.completionListener;
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    /**
     * When the file is missing, nothing is prepared, and mediaPlayer keeps whatever it held
     * before.
     */
    public final void play(boolean looping) {
        this.looping = looping;
        if (isDownloaded()) {
            String path = getFilePath();
            initPlayer(path, looping);
        }
    }

    public final boolean isDownloaded() {
        String filePath = getFilePath();
        return FileUtils3.fileExists(new File(filePath));
    }

    /**
     * The path is the downloader's directory plus the separator plus the file name.
     */
    public final String getFilePath() {
        return FileDownloader2.getDirPath() + File.separator + fileName;
    }

    /**
     * Each call replaces mediaPlayer with a new instance. Data source, looping, prepare and
     * listener are applied in that order, and the completion listener is attached only after
     * prepare succeeds.
     */
    private final void initPlayer(String filePath, boolean looping) {
        try {
            mediaPlayer = new MediaPlayer();
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                player.setDataSource(filePath);
            }
            MediaPlayer player1 = mediaPlayer;
            if (player1 != null) {
                player1.setLooping(looping);
            }
            MediaPlayer player2 = mediaPlayer;
            if (player2 != null) {
                player2.prepare();
            }
            MediaPlayer player3 = mediaPlayer;
            if (player3 != null) {
                player3.setOnCompletionListener(this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the file is deleted, but mediaPlayer keeps the unprepared instance. A
            // later startPlayback then throws IllegalStateException inside its catch and does
            // nothing.
            new File(filePath).delete();
        }
    }

    /**
     * This method catches any Exception, while pause and release catch only IllegalStateException.
     */
    public final void startPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pausePlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public AudioPlayer() {
        this(null, 1, null);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
