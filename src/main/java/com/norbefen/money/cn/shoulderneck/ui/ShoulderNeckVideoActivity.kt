/*
 * Runs a timed shoulder-and-neck training session: a looping exercise video plays under a 3-second
 * spoken countdown, followed by a timer that drives the remaining-time text, a progress bar and
 * the per-action labels. onCreate reads the package from the intent and prepares ExoPlayer at
 * once. Training only begins once both the player reports ready and the user has pressed start on
 * the controller view, whichever happens last. The boolean fields record how far the session has
 * progressed and gate each other's effects. When the timer passes the package's total duration,
 * the screen opens a follow-up screen chosen by the source extra and closes.
 */
package com.norbefen.money.cn.shoulderneck.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.health.widget.HealthVideoControllView
import com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity
import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckAction
import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckPackage
import com.norbefen.money.cn.utils.SecondTimer
import com.norbefen.money.cn.widget.PieceProgressBar
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import app.telemetry.BaseScreen
import app.telemetry.CommonLRDialog
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import app.telemetry.CustomToast
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.telemetry.DeviceInfo4
import app.telemetry.EventTracker9
import com.google.android.exoplayer2.ExoPlayerFactory
import app.telemetry.HealthHelper
import app.telemetry.Logger8
import com.google.android.exoplayer2.source.MediaSource
import app.telemetry.MusicPlayer2
import com.google.android.exoplayer2.Player
import app.telemetry.PlanStateManager
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import app.telemetry.SpeechHelper
import app.telemetry.StringUtils3
import app.telemetry.TypefaceCache
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.SimpleExoPlayer

