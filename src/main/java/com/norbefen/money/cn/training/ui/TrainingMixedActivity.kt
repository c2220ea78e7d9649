/*
 * Runs one timed mixed-training session: the item's exercise videos play as a looping playlist in
 * which each video appears count times, with background music, spoken cues and a shared seconds
 * timer alongside. The player reaching the ready state leads to startTraining, which pauses the
 * video and runs a countdown registered with 3; when that countdown reaches zero, the training
 * timer, the progress bar animation and the video all start. Each playlist position carries a
 * (video id, repeat index) tag that drives the action title and the piece progress bar, and, when
 * autoPause is set, a rest countdown between actions. Flags such as isStarted, isTimerPaused,
 * isProgressAnimating and isEndPlayed decide what each callback does. Training completes either
 * when the timer reaches the duration or on the last repeat of the last video, and completion
 * saves progress and opens the completion screen.
 */
package com.norbefen.money.cn.training.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.gyf.immersionbar.ktx.immersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.HealthVideoControllView
import com.norbefen.money.cn.training.bean.TrainingItem
import com.norbefen.money.cn.training.bean.VideoInfo
import com.norbefen.money.cn.utils.SecondTimer
import app.telemetry.AnalyticsLogger
import app.telemetry.AudioPlayer
import app.telemetry.BaseScreen
import app.telemetry.CommonLRDialog
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import app.telemetry.DebugLog
import app.telemetry.DrinkCallback
import app.telemetry.FileDownloader2
import app.telemetry.MusicPlayer2
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import app.telemetry.SpeechHelper
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.TrainingNavigator
import app.telemetry.TrainingProgress
import app.telemetry.TypefaceCache
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.SimpleExoPlayer
import app.telemetry.DeviceInfo4.isNetworkConnected
import kotlinx.android.synthetic.main.activity_training_mixed.*
import kotlin.math.abs

/**
 * Owns one ExoPlayer instance, an optional AudioPlayer for background music and a single
 * SecondTimer shared by three tags; onDestroy releases or stops all of them.
 */
class TrainingMixedActivity : BaseScreen() {

    /**
     * Origin page passed to start; reportExit compares it to decide whether to reopen the list,
     * and saveAndFinish forwards it to the completion screen.
     */
    private var fromPage: String? = null
    private lateinit var trainingItem: TrainingItem

    /**
     * Created in isDeclaredActivity, which onCreate calls before bindTrainingInfo, so
     * preparePlayer can attach it to the view; releasePlayer sets it back to null.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Created only when bgmPath is not blank, so every music call is null-guarded.
     */
    private var musicPlayer: AudioPlayer? = null
    /**
     * Turns true only when the start countdown reaches zero; until then resumePlayer,
     * startProgressAnimation, cancelProgressAnimation and resumeVoice do nothing, and pauseVoice
     * never starts the music.
     */
    private var isStarted = false
    private var exitDialog: CommonLRDialog? = null
    /**
     * Set once preparePlayer passes the network check; resumeTraining uses it to retry preparation
     * after an offline start.
     */
    private var isDataLoaded = false
    /**
     * Guards startTraining so the countdown is registered at most once, even though the player
     * reports ready again after seeks.
     */
    private var isStartRequested = false
    /**
     * True once the player has been ready; resumeTraining calls startTraining directly only then,
     * otherwise the ready callback starts it.
     */
    private var needRefresh = false
    /**
     * Set by the controller's start action; the ready callback starts training only after this, so
     * playback waits for the user.
     */
    private var isResumed = false
    /**
     * True while a rest countdown between actions is pending; it blocks track-change handling and
     * makes pauseTimers resume the countdown tags instead of pausing them.
     */
    private var isTimerPaused = false
    /**
     * Set when the end cue is spoken two seconds before the duration; after that
     * updateCurrentVideo changes nothing, and a track change on the last repeat of the last video
     * completes training.
     */
    private var isEndPlayed = false
    /**
     * True while the progress bar animation runs; track-change handling and the switching of the
     * piece bar depend on it.
     */
    private var isProgressAnimating = false
    /**
     * The video whose repeats the piece progress bar currently shows; compared with the tag's
     * video to detect a move to a new action.
     */
    private var currentVideo: VideoInfo? = null
    private var progressAnimator: ObjectAnimator? = null

