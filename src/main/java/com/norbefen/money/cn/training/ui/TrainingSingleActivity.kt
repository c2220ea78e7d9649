/*
 * Runs one training session: a looping exercise video, optional background music, a spoken
 * three-second countdown, then a per-second session timer that drives the time label, spoken cues
 * and a progress-bar animation until the item's duration is reached. onCreate reads the
 * TrainingItem and source from the intent, wires the listeners, builds the ExoPlayer, registers
 * the timer tick listener, then binds the views and prepares the video. The controller's start
 * callback begins the countdown on progressTag. When it reaches zero, `started` flips to true, the
 * session timer on countdownTag starts, the video is released in favour of a music screen, and the
 * progress animation runs. Many helpers return early depending on `started`, so the same call
 * behaves differently before and after the countdown; finishing marks the day done and opens the
 * completion screen, while leaving mid-session goes through a confirm dialog.
 */
package com.norbefen.money.cn.training.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.HealthVideoControllView
import com.norbefen.money.cn.training.bean.TrainingItem
import com.norbefen.money.cn.utils.SecondTimer
import com.norbefen.money.cn.widget.AutoSplitTextView
import com.norbefen.money.cn.widget.CustomLottieView
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import app.telemetry.AnalyticsLogger
import app.telemetry.AudioPlayer
import app.telemetry.MusicPlayer2
import app.telemetry.BaseScreen
import app.telemetry.CommonLRDialog
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.telemetry.DrinkCallback
import com.google.android.exoplayer2.ExoPlayerFactory
import app.telemetry.DeviceInfo4
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import app.telemetry.SpeechHelper
import app.telemetry.StringDecryptor.decrypt
import app.telemetry.TrainingNavigator
import app.telemetry.TrainingProgress
import app.telemetry.TypefaceCache
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.SimpleExoPlayer
import app.telemetry.FileDownloader2
import app.telemetry.loadImage
import app.telemetry.ToastHelper
import kotlin.math.abs

class TrainingSingleActivity : BaseScreen() {

    /**
     * Memo for findView, created on first use; a stored null counts as a miss, so a view that was
     * absent is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Assigned in onCreate before any other method reads it; every helper below depends on it.
     */
    private lateinit var trainingItem: TrainingItem
    /**
     * Built in initPlayer and set back to null by releasePlayer, which runs on entering the music
     * view and in onDestroy; later calls go through ?. and do nothing.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Exists only when bgmPath is non-blank and is built from the file-name part of that path, so
     * every use goes through ?.
     */
    private var voicePlayer: AudioPlayer? = null
    /**
     * Its isDownloading() state gates hideLoading, startTraining and pauseVoice.
     */
    private val voiceLoader = FileDownloader2()
    /**
     * False until the countdown reaches zero. pausePlayer and playPlayer act only while it is
     * false; startProgressAnimation, cancelProgress, resumeVoice and pauseVoice act only while it
     * is true.
     */
    private var started = false
    private val timer = SecondTimer()
    private var exitDialog: CommonLRDialog? = null
    private var loadingVideos = false
    /**
     * Set by the start callback and never cleared; it picks which analytics call the back paths
     * log.
     */
    private var startRequested = false
    /**
     * Passed on to the completion screen and compared in recordExit.
     */
    private var source: String? = null
    /**
     * Only one animator is kept; each new start cancels the previous one first.
     */
    private var progressAnimator: ObjectAnimator? = null

