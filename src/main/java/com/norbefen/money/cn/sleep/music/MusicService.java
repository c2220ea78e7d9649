package com.norbefen.money.cn.sleep.music;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.norbefen.money.cn.sleep.music.bean.MusicInfo;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import app.telemetry.IoScheduler;
import app.telemetry.Logger8;
import app.telemetry.MainScheduler;
import app.telemetry.MusicNotifier;
import app.telemetry.MusicPlayer;
import app.telemetry.MusicPlayer2;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import app.telemetry.Preconditions2;
import io.reactivex.Observer;
import app.telemetry.EventTracker;
import app.telemetry.StringDecryptor;

public final class MusicService extends Service {
    public static final Companion companion = new Companion(null);
    private final String tag = StringDecryptor.decode("");
    /**
     * The single MediaPlayer: created in onCreate, nulled in onDestroy, and recreated by play if
     * it is null.
     */
    private MediaPlayer player = null;
    /**
     * Track last handed to the player. play compares against it to choose between loading a new
     * source and toggling pause, and stopPlayer clears it so the next play reloads.
     */
    private MusicInfo currentMusic = null;
    /**
     * Handle to the running progress poll, set in onSubscribe and disposed by
     * cancelProgressSubscription.
     */
    private Disposable progressSubscription;
    /**
     * True from the start of preparing a new source until onPrepared runs or setup fails; while it
     * is true, the binder reports 0 for play state and position.
     */
    private boolean loading;
    /**
     * Bound to the main looper, so the delayed PostDelayTask runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MusicReceiver receiver = null;
    /**
     * Current fade-in animator, cancelled before a replacement starts and on destroy.
     */
    private ValueAnimator volumeAnimator;

    /**
     * Static bridges that let the anonymous listeners and PlaybackBinder reach private fields and
     * methods by taking the service explicitly.
     */
    public static final void pausePlayback(MusicService $this) {
        $this.pausePlayer();
    }

    public static final void stopPlayback(MusicService $this) {
        $this.stopPlayer();
    }

    public static final void playMusic(MusicService $this, MusicInfo musicInfo, boolean z) {
        $this.play(musicInfo, z);
    }

    public static final void setProgressSubscription(MusicService $this, Disposable d) {
        $this.progressSubscription = d;
    }

    public static final void setLoading(MusicService $this, boolean z) {
        $this.loading = z;
    }

    public static final boolean isLoading(MusicService $this) {
        return $this.loading;
    }

    public static final void startFadeIn(MusicService $this) {
        $this.fadeIn();
    }

    public static final MediaPlayer getPlayer(MusicService $this) {
        return $this.player;
    }

    public static final void cancelProgress(MusicService $this) {
        $this.cancelProgressSubscription();
    }

    public static final Handler getHandler(MusicService $this) {
        return $this.handler;
    }

    public static final void startProgressTracking(MusicService $this) {
        $this.trackProgress();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayer();
    }

