/*
 * Holds the app-wide music playback state in static fields and drives the bound MusicService
 * through its MusicPlayer binder. bindService4 starts and binds the service; until MusicConnection
 * delivers the binder, play only stores the track as pendingMusic. Changes are posted on
 * RxEventBus and the notification is rebuilt through MusicNotifier, while stopPlayback tears down
 * the binding and the service. A ten-minute sleep timer takes effect when checkSleepTimer is
 * called after the deadline.
 */
package app.telemetry;

import android.content.Intent;
import android.content.ServiceConnection;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.sleep.music.MusicService;
import com.norbefen.money.cn.sleep.music.bean.MusicInfo;

public final class MusicPlayer2 {
    public static final MusicPlayer2 INSTANCE;
    private static MusicInfo currentMusic;
    private  static MusicPlayer binder;
    private  static  String unknownText;
    private  static  ServiceConnection connection;
    private static int position;
    private  static MusicInfo pendingMusic;
    private static long sleepDeadline;
    private static  int playMode;

    /**
     * Called by MusicConnection with the binder on connect and with null on disconnect.
     */
    public static final void setBinder(MusicPlayer2 musicPlayer2, MusicPlayer binder) {
         MusicPlayer2.binder = binder;
    }

    public final String getUnknownText() {
        return unknownText;
    }

    public final MusicInfo getCurrentMusic() {
        return currentMusic;
    }

    /**
     * Returns getDuration from the bound player, or 0 while unbound; MusicNotifier shows the pause
     * icon only when this is 1.
     */
    public final int getPlayMode() {
        if (binder != null) {
            MusicPlayer player = binder;
            return player != null ? player.getDuration() : 0;
        } else {
            return 0;
        }
    }


    public final void setPendingMusic( MusicInfo music) {
        pendingMusic = music;
    }

    public final MusicInfo getPendingMusic() {
        return pendingMusic;
    }

    /**
     * Enabling sets the deadline 600000 ms ahead, e.g. now 1,000,000 gives 1,600,000; disabling
     * stores 0, which isTimerActive reads as off.
     */
    public final void setSleepTimer(boolean enable) {
        if (enable) {
            sleepDeadline = System.currentTimeMillis() + 10 * 60 * 1000L;
        } else {
            sleepDeadline = 0L;
        }
    }

    public final boolean isTimerActive() {
        return sleepDeadline != 0L;
    }

    /**
     * Expired means strictly past the deadline: with deadline 1,600,000, time 1,600,000 is not
     * expired but 1,600,001 is.
     */
    private final boolean isTimerExpired() {
        if (!isTimerActive()) {
            return false;
        } else {
            return System.currentTimeMillis() - sleepDeadline > 0L;
        }
    }

    // Stops playback once the sleep timer has run out.
    public final void checkSleepTimer() {
        if (isTimerExpired()) {
            stopPlayback();
            setSleepTimer(false);
        }
    }

    /**
     * Returns the current title unless no track is loaded, the title is null, or it equals the
     * fixed comparison string; those cases fall back to the R.string.unknow text read from
     * resources.
     */
    public final String getMusicName() {
        String name;
        if (currentMusic != null) {
            MusicInfo music = currentMusic;
            if (!Preconditions2.areEqual(music != null ? music.getTitle() : null, StringDecryptor.decode(""))) {
                music = currentMusic;
                if (music != null) {
                    name = music.getTitle();
                    if (name != null) {
                        return name;
                    }
                }

                name = bbase.app().getString(R.string.unknow);
                Preconditions2.checkNotNullExpressionValue(name, StringDecryptor.decode(""));
                return name;
            }
        }

        name = bbase.app().getString(R.string.unknow);
        Preconditions2.checkNotNullExpressionValue(name, StringDecryptor.decode(""));
        return name;
    }

    /**
     * Returns false when a binder is already held or when starting or binding throws. Starting
     * before binding keeps the service alive after unbind until stopService; the connection is
     * kept so stopPlayback can unbind it. Flag 1 is Context.BIND_AUTO_CREATE.
     */
    public final boolean bindService4(boolean autoPlay) {
        if (binder != null) {
            return false;
        } else {
            try {
                Intent service = new Intent(bbase.app(), MusicService.class);
                bbase.app().startService(service);
                ServiceConnection serviceConnection = connection = (ServiceConnection)(new MusicConnection(autoPlay));
                bbase.app().bindService(service, serviceConnection, 1);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    // Plays right away when the service is bound, otherwise keeps the music until it is.
    public final void play(MusicInfo music, boolean autoPlay) {
        if (music != null) {
            MusicPlayer player;
            // While unbound the autoPlay argument is dropped: MusicConnection later plays the
            // pending track with the flag given to bindService4.
            if (binder != null) {
                player = binder;
                if (player != null) {
                    player.play(music, autoPlay);
                }

                player = binder;
                position = player != null ? player.getPlayState() : 0;
                currentMusic = music;
            } else {
                pendingMusic = music;
            }
        }
    }

    /**
     * Replays the current track with autoPlay true, copies getPlayState into position and
     * getPosition into playMode, then notifies; does nothing without a loaded track or a binder.
     */
    public final void restart() {
        if (currentMusic != null) {
            if (binder != null) {
                MusicPlayer player = binder;
                if (player != null) {
                    player.play(currentMusic, true);
                }

                player = binder;
                position = player != null ? player.getPlayState() : 0;
                player = binder;
                playMode = player != null ? player.getPosition() : 0;
                notifyChanged();
                Logger8.info(StringDecryptor.decode(""), new Object[0]);
            }
        }
    }

    /**
     * Notifies even when unbound, so listeners and the notification still refresh.
     */
    public final void pause() {
        if (binder != null) {
            MusicPlayer player = binder;
            if (player != null) {
                player.stop();
            }
        }

        notifyChanged();
    }

    public final void notifyChanged() {
        RxEventBus.INSTANCE.post(MessageEvent.SLEEP_MUSIC_UPDATE);
        MusicNotifier.instance.refresh();
    }

    /**
     * The player is told to pause before the binder is cleared; unbinding happens only if
     * bindService4 stored a connection. The notification is not rebuilt here, only the event is
     * posted.
     */
    public final void stopPlayback() {
        if (binder != null) {
            MusicPlayer player = binder;
            if (player != null) {
                player.pause();
            }
        }

        currentMusic = (MusicInfo)null;
        if (connection != null) {
            bbase.app().unbindService(connection);
            connection = (ServiceConnection)null;
            binder = (MusicPlayer)null;
        }

        bbase.app().stopService(new Intent(bbase.app(), MusicService.class));
        RxEventBus.INSTANCE.post(MessageEvent.SLEEP_MUSIC_UPDATE);
    }

    private MusicPlayer2() {
    }

    static {
        MusicPlayer2 musicPlayer = new MusicPlayer2();
        INSTANCE = musicPlayer;
         // Read once at class load, so the application returned by bbase.app() must exist before
         // MusicPlayer2 is first used.
         unknownText = bbase.app().getString(R.string.unknow);
    }
}