    companion object {
        private val musicBgImage =
            decrypt("")
        private val className: String = TrainingSingleActivity::class.java.simpleName
        /**
         * The two tags name separate timers inside the single SecondTimer, and the tick listener
         * tells them apart by comparing against these values.
         */
        private val countdownTag =
            "${className}${decrypt("")}"
        private val progressTag =
            "${className}${decrypt("")}"

        /**
         * Does nothing when the context is null; otherwise it packs source and item under the keys
         * that onCreate reads back.
         */
        fun start(
            activity: Context?,
            trainingItem: TrainingItem,
            source: String?,
        ) {
            if (activity == null) return
            val intent = Intent(activity, TrainingSingleActivity::class.java)
            intent.putExtra(
                decrypt(""), source,
            )
            intent.putExtra(
                decrypt(""), trainingItem,
            )
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_single)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init();
        source = intent.getStringExtra(
            decrypt("")
        )
        // The !! makes a launch without the item extra crash here; start() always supplies it.
        trainingItem = intent.getParcelableExtra<TrainingItem>(
            decrypt("")
        )!!
        // initPlayer has to run before bindData, because initVideos attaches and prepares the
        // player it creates; initTimer registers the tick listener before any timer is started.
        initListener()
        initPlayer()
        initTimer()
        findViewById<TextView>(R.id.tv_down_count)!!.typeface =
            TypefaceCache.loadTypeface(this, decrypt(""))
        findViewById<TextView>(R.id.tv_video_progress)!!.typeface =
            TypefaceCache.loadTypeface(this, decrypt(""))
        bindData()
        // Passing false means a failed download does not schedule the delayed music start that
        // startTraining asks for.
        playVoice(false)
        MusicPlayer2.INSTANCE.stopPlayback()
        AnalyticsLogger.INSTANCE.logIdFinish(trainingItem.day)
    }

    private fun bindData() {
        initVideos(this)
        findViewById<TextView>(R.id.tv_title)?.text = trainingItem.title
        // Shows the full duration before the session starts, e.g. 125 seconds is split into 2
        // minutes and 5 seconds.
        showTimeProgress(trainingItem.duration.toLong())
        findViewById<LinearLayout>(R.id.ll_functions)?.isVisible =
            !trainingItem.resources.functions.isNullOrEmpty()
        findViewById<LinearLayout>(R.id.ll_suggestions)?.isVisible =
            !trainingItem.resources.suggestions.isNullOrEmpty()
        findViewById<LinearLayout>(R.id.ll_attentions)?.isVisible =
            !trainingItem.resources.attentions.isNullOrEmpty()
        findViewById<AutoSplitTextView>(R.id.astv_functions)?.text =
            trainingItem.resources.functions?.joinToString("\n").orEmpty()
        findViewById<AutoSplitTextView>(R.id.astv_suggestions)?.text =
            trainingItem.resources.suggestions?.joinToString("\n").orEmpty()
        findViewById<AutoSplitTextView>(R.id.astv_attentions)?.text =
            trainingItem.resources.attentions?.joinToString("\n").orEmpty()
        // Gives the bar 100 steps per second of training, e.g. a 60-second item gets a max of
        // 6000, so the animation in startProgressAnimation moves smoothly.
        findViewById<ProgressBar>(R.id.pb_training)!!.max =
            (trainingItem.duration * 100).toInt()
    }