    /**
     * Creates the player with a fresh error listener and registers a new MusicReceiver for its
     * action. It is called from onCreate, and again by play whenever the player field is null.
     */
    private final void initPlayer() {
        this.player = new MediaPlayer();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(new MusicErrorListener());
        }
        this.receiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicReceiver.companion.getAction());
        registerReceiver((BroadcastReceiver) this.receiver, filter);
    }

    /**
     * Each bind shows the notification, promotes the service to the foreground with it when it is
     * non-null, and returns a new binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Preconditions2.checkNotNullParameter(intent, StringDecryptor.decode(""));
        Notification notification = MusicNotifier.instance.showNotification();
        if (notification != null) {
            startForeground(10033, notification);
        }
        return new PlaybackBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then nulls the field so the bridges and binder see no
        // player.
        if (this.player != null) {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer == null) {
                Preconditions2.throwNpe();
            }
            mediaPlayer.stop();
            MediaPlayer mediaPlayer2 = this.player;
            if (mediaPlayer2 == null) {
                Preconditions2.throwNpe();
            }
            mediaPlayer2.release();
            this.player = (MediaPlayer) null;
        }
        MusicNotifier.instance.cancel4();
        MusicReceiver musicReceiver = this.receiver;
        if (musicReceiver != null) {
            // Unregisters the receiver that initPlayer registered.
            unregisterReceiver(musicReceiver);
        }
        ValueAnimator valueAnimator = this.volumeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * Stops playback and forgets the current track, so a later play of the same item reloads its
     * source instead of toggling. An IllegalStateException from stop is printed and swallowed so
     * the cleanup below still runs.
     */
    private final void stopPlayer() {
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        this.currentMusic = (MusicInfo) null;
        MusicNotifier.instance.cancel4();
        cancelProgressSubscription();
    }

    /**
     * Null items are ignored. The completion and prepared listeners are reinstalled on every call,
     * so the prepared callback uses the startImmediately of the most recent call.
     */
    private final void play(MusicInfo item, final boolean startImmediately) {
        if (item == null) {
            return;
        }
        if (this.player == null) {
            initPlayer();
        }
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MusicCompletionListener.instance);
        }
        MediaPlayer mediaPlayer2 = this.player;
        if (mediaPlayer2 != null) {
            // Runs once prepareAsync finishes.
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer preparedPlayer) {
                    // Volume ramps from 0 to 1 even when startImmediately is false; in that case
                    // the prepared track waits for a later start.
                    MusicService.startFadeIn(MusicService.this);
                    if (startImmediately) {
                        MediaPlayer startedPlayer = MusicService.getPlayer(MusicService.this);
                        if (startedPlayer != null) {
                            startedPlayer.start();
                        }
                    }
                    // About 300 ms later, PostDelayTask logs and calls notifyChanged on
                    // MusicPlayer2.
                    MusicService.getHandler(MusicService.this).postDelayed(PostDelayTask.instance, 300L);
                    // A poll left from an earlier track is disposed before the new one begins, so
                    // progressSubscription holds the latest one.
                    MusicService.cancelProgress(MusicService.this);
                    MusicService.startProgressTracking(MusicService.this);
                    // Clearing loading lets the binder report the real duration and position
                    // again.
                    MusicService.setLoading(MusicService.this, false);
                }
            });
        }
        // An item that differs by equals loads a new source; the same item toggles between pause
        // and start.
        if (!Preconditions2.areEqual((Object) item, (Object) this.currentMusic)) {
            this.currentMusic = item;
            MediaPlayer mediaPlayer3 = this.player;
            if (mediaPlayer3 == null) {
                Preconditions2.throwNpe();
            }
            if (mediaPlayer3.isPlaying()) {
                MediaPlayer mediaPlayer4 = this.player;
                if (mediaPlayer4 == null) {
                    Preconditions2.throwNpe();
                }
                mediaPlayer4.stop();
            }
            // Set before reset so binder queries return 0 while the source is prepared.
            this.loading = true;
            MediaPlayer mediaPlayer5 = this.player;
            if (mediaPlayer5 == null) {
                Preconditions2.throwNpe();
            }
            // reset returns the player to its idle state, which setDataSource requires when the
            // player already held a track.
            mediaPlayer5.reset();
            MediaPlayer mediaPlayer6 = this.player;
            if (mediaPlayer6 == null) {
                Preconditions2.throwNpe();
            }
            // 3 is AudioManager.STREAM_MUSIC.
            mediaPlayer6.setAudioStreamType(3);
            try {
                MediaPlayer mediaPlayer7 = this.player;
                if (mediaPlayer7 == null) {
                    Preconditions2.throwNpe();
                }
                mediaPlayer7.setDataSource(item.getUrl());
                MediaPlayer mediaPlayer8 = this.player;
                if (mediaPlayer8 == null) {
                    Preconditions2.throwNpe();
                }
                // Looping keeps the track repeating until it is stopped or paused.
                mediaPlayer8.setLooping(true);
                MediaPlayer mediaPlayer9 = this.player;
                if (mediaPlayer9 == null) {
                    Preconditions2.throwNpe();
                }
                // Preparation runs in the background and ends in onPrepared or in the error
                // listener.
                mediaPlayer9.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                MusicPlayer2.INSTANCE.notifyChanged();
                Logger8.log(StringDecryptor.decode(""), new Object[0]);
                this.loading = false;
            }
        } else {
            MediaPlayer mediaPlayer10 = this.player;
            if (mediaPlayer10 == null) {
                Preconditions2.throwNpe();
            }
            // Toggle: a playing track pauses and a paused one resumes; both cases then notify
            // MusicPlayer2 and log.
            if (mediaPlayer10.isPlaying()) {
                MediaPlayer mediaPlayer11 = this.player;
                if (mediaPlayer11 == null) {
                    Preconditions2.throwNpe();
                }
                mediaPlayer11.pause();
            } else {
                MediaPlayer mediaPlayer12 = this.player;
                if (mediaPlayer12 == null) {
                    Preconditions2.throwNpe();
                }
                mediaPlayer12.start();
            }
            MusicPlayer2.INSTANCE.notifyChanged();
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
        }
    }

    /**
     * Pauses without clearing currentMusic, so the next play of the same item resumes it. An
     * IllegalStateException is printed and swallowed.
     */
    private final void pausePlayer() {
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any running ramp with a new 0-to-1 animator that sets both channel volumes on each
     * frame.
     */
    private final void fadeIn() {
        ValueAnimator valueAnimator = this.volumeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.volumeAnimator = ofFloat;
        if (ofFloat != null) {
            ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animator) {
                    Preconditions2.checkExpressionValueIsNotNull(animator, StringDecryptor.decode(""));
                    Object animatedValue = animator.getAnimatedValue();
                    // A non-Float animated value falls back to full volume, 1.0.
                    Float fraction = (Float) (!(animatedValue instanceof Float) ? null : animatedValue);
                    float volume;
                    if (fraction != null) {
                        volume = fraction;
                    } else {
                        volume = 1.0f;
                    }
                    MediaPlayer mediaPlayer = MusicService.getPlayer(MusicService.this);
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(volume, volume);
                    }
                }
            });
        }
        ValueAnimator valueAnimator2 = this.volumeAnimator;
        if (valueAnimator2 != null) {
            // setDuration takes milliseconds, so the ramp lasts 2 ms.
            valueAnimator2.setDuration(2);
        }
        ValueAnimator valueAnimator3 = this.volumeAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.start();
        }
    }

    // Ticks every second until playback has passed ten seconds.
    private final void trackProgress() {
        // interval emits 0, 1, 2, … one second apart. takeUntil passes each tick through and
        // completes right after the first tick whose check is true.
        Observable.interval(1, TimeUnit.SECONDS).takeUntil(new Predicate() {
            @Override
            public boolean test(Object o) {
                return hasPlayedLongEnough((Long) o);
            }

            public final boolean hasPlayedLongEnough(Long tick) {
                Preconditions2.checkNotNullParameter(tick, StringDecryptor.decode(""));
                MediaPlayer mediaPlayer = MusicService.getPlayer(MusicService.this);
                // Position is in milliseconds. At 9,500 ms the check is false and polling
                // continues; at the next tick, around 10,500 ms, it is true, so that tick is
                // logged and onComplete fires. With no player the position counts as 0, so polling
                // continues.
                return (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0) >= 10000L;
            }
        }).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                logTick(((Number) o).longValue());
            }

            @Override
            public void onComplete() {
                Logger8.log(StringDecryptor.decode(""), new Object[0]);
                // When playback passes the threshold, the subscription is disposed and an event is
                // sent through EventTracker.
                MusicService.cancelProgress(MusicService.this);
                EventTracker.logEventDefault(EventTracker.instance, StringDecryptor.decode(""), false, 2, null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                Preconditions2.checkNotNullParameter(d, StringDecryptor.decode(""));
                MusicService.setProgressSubscription(MusicService.this, d);
            }

            public void logTick(long tick) {
                Logger8.log(StringDecryptor.decode("") + tick, new Object[0]);
            }

            @Override
            public void onError(Throwable e) {
                Preconditions2.checkNotNullParameter(e, StringDecryptor.decode(""));
                e.printStackTrace();
            }
        });
    }

    /**
     * Disposes the poll only if it is still active; a missing or already-disposed handle is
     * skipped, and the field keeps its old reference.
     */
    private final void cancelProgressSubscription() {
        Disposable it = this.progressSubscription;
        if (it != null) {
            if (it.isDisposed()) {
                it = null;
            }
            if (it != null) {
                it.dispose();
            }
        }
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Object handed to bound clients; each call goes through the static bridges of the enclosing
     * service.
     */
    final class PlaybackBinder extends Binder implements MusicPlayer {
        public PlaybackBinder() {
        }

        @Override
        public void play(MusicInfo item, boolean startImmediately) {
            MusicService.playMusic(MusicService.this, item, startImmediately);
        }

        /**
         * pause delegates to stopPlayer, which stops the player, clears the current track, and
         * cancels the notification and progress poll.
         */
        @Override
        public void pause() {
            MusicService.stopPlayback(MusicService.this);
        }

        /**
         * stop delegates to pausePlayer, which only pauses and keeps the current track.
         */
        @Override
        public void stop() {
            MusicService.pausePlayback(MusicService.this);
        }

        /**
         * Returns 0 while loading or without a player; otherwise returns the player's duration in
         * milliseconds.
         */
        @Override
        public int getPlayState() {
            if (MusicService.isLoading(MusicService.this)) {
                return 0;
            }
            return MusicService.getPlayer(MusicService.this) != null ? MusicService.getPlayer(MusicService.this).getDuration() : 0;
        }

        /**
         * Returns 0 while loading or without a player. Within 500 ms of the end it reports the
         * full duration: with duration 60,000 and position 59,700 the gap is 300, so 60,000 is
         * returned; at position 30,000 the gap is 30,000, so 30,000 is returned.
         */
        @Override
        public int getPosition() {
            if (MusicService.isLoading(MusicService.this)) {
                return 0;
            }
            return MusicService.getPlayer(MusicService.this) == null ? 0 : MusicService.getPlayer(MusicService.this).getDuration() - MusicService.getPlayer(MusicService.this).getCurrentPosition() > 500 ? MusicService.getPlayer(MusicService.this).getCurrentPosition() : MusicService.getPlayer(MusicService.this).getDuration();
        }

        /**
         * Returns 1 while the player is playing, and 0 when it is not or there is no player.
         */
        @Override
        public int getDuration() {
            return (MusicService.getPlayer(MusicService.this) == null || !MusicService.getPlayer(MusicService.this).isPlaying()) ? 0 : 1;
        }
    }
}