class ShoulderNeckVideoActivity : BaseScreen() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shoulder_neck_video)
        val bar: ImmersionBar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.white)
        bar.fitsSystemWindows(true)
        bar.statusBarDarkFont(true)
        bar.init()
        // The package extra must be present. A null parcel makes the non-null cast on the next
        // line throw.
        val parcel: Parcelable? = intent.getParcelableExtra(StringUtils3.decode(""))
        shoulderNeckPackage = parcel as ShoulderNeckPackage
        val from: String? = intent.getStringExtra(StringUtils3.decode(""))
        fromSource = from ?: ""
        entryType = intent.getStringExtra(StringUtils3.decode(""))
        // Only a local entry type shows the toggle and all buttons and hides the title; the two
        // visibility blocks below apply this flag in opposite directions.
        isLocal = StringUtils3.decode("").equals(entryType)
        val btn: View? = findViewById<View>(R.id.btnToggle)
        if (btn != null) {
            btn.isVisible = isLocal
        }
        val btnAll: View? = findViewById<View>(R.id.btnAll)
        if (btnAll != null) {
            btnAll.isVisible = isLocal
        }
        val title: View? = findViewById<TextView>(R.id.tv_title)
        if (title != null) {
            title.isVisible = !isLocal
        }
        // Listeners and the player must exist before preparePlayback attaches the player to the
        // view and starts loading.
        setupListeners()
        initPlayer()
        initTimer()
        val ctx: Context = this
        // Loading starts here without waiting for the user. If the network is down it returns
        // early with hasStarted still false, and onResumeTraining retries later.
        preparePlayback(ctx)
        findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.setEnablePause(false)
        findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.setStartText(getString(R.string.shoulder_neck_video_start))
        findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.setProgressTextGravityCenter(true)
        val tvDownCount: TextView = findViewById(R.id.tv_down_count)
        tvDownCount.setTypeface(TypefaceCache.loadTypeface(ctx, StringUtils3.decode("")))
        val tvProgress: TextView = findViewById(R.id.tv_video_progress)
        tvProgress.setTypeface(TypefaceCache.loadTypeface(ctx, StringUtils3.decode("")))
        bindPackageViews()
        // Packages with several actions are logged without an entry type; a single-action package
        // is logged with it.
        if (shoulderNeckPackage.actions.size > 1) {
            EventTracker9.INSTANCE.logEvent2()
        } else {
            EventTracker9.INSTANCE.logEvent2(entryType)
        }
        MusicPlayer2.INSTANCE.stopPlayback()
    }

    /**
     * Fills the static views from the package before playback. The remaining-time text starts at
     * the full duration, and the pet popup is scheduled when a tip exists.
     */
    private fun bindPackageViews() {
        updateProgressText(shoulderNeckPackage.totalDurationSeconds)
        val title: TextView = findViewById(R.id.tv_title)
        title.setText(shoulderNeckPackage.title)
        val pbTraining: ProgressBar = findViewById(R.id.pb_training)
        // The bar is scaled by 100 so the progress animator moves smoothly. For example, a
        // 90-second package gives a max of 9000.
        pbTraining.max = shoulderNeckPackage.totalDurationSeconds * 100
        val pbTrain: PieceProgressBar = findViewById(R.id.pieceProgressBar)
        // Builds one level per action boundary, 10 apart. Three actions give [0, 10, 20, 30],
        // matching setCurrent(10 * (index + 1)) during play and actions.size * 10 at finish.
        pbTrain.setMLevelValues(IntArray(shoulderNeckPackage.actions.size + 1) { it * 10 })
        val pbTrain2: PieceProgressBar = findViewById(R.id.pieceProgressBar)
        pbTrain2.visibility = if (shoulderNeckPackage.actions.size != 1) View.VISIBLE else View.GONE
        if (shoulderNeckPackage.tip.isNullOrBlank()) {
            findViewById<TextView>(R.id.petPopupText)?.isVisible = false
        } else {
            findViewById<TextView>(R.id.petPopupText)?.setText(shoulderNeckPackage.tip)
            // The tip pops in after 300 ms and is hidden at 5000 ms. onResumeTraining clears both
            // callbacks if the user starts sooner.
            handler.postDelayed({ showPetPopup() }, 300)
            handler.postDelayed({ hidePetPopup() }, 5000)
        }
        val petView: ImageView = findViewById(R.id.petView)
        petView.visibility = if (shoulderNeckPackage.actions.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Wires the controller view's start, pause and play events and the buttons to this screen's
     * player, timer and animation helpers.
     */
    private fun setupListeners() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(BackClickListener())
        findViewById<HealthVideoControllView>(R.id.hvc_controller)
            ?.setOnHealthListener(object : HealthVideoControllView.HealthControlListener {
                override fun onStart() {
                    onResumeTraining()
                }

                override fun onPause() {
                    // Pausing stops the video, pauses both timers and cancels the bar animation
                    // together, so the bar and time text freeze at the same point.
                    pausePlayer()
                    setTimersEnabled(false)
                    pauseProgressAnimation()
                }

                override fun onPlay() {
                    resumePlayer()
                    stopTimers()
                    startProgressAnimation()
                }

                override fun onStop() {
                }
            })
        findViewById<TextView?>(R.id.petPopupText)
            ?.setOnClickListener(PetPopupClickListener())
        findViewById<View>(R.id.btnToggle)!!.setOnClickListener(ToggleClickListener())
        findViewById<View>(R.id.btnAll)!!.setOnClickListener(AllClickListener())
    }

    /**
     * Returns the screen to its pre-start state without releasing the player. It clears every
     * progress flag and removes both timers, so the next start runs the full countdown again.
     */
    private fun resetTraining() {
        findViewById<HealthVideoControllView>(R.id.hvc_controller)
            .showInit()
        setTimersEnabled(false)
        pauseProgressAnimation()
        progressAnimator?.cancel()
        SpeechHelper.stop()
        findViewById<TextView>(R.id.tv_down_count)?.setText("")
        hasStarted = false
        resumeOnReady = false
        trainingStarted = false
        resumed = false
        animationEnabled = false
        // Removing the timers drops their tick state. The next startTraining adds the countdown
        // timer afresh.
        secondTimer.remove(START_TIMER_TAG)
        secondTimer.remove(COUNTDOWN_TIMER_TAG)
        timerRunning = false
        nearlyDone = false
        updateProgressText(shoulderNeckPackage.totalDurationSeconds)
        findViewById<ProgressBar>(R.id.pb_training)?.progress = 0
    }

    /**
     * Creates the player and its listener. The listener turns the ready state into the start of
     * training and turns position changes into per-action UI updates.
     */
    private fun initPlayer() {
        val adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory =
            AdaptiveTrackSelection.Factory()
        val trackSelector: DefaultTrackSelector =
            DefaultTrackSelector(adaptiveTrackSelectionFactory)
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        player?.addListener(object : Player.EventListener {
            // Ensures the first ready event seeks to the start of the first action only once;
            // later ready events, such as after buffering, leave the position alone.
            private var seekedToStart: Boolean
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3: the player is ready to play
                if (playbackState == 3) {
                    resumeOnReady = true
                    // Stays true unless this ready event already performed the seek below, in
                    // which case startTraining is told not to seek a second time.
                    var ignoreDelayed: Boolean = true
                    // The mask and loading spinner are hidden after a 300 ms delay, not
                    // immediately.
                    findViewById<View>(R.id.view_mask_w)?.postDelayed({
                        findViewById<View>(R.id.view_mask_w)?.isVisible = false
                        findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.hide()
                        findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.isVisible =
                            false
                    }, 300)
                    if (!seekedToStart) {
                        if (shoulderNeckPackage.actions.isNotEmpty()) {
                            seekedToStart = true
                            player?.seekTo(0)
                            ignoreDelayed = false
                        }
                    }
                    // Training starts here only if the user already pressed start. Otherwise
                    // onResumeTraining starts it later, using resumeOnReady.
                    if (resumed) {
                        startTraining(ignoreDelayed)
                    }
                }
            }

            // Finds the playing action by comparing the player's current tag with each action id.
            // The tag is set from action.id in preparePlayback. With no match the index stays 0
            // and the action stays null, so updateActionView does nothing.
            private fun updatePieceProgress() {
                var index: Int = 0
                var currentAction: ShoulderNeckAction? = null
                for (i in 0 until shoulderNeckPackage.actions.size) {
                    if (shoulderNeckPackage.actions[i].id == player?.currentTag) {
                        index = i
                        currentAction = shoulderNeckPackage.actions[i]
                        break
                    }
                }
                // The segment bar only advances while the timer animation runs and before the
                // closing message. For example, the second action (index 1) sets 20.
                if (timerRunning && !nearlyDone) {
                    findViewById<PieceProgressBar>(R.id.pieceProgressBar)
                        ?.setCurrent(10 * (index + 1))
                }
                updateActionView(currentAction, index, shoulderNeckPackage.actions.size)
                Logger8.log(StringUtils3.decode("") + currentAction)
            }

            // Called when playback moves between concatenated sources or loops back, which is how
            // the current action is detected.
            override fun onPositionDiscontinuity(reason: Int) {
                updatePieceProgress()
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                CustomToast.show(applicationContext, getString(R.string.player_error))
                finish()
            }

            init {
                this.seekedToStart = false
            }
        })
    }

    /**
     * Builds one progressive source per action, tagged with the action id. It joins several
     * sources into an atomic concatenation and wraps the result in a looping source. The video
     * therefore never ends by itself; only the timer finishes the session.
     */
    private fun preparePlayback(context: Context) {
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast.show(
                context.applicationContext,
                getString(R.string.network_error2)
            )
            return
        }
        // Marked started before the empty-actions check. An empty package still shows the loading
        // mask but never prepares the player, so the ready event never fires.
        hasStarted = true
        findViewById<View>(R.id.view_mask_w)?.isVisible = true
        val loadingView: ContentLoadingProgressBar? =
            findViewById<ContentLoadingProgressBar?>(R.id.video_loading_view)
        if (loadingView != null && loadingView.visibility != View.VISIBLE) {
            findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.isVisible = true
            findViewById<ContentLoadingProgressBar>(R.id.video_loading_view)?.show()
        }
        if (shoulderNeckPackage.actions.isEmpty()) return
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, StringUtils3.decode(""))
        )
        val list: MutableList<MediaSource> = ArrayList()
        for (i in shoulderNeckPackage.actions.indices) {
            val action: ShoulderNeckAction = shoulderNeckPackage.actions[i]
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .setTag(action.id).createMediaSource(Uri.parse(action.videoPath))
            list.add(mediaSource)
        }
        val source = if (list.size == 1) {
            list[0]
        } else {
            val concatenatingSource = ConcatenatingMediaSource(true)
            for (mediaSource in list) {
                concatenatingSource.addMediaSource(mediaSource)
            }
            concatenatingSource
        }
        findViewById<PlayerView>(R.id.health_player)?.setPlayer(player)
        findViewById<PlayerView>(R.id.health_player)?.useController = false
        // playWhenReady is true here, but startTraining pauses the player again once training
        // begins, until the countdown ends.
        player?.prepare(LoopingMediaSource(source))
        player?.playWhenReady = true
    }

    private fun resumePlayer() {
        // Blocks playback until the countdown has finished and set animationEnabled, so the
        // controller cannot resume the video during the countdown.
        if (!animationEnabled) return
        player?.playWhenReady = true
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    /**
     * Handles the controller's start event. It replaces any pending tip popup with the start
     * message and marks the user as ready. It then either retries loading, if the earlier attempt
     * never started, or starts training when the player is already ready.
     */
    private fun onResumeTraining() {
        // Drops every pending show and hide callback from bindPackageViews so the tip cannot pop
        // up over the start message.
        handler.removeCallbacksAndMessages(null)
        findViewById<TextView>(R.id.petPopupText)?.clearAnimation()
        findViewById<TextView>(R.id.petPopupText)?.isVisible = false
        if (!shoulderNeckPackage.startMsg.isNullOrBlank()) {
            findViewById<TextView>(R.id.petPopupText)?.setText(shoulderNeckPackage.startMsg)
            handler.post { showPetPopup() }
            handler.postDelayed({ hidePetPopup() }, 5000)
        }
        resumed = true
        if (!hasStarted) {
            val context: Context = this
            preparePlayback(context)
        } else if (resumeOnReady) {
            startTraining(true)
        }
        if (shoulderNeckPackage.actions.size > 1) {
            findViewById<PieceProgressBar>(R.id.pieceProgressBar)?.setCurrent(10)
            EventTracker9.INSTANCE.logEvent()
        } else {
            val action: ShoulderNeckAction? = shoulderNeckPackage.actions.firstOrNull()
            EventTracker9.INSTANCE.logEvent(action?.id, entryType)
        }
    }

    /**
     * Runs at most once per session; resetTraining clears the flag. It pauses the video, speaks
     * the start prompt and starts a 3-second countdown that ticks every 1000 ms.
     */
    private fun startTraining(ignoreDelayed: Boolean) {
        if (trainingStarted) return
        trainingStarted = true
        // Seeks to the first action unless the first ready event has just done so. This way the
        // video starts from the beginning after the countdown.
        if (ignoreDelayed) {
            if (shoulderNeckPackage.actions.isNotEmpty()) {
                player?.seekTo(0)
            }
        }
        pausePlayer()
        SpeechHelper.speak(getString(R.string.start_training))
        secondTimer.addTimer(COUNTDOWN_TIMER_TAG, 3, true)
        secondTimer.start(COUNTDOWN_TIMER_TAG, 1000)
    }

    /**
     * Installs one tick listener for both timers and switches on the tag. Ticks are moved to the
     * UI thread and ignored once the activity is finishing or destroyed.
     */
    private fun initTimer() {
        secondTimer.setTickListener { tag: String, remainSecond: Long ->
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                if (tag == START_TIMER_TAG) {
                    // The value reported for the start timer is treated as elapsed seconds by
                    // onProgressTick.
                    onProgressTick(remainSecond.toInt())
                } else if (tag == COUNTDOWN_TIMER_TAG) {
                    // When the countdown reaches zero, animationEnabled is set first, because both
                    // startProgressAnimation and resumePlayer return early without it.
                    if (remainSecond == 0L) {
                        secondTimer.resume(tag)
                        animationEnabled = true
                        secondTimer.start(START_TIMER_TAG)
                        stopTimers()
                        startProgressAnimation()
                        findViewById<TextView>(R.id.tv_down_count)!!.setText("")
                        resumePlayer()
                    } else {
                        // Each countdown value from 3 down to 1 is both spoken and shown large on
                        // screen.
                        SpeechHelper.speak(remainSecond.toString())
                        findViewById<TextView>(R.id.tv_down_count)?.setText(
                            remainSecond.toString()
                        )
                    }
                }
            }
        }
        secondTimer.addTimer(START_TIMER_TAG)
    }

    private fun stopTimers() {
        secondTimer.stop(START_TIMER_TAG)
        secondTimer.stop(COUNTDOWN_TIMER_TAG)
    }

    /**
     * true detaches the tick listener and then resumes both timers. It is used on finish and
     * destroy, so later ticks reach no listener. false pauses both timers.
     */
    private fun setTimersEnabled(enabled: Boolean) {
        if (enabled) {
            secondTimer.setTickListener(null)
            secondTimer.resume(START_TIMER_TAG)
            secondTimer.resume(COUNTDOWN_TIMER_TAG)
        } else {
            secondTimer.pause(START_TIMER_TAG)
            secondTimer.pause(COUNTDOWN_TIMER_TAG)
        }
    }

    /**
     * Example: with a 60-second package, elapsed 58 speaks the closing message and sets
     * nearlyDone. That freezes the action title and segment bar, and elapsed 60 or more finishes.
     * The message uses an exact match, so it plays only if a tick lands on that second.
     */
    private fun onProgressTick(elapsedSeconds: Int) {
        val remainingSeconds = shoulderNeckPackage.totalDurationSeconds - elapsedSeconds
        updateProgressText(remainingSeconds)
        if (elapsedSeconds == shoulderNeckPackage.totalDurationSeconds - 2) {
            SpeechHelper.speak(getString(R.string.health_end))
            nearlyDone = true
        }
        if (elapsedSeconds >= shoulderNeckPackage.totalDurationSeconds) {
            finishTraining()
        }
    }

    /**
     * Splits seconds into minutes and leftover seconds. For example, 125 becomes 2 minutes and 5
     * seconds, each formatted separately and joined.
     */
    private fun updateProgressText(remainingSeconds: Int) {
        val seconds: Int = remainingSeconds % 60
        val minutes: Int = remainingSeconds / 60
        findViewById<TextView>(R.id.tv_video_progress)
            ?.setText(String.format(StringUtils3.decode(""), minutes) + StringUtils3.decode("") + String.format(StringUtils3.decode(""), seconds))
    }

    /**
     * Animates the bar from its current progress up to max. The duration is the total duration
     * minus the start timer's reported remaining time, in milliseconds. For example, a total of 60
     * and a reported 20 gives 40000 ms. It also marks the timer as running for the action-view
     * updates.
     */
    private fun startProgressAnimation() {
        if (!animationEnabled) return
        progressAnimator?.cancel()
        val end: Int = findViewById<ProgressBar>(R.id.pb_training)!!.progress
        val start: Int = findViewById<ProgressBar>(R.id.pb_training)!!.max
        val totalTime: Long = shoulderNeckPackage.totalDurationSeconds.toLong()
        val remain: Long = secondTimer.remainingTime(START_TIMER_TAG) ?: 0L
        val time: Long = (totalTime - remain) * 1000
        progressAnimator = ObjectAnimator.ofInt(
            findViewById<ProgressBar>(R.id.pb_training),
            StringUtils3.decode(""),
            end,
            start
        )
        progressAnimator?.duration = time
        progressAnimator?.start()
        timerRunning = true
    }

    /**
     * Does nothing before the countdown ends, so timerRunning cannot be cleared while no animation
     * exists.
     */
    private fun pauseProgressAnimation() {
        if (!animationEnabled) return
        progressAnimator?.cancel()
        timerRunning = false
    }

    /**
     * Fills both bars to their end values and stops the video, then hands off to the next screen.
     */
    private fun finishTraining() {
        setTimersEnabled(true)
        pauseProgressAnimation()
        findViewById<ProgressBar?>(R.id.pb_training)
            ?.setProgress(findViewById<ProgressBar>(R.id.pb_training)!!.max)
        findViewById<PieceProgressBar?>(R.id.pieceProgressBar)
            ?.setCurrent(shoulderNeckPackage.actions.size * 10)
        pausePlayer()
        navigateAfterFinish()
    }

    /**
     * Opens the finish screen or the daily-plan finish screen according to the source passed at
     * launch. Any other source opens nothing. The activity always finishes.
     */
    private fun navigateAfterFinish() {
        when (fromSource) {
            TYPE_SHOULDER_NECK_FINISH -> {
                val context: Context = this
                val action: ShoulderNeckAction? =
                    shoulderNeckPackage.actions.firstOrNull()
                ShoulderNeckFinishActivity.start(
                    context,
                    shoulderNeckPackage.title,
                    action?.id,
                    entryType
                )
                // Only these four entry types call HealthHelper.markShown; other entry types skip
                // it.
                if (StringUtils3.decode("").equals(entryType)
                    || StringUtils3.decode("").equals(entryType)
                    || StringUtils3.decode("").equals(entryType)
                    || StringUtils3.decode("").equals(entryType)
                ) {
                    HealthHelper.markShown(StringUtils3.decode(""))
                }
            }
            TYPE_DAILY_PLAN -> {
                PlanStateManager.advanceNeckPlan()
                val context: Context = this
                DailyPlanFinishActivity.start(context, shoulderNeckPackage.id)
            }
        }
        finish()
    }

    /**
     * Freezes video, timers and bar before asking whether to leave. The dialog is created once and
     * reused, with its texts and listener set again on each show.
     */
    private fun showExitDialog(from: String) {
        pausePlayer()
        setTimersEnabled(false)
        pauseProgressAnimation()
        if (exitDialog == null) {
            exitDialog = CommonLRDialog("", true, this)
        }
        exitDialog?.setTitles(getString(R.string.training_exit), "")
        exitDialog?.setLeftText(getString(R.string.logout_exit))
        exitDialog?.setRightText(getString(R.string.dialog_training_continue))
        exitDialog?.setListener(object : CommonLRDialog.Listener {
            override fun onLeftClick() {
                recordExit(StringUtils3.decode(""))
                finish()
            }

            override fun onRightClick() {
                recordExit(StringUtils3.decode(""))
                // Continuing calls setTrainPlay(true) on the controller view.
                findViewById<HealthVideoControllView>(R.id.hvc_controller)?.setTrainPlay(true)
            }

            // Multi-action packages are logged by package id, single-action ones by the first
            // action's id. An empty package logs null.
            private fun recordExit(btn: String) {
                val id: String?
                if (shoulderNeckPackage.actions.size > 1) {
                    id = shoulderNeckPackage.id
                } else {
                    val action: ShoulderNeckAction? =
                        shoulderNeckPackage.actions.firstOrNull()
                    id = action?.id
                }
                EventTracker9.INSTANCE.logEventWithPrefix(id, btn)
            }
        })
        exitDialog?.show()
    }

    /**
     * Shows the current action's title and suggestion, then pops up its pet message once per
     * action change. Updates stop after the closing message, and before the timer runs only the
     * first action is shown.
     */
    private fun updateActionView(
        action: ShoulderNeckAction?,
        currentIndex: Int,
        totalActionSize: Int
    ) {
        if (action == null) return
        if (nearlyDone) return
        if (!timerRunning && currentIndex > 0) return
        val format: CharSequence?
        if (totalActionSize == 1) {
            format = action.action
        } else {
            val sb: SpannableStringBuilder = SpannableStringBuilder()
            val color: ForegroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent))
            val start: Int = sb.length
            sb.append((currentIndex + 1).toString())
            sb.setSpan(color, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append("/" + totalActionSize + action.action)
            format = SpannedString(sb)
        }
        findViewById<TextView?>(R.id.actionTitle)?.setText(format)
        findViewById<TextView?>(R.id.actionSuggestion)?.setText(action.suggestion)
        // The pet message is only shown while the timer animation runs. Comparing with lastAction
        // keeps looping or repeated position changes from showing the same message again.
        if (!timerRunning) return
        if (lastAction == action) return
        lastAction = action
        if (action.dogMsg.isNullOrBlank()) {
            findViewById<TextView>(R.id.petPopupText)?.isVisible = false
        } else {
            // Clears earlier popup callbacks so a stale hide cannot close this action's message
            // early.
            handler.removeCallbacksAndMessages(null)
            findViewById<TextView>(R.id.petPopupText)?.setText(action.dogMsg)
            handler.post { showPetPopup() }
            handler.postDelayed({ hidePetPopup() }, 5000)
        }
    }

    /**
     * Makes the popup visible before starting the scale-in animation. It returns without effect if
     * the view is missing.
     */
    private fun showPetPopup() {
        val talk: TextView = findViewById<TextView>(R.id.petPopupText) ?: return
        val context: Context? = talk.context
        if (context == null) return
        findViewById<TextView>(R.id.petPopupText)?.isVisible = true
        val showAnim: Animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_scale_dog_talk_in)
        showAnim.setAnimationListener(PetPopupAnimationListener())
        findViewById<TextView>(R.id.petPopupText)?.startAnimation(showAnim)
    }

    /**
     * Plays the scale-out animation and hides the view only when it ends. It then runs the
     * optional callback.
     */
    private fun hidePetPopup(callback: (() -> Unit)? = null) {
        val talk: TextView = findViewById<TextView>(R.id.petPopupText) ?: return
        val context: Context? = talk.context
        if (context == null) return
        val hideAnim: Animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_scale_dog_talk_out)
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<TextView>(R.id.petPopupText)?.isVisible = false
                callback?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        findViewById<TextView>(R.id.petPopupText)?.startAnimation(hideAnim)
    }

    /**
     * Cancels pending popup callbacks and releases the player before anything else, so no queued
     * callback or player event updates the UI after destroy.
     */
    public override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        findViewById<TextView>(R.id.petPopupText)!!.clearAnimation()
        releasePlayer()
        setTimersEnabled(true)
        pauseProgressAnimation()
        progressAnimator?.cancel()
        exitDialog?.dismiss()
        SpeechHelper.stop()
        super.onDestroy()
    }

    /**
     * While the controller reports playing, back opens the exit dialog instead of leaving.
     * Otherwise it leaves directly.
     */
    override fun onBackPressed() {
        EventTracker9.INSTANCE.logEvent3(
            StringUtils3.decode(""),
            if (shoulderNeckPackage.actions.size > 1) StringUtils3.decode("") else StringUtils3.decode("")
        )
        if (findViewById<HealthVideoControllView>(R.id.hvc_controller)!!.isPlaying()) {
            showExitDialog(StringUtils3.decode(""))
        } else {
            super.onBackPressed()
        }
    }

    private inner class BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            onBackPressed()
        }
    }

    private inner class PetPopupClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            hidePetPopup()
        }
    }

    /**
     * Flips the pressed button's selected state and returns the session to its initial state.
     */
    private inner class ToggleClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            if (view == null) return
            view.isSelected = !view.isSelected
            resetTraining()
        }
    }

    private inner class AllClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            resetTraining()
        }
    }

    private class PetPopupAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationStart(animation: Animation?) {}
    }

    companion object {
        @JvmField val TYPE_SHOULDER_NECK_FINISH: String =
            StringUtils3.decode("")
        private val CLASS_TAG: String = ShoulderNeckVideoActivity::class.java.simpleName
        private val START_TIMER_TAG: String = CLASS_TAG + StringUtils3.decode("")
        private val COUNTDOWN_TIMER_TAG: String = CLASS_TAG + StringUtils3.decode("")
        @JvmField val TYPE_DAILY_PLAN: String = StringUtils3.decode("")

        /**
         * Returns without launching when the context is null. The package, the source and the
         * optional entry type are passed as extras.
         */
        fun start(
            from: Context?,
            shoulderNeckPackage: ShoulderNeckPackage,
            shoulderNeckFINISH: String,
            entryType: String? = null
        ) {
            if (from == null) return
            val intent: Intent = Intent(from, ShoulderNeckVideoActivity::class.java)
            intent.putExtra(StringUtils3.decode(""), shoulderNeckPackage as Parcelable)
            intent.putExtra(StringUtils3.decode(""), shoulderNeckFINISH)
            intent.putExtra(StringUtils3.decode(""), entryType)
            from.startActivity(intent)
        }
    }

    // ui components
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Created on the first exit request and dismissed in onDestroy.
     */
    private var exitDialog: CommonLRDialog? = null
    /**
     * Set in initPlayer and nulled by releasePlayer, so every later call on it is skipped.
     */
    private var player: SimpleExoPlayer? = null

    // data
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val secondTimer: SecondTimer = SecondTimer()
    /**
     * Set once preparePlayback gets past the network check.
     */
    private var hasStarted: Boolean = false
    /**
     * Set on each ready event; lets onResumeTraining start training straight away.
     */
    private var resumeOnReady: Boolean = false
    /**
     * Keeps startTraining from running twice when both the ready event and the start press occur.
     */
    private var trainingStarted: Boolean = false
    /**
     * Set when the user presses start, so a later ready event knows to begin training.
     */
    private var resumed: Boolean = false
    /**
     * Set when the countdown ends; required by resumePlayer and by both animation helpers.
     */
    private var animationEnabled: Boolean = false
    /**
     * True while the bar animation runs; it gates segment and action-view updates.
     */
    private var timerRunning: Boolean = false
    /**
     * Set at two seconds before the end; stops further action-view and segment updates.
     */
    private var nearlyDone: Boolean = false
    /**
     * Last action whose pet message was handled, used to skip repeats.
     */
    private var lastAction: ShoulderNeckAction? = null

    // params
    private lateinit var shoulderNeckPackage: ShoulderNeckPackage
    /**
     * Compared against TYPE_SHOULDER_NECK_FINISH and TYPE_DAILY_PLAN to pick the follow-up screen.
     * It is empty when the extra is absent.
     */
    private lateinit var fromSource: String
    private var entryType: String? = null
    private var isLocal: Boolean = false
}