    /**
     * Makes completeTraining run only once, whether the timer tick or the track-change path
     * reaches it first.
     */
    @Volatile
    private var isFinishingTraining = false
    /**
     * Downloads the background music; its isDownloading state also holds back hideVideoLoading and
     * pauseVoice.
     */
    private val speaker = FileDownloader2()
    /**
     * One timer serves all three tags; the tick listener set in initTimer routes each tick by its
     * tag.
     */
    private val secondTimer = SecondTimer()

    companion object {
        private val TAG: String = TrainingMixedActivity::class.java.simpleName
        // The three tags are built from the class name and compared with == in the tick listener
        // to route each tick.
        private val TRAINING_TIMER_TAG = TAG + StringDecryptor.decrypt("")
        private val COUNT_DOWN_TAG = TAG + StringDecryptor.decrypt("")
        private val READY_TIMER_TAG = TAG + StringDecryptor.decrypt("")

        // A null context does nothing. onCreate reads both extras back and uses !! on the item, so
        // the item must be present.
        fun start(context: Context?, item: TrainingItem,from:String?) {
            context?.also {
                context.startActivity(Intent(context, TrainingMixedActivity::class.java).apply {
                    putExtra(StringDecryptor.decrypt(""), from)
                    putExtra(StringDecryptor.decrypt(""), item)
                })
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_mixed)
        immersionBar {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }
        fromPage = intent.getStringExtra(StringDecryptor.decrypt(""))
        trainingItem = intent.getParcelableExtra(StringDecryptor.decrypt(""))!!
        // Listeners are attached before the player exists; their callbacks only fire after user
        // input.
        initListener()
        // Must run before bindTrainingInfo, because preparePlayer attaches the player created
        // here, and before playVoiceGuide, which needs the music player created here.
        isDeclaredActivity()
        // Installs the tick listener and registers the training tag before any countdown can
        // start.
        initTimer()
        tv_down_count.typeface = TypefaceCache.loadTypeface(this, StringDecryptor.decrypt(""))
        tv_video_progress.typeface = TypefaceCache.loadTypeface(this, StringDecryptor.decrypt(""))
        bindTrainingInfo()
        playVoiceGuide()
        // Stops the app-wide music player so only this screen's background music plays.
        MusicPlayer2.INSTANCE.stopPlayback()
        AnalyticsLogger.INSTANCE.logIdFinish(trainingItem.day)
    }

    private fun bindTrainingInfo() {
        preparePlayer(this)
        tv_title?.text = trainingItem.title
        // Shows the full duration until the training timer starts ticking.
        updateProgressText(trainingItem.duration.toLong())
        // A section stays hidden when its list is null or empty.
        ll_functions?.isVisible = !trainingItem.resources.functions.isNullOrEmpty()
        ll_suggestions?.isVisible = !trainingItem.resources.suggestions.isNullOrEmpty()
        ll_attentions?.isVisible = !trainingItem.resources.attentions.isNullOrEmpty()

        // 在AutoSplitTextView中手动设置换行处理
        astv_functions?.text = StringBuilder().apply {
            // Joins entries without a trailing newline, e.g. ["a","b","c"] gives "a\nb\nc".
            trainingItem.resources.functions?.forEachIndexed { index, s ->
                append(s)
                if (index != trainingItem.resources.functions!!.size - 1) {
                    append("\n")
                }
            }
        }.toString()
        astv_suggestions?.text = StringBuilder().apply {
            trainingItem.resources.suggestions?.forEachIndexed { index, s ->
                append(s)
                if (index != trainingItem.resources.suggestions!!.size - 1) {
                    append("\n")
                }
            }
        }.toString()
        astv_attentions?.text = StringBuilder().apply{
            trainingItem.resources.attentions?.forEachIndexed { index, s ->
                append(s)
                if (index != trainingItem.resources.attentions!!.size - 1) {
                    append("\n")
                }
            }
        }.toString()

        // Allows 100 progress units per second, e.g. a duration of 300 gives a max of 30000.
        pb_training.max = (trainingItem.duration * 100).toInt()
        // Until the first track change, the piece bar shows the first video's repeats.
        setupPieceProgress(trainingItem.resources.videoInfo?.firstOrNull())
    }

    /**
     * With no video the piece bar is hidden. Otherwise the levels are 0 plus one multiple of 10
     * per repeat; count 3 gives [0,10,20,30], matching setCurrent((index + 1) * 10).
     */
    private fun setupPieceProgress(video: VideoInfo?) {
        if(video == null){
            pieceProgressBar?.isVisible = false
        }else{
            pieceProgressBar?.isVisible = true
            pieceProgressBar.setMLevelValues(IntArray(video.count + 1) { it * 10 })
        }
    }

    private fun preparePlayer(context: Context) {
        // When offline, isDataLoaded stays false, so resumeTraining calls this again later.
        if (!isNetworkConnected(this)) {
            ToastHelper.showToast(this, getString(R.string.network_error2))
            return
        }
        isDataLoaded = true
        val videoList = trainingItem.resources.videoInfo
        // An empty video list still counts as loaded, but no playlist is built and the player
        // never becomes ready.
        if (videoList.isNullOrEmpty()) return
        view_mask_w?.isVisible = true
        showVideoLoading()
        val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(context, StringDecryptor.decrypt(""))
        )
        // Each video becomes count sources for the same URI, tagged Pair(id, repeatIndex); videos
        // A with count 2 and B with count 1 give A#0, A#1, B#0.
        val source = videoList.flatMap { video ->
            (0 until video.count).map {
                val progressiveSource = ProgressiveMediaSource.Factory(
                    dataSourceFactory
                ).setTag(Pair(video.id, it)).createMediaSource(Uri.parse(video.videoPath))
                progressiveSource
            }

        }.let {
            // true makes the concatenation atomic, so the playlist is handled as one unit.
            val concatenatingSource = ConcatenatingMediaSource(true)
            it.forEach { concatenatingSource.addMediaSource(it) }
            concatenatingSource
        }
        // Looping the whole playlist means playback never ends on its own; completion comes from
        // the timer or from checkTrackChanged.
        val mMediaSource = LoopingMediaSource(
            source
        )
        health_player?.player = player
        health_player?.useController = false
        // Playback starts as soon as the media is ready; startTraining then pauses it for the
        // countdown.
        player?.prepare(mMediaSource)
        player?.playWhenReady = true

    }

