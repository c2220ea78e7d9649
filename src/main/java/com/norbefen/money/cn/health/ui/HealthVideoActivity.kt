/*
 * Plays a looping exercise video for one course, runs a spoken three-second countdown, then a
 * per-second session timer with a progress-bar animation and a background training audio track,
 * and shows a result dialog once the timer reaches the course duration. The companion start method
 * packs the course extras into an intent, and onCreate reads them back, builds the listeners,
 * player and timers, binds the course info and prepares the audio. Control flows from the
 * controller's onStart to startTraining, through the countdown ticks, to setProgressText on every
 * progress tick, and ends in finishTraining. The fields training, videoStarted, durationSeconds
 * and progressAnimator are shared by every listener, and most pause and resume helpers return
 * early unless training is true.
 */
package com.norbefen.money.cn.health.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.bean.HealthInfo
import com.norbefen.money.cn.health.widget.HealthVideoControllView
import com.norbefen.money.cn.utils.SecondTimer
import com.norbefen.money.cn.widget.AutoSplitTextView
import app.telemetry.ActionTracker
import app.telemetry.AudioPlayer
import app.telemetry.BaseScreen
import app.telemetry.CommonLRDialog
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.DrinkCallback
import app.telemetry.FileDownloader2
import app.telemetry.HealthFinishDialog
import app.telemetry.HealthHelper
import app.telemetry.HealthItemProvider
import app.telemetry.Logger8
import app.telemetry.MusicPlayer2
import app.telemetry.SpeechHelper
import app.telemetry.StringDecryptor
import app.telemetry.TypefaceCache
import kotlin.math.abs

/**
 * All session state lives in mutable fields, and resetState puts them back to the pre-start values
 * when the user switches course or opens the list, so the screen is reused rather than recreated.
 */
class HealthVideoActivity : BaseScreen() {