    private fun initVideos(context: Context) {
        // When offline it shows a toast and returns before the player is prepared, so no video
        // plays on this screen.
        if (!DeviceInfo4.isNetworkConnected(this)) {
            ToastHelper.showToast(this, getString(R.string.network_error2))
            return
        }
        loadingVideos = true
        val content = trainingItem.resources.videoInfo
        // With no videos it returns after setting loadingVideos but before the mask and spinner
        // are shown.
        if (content.isNullOrEmpty()) return
        findViewById<View>(R.id.view_mask_w)?.isVisible = true
        showLoading()
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, decrypt(""))
        )
        val sources = arrayListOf<ProgressiveMediaSource>()
        // Each entry is added video.count times as separate sources tagged with its id, e.g.
        // entries with counts 3 and 1 give four sources in order.
        content.forEach { video ->
            for (i in 0 until video.count) {
                val source =
                    ProgressiveMediaSource.Factory(dataSourceFactory).setTag(video.id)
                        .createMediaSource(Uri.parse(video.videoPath))
                sources.add(source)
            }
        }
        // The concatenation is wrapped in LoopingMediaSource below, so the whole sequence repeats
        // until the player is released.
        val mediaSource = ConcatenatingMediaSource(true)
        sources.forEach { source ->
            mediaSource.addMediaSource(source)
        }
        findViewById<PlayerView>(R.id.health_player)?.setPlayer(player)
        findViewById<PlayerView>(R.id.health_player)?.useController = false
        player?.prepare(LoopingMediaSource(mediaSource))
        player?.setPlayWhenReady(true)
    }

    private fun initPlayer() {
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        player?.addListener(object : Player.EventListener {
            // Any playback error ends the screen after a toast.
            override fun onPlayerError(error: ExoPlaybackException?) {
                ToastHelper.showToast(this@TrainingSingleActivity, getString(R.string.player_error))
                finish()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3: player is ready
                if (playbackState == 3) {
                    // The mask is hidden inside the runnable before hideLoading runs, because
                    // hideLoading keeps the spinner while the mask is still visible.
                    findViewById<View>(R.id.view_mask_w)?.postDelayed(Runnable {
                        findViewById<View>(R.id.view_mask_w)?.isVisible = false
                        hideLoading()
                    }, 300)
                }
            }
        })
        val musicPath = trainingItem.resources.bgmPath
        if (!musicPath.isNullOrBlank()) {
            // keep only the file name after the last '/'
            var musicFileName: String? = musicPath
            // Scans backwards for the last '/', e.g. "a/b/song.mp3" becomes "song.mp3"; a path
            // with no '/' is used whole.
            for (i in musicPath.length - 1 downTo 0) {
                if (musicPath[i] == '/') {
                    musicFileName = musicPath.substring(i + 1)
                    break
                }
            }
            voicePlayer = AudioPlayer(musicFileName!!)
        }
    }

    /**
     * If the file is already present it plays at once. Otherwise, when online, it downloads with
     * the spinner shown; when offline and not downloaded, nothing happens.
     */
    private fun playVoice(startShow: Boolean) {
        val musicPath = trainingItem.resources.bgmPath
        if (musicPath.isNullOrBlank()) return
        val startTime = System.currentTimeMillis()
        voicePlayer?.apply {
            if (isDownloaded()) {
                play(true)
            } else if (DeviceInfo4.isNetworkConnected(this@TrainingSingleActivity)) {
                voiceLoader.download(
                    musicPath,
                    object : DrinkCallback {
                        override fun onStart() {
                            showLoading()
                        }

                        override fun onProgress(progress: Int) {
                        }

                        // After a failed download, with startShow true, pauseVoice is timed to
                        // land 5500 ms after playVoice was called, e.g. an error after 2000 ms
                        // schedules it 3500 ms later. Without startShow, pauseVoice is called at
                        // once only if the session has already started. abs keeps the elapsed time
                        // non-negative if the wall clock moves backwards.
                        override fun onError(error: String) {
                            play(true)
                            if (startShow) {
                                val duration = abs(System.currentTimeMillis() - startTime)
                                val totalTime = 5500L
                                if (duration >= totalTime) {
                                    pauseVoice()
                                } else {
                                    window.decorView.postDelayed(
                                        { pauseVoice() },
                                        totalTime - duration
                                    )
                                }
                            } else if (started) {
                                pauseVoice()
                            }
                            hideLoading()
                        }

                        // Only clears the spinner; music is started later by pauseVoice once the
                        // countdown has finished.
                        override fun onFinish() {
                            hideLoading()
                        }
                    }
                )
            }
        }
    }

    private fun showLoading() {
        // Skips showing once the activity is going away, and re-shows only if the spinner is not
        // already visible.
        if (isFinishing || isDestroyed) return
        val loadingView = findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)
        if (loadingView != null && loadingView.visibility != View.VISIBLE) {
            loadingView.isVisible = true
            loadingView.show()
        }
    }

    private fun hideLoading() {
        val loadingView = findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)
        // The spinner stays up while music is downloading or the video mask is visible, so it
        // covers both video buffering and the music download.
        if (loadingView != null && loadingView.visibility == View.VISIBLE && !voiceLoader.isDownloading()) {
            val maskView = findViewById<View>(R.id.view_mask_w)
            if (maskView != null && maskView.visibility != View.VISIBLE) {
                loadingView.hide()
                loadingView.isVisible = false
            }
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            // While the controller reports playing, the confirm dialog is shown instead of
            // leaving.
            if (startRequested) {
                AnalyticsLogger.INSTANCE.logIdDetail(trainingItem.day, decrypt(""))
            } else {
                AnalyticsLogger.INSTANCE.logIdNote(trainingItem.day, decrypt(""))
            }
            if (findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.isPlaying) {
                showExitDialog(decrypt(""))
            } else {
                recordExit()
                finish()
            }
        }
        findViewById<HealthVideoControllView>(R.id.hvc_controller)?.setOnHealthListener(object :
            HealthVideoControllView.HealthControlListener {
            override fun onStart() {
                AnalyticsLogger.INSTANCE.logIdRetry(trainingItem.day)
                startTraining()
            }

            // Undoes onPause. The video resumes only before the countdown ends; the progress
            // animation restarts from the timer's remaining value only after it; music starts only
            // once it has been downloaded and the session has started.
            override fun onPlay() {
                AnalyticsLogger.INSTANCE.logIdSkip(trainingItem.day)
                playPlayer()
                stopTimers()
                startProgressAnimation()
                pauseVoice()
            }

            override fun onStop() {
                AnalyticsLogger.INSTANCE.logIdCancel(trainingItem.day)
                showExitDialog(decrypt(""))
            }

            // Freezes video, both timers, the progress animation and music, without losing the
            // timers' state.
            override fun onPause() {
                AnalyticsLogger.INSTANCE.logIdOpen(trainingItem.day)
                pausePlayer()
                setTimersEnabled(false)
                cancelProgress()
                resumeVoice()
            }
        })
    }

    /**
     * Before the session starts this controls the video. Afterwards the player has already been
     * released by showMusicView, so the guard skips it.
     */
    private fun pausePlayer() {
        if (started) return
        player?.setPlayWhenReady(false)
    }

    private fun playPlayer() {
        if (started) return
        player?.setPlayWhenReady(true)
    }

    /**
     * Retries the music with the delayed-start behaviour only when it is neither downloaded nor
     * downloading. It then creates a three-second timer on progressTag ticking every 1000 ms,
     * whose values the tick listener treats as a countdown ending at 0.
     */
    private fun startTraining() {
        startRequested = true
        if (voicePlayer?.isDownloaded() != true && !voiceLoader.isDownloading()) {
            playVoice(true)
        }
        SpeechHelper.speak(getString(R.string.start_training))
        timer.createTimer(progressTag, 3, true)
        timer.start(progressTag, 1000)
    }

    /**
     * Replaces the video with a static image and music tips; releasing the player means the video
     * does not come back for the rest of the session.
     */
    private fun showMusicView() {
        findViewById<FrameLayout>(R.id.music_content)?.isVisible = true
        findViewById<ImageView>(R.id.music_bg_view)?.loadImage(musicBgImage)
        findViewById<View>(R.id.view_mask_w)?.isVisible = false
        findViewById<PlayerView>(R.id.health_player)?.isVisible = false
        hideLoading()
        releasePlayer()
        findViewById<LinearLayout>(R.id.ll_music_tips)?.isVisible = true
    }

    private fun initTimer() {
        // Ticks are moved onto the UI thread and ignored once the activity is finishing or
        // destroyed.
        timer.setTickListener { tag, sec ->
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                if (tag == countdownTag) {
                    onSecondTimeChange(sec)
                } else if (tag == progressTag) {
                    // The first countdown value, 3, triggers this log once.
                    if (sec == 3L) {
                        AnalyticsLogger.INSTANCE.logIdClose(trainingItem.day)
                    }
                    // `started` is set before pauseVoice and startProgressAnimation run, because
                    // both return early while it is false; the return skips speaking "0".
                    if (sec == 0L) {
                        timer.cancel(tag)
                        started = true
                        timer.start(countdownTag)
                        showMusicView()
                        pauseVoice()
                        stopTimers()
                        startProgressAnimation()
                        findViewById<TextView>(R.id.tv_down_count)!!.text = ""
                        return@runOnUiThread
                    }
                    SpeechHelper.speak(sec.toString())
                    findViewById<TextView>(R.id.tv_down_count)?.text = sec.toString()
                }
            }
        }
        // Created without starting; it is started only when the countdown reaches zero.
        timer.createTimer(countdownTag)
    }

    private fun stopTimers() {
        timer.stop(countdownTag)
        timer.stop(progressTag)
    }

    /**
     * true clears the callback and cancels both timers, for finishing or destroying; false only
     * pauses them, for pause and the exit dialog.
     */
    private fun setTimersEnabled(enabled: Boolean) {
        if (enabled) {
            timer.setCallback(null)
            timer.cancel(countdownTag)
            timer.cancel(progressTag)
        } else {
            timer.pause(countdownTag)
            timer.pause(progressTag)
        }
    }

    /**
     * sec counts up: the label shows duration minus sec, and the session ends once sec reaches
     * duration. With duration 60 and no voice frame at 58, the end cue is spoken at 58 and
     * finishTrain runs at 60; a voice frame at the same second takes the place of the end cue.
     */
    private fun onSecondTimeChange(sec: Long) {
        showTimeProgress(trainingItem.duration - sec)
        val voiceByTime = trainingItem.resources.voiceFrames?.firstOrNull { it.frame == sec }
        if (voiceByTime != null) {
            SpeechHelper.speak(voiceByTime.msg)
        } else {
            if (sec == trainingItem.duration - 2L) {
                SpeechHelper.speak(getString(R.string.health_end))
            }
        }
        if (sec >= trainingItem.duration) {
            finishTrain()
        }
    }

    /**
     * Splits seconds into minutes and seconds, e.g. 125 gives 2 and 5, each formatted with the
     * decrypted patterns.
     */
    private fun showTimeProgress(sec: Long) {
        val second = sec % 60
        val min = sec / 60
        findViewById<TextView>(R.id.tv_video_progress)?.run {
            text =
                "${decrypt("").format(min)}${decrypt("")}${decrypt("").format(second)}"
        }
    }

    /**
     * Animates from the bar's current progress to max over (duration - remaining) seconds. E.g.
     * duration 60 with a remaining value of 20 gives 40000 ms; a null remaining value gives the
     * full 60000 ms. The property animated is the one named by the decrypted string.
     */
    private fun startProgressAnimation() {
        if (!started) return
        progressAnimator?.cancel()
        val progress = findViewById<ProgressBar>(R.id.pb_training)!!.progress
        val max = findViewById<ProgressBar>(R.id.pb_training)!!.max
        val duration = trainingItem.duration
        val remainTime = timer.remaining(countdownTag) ?: 0L
        val runtime = (duration - remainTime) * 1000
        progressAnimator =
            ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.pb_training), decrypt(""), progress, max)
        progressAnimator?.duration = runtime
        progressAnimator?.start()
    }

    private fun cancelProgress() {
        if (!started) return
        progressAnimator?.cancel()
    }

    /**
     * Stops both timers for good, snaps the bar to max, stops video and music, then saves.
     */
    private fun finishTrain() {
        setTimersEnabled(true)
        cancelProgress()
        findViewById<ProgressBar>(R.id.pb_training)?.run {
            progress = findViewById<ProgressBar>(R.id.pb_training)!!.max
        }
        pausePlayer()
        resumeVoice()
        saveAndFinish()
    }

    /**
     * Marks the day done and records its time before opening the completion screen, then closes
     * this one.
     */
    private fun saveAndFinish() {
        TrainingProgress.setDone(trainingItem.day, true)
        TrainingProgress.recordStartTime(trainingItem.day)
        TrainingNavigator.openComplete(this, trainingItem, source)
        finish()
    }

    /**
     * Starts music and the lottie animation only when the file is present, no download is running,
     * and the countdown is over.
     */
    private fun pauseVoice() {
        if (voicePlayer?.isDownloaded() == true && !voiceLoader.isDownloading() && started) {
            voicePlayer?.startPlayback()
            findViewById<CustomLottieView>(R.id.lottie_view)?.startPlay()
        }
    }

    /**
     * Pauses music and the lottie animation, but only once the session has started.
     */
    private fun resumeVoice() {
        if (!started) return
        voicePlayer?.pausePlayback()
        findViewById<CustomLottieView>(R.id.lottie_view)?.pauseAnimation()
    }

    /**
     * Same checks as the back icon, but leaves through super.onBackPressed instead of finish.
     */
    override fun onBackPressed() {
        if (startRequested) {
            AnalyticsLogger.INSTANCE.logIdDetail(trainingItem.day, decrypt(""))
        } else {
            AnalyticsLogger.INSTANCE.logIdNote(trainingItem.day, decrypt(""))
        }
        if (findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.isPlaying) {
            showExitDialog(decrypt(""))
        } else {
            recordExit()
            super.onBackPressed()
        }
    }

    private fun recordExit() {
        // Opens the list screen only when the launch source equals one particular value.
        if (source == decrypt("")) TrainingNavigator.openList(this, decrypt(""))
    }

    /**
     * Freezes video, timers, animation and music before showing the dialog. The dialog is created
     * once and reused, with its titles and listener set again on each call. The title depends on
     * isFree; the paid variant includes trainingItem.coins.
     */
    private fun showExitDialog(from: String) {
        pausePlayer()
        setTimersEnabled(false)
        cancelProgress()
        resumeVoice()
        if (exitDialog == null) {
            exitDialog = CommonLRDialog("", true, this)
        }
        exitDialog?.setTitles(
            if (trainingItem.isFree) getString(R.string.training_exit)
            else getString(R.string.training_21_coin_exit, trainingItem.coins), ""
        )
        exitDialog?.setLeftText(getString(R.string.logout_exit))
        exitDialog?.setRightText(getString(R.string.dialog_training_continue))
        exitDialog?.setListener(object : CommonLRDialog.Listener {
            override fun onLeftClick() {
                recordExit()
                AnalyticsLogger.INSTANCE.logIdDismiss(trainingItem.day)
                finish()
            }

            override fun onRightClick() {
                findViewById<HealthVideoControllView>(R.id.hvc_controller)?.setTrainPlay(true)
                AnalyticsLogger.INSTANCE.logIdShow(trainingItem.day)
            }
        })
        exitDialog?.show()
        AnalyticsLogger.INSTANCE.logIdSelect(trainingItem.day)
    }

    /**
     * Releases the player, cancels both timers and the animator, dismisses the dialog, and stops
     * speech and music before the superclass teardown.
     */
    override fun onDestroy() {
        releasePlayer()
        setTimersEnabled(true)
        cancelProgress()
        resumeVoice()
        progressAnimator?.cancel()
        exitDialog?.dismiss()
        SpeechHelper.stop()
        voicePlayer?.releasePlayer()
        super.onDestroy()
    }

    /**
     * Can be called repeatedly: after the first call the player is null, so the apply block is
     * skipped.
     */
    private fun releasePlayer() {
        player?.apply {
            stop()
            release()
        }
        player = null
    }

    /**
     * Looks each id up once and then serves it from viewCache, which is created on the first call.
     */
    override fun findView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