    /**
     * Builds the video player with an adaptive track selector and its event listener, then creates
     * the music player from the file name of bgmPath.
     */
    private fun isDeclaredActivity() {
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        player = ExoPlayerFactory.newSimpleInstance(this,trackSelector)
        player?.addListener(object : Player.EventListener {
            // Makes the first ready state rewind the playlist exactly once for this listener.
            private var seekedToFirst: Boolean = false

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3: 准备就绪
                if (playbackState == 3) {
                    needRefresh = true
                    // The mask is hidden after 300 ms; hideVideoLoading keeps the spinner up while
                    // the mask is still visible.
                    view_mask_w?.postDelayed({
                        view_mask_w?.isVisible = false
                        hideVideoLoading()
                    }, 300)
                    // On the first ready state the seek to 0 is done here, and callStart false
                    // stops startTraining from seeking again.
                    var callStart = true
                    if(!seekedToFirst){
                        if(!trainingItem.resources.videoInfo.isNullOrEmpty()){
                            seekedToFirst = true
                            player?.seekTo(0)
                            callStart = false
                        }
                    }
                    // Training only starts after the user has pressed start; otherwise
                    // resumeTraining starts it, using needRefresh.
                    if(isResumed){
                        startTraining(callStart)
                    }
                }
            }

            // Any playback error shows a toast and closes the screen.
            override fun onPlayerError(error: ExoPlaybackException) {
                ToastHelper.showToast(this@TrainingMixedActivity, getString(R.string.player_error))
                finish()
            }

            // Called on every playlist transition, including each wrap of the loop, and on seeks.
            override fun onPositionDiscontinuity(reason: Int) {
                checkTrackChanged()
            }

            private fun checkTrackChanged() {
                if(player?.currentTag == null) return
                if(isTimerPaused) return

                // The cast assumes the Pair(id, index) tags set in preparePlayer.
                val (id, index) = player?.currentTag as Pair<String, Int>
                val currentVideo =
                    trainingItem.resources.videoInfo?.firstOrNull { it.id == id }
                val lastVideo = trainingItem.resources.videoInfo?.lastOrNull()
                // Completes when playback is running, the end cue has been spoken, the shown video
                // is the last one, and the tag is that video's final repeat; a last video with
                // count 3 completes at index 2.
                if (isProgressAnimating && isEndPlayed && this@TrainingMixedActivity.currentVideo != null && currentVideo != null &&
                        this@TrainingMixedActivity.currentVideo?.id == lastVideo?.id && (index + 1) == currentVideo.count
                ) {
                    completeTraining()
                    DebugLog.log(StringDecryptor.decrypt(""))
                    return
                }
                // Only while training is playing and the end cue has not been spoken.
                if(isProgressAnimating && !isEndPlayed){
                    // 循环模式下切换到新动作时进入休息倒计时
                    if((trainingItem.resources.autoPause == true) && (this@TrainingMixedActivity.currentVideo != null && this@TrainingMixedActivity.currentVideo?.id != currentVideo?.id)){
                        isTimerPaused = true
                        hvc_controller?.setAutoPauseVisible(true)
                        hvc_controller?.setTrainPlay(false)
                        startReadyCountdown()
                        DebugLog.log(StringDecryptor.decrypt("") + currentVideo + StringDecryptor.decrypt(""))
                        return
                    }
                    // Marks the repeat on the piece bar, e.g. index 1 gives 20.
                    pieceProgressBar?.setCurrent((index + 1) * 10)

                }
                updateCurrentVideo(currentVideo, index)
                DebugLog.log(StringDecryptor.decrypt("") + currentVideo)
            }

        })
        // Keeps the text after the last '/', so "a/b/c.mp3" gives "c.mp3"; a path without '/' is
        // used whole.
        if (!trainingItem.resources.bgmPath.isNullOrBlank()) {
            var musicName = trainingItem.resources.bgmPath!!
            for (i in musicName.lastIndex downTo 0) {
                if (musicName[i] == '/') {
                    musicName = musicName.substring(i + 1)
                    break
                }
            }
            musicPlayer = AudioPlayer(musicName)
        }

    }


    /**
     * Does nothing for a null video or after the end cue. Before the progress animation runs, only
     * the first repeat updates the title, so early track changes do not move it past 1.
     */
    private fun updateCurrentVideo(currentVideo: VideoInfo?, index: Int) {
        if(currentVideo == null) return
        if(isEndPlayed) return
        if(!isProgressAnimating && index > 0) return
        actionTitle?.let {
            val builder = SpannableStringBuilder()
            builder.append(currentVideo.title.toString())
            //着色
            val foregroundColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.colorAccent)
            )
            // Builds title, a colored repeat number, then "/count"; title "Squat", index 0 and
            // count 3 give "Squat1/3" with "1" in the accent color.
            val startIndex = builder.length
            builder.append((index + 1).toString())
            builder.setSpan(
                foregroundColorSpan,
                startIndex,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //不着色
            builder.append("/${currentVideo.count}")
            it.text = SpannedString(builder)
        }

        // The piece bar is only switched while training is playing; the equality check keeps it
        // from resetting on every repeat of the same video.
        if(isProgressAnimating) {
            //滑动进度条已为当前video
            if (this.currentVideo == currentVideo) return
            this.currentVideo = currentVideo
            setupPieceProgress(currentVideo)
        }
    }


    /**
     * Returns at once when there is no background music. A downloaded file is played at once;
     * otherwise the file is downloaded only when online, and the callbacks drive the loading
     * spinner.
     */
    private fun playVoiceGuide(isVideoLoading: Boolean = false) {
        if (trainingItem.resources.bgmPath.isNullOrBlank()) return
        val start = System.currentTimeMillis()
        musicPlayer?.let {
            if (it.isDownloaded()) {
                it.play(true)
            } else {
                if (isNetworkConnected(this)) {
                    speaker.download(
                        trainingItem.resources.bgmPath!!,
                        callback = object : DrinkCallback {
                            override fun onStart() {
                                showVideoLoading()
                            }

                            override fun onProgress(progress: Int) {
                            }

                            override fun onError(filePath: String) {
                                it.play(true)
                                if (isVideoLoading) {
                                    // When called from resumeTraining, pauseVoice waits until 5500
                                    // ms have passed since this call; an error after 2000 ms
                                    // schedules it 3500 ms later.
                                    val elapsed = abs(System.currentTimeMillis() - start)
                                    if(elapsed >= 5500){
                                        pauseVoice()
                                    }else {
                                        window.decorView.postDelayed( {
                                            pauseVoice()
                                        }, 5500 - elapsed)
                                    }
                                } else {
                                    // Otherwise pauseVoice runs only if the countdown has already
                                    // finished.
                                    if (isStarted) {
                                        pauseVoice()
                                    }
                                }
                                hideVideoLoading()
                            }

                            override fun onFinish() {
                                hideVideoLoading()
                            }

                        })
                }
            }
        }
    }

    /**
     * Does nothing while the screen is closing, and returns early when the spinner is already
     * visible, so show() is not repeated.
     */
    private fun showVideoLoading() {
        if (isFinishing || isDestroyed) return
        video_loading_view?.let {
            if (it.visibility == View.VISIBLE) return
            it.isVisible = true
            it.show()
        }
    }

    /**
     * The spinner stays up while the music download is running or the mask is visible; the ready
     * callback's delayed runnable calls this again after hiding the mask.
     */
    private fun hideVideoLoading() {
        video_loading_view?.let {
            if (it.visibility != View.VISIBLE) return
            if (speaker.isDownloading()) return
            view_mask_w?.let {
                if (it.visibility == View.VISIBLE) return
                video_loading_view?.hide()
                video_loading_view?.isVisible = false
            }
        }
    }

    private fun initListener() {
        iv_back?.setOnClickListener(BackClickListener(this))
       // Controller callbacks: onPause stops the timers and animation, onStart begins or continues
       // the session, onPlay resumes everything and settles a pending rest, and onStop asks before
       // exiting.
       hvc_controller?.setOnHealthListener(object : HealthVideoControllView.HealthControlListener{
           override fun onPause() {
               AnalyticsLogger.INSTANCE.logIdOpen(trainingItem.day)
               pausePlayer()
               // Passing no argument stops all three timer tags rather than pausing them.
               setTimersPaused()
               cancelProgressAnimation()
               resumeVoice()
           }

           override fun onStart() {
               AnalyticsLogger.INSTANCE.logIdRetry(trainingItem.day)
               resumeTraining()
           }

           // Logs a confirmation during a rest countdown and a skip otherwise.
           override fun onPlay() {
               if(isTimerPaused){
                   AnalyticsLogger.INSTANCE.logIdConfirm(trainingItem.day)

               }else{
                   AnalyticsLogger.INSTANCE.logIdSkip(trainingItem.day)
               }
               resumePlayer()
               pauseTimers()
               startProgressAnimation()
               pauseVoice()
               syncVideoProgress()
           }

           override fun onStop() {
               AnalyticsLogger.INSTANCE.logIdCancel(trainingItem.day)
               showExitDialog(StringDecryptor.decrypt(""))
           }
           //处理正确的锻炼视频切换进度
           private fun syncVideoProgress() {
               if(isTimerPaused){
                   isTimerPaused = false
                   tv_down_count?.text = ""
                   hvc_controller?.setAutoPauseVisible(false)
                   val (id, index) = player?.currentTag as Pair<String, Int>
                   val currentVideo =
                       trainingItem.resources.videoInfo?.firstOrNull { it.id == id }
                   pieceProgressBar?.setCurrent((index + 1) * 10)
                   updateCurrentVideo(currentVideo, index)
               }

           }
       })
    }


    private fun pausePlayer() {
        player?.playWhenReady = false

    }


    /**
     * Before the countdown finishes this is a no-op, so the controller cannot start the video
     * early.
     */
    private fun resumePlayer() {
        if (!isStarted) return
        player?.playWhenReady = true

    }

    /**
     * Marks the user as ready, then prepares the player if the earlier attempt failed offline, or
     * starts training if the player has already been ready.
     */
    private fun resumeTraining() {
        isResumed = true
        if (!isDataLoaded) {
            preparePlayer(this)
        } else {
            if (needRefresh) {
                startTraining()
            }
        }
        // Retries the music download when the file is missing and no download is running.
        if(musicPlayer?.isDownloaded() != true && !speaker.isDownloading()) {
                playVoiceGuide(true)
            }
        // Marks the first repeat on the piece bar.
        pieceProgressBar?.setCurrent(10)
    }

    private fun initTimer() {
        // Ticks are moved to the UI thread and dropped once the screen is closing or destroyed.
        secondTimer.setTickListener { tag, second ->
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    when {
                        tag == TRAINING_TIMER_TAG -> {
                            onSecondTick(second)
                        }
                        tag == COUNT_DOWN_TAG || tag ==  READY_TIMER_TAG -> {
                            if (second == 3L && tag == COUNT_DOWN_TAG) {
                                AnalyticsLogger.INSTANCE.logIdClose(trainingItem.day)
                            }
                            // At zero the finished countdown tag gets resume. The start countdown
                            // then begins the training timer and playback; the rest countdown only
                            // sets the controller back to play.
                            if (second == 0L) {
                                secondTimer.resume(tag)
                                if(tag == COUNT_DOWN_TAG){
                                    isStarted = true
                                    secondTimer.start(TRAINING_TIMER_TAG)
                                    pauseVoice()
                                    pauseTimers()
                                    startProgressAnimation()
                                    tv_down_count?.text = ""
                                    resumePlayer()
                                }else{
                                    hvc_controller?.setTrainPlay(true)
                                }
                                return@runOnUiThread
                            }
                            // Every other countdown value is spoken and shown.
                            SpeechHelper.speak(second.toString())
                            tv_down_count?.text = second.toString()
                        }
                    }

                }
        }
        // Only the training tag is registered here; the countdown tags are registered each time
        // they are used.
        secondTimer.register(TRAINING_TIMER_TAG)
    }

    /**
     * Runs once per screen. It rewinds unless the ready handler already did, and keeps the video
     * paused until the countdown tick at zero resumes it.
     */
    private fun startTraining(callPlay: Boolean = true) {
        if(isStartRequested) return
        isStartRequested = true
        if(callPlay && !trainingItem.resources.videoInfo.isNullOrEmpty()){
            player?.seekTo(0)
        }
        pausePlayer()
        SpeechHelper.speak(getString(R.string.start_training))
        secondTimer.register(COUNT_DOWN_TAG, 3, true)
        secondTimer.start(COUNT_DOWN_TAG, 1000)
    }

    /**
     * Registered again with 10 each time a new action begins under autoPause.
     */
    private fun startReadyCountdown() {
        secondTimer.register(READY_TIMER_TAG, 10, true)
        secondTimer.start(READY_TIMER_TAG)
    }

    /**
     * Always pauses the training tag; the countdown tags are resumed during a pending rest and
     * paused otherwise.
     */
    private fun pauseTimers() {
        secondTimer.pause(TRAINING_TIMER_TAG)
        if (isTimerPaused) {
            secondTimer.resume(COUNT_DOWN_TAG)
            secondTimer.resume(READY_TIMER_TAG)
        } else {
            secondTimer.pause(COUNT_DOWN_TAG)
            secondTimer.pause(READY_TIMER_TAG)
        }

    }

    /**
     * With isFinish, the timer callback is cleared and resume is called on every tag; without it,
     * all three tags are stopped.
     */
    private fun setTimersPaused(isFinish: Boolean = false) {
        if(isFinish){
           secondTimer.setCallback(null)
            secondTimer.resume(TRAINING_TIMER_TAG)
            secondTimer.resume(COUNT_DOWN_TAG)
            secondTimer.resume(READY_TIMER_TAG)
        }else {
            secondTimer.stop(TRAINING_TIMER_TAG)
            secondTimer.stop(COUNT_DOWN_TAG)
            secondTimer.stop(READY_TIMER_TAG)
        }
    }


    /**
     * Shows duration minus the tick, e.g. duration 600 and second 45 display 555 seconds. A voice
     * frame on the exact second takes priority, so a frame at duration-2 suppresses the end cue
     * and isEndPlayed.
     */
    private fun onSecondTick(second: Long) {
        updateProgressText(trainingItem.duration - second)
        val voiceFrame = trainingItem.resources.voiceFrames?.firstOrNull { it.frame == second }
        when {
            voiceFrame != null -> {
                SpeechHelper.speak(voiceFrame.msg)
            }
            second == trainingItem.duration.minus(2L)-> {
                SpeechHelper.speak(getString(R.string.health_end))
                isEndPlayed = true
            }
        }
        // Using >= still completes training if the tick passes the duration.
        if (second >= trainingItem.duration) {
            completeTraining()
        }
    }

    /**
     * Splits seconds into minutes and seconds, so 125 gives 2 and 5, each formatted separately.
     */
    private fun updateProgressText(currentSecond: Long) {
        val second = currentSecond % 60
        val minute = currentSecond / 60
        tv_video_progress?.let {
            it.text = String.format(StringDecryptor.decrypt(""), minute) + StringDecryptor.decrypt("") + String.format(
                StringDecryptor.decrypt(""),
                second
            )
        }
    }

    private fun startProgressAnimation() {
        if(!isStarted) return
        progressAnimator?.cancel()
        val currentProgress = pb_training.progress
        val maxProgress = pb_training.max
        // The animation time is 1000 × (duration − getRemaining), with null treated as 0; duration
        // 300 and a value of 120 give 180000 ms, running from the current progress to max.
        val remained = 1000 * (trainingItem.duration - (secondTimer.getRemaining(TRAINING_TIMER_TAG)
            ?: 0L))
        progressAnimator = ObjectAnimator.ofInt(pb_training, StringDecryptor.decrypt(""), currentProgress, maxProgress).apply {
            duration = remained
        }
        progressAnimator?.start()
        isProgressAnimating = true
    }

    /**
     * Cancelling leaves the bar where it is, so the next start continues from that progress.
     */
    private fun cancelProgressAnimation() {
        if(!isStarted) return
        progressAnimator?.cancel()
        isProgressAnimating = false
    }

    /**
     * Runs at most once; it fills both bars, pauses video and music handling, then saves and
     * leaves.
     */
    private fun completeTraining() {
        if(isFinishing || isDestroyed || isFinishingTraining)return
            isFinishingTraining = true
            setTimersPaused(true)
           cancelProgressAnimation()
            pb_training?.let {
                pb_training.progress = pb_training.max
            }
            trainingItem.resources.videoInfo?.let {
                val video = it.lastOrNull()
                video?.let {
                    pieceProgressBar?.setCurrent(video.count * 10)
                }

            }
            pausePlayer()
            resumeVoice()
            saveAndFinish()

    }

    /**
     * Marks the day done, records its start time, opens the completion screen with the origin page
     * and closes this screen.
     */
    private fun saveAndFinish() {
        TrainingProgress.setDone(trainingItem.day, true)
        TrainingProgress.recordStartTime(trainingItem.day)
        TrainingNavigator.openComplete(this, trainingItem, fromPage)
        finish()
    }

    /**
     * Starts music playback only when the file is downloaded, no download is running and the
     * countdown has finished.
     */
    private fun pauseVoice() {
        musicPlayer?.let {
            if (it.isDownloaded() && !speaker.isDownloading() && isStarted) {
                it.startPlayback()
            }
        }
    }

    /**
     * Reopens the list only for one particular origin page.
     */
    private fun reportExit(){
        if(fromPage == StringDecryptor.decrypt("")){
            TrainingNavigator.openList(this, StringDecryptor.decrypt(""))
        }
    }

    /**
     * Does nothing before the countdown finishes; after that it pauses the music.
     */
    private fun resumeVoice() {
        if (!isStarted) return
        musicPlayer?.pausePlayback()
    }


    /**
     * Logs differently depending on whether the user pressed start; while the controller is
     * playing it asks before leaving, otherwise it exits directly.
     */
    override fun onBackPressed() {
        if(isResumed){
            AnalyticsLogger.INSTANCE.logIdDetail(trainingItem.day, StringDecryptor.decrypt(""))
        }else{
            AnalyticsLogger.INSTANCE.logIdNote(trainingItem.day, StringDecryptor.decrypt(""))
        }
        if (hvc_controller.isPlaying()) {
            showExitDialog(StringDecryptor.decrypt(""))
        } else {
            reportExit()
            super.onBackPressed()
        }
    }

    /**
     * Same flow as onBackPressed for the toolbar back icon, but it ends with finish.
     */
    private class BackClickListener(val activity: TrainingMixedActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if(activity.isResumed){
                AnalyticsLogger.INSTANCE.logIdDetail(activity.trainingItem.day, StringDecryptor.decrypt(""))
            }else{
                AnalyticsLogger.INSTANCE.logIdNote(activity.trainingItem.day, StringDecryptor.decrypt(""))
            }
            if (activity.hvc_controller.isPlaying()) {
                activity.showExitDialog(StringDecryptor.decrypt(""))
            } else {
                activity.reportExit()
                activity.finish()
            }
        }
    }

    /**
     * Halts video, timers, animation and music before asking. The dialog is created once and
     * reused, and free items get a different message from paid ones.
     */
    private fun showExitDialog(title: String) {
        pausePlayer()
        setTimersPaused()
        cancelProgressAnimation()
        resumeVoice()
        if (exitDialog == null) {
            exitDialog = CommonLRDialog("", true, this)
        }
        val text = if (trainingItem.isFree)
            getString(R.string.training_exit)
        else
            getString(R.string.training_21_coin_exit, trainingItem.name)
        exitDialog?.setTitles(text, "")
        exitDialog?.setLeftText(getString(R.string.logout_exit))
        exitDialog?.setRightText(getString(R.string.dialog_training_continue))
        exitDialog?.setListener(object : CommonLRDialog.Listener {
            override fun onLeftClick() {
                reportExit()
                AnalyticsLogger.INSTANCE.logIdDismiss(trainingItem.day)
                finish()
            }

            override fun onRightClick() {
                // Continuing only sets the controller back to play; the controller's own callbacks
                // then resume the session.
                hvc_controller?.setTrainPlay(true)
                AnalyticsLogger.INSTANCE.logIdShow(trainingItem.day)
            }
        })
        exitDialog?.show()
        AnalyticsLogger.INSTANCE.logIdSelect(trainingItem.day)
    }

    /**
     * Releases the player first, then clears the timer callback so no tick reaches a destroyed
     * screen, then stops speech and music.
     */
    override fun onDestroy() {
            releasePlayer()
        setTimersPaused(true)
        cancelProgressAnimation()
        resumeVoice()
        progressAnimator?.cancel()
        exitDialog?.dismiss()
        SpeechHelper.stop()
        musicPlayer?.releasePlayer()
        super.onDestroy()
    }

    private fun releasePlayer() {
        player?.stop()
        player?.release()
        // Nulling lets later player?. calls become no-ops.
        player = null
    }

}