    companion object {
        /**
         * Compared with the type extra in onCreate, only an exact match makes the toggle and list
         * buttons visible and shows contentTitleView in place of tv_title.
         */
        @JvmField
        val TYPE_TRAINING = StringDecryptor.decode("")
        @JvmField
        val TYPE_RELAX = StringDecryptor.decode("")
        /**
         * Prefix for both timer ids below; the tick listener in initTimer tells the two timers
         * apart only by comparing against these strings.
         */
        private val CLASS_TAG = HealthVideoActivity::class.java.simpleName
        // 动作计时定时器 TAG
        private val PROGRESS_TIMER_ID = CLASS_TAG + StringDecryptor.decode("")
        // 开始训练倒计时定时器 TAG
        private val COUNTDOWN_TIMER_ID = CLASS_TAG + StringDecryptor.decode("")

        /**
         * Does nothing when context is null, and type may be null, in which case the screen
         * behaves as the non-training kind.
         */
        fun start(
            context: Context?,
            id: String,
            duration: Int,
            info: HealthInfo,
            action: String,
            type: String?
        ) {
            if (context != null) {
                val intent = Intent(context, HealthVideoActivity::class.java).apply {
                    putExtra(StringDecryptor.decode(""), id)
                    putExtra(StringDecryptor.decode(""), duration)
                    // 运动信息
                    putExtra(StringDecryptor.decode(""), info)
                    putExtra(StringDecryptor.decode(""), action)
                    putExtra(StringDecryptor.decode(""), type)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Type extra from the intent, possibly null; it drives isTrainingType, the page-view report
     * and the markShown check in finishTraining.
     */
    private var category: String? = null

    // 播放器
    private var player: SimpleExoPlayer? = null
    // 卡路里
    private var rating: Float = 0f
    // 训练音频管理
    private var trainingTimer: AudioPlayer? = null
    // 训练结果弹框
    private var resultDialog: HealthFinishDialog? = null
    // 退出弹框
    private var exitDialog: CommonLRDialog? = null

    // 是否已经开始播放视频
    private var videoStarted: Boolean = false
    // 是否为训练动作
    private var isTrainingType: Boolean = false
    // 训练中
    private var training = false
    // 当前运动项目 id
    private var courseId: String = ""
    // 运动时长 默认2分钟
    private var durationSeconds: Int = 2 * 60

    // 运动名称
    private var title: String = ""

    // 视频播放地址
    private var videoUrl: String = ""

    /**
     * Replaced on every startProgressAnimation and cancelled on pause, reset, finish and destroy,
     * so at most one animation drives the bar at a time.
     */
    private var progressAnimator: ObjectAnimator? = null

    // 文件下载器
    private var loadingState: FileDownloader2 = FileDownloader2()

    // 每秒定时器
    private val secondTimer: SecondTimer = SecondTimer()
    // 进度条放大精度
    private val progressScale = 10

    /**
     * Setup order matters: initPlayer has to run before bindHealthInfo, because playVideo attaches
     * and prepares the player, and initTimer has to run before any countdown can tick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_video)
        // 状态栏设置
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        // 当前动作类型
        category = intent.getStringExtra(StringDecryptor.decode(""))
        // 运动名称
        title = intent.getStringExtra(StringDecryptor.decode(""))!!
        // 运动时长(分钟)
        durationSeconds = intent.getIntExtra(StringDecryptor.decode(""), 0) * 60
        // 动作信息
        val healthInfo: HealthInfo? = intent.getParcelableExtra(StringDecryptor.decode(""))
        courseId = intent.getStringExtra(StringDecryptor.decode("")) ?: ""

        // Any other type, including null, hides btnToggle and btnAll and swaps which title view is
        // visible.
        isTrainingType = category == TYPE_TRAINING

        // 检测是否需要隐藏切换以及全部按钮
        findViewById<View>(R.id.btnToggle)?.isVisible = isTrainingType
        findViewById<View>(R.id.btnAll)?.isVisible = isTrainingType
        findViewById<TextView>(R.id.tv_title)?.isVisible = !isTrainingType
        findViewById<TextView>(R.id.contentTitleView)?.isVisible = isTrainingType
        // If initPlayer ran after bindHealthInfo, player would still be null there, and
        // playVideo's player?. calls would skip preparing the video without any error.
        initListeners()
        initPlayer()
        initTimer()

        // 训练准备 字体
        findViewById<TextView>(R.id.tv_down_count)!!.typeface =
            TypefaceCache.loadTypeface(this, StringDecryptor.decode(""))
        // 训练进度 字体
        findViewById<TextView>(R.id.tv_video_progress)!!.typeface = TypefaceCache.loadTypeface(
            this, StringDecryptor.decode("")
        )

        // Must be assigned before bindHealthInfo, which plays videoUrl rather than reading
        // info.path itself.
        videoUrl = healthInfo?.path ?: ""
        // 绑定视频和动作信息
        bindHealthInfo(healthInfo)
        // Called with shouldDelayResume false, so a download error only resumes the audio if
        // training is already true, which it is not yet at this point.
        startTrainingSession()
        MusicPlayer2.INSTANCE.stopPlayback()
        trackPageView()
    }

    /**
     * 绑定数据和资源
     */
    @SuppressLint("SetTextI18n")
    private fun bindHealthInfo(info: HealthInfo?) {
        // The video starts first; if there is no network, playVideo shows a toast and leaves
        // videoStarted false, so startTraining tries again later.
        playVideo(this, videoUrl)
        // 动作名称
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.contentTitleView)?.text = title

        // 动作描述
        findViewById<AutoSplitTextView>(R.id.astv_description)?.text = info?.description
        // 卡路里可预估
        rating = info?.calorie ?: 0f

        // Each list item goes on its own line, and trim drops the trailing newline; for example
        // [a, b] builds "a\nb\n" and shows "a\nb". A null info or list gives an empty string. The
        // two blocks below follow the same pattern.
        val apply = info?.apply?.let {
            StringBuilder().apply {
                it.forEach {
                    append(it)
                    append("\n")
                }
            }.toString().trim()
        } ?: ""
        // 使用场景
        findViewById<AutoSplitTextView>(R.id.astv_apply)?.text = apply
        val suggestions = info?.suggestions?.let {
            StringBuilder().apply {
                it.forEach {
                    append(it)
                    append("\n")
                }
            }.toString().trim()
        } ?: ""
        findViewById<AutoSplitTextView>(R.id.astv_suggestions)?.text = suggestions

        val attentions = info?.attentions?.let {
            StringBuilder().apply {
                it.forEach {
                    append(it)
                    append("\n")
                }
            }.toString().trim()
        } ?: ""
        findViewById<AutoSplitTextView>(R.id.astv_attentions)?.text = attentions
        // 时间进度指示
        findViewById<ProgressBar>(R.id.pb_training)!!.max = durationSeconds * progressScale
    }

    // 页面指标上报
    private fun trackPageView() {
        // category may be null here; courseId is at worst empty because onCreate defaults it.
        ActionTracker.instance.reportTwoStrings(courseId, category)
    }

    // 播放视频
    private fun playVideo(context: Context, videoPath: String?) {
        // When offline, returns before touching videoStarted, the mask or the player.
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.show(context.applicationContext, getString(R.string.network_error2))
            return
        }
        // Set before loading so startTraining does not prepare the video a second time. The mask
        // and spinner cover the player until the ready-state listener hides them.
        videoStarted = true
        findViewById<View>(R.id.view_mask_w)?.isVisible = true
        showLoading()
        // Every caller passes videoUrl, which is a non-null String, so this block runs whenever
        // the device is online.
        videoPath?.let {
            val factory = DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, StringDecryptor.decode(""))
            )
            val source = ProgressiveMediaSource.Factory(factory)
                .createMediaSource(Uri.parse(it))
            // The clip repeats without end, so the session ends only through the progress timer,
            // never at the end of the video.
            val sourceWrapper = LoopingMediaSource(source)
            findViewById<PlayerView>(R.id.health_player)?.player = player
            // Playback is controlled through hvc_controller, not the PlayerView's own controls.
            findViewById<PlayerView>(R.id.health_player)?.useController = false
            player?.prepare(sourceWrapper)
            // 自动播放视频
            player?.setPlayWhenReady(true)
        }
    }

    private fun initPlayer() {
        // 轨道选择器
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(trackSelectionFactory)
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)

        // 添加监听
        player?.addListener(object : Player.EventListener {
            // Any playback error shows a toast and closes the screen, with no retry.
            override fun onPlayerError(error: ExoPlaybackException) {
                CustomToast.show(applicationContext, getString(R.string.player_error))
                finish()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // 3 is Player.STATE_READY. Other states, buffering included, fall through to
                    // the empty branch, so a later rebuffer does not show the mask or spinner
                    // again.
                    3 -> {
                        // 视频加载完毕
                        findViewById<View>(R.id.view_mask_w)?.postDelayed({
                            // The mask has to be hidden before hideLoading runs, because
                            // hideLoading returns early while the mask is still visible.
                            findViewById<View>(R.id.view_mask_w)?.isVisible = false
                            hideLoading()
                        }, 300)
                    }

                    else -> {}
                }
            }
        })
        // Created here so startTrainingSession, which runs later in onCreate, finds a non-null
        // audio player.
        trainingTimer = AudioPlayer()
    }

    /**
     * If the audio file is already downloaded, it calls play(true) at once. Otherwise, only when
     * online, it starts a download through loadingState; offline it does nothing.
     * shouldDelayResume is true only when called from startTraining.
     */
    private fun startTrainingSession(shouldDelayResume: Boolean = false) {
        val downloadRequestStartTime = System.currentTimeMillis()
        trainingTimer?.apply {
            if (isDownloaded()) {
                play(true)
            } else {
                if (DeviceInfo4.isNetworkConnected(this@HealthVideoActivity)) {
                    loadingState.download(
                        StringDecryptor.decode(""),
                        object : DrinkCallback {
                            override fun onProgress(progress: Int) {}
                            override fun onStart() {
                                showLoading()
                            }

                            override fun onFinish() {
                                hideLoading()
                            }

                            // Only this callback calls play and resumeTimer; onFinish just hides
                            // the spinner.
                            override fun onError(errMsg: String) {
                                play(true)
                                if (shouldDelayResume) {
                                    // abs keeps elapsed non-negative if the wall clock moved
                                    // backwards during the request.
                                    val elapsed = abs(System.currentTimeMillis() - downloadRequestStartTime)
                                    val minDelay = 5500L
                                    // Resume happens no sooner than 5500 ms after the request. For
                                    // example, an error after 2000 ms posts resumeTimer with a
                                    // delay of 3500 ms, while an error after 6000 ms resumes at
                                    // once. resumeTimer still checks training and the download
                                    // state itself.
                                    if (elapsed >= minDelay) {
                                        resumeTimer()
                                    } else {
                                        val delay = minDelay - elapsed
                                        window.decorView.postDelayed({
                                            resumeTimer()
                                        }, delay)
                                    }
                                } else if (training) {
                                    resumeTimer()
                                }
                                hideLoading()
                            }
                        })
                }
            }
        }
    }

    /**
     * 显示视频加载进度条
     */
    private fun showLoading() {
        // A no-op once the screen is finishing or destroyed, or when the spinner is already
        // showing, so repeated calls from video loading and downloading do not call show() twice.
        if (isFinishing || isDestroyed) return
        val loadingView =
            findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)
        if (loadingView != null && loadingView.visibility == View.VISIBLE) return
        findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.isVisible =
            true
        findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.show()
    }

    /**
     * 隐藏视频加载进度条操作
     */
    private fun hideLoading() {
        // Acts only while the spinner is visible and loadingState reports no download, and only
        // after the mask is hidden; otherwise the spinner stays up until a later caller such as
        // the download's onFinish tries again.
        if ((findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.visibility
                ?: View.GONE) == View.VISIBLE && !loadingState.isDownloading()
        ) {
            val maskView = findViewById<View>(R.id.view_mask_w)
            if (maskView == null || maskView.visibility == View.VISIBLE) return
            findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.hide()
            findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.isVisible =
                false
        }
    }

    /**
     * 初始化控件监听回调
     */
    private fun initListeners() {
        // Same rule as onBackPressed: while the controller reports playing, the exit dialog is
        // shown; otherwise the exit is reported and the screen closes.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            if (findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.isPlaying()) {
                showExitDialog(StringDecryptor.decode(""))
            } else {
                ActionTracker.instance.reportTwoStringsAlt(
                    StringDecryptor.decode(""),
                    courseId
                )
                finish()
            }
        }

        // 播放控制按钮监听
        findViewById<HealthVideoControllView>(R.id.hvc_controller)?.setOnHealthListener(object :
            HealthVideoControllView.HealthControlListener {
            override fun onStart() {
                ActionTracker.instance.reportStringSix(courseId)
                // 开始训练，倒计时 3s
                startTraining()
            }

            // Pauses the video, both timers, the bar animation and the training audio together, so
            // the bar and the timer stay in step.
            override fun onPause() {
                // 暂停视频
                pausePlayer()
                // 停止计时器
                setTimersActive(false)
                // 停止进度条动画
                stopProgressAnimation()
                // 暂停倒计时音频
                pauseCountdown()
            }

            // Both startProgressAnimation and resumeTimer return early unless training is true, so
            // during the countdown this resumes only the video and the timers.
            override fun onPlay() {
                // 恢复视频播放
                resumePlayer()
                // 恢复计时器
                stopTimers()
                // 恢复进度条动画
                startProgressAnimation()
                // 恢复音频播放
                resumeTimer()
            }

            override fun onStop() {
                // 显示结束操作弹框
                showExitDialog(StringDecryptor.decode(""))
            }
        })

        // 下一个运动处理
        findViewById<View>(R.id.btnToggle)!!.setOnClickListener {
            // resetState clears the timers, audio and progress first; then bindHealthInfo replays
            // the new video and sets the bar's max for the new duration.
            resetState()
            val next = HealthItemProvider.nextItem()
            courseId = next.id
            title = next.action
            // The next item's duration is in minutes, like the intent extra; for example 3 becomes
            // 180 seconds.
            durationSeconds = next.duration * 60
            videoUrl = next.info.path ?: ""
            bindHealthInfo(next.info)
            ActionTracker.instance.reportStringSeven(courseId)
        }

        // 运动列表查看
        findViewById<View>(R.id.btnAll)!!.setOnClickListener {
            // Resets the session before opening the list but keeps this screen open.
            resetState()
            HealthListActivity.start(this, StringDecryptor.decode(""))
            ActionTracker.instance.reportEmptyEight()
        }
    }

    /**
     * Returns the screen to its pre-start state without closing it.
     */
    private fun resetState() {
        // 显示初始状态
        findViewById<HealthVideoControllView>(R.id.hvc_controller).showInit()
        // 停止计时器
        setTimersActive(false)
        // 停止进度条动画
        stopProgressAnimation()
        // 暂停倒计时音频
        pauseCountdown()

        // Cancels the animator even when stopProgressAnimation above skipped it because training
        // was false.
        progressAnimator?.cancel()
        SpeechHelper.stop()
        // Releases the audio player, then calls play(true) again when the file is downloaded, as
        // startTrainingSession does.
        trainingTimer?.releasePlayer()
        trainingTimer?.apply {
            if (isDownloaded()) {
                play(true)
            }
        }

        findViewById<TextView>(R.id.tv_down_count)?.text = ""
        videoStarted = false
        // Must stay after pauseCountdown and stopProgressAnimation above, because both return
        // early once training is false.
        training = false
        // 停止计时器
        secondTimer.stop(PROGRESS_TIMER_ID)
        secondTimer.stop(COUNTDOWN_TIMER_ID)
        // bindHealthInfo assigns the calorie value again when the next course is bound.
        rating = 0f
        findViewById<TextView>(R.id.tv_video_progress)!!.text = StringDecryptor.decode(
            ""
        )
        findViewById<ProgressBar>(R.id.pb_training)?.progress = 0
    }

    // 暂停播放
    private fun pausePlayer() {
        player?.setPlayWhenReady(false)
    }

    // 继续播放
    private fun resumePlayer() {
        player?.setPlayWhenReady(true)
    }

    private fun startTraining() {
        // 如果没有播放视频,则初始化播放并开始播放
        if (!videoStarted) {
            // Covers the case where the first playVideo in onCreate returned early because the
            // device was offline.
            playVideo(this, videoUrl)
        }
        // 检测是否需要播放训练声音文件
        val shouldDelay =
            (trainingTimer == null || !trainingTimer!!.isDownloaded()) && !loadingState.isDownloading()
        // 准备训练音频
        if (shouldDelay) {
            // Runs only when the audio is not downloaded and no download is in progress; passing
            // true makes a download error resume the audio no sooner than 5500 ms after this call.
            startTrainingSession(true)
        }

        SpeechHelper.speak(getString(R.string.start_training))
        // 开始3s 倒计时
        secondTimer.create(COUNTDOWN_TIMER_ID, 3, true)
        // Ticks every 1000 ms. The tick listener speaks and shows each nonzero value and starts
        // training when the timer reports 0.
        secondTimer.start(COUNTDOWN_TIMER_ID, 1000)
    }

    /**
     * A single listener serves both timers; runOnUiThread moves each tick's view updates onto the
     * main thread, and ticks arriving after finish are dropped.
     */
    private fun initTimer() {
        secondTimer.setTickListener { timerId, progress ->
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                when (timerId) {
                    PROGRESS_TIMER_ID -> {
                        setProgressText(progress.toInt())
                    }

                    COUNTDOWN_TIMER_ID -> { // 开始训练 3s 倒计时
                        // training is set before starting the progress timer, resumeTimer and
                        // startProgressAnimation, because the last two do nothing while training
                        // is false.
                        if (progress == 0L) {
                            // 开始训练
                            secondTimer.resume(timerId)
                            training = true
                            secondTimer.start(PROGRESS_TIMER_ID)
                            resumeTimer()
                            // Calls proceed on both timer ids, the same call onPlay makes when
                            // resuming.
                            stopTimers()
                            // 开始进度条动画
                            startProgressAnimation()
                            // Clears the countdown digit so it does not stay over the running
                            // video.
                            findViewById<TextView>(R.id.tv_down_count)!!.text = ""
                        } else {
                            Logger8.d(StringDecryptor.decode("") + progress)
                            SpeechHelper.speak(progress.toString())
                            findViewById<TextView>(R.id.tv_down_count)?.text = progress.toString()
                        }
                    }
                }
            }
        }
        // The progress timer has to exist before the countdown reaches 0, where
        // start(PROGRESS_TIMER_ID) is called on it.
        secondTimer.create(PROGRESS_TIMER_ID)
    }

    /**
     * Calls proceed on both ids; used by onPlay and at the end of the countdown.
     */
    private fun stopTimers() {
        secondTimer.proceed(PROGRESS_TIMER_ID)
        secondTimer.proceed(COUNTDOWN_TIMER_ID)
    }

    // 控制定时器
    private fun setTimersActive(active: Boolean) {
        // true clears the listener with setListener(null) and then calls resume on both ids, which
        // finishTraining and onDestroy use; false pauses both, which pause, reset and the exit
        // dialog use.
        if (active) {
            secondTimer.setListener(null)
            secondTimer.resume(PROGRESS_TIMER_ID)
            secondTimer.resume(COUNTDOWN_TIMER_ID)
        } else {
            secondTimer.pause(PROGRESS_TIMER_ID)
            secondTimer.pause(COUNTDOWN_TIMER_ID)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressText(progress: Int) {
        // progress is elapsed seconds; for example 125 gives minutes 2 and seconds 5, each
        // formatted with its pattern and joined by the separator.
        val seconds = progress % 60
        val minutes = progress / 60
        findViewById<TextView>(R.id.tv_video_progress)?.let {
            val minuteStr = String.format(StringDecryptor.decode(""), minutes)
            val separator = StringDecryptor.decode("")
            val secondStr = String.format(StringDecryptor.decode(""), seconds)
            it.text = "$minuteStr$separator$secondStr"
        }
        // With a 120-second course, the end cue is spoken at 118 and finishTraining runs at 120.
        // Because the check is >=, a duration of 0 finishes on the first tick.
        if (progress == durationSeconds - 2) {
            SpeechHelper.speak(getString(R.string.health_end))
        }
        if (progress >= durationSeconds) {
            finishTraining()
        }
    }

    // 开始进度条动画
    private fun startProgressAnimation() {
        // Does nothing during the countdown, so onPlay cannot start the bar before training
        // begins.
        if (!training) return
        progressAnimator?.cancel()
        // The bar counts in tenths of a second, since its max is durationSeconds times
        // progressScale. For example, 120 s with 30 s elapsed animates from about 300 to 1200 over
        // 90000 ms; a null elapsed value counts as 0.
        val currentProgress = findViewById<ProgressBar>(R.id.pb_training)!!.progress
        val maxProgress = findViewById<ProgressBar>(R.id.pb_training)!!.max
        val totalDuration = durationSeconds.toLong()
        // 剩余训练时间
        val remainingDuration =
            (totalDuration - (secondTimer.elapsedSeconds(PROGRESS_TIMER_ID) ?: 0L)) * 1000
        progressAnimator = ObjectAnimator.ofInt(
            findViewById<ProgressBar>(R.id.pb_training),
            StringDecryptor.decode(""),
            currentProgress, maxProgress
        ).apply {
            duration = remainingDuration
        }
        progressAnimator?.start()
    }

    private fun stopProgressAnimation() {
        // Does nothing before training starts, when no animator is running for this session.
        if (!training) return
        progressAnimator?.cancel()
    }

    // 完成训练操作
    private fun finishTraining() {
        // 停止计时器
        setTimersActive(true)
        // 停止动画
        stopProgressAnimation()
        // 同步进度条
        findViewById<ProgressBar>(R.id.pb_training)?.apply {
            // Snaps the bar to full after the animation is cancelled, so it ends at max even if
            // the animation stopped short.
            progress = findViewById<ProgressBar>(R.id.pb_training)!!.max
        }
        // 暂停音频播放
        pauseCountdown()
        // 显示训练结果弹框
        showResultDialog()
        if (category == StringDecryptor.decode("") ||
            category == StringDecryptor.decode("") ||
            category == TYPE_TRAINING ||
            category == TYPE_RELAX ||
            category == StringDecryptor.decode("")
        ) {
            HealthHelper.markShown(StringDecryptor.decode(""))
        }
    }

    // 训练结果弹框
    private fun showResultDialog() {
        // Dismisses any earlier result dialog before building a new one, so two never stack.
        resultDialog?.dismiss()
        resultDialog = HealthFinishDialog(this).apply {
            // 传入动作名称
            setSubtitle(title)
            // 传入今日统计次数
            setSubtitle(HealthHelper.incrementDailyCount(courseId))
            // 传入动作时长
            setDurationSeconds(durationSeconds)
            // 记录卡路里消耗
            setCalories(rating)
            // Confirming the result closes the whole screen.
            setOkListener(View.OnClickListener {
                finish()
            })
            show()
        }
        ActionTracker.instance.reportStringFour(courseId)
    }

    // 开始播放训练音频
    private fun resumeTimer() {
        // The audio plays only when all three conditions hold: the file is downloaded, no download
        // is running and training is under way.
        if (trainingTimer?.isDownloaded() == true && !loadingState.isDownloading() && training) {
            trainingTimer?.startPlayback()
        }
    }

    // 暂停训练音频
    private fun pauseCountdown() {
        // Does nothing before training starts, when the training audio has not been started by
        // resumeTimer.
        if (!training) return
        trainingTimer?.pausePlayback()
    }

    /**
     * Pauses the video, timers, bar and audio before asking. The dialog is created once and
     * reused, with its texts and listener set again on each call.
     */
    private fun showExitDialog(source: String) {
        ActionTracker.instance.reportStringFive(source)
        pausePlayer()
        setTimersActive(false)
        stopProgressAnimation()
        pauseCountdown()
        if (exitDialog == null) {
            exitDialog = CommonLRDialog(
                "",
                true, this
            )
        }
        exitDialog?.apply {
            setTitles(getString(R.string.training_exit), "")
            setLeftText(getString(R.string.logout_exit))
            setRightText(getString(R.string.dialog_training_continue))
            setListener(object : CommonLRDialog.Listener {
                override fun onLeftClick() {
                    ActionTracker.instance.reportEmptyAlt()
                    finish()
                }

                // Does not resume the player or timers itself; it only calls setTrainPlay(true) on
                // the controller view.
                override fun onRightClick() {
                    ActionTracker.instance.reportEmptyTwo()
                    this@HealthVideoActivity.findViewById<HealthVideoControllView>(R.id.hvc_controller)
                        ?.setTrainPlay(true)
                }
            })
            show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Mirrors the back icon, but calls super instead of finish.
     */
    override fun onBackPressed() {
        if (findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.isPlaying()) {
            showExitDialog(StringDecryptor.decode(""))
        } else {
            ActionTracker.instance.reportTwoStringsAlt(
                StringDecryptor.decode(""),
                courseId
            )
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the player first. pauseCountdown and stopProgressAnimation below only take
        // effect when training is true, so the animator is also cancelled directly.
        releasePlayer()
        setTimersActive(true)
        stopProgressAnimation()
        pauseCountdown()
        progressAnimator?.cancel()
        exitDialog?.dismiss()
        resultDialog?.dismiss()
        SpeechHelper.stop()
        trainingTimer?.releasePlayer()
        super.onDestroy()
    }

    private fun releasePlayer() {
        player?.apply {
            stop()
            release()
        }
        // Clearing the reference turns any later player?. call into a no-op instead of a call on a
        // released player.
        player = null
    }
}
